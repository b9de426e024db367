// Stand-in for the WCS cloud upload SDK (renamed com.pridelix.wcs; no registry serves it): why an
// upload failed.
package com.pridelix.wcs.android.entity;

public class OperationMessage {
    private final int status;
    private final String message;

    public OperationMessage(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
