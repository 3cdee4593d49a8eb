/*
 * Manages one file whose path is fixed when the object is built: it can create, delete, rename,
 * overwrite, replace text regions in, inspect and read that file. Each operation first asks the
 * single config field whether the file exists, then reads or writes through that object's helpers.
 * Success is reported as a FileDetail built from the java.io.File view, and failure as a
 * FileManagerException carrying a code and a Spanish message. Every IOException from the helpers
 * is rethrown under one shared code. Backups are optional and are only announced on standard
 * output. zipFiles stands apart from the rest and packs any given files into an in-memory archive.
 */
package com.elsavo.filemanager.implement;

import com.elsavo.filemanager.config.FileManagerConfig;
import com.elsavo.filemanager.dao.FileTools;
import com.elsavo.filemanager.entities.FileDetail;
import com.elsavo.filemanager.exception.FileManagerException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Acts on exactly one target per instance, since the path is set only in the constructor and never
 * changed afterwards.
 */
public class FileToolsImplement implements FileTools {

	/**
	 * Holds the target path and the low-level helpers; every method takes the target File from
	 * here instead of keeping its own reference.
	 */
	private FileManagerConfig fileManagerConfig;
	
	public FileToolsImplement(String path) {
		fileManagerConfig = new FileManagerConfig(path);
	}

	/**
	 * Writes content only when nothing exists at the absolute path, so an existing file raises the
	 * already-exists exception and is left untouched. The returned detail takes its size from the
	 * file after writing and its timestamp from the current clock, not from the file.
	 */
	public FileDetail createFile(String content) throws FileManagerException {
		File file=fileManagerConfig.getFile();
		if(!fileManagerConfig.isFileExist(file.getAbsolutePath())){
			try {
				// A false result from setFile is treated as a failed creation, separate from an
				// IOException, and gets its own code.
				if(!fileManagerConfig.setFile(content,fileManagerConfig.getFile().getAbsolutePath())){
					throw new FileManagerException("345337767016", "Error: El archivo no pudo ser creado");
				}
				return new FileDetail("Archivo", (new Date()).toString(),
										"Archivo creado exitosamente", 
										fileManagerConfig.getFile().length(),
										fileManagerConfig.getFile().getName(), 
										fileManagerConfig.getFile().getAbsoluteFile().getParent(),
										fileManagerConfig.getFile().getAbsolutePath());
			} catch (IOException e) {
				// All I/O failures from the helpers map to this one code, so a caller cannot tell
				// read and write failures apart by code alone.
				throw new FileManagerException("34533776700", 
						"Error: "+e.getMessage().toString());
			}
		}else{
			throw new FileManagerException("345337767015", "Error: El archivo no puede ser creado por que ya existe");
		}
	}
	
	/**
	 * Same as the one-argument overload, except that rewrite true skips the existence check and
	 * writes over an existing file; with rewrite false the two behave the same.
	 */
	public FileDetail createFile(String content, boolean rewrite) throws FileManagerException {
		File file=fileManagerConfig.getFile();
		if(rewrite || !fileManagerConfig.isFileExist(file.getAbsolutePath())){
			try {
				if(!fileManagerConfig.setFile(content,fileManagerConfig.getFile().getAbsolutePath())){
					throw new FileManagerException("345337767016", "Error: El archivo no pudo ser creado");
				}
				return new FileDetail("Archivo", (new Date()).toString(),
										"Archivo creado exitosamente", 
										fileManagerConfig.getFile().length(),
										fileManagerConfig.getFile().getName(), 
										fileManagerConfig.getFile().getAbsoluteFile().getParent(),
										fileManagerConfig.getFile().getAbsolutePath());
			} catch (IOException e) {
				throw new FileManagerException("34533776700", 
						"Error: "+e.getMessage().toString());
			}
		}else{
			throw new FileManagerException("345337767015", 
					"Error: El archivo no puede ser creado por que ya existe");
		}
	}

	/**
	 * Deletes the target if it exists. Any false return from File.delete is reported with the
	 * insufficient-permissions message.
	 */
	public FileDetail removeFile() throws FileManagerException {
		if(fileManagerConfig.isFileExist()){
			if(fileManagerConfig.getFile().delete()){
				return new FileDetail("Archivo", (new Date()).toString(), 
										"Archivo "+fileManagerConfig.getFile().getName()+" eliminado con exito.", 
										fileManagerConfig.getFile().getTotalSpace(),
										fileManagerConfig.getFile().getName(), 
										fileManagerConfig.getFile().getAbsoluteFile().getParent(),
										fileManagerConfig.getFile().getAbsolutePath());
			}else{
				throw new FileManagerException("34533776704", 
						"Error: "
						+"Sin permisos suficientes para eliminar "
						+"Archivo "+fileManagerConfig.getFile().getName());
			}
		}else{
			throw new FileManagerException("345337767017", 
					"Warning: No se puede eliminar "
					+"archivo "+fileManagerConfig.getFile().getName()
					+" por que no existe.");
		}
	}


	/**
	 * Keeps the renamed file in its current directory: newName is resolved against the existing
	 * parent, and the source is always the configured file.
	 */
	public FileDetail renameFile(String oldName, String newName) throws FileManagerException {
		if(fileManagerConfig.isFileExist()){
			File newFile;
			// For example, a configured path "docs/a.txt" with newName "b.txt" gives "docs/b.txt",
			// while a bare "a.txt" has a null parent, so "b.txt" resolves against the working
			// directory.
			if(fileManagerConfig.getFile().getParent()!=null){
				newFile=new File(fileManagerConfig.getFile().getParent(), newName);
			}else{
				newFile=new File(newName);
			}
			if(fileManagerConfig.getFile().renameTo(newFile)){
				// renameTo leaves the File object at the old path, so the detail is taken from newFile.
				return new FileDetail("Archivo", (new Date()).toString(), 
										"Archivo "+fileManagerConfig.getFile().getName()+" renombrado a "
										+newFile.getName()+" con exito.", 
										newFile.length(),
										newFile.getName(), 
										newFile.getAbsoluteFile().getParent(),
										newFile.getAbsolutePath());
			}else{
				// renameTo reports failure only through its boolean, so every refused rename ends
				// here with the same code.
				throw new FileManagerException("34533776705", 
						"Error: "
						+"El renombrado del "
						+"archivo "+fileManagerConfig.getFile().getName()+" no se ha podido realizar");
			}
		}else{
			throw new FileManagerException("34533776706", 
					"Warning: No se puede renombrar "
					+"archivo "+fileManagerConfig.getFile().getName()
					+" por que no existe.");
		}
	}
	
	/**
	 * Overwrites an existing file with content. With back false, the file is first removed through
	 * deleteFile. With back true, backFile runs instead, and its result only controls a console
	 * message, so a failed backup does not stop the write. The write comes after either step and
	 * puts the new content at the same path.
	 */
	public FileDetail replaceFile(String content, boolean back) throws FileManagerException {
		if(fileManagerConfig.isFileExist()){
			try {
				if(!back){
					fileManagerConfig.deleteFile(fileManagerConfig.getFile().getAbsolutePath());
				}else{
					if(fileManagerConfig.backFile(fileManagerConfig.getFile().getAbsolutePath())){
						System.out.println("<<Respaldo creado con exito>>");
					}
				}
				if(!fileManagerConfig.setFile(content,fileManagerConfig.getFile().getAbsolutePath())){
					// A false result from setFile gets its own code here, unlike in the
					// region-replace methods.
					throw new FileManagerException("345337767012", 
							"Error: No se puede remplazar archivo ");
				}
				return new FileDetail("Archivo", (new Date()).toString(),
										"Archivo reemplazado con exito.", 
										fileManagerConfig.getFile().length(),
										fileManagerConfig.getFile().getName(), 
										fileManagerConfig.getFile().getAbsoluteFile().getParent(),
										fileManagerConfig.getFile().getAbsolutePath());
			} catch (IOException e) {
				throw new FileManagerException("34533776700", 
						"Error: "+e.getMessage().toString());
			}
		}else{
			throw new FileManagerException("345337767011", 
					"Warning: No se puede remplazar "
					+"archivo por que no existe.");
		}
	}

	/**
	 * Backs up the file if asked, reads the whole file into a String, passes it to replaceInFile
	 * with begin, end and newContent, then writes the result back over the same path. The backup
	 * must come before the write so the copy still holds the original text.
	 */
	public void replaceEveryMatch(String begin, String end, String newContent, boolean back) throws FileManagerException {
		if(fileManagerConfig.isFileExist()){
			try {
				if(back){
					if(fileManagerConfig.backFile(fileManagerConfig.getFile().getAbsolutePath())){
						System.out.println("<<Respaldo creado con exito>>");
					}
				}
				
					String content=fileManagerConfig.fileInString(fileManagerConfig.getFile().getAbsolutePath());
					content=fileManagerConfig.replaceInFile(begin, end, content, newContent);
				
				// A false setFile result is not raised; it only suppresses the confirmation
				// message, so the method returns normally either way.
				if(fileManagerConfig.setFile(content,fileManagerConfig.getFile().getAbsolutePath())){
					System.out.println("Archivo: "+fileManagerConfig.getFile().getName()+" Reeemplazado.");
				}
			} catch (IOException e) {
				throw new FileManagerException("34533776700", 
						"Error: "+e.getMessage().toString());
			}
		}else{
			throw new FileManagerException("345337767011", 
					"Warning: No se puede remplazar "
					+"archivo por que no existe.");
		}
	}

	/**
	 * Follows the same read, transform and write sequence as replaceEveryMatch, with
	 * replaceFirstInFile as the transform.
	 */
	public void replaceFirstMatch(String begin, String end, String newContent, boolean back) throws FileManagerException {
		if(fileManagerConfig.isFileExist()){
			try {
				if(back){
					if(fileManagerConfig.backFile(fileManagerConfig.getFile().getAbsolutePath())){
						System.out.println("<<Respaldo creado con exito>>");
					}
				}
				
					String content=fileManagerConfig.fileInString(fileManagerConfig.getFile().getAbsolutePath());
					content=fileManagerConfig.replaceFirstInFile(begin, end, content, newContent);
				
				if(fileManagerConfig.setFile(content,fileManagerConfig.getFile().getAbsolutePath())){
					System.out.println("Archivo: "+fileManagerConfig.getFile().getName()+" Reeemplazado.");
				}
			} catch (IOException e) {
				throw new FileManagerException("34533776700", 
						"Error: "+e.getMessage().toString());
			}
		}else{
			throw new FileManagerException("345337767011", 
					"Warning: No se puede remplazar "
					+"archivo por que no existe.");
		}
	}

	/**
	 * Follows the same sequence again, with replaceLastInFile as the transform.
	 */
	public void replaceLastMatch(String begin, String end, String newContent, boolean back) throws FileManagerException {
		if(fileManagerConfig.isFileExist()){
			try {
				if(back){
					if(fileManagerConfig.backFile(fileManagerConfig.getFile().getAbsolutePath())){
						System.out.println("<<Respaldo creado con exito>>");
					}
				}
				
					String content=fileManagerConfig.fileInString(fileManagerConfig.getFile().getAbsolutePath());
					content=fileManagerConfig.replaceLastInFile(begin, end, content, newContent);
				
				if(fileManagerConfig.setFile(content,fileManagerConfig.getFile().getAbsolutePath())){
					System.out.println("Archivo: "+fileManagerConfig.getFile().getName()+" Reeemplazado.");
				}
			} catch (IOException e) {
				throw new FileManagerException("34533776700", 
						"Error: "+e.getMessage().toString());
			}
		}else{
			throw new FileManagerException("345337767011", 
					"Warning: No se puede remplazar "
					+"archivo por que no existe.");
		}
	}
	
	/**
	 * Changes nothing on disk. Unlike the methods that write, it takes its timestamp from
	 * lastModified and leaves the message empty.
	 */
	public FileDetail getDetail() throws FileManagerException {
		if(fileManagerConfig.isFileExist()){
			return new FileDetail("Archivo", 
					(new Date(fileManagerConfig.getFile().lastModified())).toString(),
									"", 
									fileManagerConfig.getFile().length(),
									fileManagerConfig.getFile().getName(), 
									fileManagerConfig.getFile().getAbsoluteFile().getParent(),
									fileManagerConfig.getFile().getAbsolutePath());
		}else{
			throw new FileManagerException("345337767010", 
					"Warning: No se puede buscar "
					+"archivo "+fileManagerConfig.getFile().getName()
					+" por que no existe.");
		}
	}

	/**
	 * Returns the whole file as one String from fileInString, so the file is held fully in memory.
	 */
	public String getContent() throws FileManagerException {
		if(fileManagerConfig.isFileExist()){
			try {
				return fileManagerConfig.fileInString(fileManagerConfig.getFile().getAbsolutePath());
			} catch (IOException e) {
				throw new FileManagerException("34533776700", 
						"Error: "+e.getMessage().toString());
			}
		}else{
			throw new FileManagerException("345337767010", 
					"Warning: No se puede buscar "
					+"archivo "+fileManagerConfig.getFile().getName()
					+" por que no existe.");
		}
	}

	/**
	 * Uses the no-argument existence check that guards most methods here, whereas both createFile
	 * overloads pass an explicit path.
	 */
	public boolean isExist() throws FileManagerException {
		return fileManagerConfig.isFileExist();
	}
	
	/**
	 * Builds the zip in memory, one entry per file, named by File.getName only, so directories are
	 * flattened. Two files with the same name make ZipOutputStream throw a ZipException, an
	 * IOException, which surfaces as FileManagerException.
	 */
	public byte[] zipFiles(File[] files) throws FileManagerException {
		int BUFFER_SIZE = 2048;
		ByteArrayOutputStream byteArrayOutputStream = null;
		ZipOutputStream zipOutputStream = null;
		FileInputStream fis = null;
		BufferedInputStream bis = null;
		// One 2048-byte buffer is reused for every entry. For example, a 5000-byte file is copied
		// in reads of 2048, 2048 and 904 bytes, and only the count returned by read is written
		// each time.
		byte[] buffer=new byte[BUFFER_SIZE];
	    try {
		      byteArrayOutputStream = new ByteArrayOutputStream();
		      zipOutputStream = new ZipOutputStream(byteArrayOutputStream);
		      // Each entry opens its own input streams and closes them once the file is copied.
		      for (File file: files) {
		        // A missing or unreadable file throws an IOException here, which abandons the
		        // whole archive rather than skipping that file.
		        fis = new FileInputStream(file.getAbsolutePath());
		        bis = new BufferedInputStream(fis);
		        // putNextEntry closes any still-open previous entry itself, so no closeEntry call
		        // is needed between files.
		        zipOutputStream.putNextEntry(new ZipEntry(file.getName()));
		        int bytesRead;
				while ((bytesRead = bis.read(buffer)) != -1) {
		          zipOutputStream.write(buffer, 0, bytesRead);
		        }
		        bis.close();
		      }
	    }catch (IOException ioException) {
    	  throw new FileManagerException("34533776700", 
    					"Error: "+ioException.getMessage().toString());
	    }finally {
	    	// On an empty array, or when the first file cannot be opened, bis and fis are still
	    	// null here and are skipped.
	    	try {
				// Ends the last open entry before close writes the archive's trailing directory
				// into the byte stream.
				zipOutputStream.closeEntry();
				if(bis != null)
					bis.close();
				if(fis != null)
					fis.close();
				zipOutputStream.flush();
				byteArrayOutputStream.flush();
				zipOutputStream.close();
				byteArrayOutputStream.close();
			} catch (IOException ioException) {
				  throw new FileManagerException("34533776700", 
								"Error: "+ioException.getMessage().toString());
			}
	    }
	    // taken after the zip stream is closed so the archive is complete
	    return byteArrayOutputStream.toByteArray();
	}

}
