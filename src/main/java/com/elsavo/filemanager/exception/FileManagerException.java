package com.elsavo.filemanager.exception;

/**
 * Raised by every operation of the library; the numeric code tells the errors apart and the
 * message describes them.
 */
public class FileManagerException extends Exception {

    /**
     * Kept as text and compared with equals; codes differ in length, so no fixed width holds.
     */
    private String code;

    public FileManagerException(String code, String message)
    {
        super(message);
        this.code = code;
    }

    /**
     * @return the code
     */
    public String getCode() {
        return code;
    }

}
