/*
 * Keeps local gift effect files in step with the server's gift effect config and runs their
 * downloads. downloadGift() fetches the config, deletes local files no longer listed, queues gifts
 * whose file is missing and saves the config to a local file. start() runs queued items on the
 * UpZipThreadPool, each through a fresh DownloadGiftManager, capping them with runningCount. The
 * shared listener lowers that count on finish or failure, starts the next item and unzips finished
 * zip files.
 */
package tv.douyu.portraitlive.advancegift.download;

import android.util.Log;

import com.google.gson.Gson;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.jetbrains.annotations.NotNull;

import tv.douyu.portraitlive.bean.CustomGiftBean;
import com.tencent.tv.qie.room.common.biggiftdownload.GiftDownloadUtil;

import androidx.lifecycle.LifecycleOwner;
import com.tencent.tv.qie.room.common.biggiftdownload.GiftInfoBean;
import com.tencent.tv.qie.room.common.biggiftdownload.GiftListBean;
import com.tencent.tv.qie.room.common.biggiftdownload.UpZipThreadPool;

public class GiftDownloadHelper {
    /**
     * Gifts waiting to be downloaded; access goes through the synchronized putData and start.
     */
    private Queue<GiftInfoBean> pendingQueue = new LinkedList<>();

    /**
     * Upper bound on downloads counted in runningCount at once.
     */
    private int maxConcurrent = 3;
    /**
     * Raised in start and lowered only by the listener's finish and failure callbacks, each under
     * this object's lock.
     */
    private int runningCount = 0;

    /**
     * Holds the last server config string, wrapped as "{data:...}", so the next fetch can be
     * compared with it.
     */
    private final File configFile;

    /**
     * Snapshot of names in GITPATH; putData uses it to skip gifts already on disk, so it must be
     * refreshed after files are deleted.
     */
    private List<String> fileNames;

    private static class SingletonHolder {
        private static final GiftDownloadHelper instance = new GiftDownloadHelper();
    }

    public static GiftDownloadHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Creates the storage folders and takes the first listing of downloaded files.
     */
    public GiftDownloadHelper() {
        GiftDownloadUtil.createOrExistsDir(DownloadGiftManager.QIEDIR);
        GiftDownloadUtil.createOrExistsDir(DownloadGiftManager.GITPATH);
        String configPath = DownloadGiftManager.QIEDIR + File.separator + "config";
        configFile = new File(configPath);
        fileNames = GiftDownloadUtil.getFilesAllName(DownloadGiftManager.GITPATH);
    }

    /**
     * The request has no lifecycle owner, so its callbacks are not tied to any screen.
     */
    public void downloadGift() {
        QieNetClient.getIns().put().GET("app_api/v13/gift_effect_config", new QieHttpResultListener<QieResult<String>>((LifecycleOwner) null) {
            @Override
            protected void onQieSuccess(@NotNull QieResult<String> result) {
                //拿到新的
                if (result != null && result.getError() == 0 && StringUtil.hasData(result.getData())) {
                    String data = result.getData();
                    // The payload is wrapped under a data key so it parses as GiftListBean; the
                    // saved config uses the same wrapped form, so the two strings compare
                    // directly.
                    data = "{data:" + data + "}";
                    Log.e("yd", "data == " + data);
                    GiftDownloadHelper helper = GiftDownloadHelper.getInstance();
                    //读本地的
                    String json = helper.readJson();
                    Log.e("yd", "readJson == " + json);
                    Gson gson = new Gson();
                    GiftListBean newGiftBeans = gson.fromJson(data, GiftListBean.class);
                    // With no saved config, readJson gives null and Gson returns null, which picks
                    // the first-run branch below.
                    GiftListBean oldGiftBeans = gson.fromJson(json, GiftListBean.class);
                    List<String> allGiftList = new ArrayList<>();
                    //所有gif列表
                    for (GiftInfoBean bean : newGiftBeans.data) {
                        // Local names are gid plus the URL's suffix; for gid 12 and a .mp4 URL
                        // this gives "12.mp4".
                        if (bean != null && StringUtil.hasData(bean.stream_url))
                            allGiftList.add(bean.gid + GiftDownloadUtil.getFileNameSuffix(bean.stream_url));
                    }
                    //刷新文件列表
                    GiftDownloadHelper.this.fileNames = GiftDownloadUtil.getFilesAllName(DownloadGiftManager.GITPATH);
                    //拿文件列表比较
                    for (String fileId : GiftDownloadHelper.this.fileNames) {
                        if (!allGiftList.contains(fileId)) {
                            //删除fileId
                            helper.removeFileId(fileId);
                        }
                    }

                    // A config that differs from the saved one triggers re-downloads; an identical
                    // one only queues missing files.
                    if (!data.equals(json)) {
                        if (oldGiftBeans == null) {
                            // On a first run every listed gift is deleted and re-queued, with the
                            // listing refreshed before each putData so the deleted file is not
                            // seen as present.
                            for (GiftInfoBean bean : newGiftBeans.data) {
                                //先移除再添加
                                helper.removeFile(bean);
                                helper.updateFileAllName();
                                helper.putData(bean);
                            }
                        } else {
                            // Only the entries returned by getDiffrentList for the new and old
                            // lists are deleted and re-downloaded.
                            List<GiftInfoBean> differentList = GiftDownloadUtil.getDiffrentList(newGiftBeans.data, oldGiftBeans.data);
                            for (GiftInfoBean bean : differentList) {
                                helper.removeFile(bean);
                            }
                            // One refresh after all deletions, so putData sees each changed gift
                            // as missing.
                            helper.updateFileAllName();
                            for (GiftInfoBean bean : differentList) {
                                helper.putData(bean);
                            }
                        }
                        helper.saveJson(data);
                        helper.start();
                        Log.e("yd", "saveJson   == " + data);
                    } else {
                        Log.e("yd", "礼物无更新" + data);
                        // Re-queues gifts whose files are missing, for instance ones deleted after
                        // a failed download or unzip.
                        helper.updateFileAllName();
                        for (GiftInfoBean bean : newGiftBeans.data) {
                            helper.putData(bean);
                        }
                        helper.start();
                    }

                }
            }

            @Override
            protected void onFailure(@NotNull QieResult<String> result) {
                super.onFailure(result);
                Log.e("yd", result.getMsg());
            }
        });
    }

    /**
     * Always looks for gid plus ".mp4" in GITPATH, returning its absolute path or null when no
     * such file exists.
     */
    public String playGift(CustomGiftBean giftBean) {
        String fileName = giftBean.getGiftId() + ".mp4";
        File file =
                new File(DownloadGiftManager.GITPATH + File.separator + fileName);
        if (!file.exists()) return null;
        return file.getAbsolutePath();
    }


    public void updateFileAllName() {
        fileNames = GiftDownloadUtil.getFilesAllName(DownloadGiftManager.GITPATH);
    }

    /**
     * Skips beans without a stream URL and gifts whose file name is in the current snapshot.
     */
    public synchronized void putData(GiftInfoBean bean) {
        if (bean != null && StringUtil.hasData(bean.stream_url)) {
            String fileName = bean.gid + GiftDownloadUtil.getFileNameSuffix(bean.stream_url);
            //判断文件夹是否含有该礼物的id
            if (!fileNames.contains(fileName)) {
                pendingQueue.add(bean);
            }
        }
    }

    /**
     * Each call starts at most one download; the pool task and the listener callbacks call start
     * again to fill the remaining slots.
     */
    public synchronized void start() {
        //任务数量为0的时候停止
        if (pendingQueue.size() == 0 || runningCount == maxConcurrent) {
            return;
        }
        final GiftInfoBean info = pendingQueue.poll();
        // A polled bean without a stream URL is dropped and this call starts nothing else.
        if (info != null && StringUtil.hasData(info.stream_url)) {
            runningCount++;
            UpZipThreadPool.getInstance().getExecutorService().submit(new Runnable() {
                @Override
                public void run() {
                    // A new manager per task builds its own service from this gift's URL, which
                    // also re-points the shared ApiHelper at that base URL.
                    DownloadGiftManager manager = new DownloadGiftManager();
                    manager.setDownloadListener(listener);
                    manager.startDownload(info.stream_url, info.gid + GiftDownloadUtil.getFileNameSuffix(info.stream_url));
                    // startDownload returns once the request is enqueued, so the next slot is
                    // filled while this download is still running.
                    start();
                }
            });
        }
    }

    /**
     * The old file is deleted first, so the seek to the end lands at offset zero and the file
     * holds only the new content.
     */
    public void saveJson(String dataContent) {
        if (configFile.exists()) {
            configFile.delete();
        }
        if (GiftDownloadUtil.createOrExistsFile(configFile)) {
            RandomAccessFile randomFile = null;
            try {
                // "rwd" mode writes content updates to the device synchronously.
                randomFile = new RandomAccessFile(configFile, "rwd");
                long fileLength = configFile.length();
                randomFile.seek(fileLength);
                randomFile.write(dataContent.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (randomFile != null) {
                    try {
                        randomFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns null when reading throws; otherwise it returns what GiftDownloadUtil.readFile gave,
     * whether empty or not.
     */
    public String readJson() {
        String content = null;
        try {
            content = GiftDownloadUtil.readFile(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (StringUtil.hasData(content))
            return  content;
        return content;
    }

    /**
     * One listener instance is shared by every download this helper starts.
     */
    DownloadListener listener = new DownloadListener() {
        @Override
        public void onDownloadStart() {
            Log.e("yd", " onStartDownload");
        }

        @Override
        public void onDownloadProgress(int progress) {

        }


        @Override
        public void onDownloadFinish(final String filePath, final String unzipPath) {

            // Same lock as start and putData, so the count is not changed while start is deciding.
            synchronized (GiftDownloadHelper.this) {
                runningCount--;
            }
            // The next queued gift is started before any unzip work is submitted.
            start();

            if (filePath.endsWith(".zip")) {
                UpZipThreadPool.getInstance().getExecutorService().submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            File unzipDir = new File(unzipPath);
                            File file = new File(filePath);
                            // Unzips into GITUNZIP plus the file name, recreated first so no files
                            // from an earlier unzip remain.
                            GiftDownloadUtil.recreateDir(unzipDir);
                            GiftDownloadUtil.unzipFolder(file, unzipDir.getAbsolutePath(), new GiftDownloadUtil.IUnzipCallback() {
                                @Override
                                public void completed(String fileCount) {
                                    Log.e("yd", "completed: 解压完成   " + fileCount);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A zip that fails to unzip is deleted, so the next config check sees
                            // it as missing and queues it again.
                            new File(filePath).delete();
                        }
                    }
                });
            }

            Log.e("yd", " onFinishDownload" + filePath);
        }

        @Override
        public void onDownLoadFileExists(String filePath) {
        }

        @Override
        public void onDownloadFailure(String filePath, String failure) {
            //删除没下载好的文件
            File file = new File(filePath);
            if (file.exists())
                file.delete();
            synchronized (GiftDownloadHelper.this) {
                runningCount--;
            }
            start();
            Log.e("yd", " onFailureDownload" + failure);
        }
    };


    /**
     * Returns true only when the gift's file existed and was deleted; no stream URL or no file
     * gives false.
     */
    public boolean removeFile(GiftInfoBean bean) {
        if (bean != null && StringUtil.hasData(bean.stream_url)) {
            String fileName = bean.gid + GiftDownloadUtil.getFileNameSuffix(bean.stream_url);
            File file = new File(DownloadGiftManager.GITPATH + File.separator + fileName);
            if (file.exists()) {
                return file.delete();
            }
        }
        return false;
    }


    /**
     * Deletes a file in GITPATH by its name and reports whether it was deleted.
     */
    public boolean removeFileId(String fileId) {
        File file = new File(DownloadGiftManager.GITPATH + File.separator + fileId);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }


}
