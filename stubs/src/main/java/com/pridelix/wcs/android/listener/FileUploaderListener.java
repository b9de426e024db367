// Stand-in for the WCS cloud upload SDK (renamed com.pridelix.wcs; no registry serves it): the
// result of a whole-file upload.
package com.pridelix.wcs.android.listener;

import com.pridelix.wcs.android.entity.OperationMessage;
import com.pridelix.wcs.android.internal.UploadFileRequest;
import org.json.JSONObject;

public abstract class FileUploaderListener {
    public abstract void onSuccess(int status, JSONObject responseJson);

    public abstract void onFailure(OperationMessage message);

    public void onProgress(UploadFileRequest request, long uploaded, long total) {
    }
}
