/*
 * Gives file helpers that read a UTF-8 text file into a string, splice or replace text between
 * start and end markers in that string, write the string back as UTF-8, zip a folder, delete files
 * and check whether paths exist. Only the constructor's path, held in the file field, is used by
 * getFile and the no-argument existence checks. Every other method works on a path passed to it.
 * The replace methods only transform strings, so a caller reads with fileInString, edits, then
 * saves with setFile. Failures are raised as FileManagerException with a numeric code string and a
 * Spanish message.
 */
package com.elsavo.filemanager.config;

import com.elsavo.filemanager.entities.ReplaceFileInfo;
import com.elsavo.filemanager.exception.FileManagerException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileManagerConfig
{

	/**
	 * Path fixed by the constructor and used by getFile, isDirectoryExist and isFileExist().
	 */
	private File file;
        private static final int BUFFER_SIZE = 1024;

	public FileManagerConfig(String uri)
	{
            // Both slash kinds become the platform separator, so "a/b\c" on Windows gives a\b\c
            // and on Linux gives a/b/c.
            file = new File(uri.replace('/', File.separatorChar).replace('\\', File.separatorChar));
	}

	public File getFile()
	{
            // Permissions are requested on each call, and the boolean results of these setters are
            // ignored.
            file.setExecutable(true);
            file.setReadable(true);
            file.setWritable(true);

            return file;
	}

	public String fileInString(String uri) throws FileManagerException, IOException
	{
            StringBuilder contenido = new StringBuilder();
            BufferedReader br = null;
            try
            {
                    // Each line is read without its terminator and rejoined with the platform
                    // separator, so "a\r\nb" read on Linux yields "a\nb\n", with a separator
                    // always added after the last line.
                    br = new BufferedReader(new InputStreamReader(new FileInputStream(uri.replace('/', File.separatorChar).replace('\\', File.separatorChar)), "utf-8"));
                    String line = null;
                    while((line = br.readLine()) != null)
                    {
                        contenido.append(line);
                        contenido.append(System.getProperty("line.separator"));
                    }
            }
            catch(UnsupportedEncodingException e)
            {
                    throw new FileManagerException("34533776707","Error: La codificación de caracteres no es compatible.");
            }
            catch(FileNotFoundException e)
            {
                    throw new FileManagerException("34533776708","Error: El archivo " + uri + " no se puede leer por que no existe.");
            }
            catch(IOException e)
            {
                    throw new FileManagerException("34533776700","Error: " + e.getMessage().toString());
            }
            finally
            {
                    // The reader is closed even when an error was thrown, and a failure while
                    // closing escapes as IOException.
                    if(br != null)
                        br.close();
            }
            return contenido.toString();
	}

	public String replaceInFile(String inicioDeReemplazo, String finDeReemplazo, String cadena, String nuevoContenido) throws FileManagerException
	{
            // The end marker is searched from the start marker's index, so an end marker equal to
            // the start marker matches at the same place, and the span is just the marker.
            int inicio = cadena.indexOf(inicioDeReemplazo);
            int fin = cadena.indexOf(finDeReemplazo, inicio);

            if(inicio > -1 && fin > -1)
                cadena = cadena.replace(cadena.substring(inicio,fin + finDeReemplazo.length()), nuevoContenido);
            else
                System.out.println("Los pivotes indicados no se encuentran en el archivo");

            return cadena;
	}

	public String replaceInFile(String actualBloc, String cadena, String nuevoContenido) throws FileManagerException
	{
            // Only an empty block is refused; a block absent from the text returns the text
            // unchanged.
            if(actualBloc.length() > 0){
                cadena = cadena.replace(actualBloc,nuevoContenido);
            }
            else
                throw new FileManagerException("345337767014","Error: Los pivotes indicados no se encuentran en el archivo ");

            return cadena;
	}

	public String replaceFirstInFile(String inicioDeReemplazo, String finDeReemplazo, String cadena, String nuevoContenido) throws FileManagerException
	{
            int inicio = cadena.indexOf(inicioDeReemplazo);
            int fin = cadena.indexOf(finDeReemplazo, inicio);

            if(inicio > -1 && fin > -1)
                cadena = cadena.substring(0, inicio) + nuevoContenido + cadena.substring(fin + finDeReemplazo.length());
            else
                throw new FileManagerException("345337767014","Error: Los pivotes indicados no se encuentran en el archivo ");

            return cadena;
	}

	public String replaceLastInFile(String inicioDeReemplazo, String finDeReemplazo, String cadena, String nuevoContenido) throws FileManagerException
	{
            int inicio = cadena.indexOf(inicioDeReemplazo);
            int fin = cadena.indexOf(finDeReemplazo, inicio);
			
			String actualContent = "";			
			int lastIndex = 0;
			
			if(inicio > -1 && fin > -1)
			{
				// The span text comes from the first marker pair, and its last identical copy is
				// the one replaced.
				actualContent = cadena.substring(inicio, fin + finDeReemplazo.length());
				lastIndex = cadena.lastIndexOf(actualContent);
				
				if(lastIndex > -1){
					// "A[1]B[2]C[1]" with "[" and "]" and "X" gives "A[1]B[2]CX", while "A[1]B[2]"
					// gives "AXB[2]" because "[2]" differs from "[1]".
					cadena = cadena.substring(0, lastIndex) + nuevoContenido + cadena.substring(lastIndex + actualContent.length(),cadena.length());
				}
			}
			else
				throw new FileManagerException("345337767014","Error: Los pivotes indicados no se encuentran en el archivo ");

            return cadena;
	}

	public boolean deleteFile(String uri)
	{
            // Unlike the other path-taking methods, the separators in this path are left as given.
            File fileToDelete = new File(uri);

            fileToDelete.setExecutable(true);
            fileToDelete.setReadable(true);
            fileToDelete.setWritable(true);
            // False means the file was not removed, for example when it is missing.
            return fileToDelete.delete();
	}

	/**
	 * Overwrites the file as UTF-8, the encoding fileInString reads, and always adds one line
	 * separator after the content.
	 */
	public boolean setFile(String nuevoContenido, String uri) throws IOException, FileManagerException
	{
            // The writer is created inside try, so finally closes and flushes it only when it
            // exists.
            BufferedWriter bufferedWriter = null;

            try
            {
                OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(new File(uri)), "utf-8");
                bufferedWriter = new BufferedWriter(writer);
                bufferedWriter.write(nuevoContenido);
                bufferedWriter.newLine();
            }
            catch(IOException e)
            {
                throw new FileManagerException("34533776700","Error: " + e.getMessage().toString());
            }
            finally
            {
                if(bufferedWriter != null)
                    bufferedWriter.close();
            }

            // This is reached only on success, because write failures throw instead of returning
            // false.
            return true;
	}

    public boolean backFile(String uri) throws FileManagerException {

        try{
            Zippear(uri.replace('/', File.separatorChar).replace('\\', File.separatorChar));
            return true;
        }catch(Exception e){
            // Any failure from zipping, including a path without a parent, becomes code
            // 34533776700.
            throw new FileManagerException("34533776700","Error: " + e.getMessage());
        }
    }

    public void Zippear(String path) throws Exception
    {
        File file = new File(path.replace('/', File.separatorChar).replace('\\', File.separatorChar));

        // The whole folder that contains the path is archived, not only the named file.
        file = new File(file.getParent());
        
        // The archive goes to one fixed location and each call truncates it, so only the latest
        // backup is kept.
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream("C:"+File.separatorChar+"htmls" + File.separatorChar + "back" + ".zip"));

        try{
            recurseFiles(file, zos);
        }finally{
            zos.close();
        }
    }

    /*
     * Creates a recursive method to zip files
     */
    private void recurseFiles(File file, ZipOutputStream zos)
            throws IOException, FileNotFoundException 
    {
        //if it's a directory, recurse and/or list it, else zip it
        if (file.isDirectory()) {
            String[] fileNames = file.list();

            // list() returns null when the folder cannot be read, and such folders are skipped.
            if (fileNames != null) {
                //recursively call recurseFiles on each children
                for (int i = 0; i < fileNames.length; i++) {
                    recurseFiles(new File(file, fileNames[i]), zos);
                }
            }
        } 
        else 
        {
            // Entries are named by the full path string, so the archive repeats the original
            // folder layout.
            ZipEntry zipEntry = new ZipEntry(file.toString());
            zos.putNextEntry(zipEntry);        
            // Each file is read fully into memory before being written into its entry.
            byte[] readAllBytesOfFile = Files.readAllBytes(file.toPath());
            zos.write(readAllBytesOfFile, 0 , readAllBytesOfFile.length);
            zos.closeEntry();
        }
    }

    /*
     * @return
     * true - if there is a directory
     * false - if *NOT* directory
     * @throws
     * FileManagerException whith the name and description of error
     */
    public Boolean isDirectoryExist() throws FileManagerException
    {
        try
        {
            // A SecurityException raised by exists or isDirectory is reported with permission code
            // 34533776709.
            if(file.exists())
            {
                if(file.isDirectory())
                    return true;
                else
                    return false;
            }
            else
                return false;
        }
        catch(SecurityException se){
            throw new FileManagerException("34533776709", "Error: sin permisos suficientes para buscar " + file.getName());
        }
        catch (Exception e)
        {
            throw new FileManagerException("34533776700","Error: " + e.getMessage().toString());
        }
    }

    /*
     * @return
     * true - if there is a file
     * false - if *NOT* file
     * @throws
     * FileManagerException whith the name and description of error
     */
    public Boolean isFileExist() throws FileManagerException
    {
        try
        {
            if(file.exists())
            {
                if(file.isFile())
                    return true;
                else
                    return false;
            }
            else
                return false;
        }
        catch(SecurityException se){

            throw new FileManagerException("34533776709", "Error: sin permisos suficientes para buscar " + file.getName());
        }
        catch (Exception e)
        {
            throw new FileManagerException("34533776700","Error: " + e.getMessage().toString());
        }
    }

    /*
     * @return
     * true - if there is a file
     * false - if *NOT* file
     * @throws
     * FileManagerException whith the name and description of error
     */
    public Boolean isFileExist(String uri) throws FileManagerException
    {
        // The given path is checked, but the permission message below names the constructor's
        // file.
        File newFile = new File(uri.replace('/', File.separatorChar).replace('\\', File.separatorChar));

        try
        {

            if(newFile.exists())
            {
                if(newFile.isFile())
                    return true;
                else
                    return false;
            }
            else
                return false;
        }
        catch(SecurityException se){

            throw new FileManagerException("34533776709", "Error: sin permisos suficientes para buscar " + file.getName());
        }
        catch (Exception e)
        {
            throw new FileManagerException("34533776700","Error: " + e.getMessage().toString());
        }
    }

    public boolean AllfilesExist(List<ReplaceFileInfo> files, String uri) throws FileManagerException
    {

        for(int i = 0; i < files.size(); i++)
        {
            // Each name is joined to the normalized folder path with one separator, so folder
            // "d/x" and name "f.txt" on Windows give d\x\f.txt.
            if(!isFileExist(uri.replace('/', File.separatorChar).replace('\\', File.separatorChar) + File.separatorChar + files.get(i).getFileName()))
            {
                // The first missing file stops the check, so callers can verify every file before
                // changing any.
                throw new FileManagerException("345337767013","Error: El archivo " + files.get(i).getFileName() + " no existe, ningun cambio realizado");
            }
        }

        // An empty list passes with true.
        return true;
    }

}
