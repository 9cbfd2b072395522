/*
 * Carries one request's outgoing parameters, file parts and content type, which
 * RequestBase.getRequestData fills.
 */
package com.meltavex.mobile.rmsdk.core.base;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** What a request sends: its parameters, its files and its content type. */
public class RequestData {

    private Bundle params = new Bundle();
    private final List<FilePart> fileParts = new ArrayList<FilePart>();
    /**
     * Stays form-encoded unless a File field makes RequestBase switch it to multipart/form-data.
     */
    private String contentType = "application/x-www-form-urlencoded";

    public RequestData() {
    }

    public void setParams(Bundle params) {
        this.params = params;
    }

    public Bundle getParams() {
        return params;
    }

    public void addFilePart(FilePart part) {
        fileParts.add(part);
    }

    /**
     * Returns the live list, so changes made through it alter this request.
     */
    public List<FilePart> getFileParts() {
        return fileParts;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }
}
