/*
 * Runs a two-step video upload and reports each step to one optional UploadVideoInterface
 * listener, tagging every callback with the caller's type string. accessUploadToken hashes the
 * file with MD5 and requests a token from api/video_app/get_token. On success it starts a sliced
 * upload with that token and then reports the HTTP success. Callbacks arrive only if
 * setUploadVideoInterface was called first. cancelUpload cancels the uploader's requests for the
 * given context.
 */
package com.tencent.tv.qie.upload.model;

import android.content.Context;

import com.pridelix.wcs.android.api.FileUploader;
import com.pridelix.wcs.android.listener.SliceUploaderBase64Listener;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.base.UploadToken;
import com.tencent.tv.qie.dynamic.interfaces.UploadVideoInterface;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.tencent.tv.qie.util.MD5;
import tv.douyu.user.manager.UserInfoManager;

public final class UploadViewModel extends BaseViewModel {

    @Nullable
    private UploadVideoInterface mUploadVideoInterface;

    /**
     * 上传文件
     */
    private final void upload(final Context context, final File file, UploadToken uploadToken, final String type) {

        FileUploader.sliceUpload(file.getPath(), context, uploadToken.getToken(), file, null, new SliceUploaderBase64Listener() {
            @Override
            public void onProgress(long current, long total) {
                if (mUploadVideoInterface != null) {
                    mUploadVideoInterface.onProgress(null, current, total, type);
                }
            }

            @Override
            public void onSliceUploadFailured(HashSet<String> hashSet) {
                // Joins every failed entry into one message, each followed by CRLF, so two entries
                // a and b give "a\r\nb\r\n".
                StringBuilder msg = new StringBuilder();
                // getClass() throws NullPointerException at once if the set is null.
                hashSet.getClass();
                Iterator<String> iterator = hashSet.iterator();
                iterator.getClass();
                while (iterator.hasNext()) {
                    String str = iterator.next();
                    msg.append(str + "\r\n");
                }
                if (mUploadVideoInterface != null) {
                    mUploadVideoInterface.onFailure(msg.toString(), type);
                }
            }

            @Override
            public void onSliceUploadSucceed(String msg) {
                if (mUploadVideoInterface != null) {
                    mUploadVideoInterface.onSuccess(0, msg, type);
                }

            }

        });
    }


    /**
     * 获取token
     */
    public final void accessUploadToken(@NotNull final Context context, @NotNull final File file, @NotNull final String type, @NotNull String file_suffix) {
        // The whole file is hashed on the calling thread before the request is sent.
        String file_md5 = MD5.calculateMD5(file);
        QieNetClient.getIns().put("token", UserInfoManager.Companion.getInstance().getToken())
                .put("file_md5", file_md5).put("type", type).put("file_suffix", file_suffix).GET("api/video_app/get_token", new QieEasyListener<UploadToken>(httpListenerList) {

            @Override
            public void onQieSuccess(QieResult<UploadToken> result) {
                result.getClass();
                // The sliced upload is started before the listener hears of the token success.
                upload(context, file, result.getData(), type);
                if (mUploadVideoInterface != null) {
                    mUploadVideoInterface.onHttpResultSuccess(result, type);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // Token failures reach the same onFailure callback as upload failures, carrying
                // the server message.
                if (mUploadVideoInterface != null) {
                    mUploadVideoInterface.onFailure(msg, type);
                }

            }
        });


    }

    /**
     * 取消上传
     */
    public final void cancelUpload(@NotNull Context context) {
        FileUploader.cancelRequests(context);
    }

    public final void setUploadVideoInterface(@NotNull UploadVideoInterface uploadVideoInterface) {
        // A null listener throws NullPointerException here instead of being stored.
        uploadVideoInterface.getClass();
        mUploadVideoInterface = uploadVideoInterface;
    }


}
