/*
 * Saves a shop item's details to the server and uploads the item's picture. commit sends the
 * edited fields with the user's token to "v2/goods/update" and puts the result, whether success or
 * failure, into commitResult. uploadImg first requests an upload token for the file's MD5, and on
 * success upload sends the file with FileUploader. Upload outcomes reach the optional CallBack,
 * not LiveData. Results from the file uploader are re-posted through a Handler, so they run on the
 * thread whose Looper was current when the view model was built.
 */
package com.tencent.tv.qie.shopping.shop_edit;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.MediatorLiveData;

import com.pridelix.wcs.android.api.FileUploader;
import com.pridelix.wcs.android.entity.OperationMessage;
import com.pridelix.wcs.android.listener.FileUploaderListener;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.base.UploadToken;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.tv.qie.util.MD5;
import tv.douyu.user.manager.UserInfoManager;

public class ShopViewModel extends BaseViewModel {
    /**
     * Receives both success and failure results, so observers must inspect the QieResult to tell
     * them apart.
     */
    private MediatorLiveData<QieResult<String>> commitResult = new MediatorLiveData<>();
    /**
     * May be null; every use here checks it first, so upload results are dropped when no callback
     * is set.
     */
    private CallBack callBack;

    public interface CallBack {
        void onUploadSuccess(String url);

        void onUploadFail(String msg);

        void commitSuccess();

        void commitFail(String msg);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this view model.
     */
    private Handler handler = new Handler();

    /**
     * The arguments are sent exactly as given, with no checks here.
     */
    public void commit(String id, String price, String name, String picUrl, String url) {

        QieNetClient2.getIns().put("token", UserInfoManager.Companion.getInstance().getToken())
                .put("goods_id", id)
                .put("goods_price", price)
                .put("goods_name", name)
                .put("goods_pic_url", picUrl)
                .put("goods_link_url", url)
                .POST("v2/goods/update", new QieEasyListener<String>(this) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> qieResult) {
                        commitResult.setValue(qieResult);
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<String> qieResult) {
                        commitResult.setValue(qieResult);
                    }
                });

    }

    public MediatorLiveData<QieResult<String>> getCommitResult() {
        return commitResult;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 上传图片
     */
    public void upload(Context context, UploadToken token, File file) {
        FileUploaderListener uploaderListener = new FileUploaderListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseJson) {
                // The callback runs on the handler's thread, not on the thread that called the
                // uploader.
                handler.post(() -> {
                    if (callBack != null) {
                        try {
                            // If the response has no "url" key, a JSONException is thrown and is
                            // reported as an upload failure.
                            callBack.onUploadSuccess(responseJson.getString("url"));
                        } catch (JSONException e) {
                            callBack.onUploadFail(e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onFailure(OperationMessage message) {
                handler.post(() -> {
                    if (callBack != null) {
                        callBack.onUploadFail(message.getMessage());
                    }
                });
            }

        };
        // The token value from the get_token response is what authorizes this upload.
        FileUploader.upload(context, token.getToken(), file, null, uploaderListener);

    }

    public void uploadImg(Context context, File file) {
        // The file's MD5 is sent with the token request, and the request asks for an "img" type
        // token.
        String fileMd5 = MD5.calculateMD5(file);
        QieNetClient.getIns().put("token", UserInfoManager.Companion.getInstance().getToken())
                .put("file_md5", fileMd5)
                .put("type", "img")
                .GET("api/video_app/get_token", new QieEasyListener<UploadToken>(this) {


                    @Override
                    public void onQieSuccess(@NotNull QieResult<UploadToken> qieResult) {
                        // Only a successful token response starts the actual upload, so the two
                        // steps always run in this order.
                        upload(context, qieResult.getData(), file);
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<UploadToken> qieResult) {
                        // If the token request fails, no upload happens, and the server's message
                        // goes to onUploadFail.
                        if (callBack != null) {
                            callBack.onUploadFail(qieResult.getMsg());
                        }
                    }
                });
    }
}
