package com.elsavo.filemanager.entities;

/**
 * Holds one file name together with the pivots and the new text used for a replacement in that
 * file.
 */
public class ReplaceFileInfo {

    private String fileName;
    private String beginReplace;
    private String lastReplace;
    private String newContent;

    /**
     * An empty object leaves every field null until its setters are called.
     */
    public ReplaceFileInfo()
    {

    }

    /**
     * Arguments are stored as given; nothing checks them for null or empty.
     */
    public ReplaceFileInfo(String fileName, String beginReplace,String lastReplace,String newContent)
    {
        this.fileName = fileName;
        this.beginReplace = beginReplace;
        this.lastReplace = lastReplace;
        this.newContent = newContent;
    }

    /**
     * @return the fileName
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @param fileName the fileName to set
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * @return the beginReplace
     */
    public String getBeginReplace() {
        return beginReplace;
    }

    /**
     * @param beginReplace the beginReplace to set
     */
    public void setBeginReplace(String beginReplace) {
        this.beginReplace = beginReplace;
    }

    /**
     * @return the lastReplace
     */
    public String getLastReplace() {
        return lastReplace;
    }

    /**
     * @param lastReplace the lastReplace to set
     */
    public void setLastReplace(String lastReplace) {
        this.lastReplace = lastReplace;
    }

    /**
     * @return the newContent
     */
    public String getNewContent() {
        return newContent;
    }

    /**
     * @param newContent the newContent to set
     */
    public void setNewContent(String newContent) {
        this.newContent = newContent;
    }

}
