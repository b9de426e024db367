// Stand-in for the WCS cloud upload SDK (renamed com.pridelix.wcs; no registry serves it): progress
// and result of a large-file upload.
package com.pridelix.wcs.android.listener;

import java.util.HashSet;

public abstract class SliceUploaderBase64Listener {
    public abstract void onSliceUploadSucceed(String response);

    public abstract void onSliceUploadFailured(HashSet<String> errorMessages);

    public void onProgress(long uploaded, long total) {
    }
}
