package com.elsavo.filemanager.dao;

import com.elsavo.filemanager.entities.FileDetail;
import com.elsavo.filemanager.entities.ReplaceFileInfo;
import com.elsavo.filemanager.exception.FileManagerException;

import java.io.File;
import java.util.List;

public interface DirectoryTools {

    /**
     * Function to create the directory according to the uri indicated where the FileManager object.
     * @throws com.elsavo.filemanager.exception.FileManagerException exception
     * @return FileDetail Object whith the basic information 
     */
    public FileDetail createDirectory() throws FileManagerException;

    /* Function to delete the directory according to the uri indicated where the FileManager object.
     * @throws com.elsavo.filemanager.exception.FileManagerException exception
     * @return FileDetail Object whith the basic information 
     */
    public FileDetail removeDirectory() throws FileManagerException;

    /**
     * Function to rename the directory according to the uri indicated where the FileManager object.
     * @param name new uri and name where the directory is moved
     * @throws com.elsavo.filemanager.exception.FileManagerException exception
     * @return FileDetail Object whith the basic information 
     */
    public FileDetail renameDirectory(String name) throws FileManagerException;

    /** 
     *  Function to find the uri indicated where the FileManager object matches the name of the file indicated,
     *  if so it fully removes the content of the file and adds the content of the indicated manner as a 
     *  parameter.
     *  @param name name of the file
     *  @param content content for the file
     *  @param backup parameter to decide if wants to do backup or not
     *  @return FileDetail Object whith the basic information
     */
    public FileDetail replaceFileByDirectory(String name, String content, boolean backup) throws FileManagerException;

    /**
     * Function that is in charge of calling the functions "replaceEveryMatchInFileByDirectory", 
     * "replaceFirstMatchInFileByDirectory" and "replaceLastMatchInFileByDirectory" 
     * according to the value of the global variable.
     * This function will do a backup at first if the parameter is indicated.
     * @param files objet that contains information to apply to the corresponding functions.
     * @param backup parameter to decide if wants to do backup or not
     * @throws com.elsavo.filemanager.exception.FileManagerException exception
     */
    public void replaceEveryMatchInFileByDirectory(List<ReplaceFileInfo> files, boolean backup) throws FileManagerException;
    /**
     * Works like the method above, but only the first match is replaced.
     */
    public void replaceFirstMatchInFileByDirectory(List<ReplaceFileInfo> files, boolean backup)throws FileManagerException;
    /**
     * Works like the method above, but only the last match is replaced.
     */
    public void replaceLastMatchInFileByDirectory(List<ReplaceFileInfo> files, boolean backup) throws FileManagerException;

    /**
     * Interface whose function is to pass the information of the previous function to the following interface 
     * parameterizing all its elements in a ReplaceFileInfo object.
     * 
     * @param pivote_inicial pivot parameter to know where to start the search
     * @param pivote_final pivot parameter to know where to end the search
     * @param nuevoContenido This is the string parameter that will be added to the previous parameter
     * @param backup This parameter is to indicate if you want an automatic backup
     * @throws com.elsavo.filemanager.exception.FileManagerException exception
     */
    public void replaceEveryMatchInFilesByDirectory(String pivote_inicial, String pivote_final, String nuevoContenido,
    boolean backup) throws FileManagerException;
    /**
     * Uses the same pivots for all files, and only the first match in each file is replaced.
     */
    public void replaceFirstMatchInFilesByDirectory(String pivote_inicial, String pivote_final, String nuevoContenido,
    boolean backup) throws FileManagerException;
    /**
     * Uses the same pivots for all files, and only the last match in each file is replaced.
     */
    public void replaceLastMatchInFilesByDirectory(String pivote_inicial, String pivote_final, String nuevoContenido,
    boolean backup) throws FileManagerException;

    /**
     * Function that returns an element of the FileDetail object, with the information already established from the directory
     * parametrized in FileManager, with the stat of the currently directory.
     * @return FileDetail object with the information parameterized 
     * @throws com.elsavo.filemanager.exception.FileManagerException exception
     */
    public FileDetail getDirectoryDetail() throws FileManagerException;

    /**
     * Function that returns a FileDetail object list, with the specified uri directory's files information.
     * @return FileDetail list with the stat of the currently directory's files.
     * @throws com.elsavo.filemanager.exception.FileManagerException exception
     */
    public List<FileDetail> getDetailFilesByDirectory() throws FileManagerException;

    /**
     * Copy a file to directory
     * @param path current uri from file's place
     * @param fileName current name of file
     * @return File's detail copied
     * @throws FileManagerException whith the name and description of error
     */
    public FileDetail copyFileToDirectory(String path, String fileName) throws FileManagerException;

    /**
     * @return
     * true - if there is a directory
     * false - if *NOT* directory
     * @throws
     * FileManagerException whith the name and description of error
     */
    public boolean isDirectoryExist() throws FileManagerException;

    /**
     * @return
     * true - if there is a file
     * false - if *NOT* file
     * @throws
     * FileManagerException whith the name and description of error
     */
    public boolean isFileExist(String fileName)throws FileManagerException;

    /**
     * Get all files by directory
     * @return File array
     * @throws com.elsavo.filemanager.exception.FileManagerException exception
     */
    public File[] getFilesByDirectory() throws FileManagerException;

    /**
     * Takes only a start pivot and returns a String, unlike the overload that takes both pivots.
     */
    public String replaceEveryMatchInFilesByDirectory(String pivote_inicial, boolean backup, String nuevoContenido) throws FileManagerException;

}
