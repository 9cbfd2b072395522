/*
 * Describes one file of a multipart upload: its form field name, the file name sent, the file
 * itself and its content type, all fixed at construction.
 */
package com.meltavex.mobile.rmsdk.core.base;

import java.io.File;

/** A file sent with a multipart request. */
public class FilePart {

    private final String name;
    private final String fileName;
    private final File file;
    /**
     * RequestBase builds every part with null here.
     */
    private final String contentType;

    public FilePart(String name, String fileName, File file, String contentType) {
        this.name = name;
        this.fileName = fileName;
        this.file = file;
        this.contentType = contentType;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public File getFile() {
        return file;
    }

    public String getContentType() {
        return contentType;
    }
}
