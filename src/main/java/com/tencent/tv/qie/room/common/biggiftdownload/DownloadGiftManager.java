/*
 * Downloads a large gift file by URL into a local directory and reports each outcome to a
 * DownloadListener. startDownload builds the Retrofit service from the URL's base on first use,
 * then downloadFile checks for an existing file, creates an empty one and enqueues the streaming
 * request. On a response, a new thread copies the body to disk in 1 KB chunks, reporting progress
 * and finish. On a network, body or IO failure the partial file is deleted and a failure is
 * reported. setDownloadListener must be called before startDownload, as every path calls the
 * listener.
 */
package com.tencent.tv.qie.room.common.biggiftdownload;

import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.tv.qie.base.SoraApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tv.douyu.portraitlive.advancegift.download.ApiHelper;

/**
 * 大礼物下载管理器
 */
public class DownloadGiftManager {

    /**
     * 自定义下载监听
     */
    private DownloadListener downloadListener;

    public ApiInterface mApi;
    private static final String TAG = "yd";

    /*默认大礼物下载路径*/
    public static final String QIEDIR = SoraApplication.getInstance().getExternalFilesDir(null).getAbsolutePath() + File.separator+".QIE";
    public static String GITPATH = QIEDIR+File.separator+"advance_gift";
    public static String GITUNZIP = QIEDIR+File.separator+"zip_gift";

    private Call<ResponseBody> mCall;
    private Thread mThread;

    private File mFile;

    public DownloadGiftManager() {
    }
    /*指定大礼物下载路径*/
    public DownloadGiftManager(String path) {
        this.GITPATH = path;
        this.GITUNZIP = path+File.separator+"zip_gift";
    }

    /**
     * 执行下载
     *
     * @param url      下载地址
     * @param fileName 文件名
     */
    private void downloadFile(String url, final String fileName) {
        // The target is GITPATH/fileName; a file already there is reported as existing and no
        // request is made.
        final File file = new File(GITPATH, fileName);
        mFile = file;
        if (GiftDownloadUtil.isFileExists(mFile)){
            downloadListener.onDownLoadFileExists(GITPATH + File.separator + fileName);
            return;
        }
        // If the empty file cannot be created, the same exists callback is sent and the download
        // is skipped.
        if (GiftDownloadUtil.createOrExistsFile(mFile)) {
            Log.e(TAG, "创建文件 " + fileName);
        }else {
            downloadListener.onDownLoadFileExists(GITPATH + File.separator + fileName);
            return;
        }
        if (mApi == null) {
            downloadListener.onDownloadFailure(GITPATH + File.separator + fileName, fileName + "下载接口为空了");
            return;
        } else {
            mCall = mApi.downloadFile(url);
            mCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call,
                                       @NonNull final Response<ResponseBody> response) {
                    // Retrofit delivers onResponse on the Android main thread, and reading a
                    // streamed body there would block the UI, so the copy runs on a separate
                    // thread.
                    mThread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            writeFile2Disk(response, file, fileName);
                        }
                    };
                    mThread.start();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Removes the empty placeholder created above so that a later call does not
                    // take it for a finished download.
                    file.delete();
                    downloadListener.onDownloadFailure(GITPATH + File.separator + fileName, fileName + "网络错误！");
                }

            });
        }
    }


    /**
     * 将下载的文件写入本地存储
     *
     * @param fileName 文件名
     */
    private void writeFile2Disk(Response<ResponseBody> response, File file, String fileName) {
        // Runs on the download thread, so every listener callback from here on is made off the
        // main thread.
        downloadListener.onDownloadStart();
        if (response.body() == null) {
            file.delete();
            downloadListener.onDownloadFailure(GITPATH + File.separator + fileName, fileName + "资源错误！");
            return;
        }
        long currentLength = 0;
        OutputStream os = null;
        InputStream is = response.body().byteStream();//获取下载输入流
        // contentLength is -1 or 0 when the server sends no usable length; in that case no
        // per-chunk progress is sent, and the 100 report comes after the loop.
        long totalLength = response.body().contentLength();

        try {
            os = new FileOutputStream(file);//输出流
            int len;
            byte[] buff = new byte[1024];
            while ((len = is.read(buff)) != -1) {
                os.write(buff, 0, len);
                currentLength += len;
                if (totalLength > 0) {
                    // The percentage is computed in long arithmetic before narrowing; for example,
                    // 512 of 2048 bytes gives 100*512/2048 = 25.
                    downloadListener.onDownloadProgress((int) (100 * currentLength / totalLength));
                }

                // With a known length this fires once all bytes are counted, inside the loop, before
                // the streams are closed in finally.
                if (totalLength > 0 && (int) (100 * currentLength / totalLength) == 100){
                    downloadListener.onDownloadFinish(GITPATH + File.separator + fileName,GITUNZIP + File.separator + fileName);
                }
            }
            if (totalLength <= 0) {
                downloadListener.onDownloadProgress(100);
                downloadListener.onDownloadFinish(GITPATH + File.separator + fileName,GITUNZIP + File.separator + fileName);
            }

        } catch (FileNotFoundException e) {
            // Each failure deletes the partial file, because an existing file is treated as
            // complete on the next call.
            file.delete();
            downloadListener.onDownloadFailure(GITPATH + File.separator + fileName, fileName + "未找到文件！");
            e.printStackTrace();
        } catch (IOException e) {
            file.delete();
            downloadListener.onDownloadFailure(GITPATH + File.separator + fileName, fileName + "IO错误！");
            e.printStackTrace();
        } finally {
            // The streams are closed whether the copy succeeded or failed, and close errors are
            // only logged.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * 下载开始
     */
    public void startDownload(String url, final String fileName) {
        if (mApi == null) {
            //获取下载基础地址
            String basUrl = GiftDownloadUtil.getBasUrl(url);
            mApi = ApiHelper.getInstance().buildRetrofit(basUrl).
                    createService(ApiInterface.class);
        }
        downloadFile(url, fileName);
    }
}
