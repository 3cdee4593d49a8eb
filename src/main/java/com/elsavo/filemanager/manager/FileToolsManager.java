package com.elsavo.filemanager.manager;

import com.elsavo.filemanager.dao.DirectoryTools;
import com.elsavo.filemanager.dao.FileTools;
import com.elsavo.filemanager.entities.FileDetail;
import com.elsavo.filemanager.entities.ReplaceFileInfo;
import com.elsavo.filemanager.exception.FileManagerException;
import com.elsavo.filemanager.implement.DirectoryToolsImplement;
import com.elsavo.filemanager.implement.FileToolsImplement;

import java.io.File;
import java.util.List;

/**
 * Fachada que delega en las implementaciones por defecto de las interfaces FileTools y DirectoryTools.
 * @see DirectoryTools
 * @see FileTools
 */

public class FileToolsManager
{
    /**
     * Assigned only in the constructor and never replaced, so all file calls on an instance go
     * through this one object.
     */
    private FileTools fileTools;
    /**
     * Assigned only in the constructor, like the file delegate, and used for every directory call.
     */
    private DirectoryTools directoryTools;

    /**
     * Both delegates receive the same path, so every file operation and every directory operation
     * on one instance targets that single path; use a separate instance for each path.
     */
    public FileToolsManager(String path)
    {
        // The file delegate is created before the directory delegate. Either one throwing here
        // leaves no instance, so the methods never see a null field.
        this.fileTools = new FileToolsImplement(path);
        this.directoryTools = new DirectoryToolsImplement(path);
    }

    /**
     * Crea un archivo con el contenido content.
     *
     * @param content cadena de texto del archivo a crear.
     * @return detalles del archivo creado.
     * @throws FileManagerException excepción general de la librería.
     */
    public FileDetail createFile(String content) throws FileManagerException
    {
        return this.fileTools.createFile(content);
    }

    /**
     * Overload that passes the rewrite flag through. The one-argument createFile leaves that
     * choice to the delegate's own default.
     */
    public FileDetail createFile(String content, boolean rewrite) throws FileManagerException
    {
        return this.fileTools.createFile(content, rewrite);
    }

    /**
     * Acts on the path given to the constructor; this method takes no file name of its own.
     */
    public FileDetail removeFile() throws FileManagerException
    {
        return this.fileTools.removeFile();
    }

    /**
     * Both old and new names are passed through, even though the instance is already bound to a
     * path.
     */
    public FileDetail renameFile(String oldName, String newName) throws FileManagerException
    {
        return this.fileTools.renameFile(oldName, newName);
    }

    /**
     * The back flag is passed through unchanged; any backup behaviour is decided by the file
     * delegate.
     */
    public FileDetail replaceFile(String content, boolean back) throws FileManagerException
    {
        return this.fileTools.replaceFile(content, back);
    }

    /**
     * Delegates with the same four arguments as replaceFirstMatch and replaceLastMatch; only which
     * occurrences are replaced differs.
     */
    public void replaceEveryMatch(String begin, String end, String newContent, boolean back) throws FileManagerException
    {
        this.fileTools.replaceEveryMatch(begin, end, newContent, back);
    }

    /**
     * Reemplaza el fragmento de texto delimitado por begin y end por una nueva cadena de texto,
     * pero solo para la primera ocurrencia.
     *
     * @param begin índice inicial que delimita el fragmento de archivo a reemplazar.
     * @param end   índice final que delimita el fragmento de archivo a reemplazar.
     * @param newContent fragmento de texto a sustituir.
     * @param back indica si debe quedar copia de seguridad
     * @see #replaceEveryMatch(String, String, String, boolean)
     * @throws FileManagerException excepción general de la librería.
     */
    public void replaceFirstMatch(String begin, String end, String newContent, boolean back) throws FileManagerException
    {
        this.fileTools.replaceFirstMatch(begin, end, newContent, back);
    }

    /**
     * Reemplaza el fragmento de texto delimitado por begin y end por una nueva cadena de texto,
     * pero solo para la última ocurrencia.
     *
     * @param begin índice inicial que delimita el fragmento de archivo a reemplazar.
     * @param end   índice final que delimita el fragmento de archivo a reemplazar.
     * @param newContent nuevo fragmento de texto a sustituir.
     * @param back indica si debe quedar copia de seguridad.
     * @see #replaceFirstMatch(String, String, String, boolean)
     * @see #replaceEveryMatch(String, String, String, boolean)
     * @throws FileManagerException excepción general de la librería.
     */
    public void replaceLastMatch(String begin, String end, String newContent, boolean back) throws FileManagerException
    {
        this.fileTools.replaceLastMatch(begin, end, newContent, back);
    }

    /**
     * Devuelve los detalles del archivo.
     *
     * @return detalles del archivo.
     * @throws FileManagerException excepción general de la librería.
     */
    public FileDetail getDetail() throws FileManagerException
    {
        return this.fileTools.getDetail();
    }

    /**
     * Devuelve el contenido en formato string del archivo.
     *
     * @return Contenido en formato texto del archivo.
     * @throws FileManagerException excepción general de la librería.
     */
    public String getContent() throws FileManagerException
    {
        return this.fileTools.getContent();
    }

    /**
     * Asks the file delegate about the constructor path. isDirectoryExist asks the directory
     * delegate about that same path.
     */
    public boolean isExist() throws FileManagerException
    {
        return this.fileTools.isExist();
    }

    /**
     * The files come from the argument, not from the constructor path. The archive is returned as
     * bytes, not written by this method.
     */
    public byte[] zipFiles(File[] files) throws FileManagerException
    {
        return this.fileTools.zipFiles(files);
    }

    /**
     * Crea una nueva carpeta en la ruta dada.
     *
     * @return Información de la carpeta creada.
     * @throws FileManagerException excepción general de la librería.
     */
    public FileDetail createDirectory() throws FileManagerException
    {
        return this.directoryTools.createDirectory();
    }

    /**
     * Acts on the constructor path, like removeFile, but goes through the directory delegate.
     */
    public FileDetail removeDirectory() throws FileManagerException
    {
        return this.directoryTools.removeDirectory();
    }

    /**
     * Only the new name is supplied; the current name comes from the constructor path.
     */
    public FileDetail renameDirectory(String newName) throws FileManagerException
    {
        return this.directoryTools.renameDirectory(newName);
    }

    /**
     * Unlike replaceFile, this method names the target file explicitly, relative to the directory
     * delegate.
     */
    public FileDetail replaceFileByDirectory(String nameFile, String content, boolean back) throws FileManagerException
    {
        return this.directoryTools.replaceFileByDirectory(nameFile, content, back);
    }

    /**
     * Reemplaza cada coincidencia de un fragmento de texto por uno nuevo en archivos de la carpeta actual.
     *
     * @param files Los archivos a los que se les reemplazará el fragmento.
     * @param back activa o desactiva la copia de seguridad
     * @throws FileManagerException excepción general de la librería.
     */
    public void replaceEveryMatchInFileByDirectory(List<ReplaceFileInfo> files, boolean back) throws FileManagerException
    {
        this.directoryTools.replaceEveryMatchInFileByDirectory(files, back);
    }

    /**
     * This is the plural "Files" variant, driven by one begin/end/newContent triple. The singular
     * "File" variant above takes a list of ReplaceFileInfo instead. The two names differ by one
     * letter.
     */
    public void replaceEveryMatchInFilesByDirectory(String init, String end, String newContent, boolean back) throws FileManagerException
    {
        this.directoryTools.replaceEveryMatchInFilesByDirectory(init, end, newContent, back);
    }

    /**
     * Reemplaza la primera coincidencia de un fragmento de texto por uno nuevo en archivos de la carpeta actual.
     *
     * @param files Lista de archivos a los que se les reemplazará el fragmento.
     * @param back Establece la copia de seguridad.
     * @throws FileManagerException excepción general de la librería.
     */
    public void replaceFirstMatchInFileByDirectory(List<ReplaceFileInfo> files, boolean back) throws FileManagerException
    {
        this.directoryTools.replaceFirstMatchInFileByDirectory(files, back);
    }

    /**
     * This is the triple-based counterpart of replaceFirstMatchInFileByDirectory. The list-based
     * method sits just above with a near-identical name.
     */
    public void replaceFirstMatchInFilesByDirectory(String init, String end, String newContent, boolean back) throws FileManagerException
    {
        this.directoryTools.replaceFirstMatchInFilesByDirectory(init, end, newContent, back);
    }

    /**
     * Reemplaza el último fragmento de texto delimitado por dos índices, por uno nuevo en los archivos de la carpeta.
     *
     * @param init fragmento inicial del texto a reemplazar
     * @param end fragmento final del texto a reemplazar
     * @param newContent fragmento que sustituirá al delimitado entre los índices
     * @param back realiza una copia antes de modificar archivo
     * @throws FileManagerException excepción general de la librería.
     */
    public void replaceLastMatchInFilesByDirectory(String init, String end, String newContent, boolean back) throws FileManagerException
    {
        this.directoryTools.replaceLastMatchInFilesByDirectory(init, end, newContent, back);
    }

    /**
     * This is the list-based counterpart of replaceLastMatchInFilesByDirectory. It is declared
     * after the triple-based version, unlike the first-match pair.
     */
    public void replaceLastMatchInFileByDirectory(List<ReplaceFileInfo> files, boolean back) throws FileManagerException
    {
        this.directoryTools.replaceLastMatchInFileByDirectory(files, back);
    }

    /**
     * Devuelve la información de la carpeta.
     *
     * @return Información de la carpeta.
     * @throws FileManagerException excepción general de la librería.
     */
    public FileDetail getDirectoryDetail() throws FileManagerException
    {
        return this.directoryTools.getDirectoryDetail();
    }

    /**
     * Copia un archivo a la carpeta actual con el nombre indicado.
     *
     * @param origin Path del archivo que se desea copiar al directorio.
     * @param nameFile El nombre que se desea poner al archivo.
     * @return Un elemento {@link FileDetail}.
     * @see #getDetailFilesByDirectory()
     * @throws FileManagerException excepción general de la librería.
     */
    public FileDetail copyFileToDirectory(String origin, String nameFile) throws FileManagerException
    {
        return this.directoryTools.copyFileToDirectory(origin, nameFile);
    }

    /**
     * Declared to throw FileManagerException even though it returns a boolean; callers must handle
     * the exception.
     */
    public boolean isDirectoryExist() throws FileManagerException
    {
        return this.directoryTools.isDirectoryExist();
    }

    /**
     * Takes a file name, while isExist takes none. The two methods also go through different
     * delegates.
     */
    public boolean isFileExist(String fileName) throws FileManagerException
    {
        return this.directoryTools.isFileExist(fileName);
    }

    /**
     * Returns plain File objects. getDetailFilesByDirectory returns FileDetail entries for the
     * same directory.
     */
    public File[] getFilesByDirectory() throws FileManagerException
    {
        return this.directoryTools.getFilesByDirectory();
    }

    public List<FileDetail> getDetailFilesByDirectory() throws FileManagerException
    {
        return this.directoryTools.getDetailFilesByDirectory();
    }

    /**
     * Reemplaza en los archivos de la carpeta las coincidencias a partir de index por newContent.
     *
     * @param index caracter o caracteres que identifican el fragmento a reemplazar
     * @param back copia de seguridad
     * @param newContent nuevo fragmento de texto
     * @return resultado del reemplazo
     * @throws FileManagerException excepción general de la librería.
     */
    public String replaceEveryMatchInFilesByDirectory(String index, boolean back, String newContent) throws FileManagerException
    {
        // This overload takes (String, boolean, String) and returns a String. The void overload
        // takes (String, String, String, boolean). They are told apart only by parameter order and
        // return type, so check argument order when editing calls to either one.
        return this.directoryTools.replaceEveryMatchInFilesByDirectory(index, back, newContent);
    }
}
