/*
 * Downloads one gift file over Retrofit into the advance_gift folder on external storage and
 * reports the outcome through a DownloadListener. startDownload() builds the service once,
 * download() creates the local file and enqueues the request, and the response body is copied on a
 * new thread by writeResponse(). A listener must be set before startDownload, since every path
 * calls it without a null check.
 */
package tv.douyu.portraitlive.advancegift.download;

import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;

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
import com.tencent.tv.qie.room.common.biggiftdownload.GiftDownloadUtil;

public class DownloadGiftManager {
    private static final String TAG = "yd";
    /**
     * Hidden ".QIE" folder at the root of external storage; the two paths below sit inside it.
     */
    public static final String QIEDIR = Environment.getExternalStorageDirectory() + File.separator + ".QIE";
    /**
     * Downloaded files are stored here under their file name.
     */
    public static final String GITPATH = QIEDIR + File.separator + "advance_gift";
    /**
     * Unzip target root; onDownloadFinish receives this folder plus the same file name.
     */
    public static final String GITUNZIP = QIEDIR + File.separator + "zip_gift";
    /**
     * Created on the first startDownload, from the base URL of that first URL.
     */
    protected ApiInterface apiInterface;
    private File file;
    private Thread thread;
    private Call<ResponseBody> call;
    private DownloadListener listener;

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * 开始下载
     */
    public void startDownload(String fullUrl, String fileName) {
        // The shared ApiHelper's Retrofit is rebuilt with this URL's base, so any service created
        // from it afterwards uses that base.
        if (apiInterface == null) { //init Retrofit and ApiInterface
            String baseUrl = GiftDownloadUtil.getBasUrl(fullUrl);
            apiInterface = ApiHelper.getInstance().buildRetrofit(baseUrl).createService(ApiInterface.class);
        }
        download(fullUrl, fileName);
    }

    /**
     * 开始下载
     */
    private void download(String fullUrl, String fileName) {
        //选择存储路径
        file = new File(GITPATH, fileName);
        final File target = file;
        //创建文件
        if (!GiftDownloadUtil.isFileExists(file) && GiftDownloadUtil.createOrExistsFile(file)) {
            Log.e(TAG, "创建文件 " + fileName);
            if (apiInterface == null) {
                listener.onDownloadFailure(GITPATH + File.separator + fileName, fileName + "下载接口为空了");
            } else {
                //发送 请求
                call = apiInterface.downloadFile(fullUrl);
                // enqueue returns at once; the callbacks below run later on Retrofit's callback
                // thread.
                call.enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull final Response<ResponseBody>
                            response) {
                        // Copying the body blocks on network reads, so it runs on its own thread
                        // rather than on the callback thread.
                        thread = new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                writeResponse(response, target, fileName);
                            }
                        };
                        thread.start();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network failures report the path so the listener can delete the empty
                        // file created above.
                        listener.onDownloadFailure(GITPATH + File.separator + fileName, fileName + "网络错误！");
                    }
                });
            }
        } else {
            listener.onDownLoadFileExists(GITPATH + File.separator + fileName);
        }

    }

    //写入本地文件
    private void writeResponse(Response<ResponseBody> response, File file, String fileName) {

        IOException e = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;

        // Called on the writer thread, before the body is checked.
        listener.onDownloadStart();
        if (response.body() != null) {
            try {
                inputStream = response.body().byteStream();
                byte[] fileReader = new byte[1024];
                // contentLength is -1 when the server sends no length, which sends control to the
                // branch after the loop.
                long totalLength = response.body().contentLength();
                long currentLength = 0;
                outputStream = new FileOutputStream(file);
                int read;
                while ((read = inputStream.read(fileReader)) != -1) {
                    outputStream.write(fileReader, 0, read);
                    currentLength += read;
                    // Percentage uses long arithmetic before the cast; for a 2048-byte body, after
                    // the first 1024-byte chunk it is 100 * 1024 / 2048 = 50.
                    if (totalLength > 0) {
                        listener.onDownloadProgress((int) (100 * currentLength / totalLength));
                    }
                    // Integer division reaches 100 only once currentLength equals totalLength, so
                    // finish is reported after the last chunk of a body of known length.
                    if (totalLength > 0 && (int) (100 * currentLength / totalLength) == 100) {
                        listener.onDownloadFinish(GITPATH + File.separator + fileName, GITUNZIP + File.separator + fileName);
                    }
                }
                // With no known length, progress jumps to 100 and finish is reported once the
                // stream ends.
                if (totalLength <= 0) {
                    listener.onDownloadProgress(100);
                    listener.onDownloadFinish(GITPATH + File.separator + fileName, GITUNZIP + File.separator + fileName);
                }
            } catch (FileNotFoundException e1) {
                e = e1;
                listener.onDownloadFailure(GITPATH + File.separator + fileName, fileName + "未找到文件！");
                e.printStackTrace();
            } catch (IOException e2) {
                e = e2;
                listener.onDownloadFailure(GITPATH + File.separator + fileName, fileName + "IO错误！");
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        } else {
            // A missing body is reported as a resource error with the same path.
            listener.onDownloadFailure(GITPATH + File.separator + fileName, fileName + "资源错误！");
        }
    }


}
