package com.elsavo.filemanager.dao;

import com.elsavo.filemanager.entities.FileDetail;
import com.elsavo.filemanager.exception.FileManagerException;

import java.io.File;

public interface FileTools {
    
    /**
     * Use to create a File with the content defined in the contenido parameter. The content must exist or throw an 
     * exception FileManagerException, if the file exist the content will not be appended in the File if exist, 
     * for this type of solution use createFile(parameters, boolean)
     * @param contenido  Content of the file to be created with her meta data
     * @exception FileManagerException   Occurs for any cause in the program
     * @return Object FileDetail  Input and output operations into this class with various objects
     */
    public FileDetail createFile(String contenido ) throws FileManagerException;

    /**
     * Use to create a File with the content defined in the contenido parameter. The content must exist or throw an 
     * exception FileManagerException, if the file exist the content will be appended in the file if show is true, 
     * else the function will  throw an exception.
     * @param contenido  Content of the file to be created with her meta data
     * @param show The "show" parameter control the copy of the content in the File if it is true.  
     * @exception FileManagerException   indicates that the program has encountered a problem serious enough to throw an exception
     * @return Object FileDetail
     */
    public FileDetail createFile(String contenido, boolean show) throws FileManagerException;

    /**
     * Use to delete a File with her content and metadata.
     * @exception FileManagerException   Any cause in the program
     * @return Object FileDetail
     */
    public FileDetail removeFile() throws FileManagerException;

    /**
     * Use to rename a File to the desired path and name.
     *
     * @param oldName  not read; the file renamed is the one the object was built with.
     * @param newName  the new name, resolved in the file's folder.
     * @exception FileManagerException   Any cause in the program
     * @return Object FileDetail
     */
    public FileDetail renameFile(String oldName, String newName) throws FileManagerException;

    /**
     * Replaces the File content and metadata with the parameter and if bakcup is true, 
     * the File is saved in a .zip file in another directory, the .zip file has
     * the File content and her meta data.
     * @param nuevoContenido  Content of the file to be created with her meta data
     * @param backup is type boolean
     * @exception FileManagerException   Any cause in the program
     * @return Object FileDetail
     */
    public FileDetail replaceFile(String nuevoContenido, boolean backup) throws FileManagerException;
    
    /**
     * Replaces every occurrence of a pattern in the file content, 
     * the pattern is defined by beginPattern and LastPattern parameters.
     *
     * @param beginPattern  the first element of the pattern.
     * @param lastPattern  the last element of the pattern.
     * @param newContent  contains the  content to replace the  pattern , this parameter is of type String
     * @param backup is type boolean
     * @exception FileManagerException   Any cause in the program
     */
    public void replaceEveryMatch(String beginPattern, String lastPattern, String newContent, boolean backup) throws FileManagerException;

    /**
     * Replaces the first occurrence of a pattern in the file content, 
     * the pattern is defined by beginPattern and LastPattern parameters.
     *
     * @param beginPattern  the first element of the pattern.
     * @param lastPattern  the last element of the pattern.
     * @param newContent  contains the  content to replace the  pattern , this parameter is of type String
     * @param backup is type boolean
     * @exception FileManagerException   Any cause in the program
     */
    public void replaceFirstMatch(String beginPattern, String lastPattern, String newContent, boolean backup) throws FileManagerException;

    /**
     * Replaces the last occurrence of a pattern in the file content, 
     * the pattern is defined by beginPattern and LastPattern parameters.
     *
     * @param beginPattern  the first element of the pattern.
     * @param lastPattern  the last element of the pattern.
     * @param newContent  contains the  content to replace the  pattern , this parameter is of type String
     * @param backup is type boolean
     * @exception FileManagerException   Any cause in the program
     */
    public void replaceLastMatch(String beginPattern, String lastPattern, String newContent, boolean backup) throws FileManagerException;
    
    /**
     * This function returns a FileDetail object with common data of the File defined on create the FileManager object. 
     * @exception FileManagerException Any cause in the program
     * @return Object FileDetail
     */
    public FileDetail getDetail() throws FileManagerException;
    
    /**
     * Give the content of the File.
     * @exception FileManagerException   Any cause in the program
     * @return String
     */
    public String getContent() throws FileManagerException;
    
    
    /**
     * This function show us if exist file with the uri defined at the FileManager object.
     * @return
     * boolean: 
     *      true - if there is a file
     *      false - if *NOT* file
     * @throws FileManagerException whith the name and description of error
     * @see FileManagerException
     */
    public boolean isExist() throws FileManagerException;
    
    /**
    * Use to zip an array of files.
    * @param files is type File[]
    * @exception FileManagerException   Any cause in the program
    * @return byte[]
    **/
    public byte[] zipFiles(File[] files) throws FileManagerException;
}
