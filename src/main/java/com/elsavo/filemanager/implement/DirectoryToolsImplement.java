/*
 * Wraps one directory path, given to the constructor, in a FileManagerConfig and offers operations
 * on that directory: create, delete, rename, describe and list it, copy a file into it, and
 * rewrite text in its files. Every method first asks the config whether the directory exists and
 * throws a FileManagerException with a fixed code otherwise. The text-rewriting methods follow one
 * order per file: an optional backFile call, then fileInString to read, a replace helper to edit,
 * and setFile to write back. The config is the only state, and every method resolves file paths
 * from its File.
 */
package com.elsavo.filemanager.implement;

import com.elsavo.filemanager.config.FileManagerConfig;
import com.elsavo.filemanager.dao.DirectoryTools;
import com.elsavo.filemanager.entities.FileDetail;
import com.elsavo.filemanager.entities.ReplaceFileInfo;
import com.elsavo.filemanager.exception.FileManagerException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DirectoryToolsImplement implements DirectoryTools {

	/**
	 * Holds the File for the configured path; it is set once by the constructor and never
	 * reassigned, so a rename leaves it pointing at the old path.
	 */
	private FileManagerConfig fileManagerConfig;

	/**
	 * Constructor 
	 */
	public DirectoryToolsImplement(String path){
		// Every later method depends on this config; there is no other way to change the target
		// directory after construction.
		fileManagerConfig = new FileManagerConfig(path);
	}
	
	/**
	 * Method for create new directory
	 * @return FileDetail for String with store new directory created
	 */
	public FileDetail createDirectory() throws FileManagerException{
		// Creation is attempted only when the directory is absent; an existing directory gives
		// code 34533776701 and nothing is touched.
		if(!this.fileManagerConfig.isDirectoryExist()){
			// mkdirs also creates missing parent directories, so "/data/a/b" succeeds even if
			// "/data/a" is absent; a false return always maps to code 34533776702.
			if(this.fileManagerConfig.getFile().mkdirs()){
				// getTotalSpace is the size of the partition holding the path, not the size of the
				// directory's content.
				return new FileDetail("Directorio", 
						new Date().toString(), 
						"Directorio "+this.fileManagerConfig.getFile().getName()+" creado con exito.", 
						this.fileManagerConfig.getFile().getTotalSpace(),
						this.fileManagerConfig.getFile().getName(), 
						this.fileManagerConfig.getFile().getAbsoluteFile().getParent(), 
						this.fileManagerConfig.getFile().getAbsolutePath());
			}
			throw new FileManagerException("34533776702","Error: Sin permisos suficientes para crear directorio "+this.fileManagerConfig.getFile().getName());
		}
		else{
			throw new FileManagerException("34533776701", "Error: No se puede crear directorio "+this.fileManagerConfig.getFile().getName()+" por que ya existe.");
		}
	}

	/**
	 * Method for remove directory without files
	 * @return FileDetail for String with note what you do
	 */
	public FileDetail removeDirectory() throws FileManagerException{
		// Only an existing directory is deleted; otherwise code 34533776703 is thrown.
		if(this.fileManagerConfig.isDirectoryExist()){
			// File.delete removes a directory only when it is empty, so a directory with entries
			// fails here and falls through to code 34533776704.
			if(this.fileManagerConfig.getFile().delete()){
				// The detail is built from the same File after deletion, so it describes the path
				// that was removed.
				return new FileDetail("Directorio", 
						new Date().toString(), 
						"Directorio "+this.fileManagerConfig.getFile().getName()+" eliminado con exito.", 
						this.fileManagerConfig.getFile().getTotalSpace(),
						this.fileManagerConfig.getFile().getName(), 
						this.fileManagerConfig.getFile().getAbsoluteFile().getParent(), 
						this.fileManagerConfig.getFile().getAbsolutePath());	
			}
			else{
				throw new FileManagerException("34533776704","Error: Sin permisos suficientes para eliminar directorio "+this.fileManagerConfig.getFile().getName());
			}
		}
		else{
			throw new FileManagerException("34533776703", "Warning: No se puede eliminar directorio "+this.fileManagerConfig.getFile().getName()+" por que no existe.");
		}
	}

	/**
	 * Method for rename directory
	 * @param newName new name for directory
	 * @return FileDetail for String with note what you do
	 */
	public FileDetail renameDirectory(String newName) throws FileManagerException{
		// A missing directory gives code 34533776706 before any rename is tried.
		if(this.fileManagerConfig.isDirectoryExist()){
			File file;
			// The new name is placed beside the old one, for example "/data/docs" with newName
			// "old" becomes "/data/old"; with no parent, as for a bare "docs", the new File is
			// relative to the working directory.
			if(this.fileManagerConfig.getFile().getParent()!=null)
				file = new File(this.fileManagerConfig.getFile().getParent()+File.separatorChar+newName);
			else
				file = new File(newName);
			// The File held by the config still points at the old path after the rename, so the
			// returned detail is taken from the new one.
			if(this.fileManagerConfig.getFile().renameTo(file))
				return new FileDetail("Directorio", 
						new Date().toString(), 
						"Directorio "+this.fileManagerConfig.getFile().getName()+" renombrado a "+file.getName()+" con exito.", 
						file.getTotalSpace(),
						file.getName(), 
						file.getAbsoluteFile().getParent(), 
						file.getAbsolutePath());
			// A false return from renameTo always ends here with code 34533776705 and no detail.
			throw new FileManagerException("34533776705", "Error: El renombrado del directorio "+this.fileManagerConfig.getFile().getName()+" no se ha podido realizar");
		}
		else{
			throw new FileManagerException("34533776706", "Warning: No se puede renombrar directorio "+this.fileManagerConfig.getFile().getName()+" por que no existe.");
		}
	}

	/**
	 * Method for replace file in directory
	 * @param nameFile is the name of the file with your extension
	 * @param content new content for file
	 * @param back true for backup file
	 * @return FileDetail for String with note what you do
	 */
	public FileDetail replaceFileByDirectory(String nameFile, String content, boolean back) throws FileManagerException{
		// Failure order is: directory missing gives 345337767010, file missing gives 345337767011,
		// and a false setFile gives 345337767012.
		if(this.fileManagerConfig.isDirectoryExist()){
			// The target path is the directory's absolute path plus the separator and nameFile,
			// for example "/data/docs" and "a.txt" give "/data/docs/a.txt".
			if(this.fileManagerConfig.isFileExist(this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+nameFile)){
				try {
					// Without back the old file is deleted before the new content is written; with
					// back only backFile is called and setFile then writes over the same path.
					if(!back)
						this.fileManagerConfig.deleteFile(this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+nameFile);
					else{
						if(this.fileManagerConfig.backFile(this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+nameFile)){
							System.out.println("<<Respaldo creado con exito>>");
						}
					}
					// The reported size is fixed at 0L, not the length of the written content.
					if(this.fileManagerConfig.setFile(content,this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+nameFile))
						return new FileDetail("Archivo", 
									new Date().toString(), 
									"Archivo "+nameFile+" reemplazado con exito.", 
									0L, 
									nameFile,
									this.fileManagerConfig.getFile().getAbsolutePath(),
									this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+nameFile);
					// This FileManagerException is not an IOException, so it passes the catch
					// below unchanged.
					throw new FileManagerException("345337767012", "Error: No se puede remplazar archivo "+nameFile);
				} catch (IOException e) {
					// Any IOException from delete, backup or write becomes code 34533776700
					// carrying the original message.
					throw new FileManagerException("34533776700", "Error: "+e.getMessage().toString());
				}
			}
			throw new FileManagerException("345337767011", "Warning: No se puede remplazar archivo "+nameFile+" por que no existe.");
		}
		else{
			throw new FileManagerException("345337767010", "Warning: No se puede buscar directorio "+this.fileManagerConfig.getFile().getName()+" por que no existe.");
		}
	}

	/**
	 * Replace every match in the given files of the directory
	 */
	public void replaceEveryMatchInFileByDirectory(List<ReplaceFileInfo> files, boolean back) throws FileManagerException{
		// A missing directory gives 345337767010; the list is only checked and processed when it
		// exists.
		if(this.fileManagerConfig.isDirectoryExist()){
			// If any listed file is missing, AllfilesExist throws 345337767013 before any file is
			// touched; an empty list does nothing.
			if(this.fileManagerConfig.AllfilesExist(files, this.fileManagerConfig.getFile().getAbsolutePath())){
				// Files are handled in list order, and an IOException on one file stops the loop,
				// leaving earlier files already rewritten. A name listed twice is processed twice,
				// the second pass reading the content written by the first.
				for(int i=0; i<files.size(); i++){
					try {
						// The backup is requested before the file is read, so it is taken from the
						// unchanged content.
						if(back)
							if(this.fileManagerConfig.backFile(this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+files.get(i).getFileName()))
								System.out.println("<<Respaldo creado con exito>>");
						String content = this.fileManagerConfig.fileInString(this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+files.get(i).getFileName());
						// getBeginReplace and getLastReplace give the text bounds and
						// getNewContent the replacement, all passed to replaceInFile.
						content = this.fileManagerConfig.replaceInFile(files.get(i).getBeginReplace(),files.get(i).getLastReplace(),content,files.get(i).getNewContent());
						// A false return from setFile only skips the message; no exception is
						// raised for it.
						if(this.fileManagerConfig.setFile(content, this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+files.get(i).getFileName()))
							System.out.println("Archivo: "+files.get(i).getFileName()+" Reeemplazado.");
					} catch (IOException e) {
						throw new FileManagerException("34533776700", "Error: "+e.getMessage().toString());
					}
				}
			}
		}
		else{
			throw new FileManagerException("345337767010", "Warning: No se puede buscar directorio "+this.fileManagerConfig.getFile().getName()+" por que no existe.");
		}
	}
	
	/**
	 * Replace the first match in the given files of the directory
	 */
	public void replaceFirstMatchInFileByDirectory(List<ReplaceFileInfo> files, boolean back) throws FileManagerException{
		// Same flow as the every-match variant, except that the edit is done by
		// replaceFirstInFile.
		if(this.fileManagerConfig.isDirectoryExist()){
			// As in the every-match variant, a missing file throws 345337767013 with nothing
			// changed.
			if(this.fileManagerConfig.AllfilesExist(files, this.fileManagerConfig.getFile().getAbsolutePath())){
				// Processing is in list order, and an IOException stops the loop after earlier
				// files have been written.
				for(int i=0; i<files.size(); i++){
					try {
						if(back)
							if(this.fileManagerConfig.backFile(this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+files.get(i).getFileName()))
								System.out.println("<<Respaldo creado con exito>>");
						String content = this.fileManagerConfig.fileInString(this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+files.get(i).getFileName());
						// Only the helper differs from the every-match method; reading, backup and
						// write are identical.
						content = this.fileManagerConfig.replaceFirstInFile(files.get(i).getBeginReplace(),files.get(i).getLastReplace(),content,files.get(i).getNewContent());
						if(this.fileManagerConfig.setFile(content, this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+files.get(i).getFileName()))
							System.out.println("Archivo: "+files.get(i).getFileName()+" Reeemplazado.");
					} catch (IOException e) {
						throw new FileManagerException("34533776700", "Error: "+e.getMessage().toString());
					}
				}
			}
		}
		else{
			throw new FileManagerException("345337767010", "Warning: No se puede buscar directorio "+this.fileManagerConfig.getFile().getName()+" por que no existe.");
		}
	}
	
	/**
	 * Replace the last match in the given files of the directory
	 */
	public void replaceLastMatchInFileByDirectory(List<ReplaceFileInfo> files, boolean back) throws FileManagerException{
		// Same flow as the every-match variant, except that the edit is done by replaceLastInFile.
		if(this.fileManagerConfig.isDirectoryExist()){
			// As in the every-match variant, a missing file throws 345337767013 with nothing
			// changed.
			if(this.fileManagerConfig.AllfilesExist(files, this.fileManagerConfig.getFile().getAbsolutePath())){
				// Processing is in list order, and an IOException stops the loop after earlier
				// files have been written.
				for(int i=0; i<files.size(); i++){
					try {
						if(back)
							if(this.fileManagerConfig.backFile(this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+files.get(i).getFileName()))
								System.out.println("<<Respaldo creado con exito>>");
						String content = this.fileManagerConfig.fileInString(this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+files.get(i).getFileName());
						// Only the helper differs from the every-match method; reading, backup and
						// write are identical.
						content = this.fileManagerConfig.replaceLastInFile(files.get(i).getBeginReplace(),files.get(i).getLastReplace(),content,files.get(i).getNewContent());
						if(this.fileManagerConfig.setFile(content, this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+files.get(i).getFileName()))
							System.out.println("Archivo: "+files.get(i).getFileName()+" Reeemplazado.");
					} catch (IOException e) {
						throw new FileManagerException("34533776700", "Error: "+e.getMessage().toString());
					}
				}
			}
		}
		else{
			throw new FileManagerException("345337767010", "Warning: No se puede buscar directorio "+this.fileManagerConfig.getFile().getName()+" por que no existe.");
		}
	}

	/**
	 * Method for get information of directory
	 * @return FileDetail for String with store information for return
	 */
	public FileDetail getDirectoryDetail() throws FileManagerException{
		// Unlike the creation and removal details, the date here is the directory's last-modified
		// time rather than the current time, and the message is empty.
		if(this.fileManagerConfig.isDirectoryExist())
			return new FileDetail("Directorio", 
					new Date(this.fileManagerConfig.getFile().lastModified()).toString(), 
					"", 
					this.fileManagerConfig.getFile().getTotalSpace(),
					this.fileManagerConfig.getFile().getName(), 
					this.fileManagerConfig.getFile().getAbsoluteFile().getParent(), 
					this.fileManagerConfig.getFile().getAbsolutePath());
			throw new FileManagerException("345337767010", "Warning: No se puede buscar directorio "+this.fileManagerConfig.getFile().getName()+" por que no existe.");
	}

	/**
	 * Method for get detail files by directory
	 * @return List of FileDetail for store a list with information
	 */
	public List<FileDetail> getDetailFilesByDirectory() throws FileManagerException{
		// The returned list covers direct children only; nothing is read recursively.
		if(this.fileManagerConfig.isDirectoryExist()){
			// The order of the list follows listFiles, which does not promise any order.
			File[] files = this.fileManagerConfig.getFile().listFiles();
			List<FileDetail> filesDetail = new ArrayList<FileDetail>();
			for(int i=0; i<files.length; i++){
				// Regular files report their byte length, directories report their partition's
				// total space, and entries that are neither are left out of the list.
				if(files[i].isFile())
					filesDetail.add(new FileDetail("Archivo", 
							new Date(files[i].lastModified()).toString(), 
							"",
							files[i].length(),
							files[i].getName(),
							files[i].getParentFile().getAbsolutePath(), 
							files[i].getAbsolutePath()));
				else if(files[i].isDirectory())
					filesDetail.add(new FileDetail("Directorio", 
							new Date(files[i].lastModified()).toString(), 
							"",
							files[i].getTotalSpace(),
							files[i].getName(),
							files[i].getParentFile().getAbsolutePath(), 
							files[i].getAbsolutePath()));
			}
			// An empty directory yields an empty list rather than an exception.
			return filesDetail;
		}
		else{
			throw new FileManagerException("345337767010", "Warning: No se puede buscar directorio "+this.fileManagerConfig.getFile().getName()+" por que no existe.");
		}
	}

	/**
	 * Method for copy file to directory
	 * @return FileDetail for String with directory where saved the file
	 */
	public FileDetail copyFileToDirectory(String origin, String nameFile)throws FileManagerException{
		// The source is origin plus the separator and nameFile, and the destination is this
		// directory plus nameFile, so the file keeps its name.
		if(this.fileManagerConfig.isDirectoryExist()){
			// The copy uses a 1024-byte buffer, so a 3000-byte file is written in chunks of 1024,
			// 1024 and 952 bytes.
			byte[] buf = new byte[1024];
			InputStream in = null;
			OutputStream out = null;
			int len;
			try {
				in = new FileInputStream(origin+File.separatorChar+nameFile);
				// FileOutputStream truncates an existing file of the same name, so the copy
				// overwrites it.
				out = new FileOutputStream(this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+nameFile);
				// read returns -1 at the end of the stream, which ends the loop; with a non-empty
				// buffer it never returns 0.
				while ((len = in.read(buf)) > 0){
					out.write(buf, 0, len);
				}
			} catch(FileNotFoundException e){
				// This catch must precede the IOException catch because FileNotFoundException is a
				// subclass; a destination that cannot be opened also lands here with the same
				// message.
				throw new FileManagerException("34533776709", "Error: El archivo no se puede leer por que no existe.");
			} catch (IOException e) {
				throw new FileManagerException("34533776700", "Error: "+e.getMessage().toString());
			}
			finally{
				// Both streams are closed here whether or not the copy succeeded; an IOException
				// raised while closing replaces any exception from the try block.
				try {
					if(in != null)
						in.close();
					if(out != null)
						out.close();
				} catch (IOException e) {
					throw new FileManagerException("34533776700", "Error: "+e.getMessage().toString());
				}
			}
			// The reported size is fixed at 0 whatever the file's real length.
			return new FileDetail("Archivo", 
					new Date().toString(), 
					"Status: Se copio el archivo con exito.", 
					0, 
					nameFile, 
					this.fileManagerConfig.getFile().getAbsolutePath(), 
					this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+nameFile);
		}
		else{
			throw new FileManagerException("345337767010", "Warning: No se puede buscar directorio "+this.fileManagerConfig.getFile().getName()+" por que no existe.");
		}
	}
	
	/**
	 * Replace every match in files in directory
	 * @param init start of the text to replace
	 * @param end end of the text to replace
	 * @param newContent new content for replace matches founds
	 * @param back true for backup files
	 * @throws FileManagerException
	 */
	public void replaceEveryMatchInFilesByDirectory(String init, String end, String newContent, boolean back)throws FileManagerException{
		// A missing directory gives 345337767010; otherwise every direct child is visited once.
		if(this.fileManagerConfig.isDirectoryExist()){
			// Only regular files are processed and subdirectories are skipped; the file path is
			// rebuilt from the configured directory and the entry name.
			File[] files = this.fileManagerConfig.getFile().listFiles();
			for(int i=0; i<files.length; i++){
				if(!files[i].isFile())
					continue;
				// An IOException on one file stops the loop with code 34533776700, leaving files
				// already processed rewritten.
				try {
					if(back)
						if(this.fileManagerConfig.backFile(this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+files[i].getName()))
							System.out.println("<<Respaldo creado con exito>>");
					String content = this.fileManagerConfig.fileInString(this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+files[i].getName());
					// The same init, end and newContent are applied to every file.
					content = this.fileManagerConfig.replaceInFile(init, end, content, newContent);
					if(this.fileManagerConfig.setFile(content, this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+files[i].getName()))
						System.out.println("Archivo: "+files[i].getName()+" Reeemplazado.");
				} catch (IOException e) {
					throw new FileManagerException("34533776700", "Error: "+e.getMessage().toString());
				}
			}
		}
		else{
			throw new FileManagerException("345337767010", "Warning: No se puede buscar directorio "+this.fileManagerConfig.getFile().getName()+" por que no existe.");
		}
	}
	
	/**
	 * Replace the first match in every file of the directory
	 */
	public void replaceFirstMatchInFilesByDirectory(String init, String end, String newContent, boolean back) throws FileManagerException{
		// Same flow as the every-match method over all direct regular files, with
		// replaceFirstInFile as the edit.
		if(this.fileManagerConfig.isDirectoryExist()){
			File[] files = this.fileManagerConfig.getFile().listFiles();
			for(int i=0; i<files.length; i++){
				// Subdirectories are skipped, so nested files are never changed.
				if(!files[i].isFile())
					continue;
				try {
					if(back)
						if(this.fileManagerConfig.backFile(this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+files[i].getName()))
							System.out.println("<<Respaldo creado con exito>>");
					String content = this.fileManagerConfig.fileInString(this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+files[i].getName());
					// Only this helper call differs from the every-match variant.
					content = this.fileManagerConfig.replaceFirstInFile(init, end, content, newContent);
					if(this.fileManagerConfig.setFile(content, this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+files[i].getName()))
						System.out.println("Archivo: "+files[i].getName()+" Reeemplazado.");
				} catch (IOException e) {
					throw new FileManagerException("34533776700", "Error: "+e.getMessage().toString());
				}
			}
		}
		else{
			throw new FileManagerException("345337767010", "Warning: No se puede buscar directorio "+this.fileManagerConfig.getFile().getName()+" por que no existe.");
		}
	}
	
	/**
	 * Replace the last match in every file of the directory
	 */
	public void replaceLastMatchInFilesByDirectory(String init, String end, String newContent, boolean back) throws FileManagerException{
		// Same flow as the every-match method over all direct regular files, with
		// replaceLastInFile as the edit.
		if(this.fileManagerConfig.isDirectoryExist()){
			File[] files = this.fileManagerConfig.getFile().listFiles();
			for(int i=0; i<files.length; i++){
				// Subdirectories are skipped, so nested files are never changed.
				if(!files[i].isFile())
					continue;
				try {
					if(back)
						if(this.fileManagerConfig.backFile(this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+files[i].getName()))
							System.out.println("<<Respaldo creado con exito>>");
					String content = this.fileManagerConfig.fileInString(this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+files[i].getName());
					// Only this helper call differs from the every-match variant.
					content = this.fileManagerConfig.replaceLastInFile(init, end, content, newContent);
					if(this.fileManagerConfig.setFile(content, this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+files[i].getName()))
						System.out.println("Archivo: "+files[i].getName()+" Reeemplazado.");
				} catch (IOException e) {
					throw new FileManagerException("34533776700", "Error: "+e.getMessage().toString());
				}
			}
		}
		else{
			throw new FileManagerException("345337767010", "Warning: No se puede buscar directorio "+this.fileManagerConfig.getFile().getName()+" por que no existe.");
		}
	}
	
	/**
	 * Method for know if exist a directory
	 * @return boolean true if the directory exist
	 */
	public boolean isDirectoryExist() throws FileManagerException{
		// Delegates to the config, so the answer is the same check every other method makes before
		// acting.
		return this.fileManagerConfig.isDirectoryExist();
	}
	
	/**
	 * Knows if file exist in actual directory
	 * @param fileName is the string name of file
	 * @return true if the file exist
	 */
	public boolean isFileExist(String fileName) throws FileManagerException{
		// The name is resolved inside this directory, for example "a.txt" under "/data/docs"
		// checks "/data/docs/a.txt"; the directory itself is not checked first.
		return this.fileManagerConfig.isFileExist(this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+fileName);
	}
	
	/**
	 * Returnt files in actual directory
	 * @return files of the directory
	 */
	public File[] getFilesByDirectory() throws FileManagerException{
		// The raw array from listFiles is returned, including subdirectories, unlike the replace
		// methods that keep regular files only.
		if(this.fileManagerConfig.isDirectoryExist()){
			return this.fileManagerConfig.getFile().listFiles();
		}else{
			throw new FileManagerException("345337767010", "Warning: No se puede buscar directorio "+this.fileManagerConfig.getFile().getName()+" por que no existe.");
		}
	}
	
	/**
	 * Overloads the four-argument method of the same name by signature, taking one index string
	 * instead of init and end, with the arguments ordered index, back, newContent. The
	 * three-argument replaceInFile does the edit and the rest of the flow is unchanged.
	 */
	public String replaceEveryMatchInFilesByDirectory(String index, boolean back, String newContent) throws FileManagerException{
		if(this.fileManagerConfig.isDirectoryExist()){
			File[] files = this.fileManagerConfig.getFile().listFiles();
			for(int i=0; i<files.length; i++){
				// Only direct regular files are rewritten; subdirectories are skipped.
				if(!files[i].isFile())
					continue;
				try {
					if(back)
						if(this.fileManagerConfig.backFile(this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+files[i].getName()))
							System.out.println("<<Respaldo creado con exito>>");
					String content = this.fileManagerConfig.fileInString(this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+files[i].getName());
					content = this.fileManagerConfig.replaceInFile(index, content, newContent);
					if(this.fileManagerConfig.setFile(content, this.fileManagerConfig.getFile().getAbsolutePath()+File.separatorChar+files[i].getName()))
						System.out.println("Archivo: "+files[i].getName()+" Reemplazado.");
				} catch (IOException e) {
					// The first IOException ends the loop, so the success string below is returned
					// only when no file failed.
					throw new FileManagerException("34533776700", "Error: "+e.getMessage().toString());
				}
			}
			// The same fixed string comes back whatever number of files were rewritten, including
			// none.
			return "Archivos reemplazados.";
		}
		else{
			// A missing directory gives 345337767010, as in the other directory-wide methods.
			throw new FileManagerException("345337767010", "Warning: No se puede buscar directorio "+this.fileManagerConfig.getFile().getName()+" por que no existe.");
		}
	}
}
