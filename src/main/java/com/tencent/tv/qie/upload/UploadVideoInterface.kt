/*
 * Callbacks for a video upload: the upload-token HTTP result, final success or failure, and byte
 * progress, each tagged with uploadType so a listener can tell which upload an event belongs to.
 */
package com.tencent.tv.qie.upload

import com.pridelix.wcs.android.internal.UploadFileRequest
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.upload.bean.UploadToken

interface UploadVideoInterface {
    fun onHttpResultSuccess(result: QieResult<UploadToken>, uploadType: String)
    fun onSuccess(status: Int, responseString: String?, uploadType: String)
    fun onFailure(operationMessage: String?, uploadType: String)

    /**
     * @param request 文件上传请求
     * @param currentSize 文件当前已上传的大小
     * @param totalSize  文件大小
     */
    fun onProgress(request: UploadFileRequest?, currentSize: Long, totalSize: Long, uploadType: String)
}
