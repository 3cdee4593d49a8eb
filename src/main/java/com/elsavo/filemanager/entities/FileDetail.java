package com.elsavo.filemanager.entities;

/**
 * Holds what an operation reports of one file or directory: its kind, a date, the status message
 * and where it stands.
 */
public class FileDetail {

    /**
     * No setters exist, so every field keeps the value given to the constructor for the object's
     * lifetime.
     */
    private String type;
    private String date;
    private String status;
    /**
     * For a newly created file this equals the file's length in bytes.
     */
    private long totalSpace;
    private String name;
    private String path;
    private String uri;

    /**
     * Arguments are stored as given; nothing checks them for null or empty.
     */
    public FileDetail(String type, String date, String status, long totalSpace, String name, String path, String uri)
    {
        this.type = type;
        this.date = date;
        this.status = status;
        this.totalSpace = totalSpace;
        this.name = name;
        this.path = path;
        this.uri = uri;
    }

    /**
     * @return the type, "Archivo" or "Directorio"
     */
    public String getType() {
        return type;
    }

    /**
     * @return the date
     */
    public String getDate() {
        return date;
    }

    /**
     * @return the status message
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return the totalSpace
     */
    public long getTotalSpace() {
        return totalSpace;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the absolute path of the parent folder
     */
    public String getPath() {
        return path;
    }

    /**
     * @return the absolute path of the file or directory itself
     */
    public String getUri() {
        return uri;
    }

}
