/*
 * Keeps a local directory of gift files in step with a gift list given as JSON, and downloads the
 * missing files at most three at a time. downloadGiftListData first calls createFolderPath to set
 * path and the config file. It then deletes files that match no listed gift, compares the list
 * with the JSON saved last time, and queues gifts through putData. Each start call runs one queued
 * gift on the UpZipThreadPool executor. The listener's finish and failure callbacks free a slot
 * and call start again, and finished zip files are unpacked there. A static helper sizes and
 * scales the gift player view for the screen.
 */
package com.tencent.tv.qie.util.biggiftdownload;

import android.util.Log;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.example.yangdong.mediagiftplayerlibrary.gift.view.GiftViewPlayer;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.room.common.biggiftdownload.GiftInfoBean;
import com.tencent.tv.qie.room.common.biggiftdownload.GiftListBean;
import com.tencent.tv.qie.util.ScreenUtil;
import com.tencent.tv.qie.util.StringUtil;
import com.tencent.tv.qie.util.download.DownloadUtil;
import com.tencent.tv.qie.util.download.UpZipThreadPool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class GiftDownloadHelper {


    /**
     * Directory of the current download type, set by createFolderPath and used to build every
     * local file name.
     */
    private String path;
    /**
     * Holds the gift list JSON saved last time; readJson, saveJson and toString need
     * createFolderPath to have set it first.
     */
    private File configFile;
    /**
     * Snapshot of the names in path; putData skips gifts whose gid plus suffix appears here, so it
     * must be refreshed after files are deleted.
     */
    private List<String> filesAllName;
    /**
     * Gifts waiting to download, touched only inside the synchronized putData and start, so this
     * helper's monitor guards it.
     */
    private Queue<GiftInfoBean> mGiftInfoQueue = new LinkedList<GiftInfoBean>();
    /**
     * Most downloads that start lets run at once.
     */
    private int corePoolSize = 3;
    /**
     * Downloads now in flight, raised in start and lowered by the finish and failure callbacks,
     * all under this object's lock.
     */
    private int isMaxThread = 0;

    public GiftDownloadHelper() { }

    DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String downloadUrl, String path) {
            Log.e("yd", " onStartDownload" + downloadUrl+" ,  "+path);
        }

        @Override
        public void onDownLoadFileExists(String path) {

        }

        @Override
        public void onDownloadProgress(int score) {

        }

        @Override
        public void onDownloadFinish(String localPath, String erroPath) {
            // Frees a slot under the same monitor as the synchronized start, then start launches
            // the next queued gift.
            synchronized (GiftDownloadHelper.this) {
                isMaxThread--;
            }
            start();
            // For zip files, erroPath is the target directory: it is reset, then the archive is
            // unpacked into it on the pool without blocking this callback; if unpacking throws,
            // the zip is deleted.
            if (localPath.endsWith(".zip")) {
                UpZipThreadPool.getInstance().getExecutorService().submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            File dirPath = new File(erroPath);

                            File zipPath = new File(localPath);
                            DownloadUtil.resetFileDir(dirPath);
                            DownloadUtil.unzipFolder(zipPath,dirPath.getAbsolutePath(), new DownloadUtil.IUnzipCallback() {
                                @Override
                                public void completed(String fileName) {
                                    Log.e("yd", "completed: 解压完成   "+fileName );
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            new File(localPath).delete();
                        }
                    }
                });
            }

            Log.e("yd", " onFinishDownload" + localPath);
        }

        @Override
        public void onDownloadFailure(String erroPath, String erroInfo) {
            // Deletes whatever file exists at erroPath, then frees the slot and starts the next
            // gift, so one failure does not stall the queue.
            File file = new File(erroPath);
            if (file.exists()){
                file.delete();
            }
            synchronized (GiftDownloadHelper.this) {
                isMaxThread--;
            }
            start();
            Log.e("yd", " onFailureDownload"+erroInfo);
        }
    };

    public enum GiftType {
        /**
         * The constant names serve as file extensions in playGift, e.g. mp4 gives "id.mp4".
         */
        advance_gift, noble_gift, noble_background,mp4,png,jpg
    }

    public static String getPath(String type) {

        String dirPath = DownloadUtil.getDirPath(type);
        if (!StringUtil.hasData(dirPath)) {
            return getQieDir(type);
        } else {
            return dirPath;
        }
    }

    private static String getQieDir(String type) {
        return DownloadUtil.getDirPath(type);
    }

    /**
     * Returns the absolute path of the file id.suffix in the type's directory, e.g. id 12 with mp4
     * gives getPath(type)/12.mp4, or null when that file does not exist yet.
     */
    public static String playGift(String type, String id, GiftType suffix) {


        String name = id + "." + suffix.name();
        File file = new File(getPath(type) + File.separator + name);
        if (!file.exists()) {
            return null;
        } else {
            return file.getAbsolutePath();
        }
    }

    /**
     * With isRepool and a non-empty directory from DownloadUtil.getDirPath, that directory is
     * reused; otherwise it is looked up and created if missing. Sets path, configFile and
     * filesAllName, which the rest of the class relies on.
     */
    public String createFolderPath(String downloadTyp, String configFileName,boolean isRepool) {
        String type = DownloadUtil.getDirPath(downloadTyp);
        if (isRepool && StringUtil.hasData(type)) {
            path = type;
        } else {
            path = getQieDir(downloadTyp);

            DownloadUtil.createOrExistsDir(path);
        }

        String configName = path + File.separator + configFileName;
        configFile = new File(configName);
        filesAllName = DownloadUtil.getFilesAllName(path);
        toString();
        return path;
    }


    /**
     * @param downloadType 下载类型，同时作为配置文件名
     * @param jsonArray        礼物列表 json
     */
    public void downloadGiftListData(String downloadType, String jsonArray, boolean isRepool) {

        // Wraps the array so fastjson can parse it into GiftListBean's data field; the same
        // wrapped string is compared with the config file and written to it.
        String json = "{data:" + jsonArray + "}";
        path = createFolderPath(downloadType, downloadType,isRepool);
        if (!StringUtil.hasData(json)) {
            return;
        }

        String oldJsonString = readJson();
        GiftListBean newGiftListBean = JSON.parseObject(json, GiftListBean.class);
        GiftListBean oldGiftListBean = JSON.parseObject(oldJsonString, GiftListBean.class);

        // Expected local names, gid plus the stream URL's suffix, only for gifts that have a
        // stream URL.
        List<String> fileName = new ArrayList<>();
        for (GiftInfoBean data : newGiftListBean.data) {
            if (data != null && StringUtil.hasData(data.stream_url)) {
                fileName.add(data.gid + DownloadUtil.getFileNameSuffix(data.stream_url));
            }
        }

        filesAllName = DownloadUtil.getFilesAllName(path);
        if (filesAllName != null) {// 判断是否有删除下线的礼物文件
            for (String s : filesAllName) {
                // The config file shares the directory, so it is left out of the stale-file
                // cleanup.
                if (!fileName.contains(s) && !s.equals(configFile.getName())) {
                    removeFileId(s);
                }
            }
        }


        // Unchanged list: nothing is deleted, but every gift whose file is absent is queued again,
        // so downloads that failed earlier are retried.
        if (json.equals(oldJsonString)) {
            Log.e("yd", "礼物无更新" + path);
            updateFileAllName();
            for (GiftInfoBean data : newGiftListBean.data) {
                putData(data);
            }
            start();
            return;
        }

        List<GiftInfoBean> giftData = newGiftListBean.data;

        // No saved list to compare with: each gift's file is deleted and the list refreshed before
        // putData, so every gift with a stream URL is queued.
        if (oldGiftListBean == null) {
            for (GiftInfoBean data : giftData) {
                removeFile(data);
                updateFileAllName();
                putData(data);
            }
        } else {
            // Only changed or new gifts lose their old file and are queued; updateFileAllName runs
            // between the two loops so putData no longer sees the deleted names.
            List<GiftInfoBean> dataDiff = DownloadUtil.getDiffrentList(giftData, oldGiftListBean.data);  //获取更改或新增礼物
            for (GiftInfoBean data : dataDiff) {
                removeFile(data);
            }
            updateFileAllName();
            for (GiftInfoBean data : dataDiff) {
                putData(data);
            }
        }
        // The new JSON is saved before downloads finish, so the next call compares against it.
        saveJson(json);
        start();
    }

    /**
     * Queues the gift only when its gid plus suffix is missing from filesAllName, and a null list
     * queues it; gifts without a stream URL are ignored.
     */
    public synchronized void putData(GiftInfoBean data) {
        if (data != null && StringUtil.hasData(data.stream_url)) {
            String name = data.gid + DownloadUtil.getFileNameSuffix(data.stream_url);
            if (filesAllName == null || !filesAllName.contains(name)) {  // 判断是否要下载
                mGiftInfoQueue.add(data); //下载新增的礼物
            }
        }
    }

    /**
     * @return json 串
     */
    public String readJson() {
        // Stays null when reading the config fails, which leads downloadGiftListData to the branch
        // with no old list.
        String json = null;
        try {
            json = DownloadUtil.readFile(configFile); //读取文件
            Log.e("yd", "读取文件 " + configFile.getName());
        } catch (IOException e) {
            e.printStackTrace();
        }
        StringUtil.hasData(json);
        return json;
    }

    /**
     * @param data 礼物对象
     */
    public boolean removeFile(GiftInfoBean data) {
        // Deletes path/gid+suffix if it exists; returns false when there is no gift, no stream URL
        // or no file.
        if (data != null && StringUtil.hasData(data.stream_url)) {
            String suffix = data.gid + DownloadUtil.getFileNameSuffix(data.stream_url);
            File removeFile = new File(path + File.separator + suffix);
            if (removeFile.exists()) {
                return removeFile.delete();
            }
        }
        return false;
    }

    public boolean removeFileId(String fileName){
        File removeFile = new File(path + File.separator + fileName);
        if (removeFile.exists()) {
            return removeFile.delete();
        }
        return false;
    }

    public void saveJson(String json) {
        // Deleting and recreating the file leaves its length at zero, so the seek lands at the
        // start and the JSON replaces the old content; mode rwd writes the content to the device
        // synchronously, and getBytes uses the platform default charset.
        if (configFile.exists()) {
            configFile.delete();
        }
        boolean file = DownloadUtil.createOrExistsFile(configFile);  //      保存Json串
        if (file) {
            Log.e("yd", "创建文件 " + this.configFile.getName());
            RandomAccessFile _randomFile = null;
            try {
                _randomFile = new RandomAccessFile(this.configFile, "rwd");
                _randomFile.seek(this.configFile.length());
                _randomFile.write(json.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (_randomFile != null)
                        _randomFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置播放礼物的大小比例
     */
    public static void setGiftViewLayoutParams(GiftViewPlayer mAdvanceGiftViewPlayer) {
        // The design frame is 750 by 1624 px, widened by 2dp. On a 1080x2340 screen both limits
        // are exceeded: the view is 750+2dp by 1624, centered, and scaled by 1080/750 = 1.44. On
        // 720x1280 neither is: 750+2dp by 1624, bottom-aligned, scale 1. When only the width
        // exceeds 750, W and H stay 0 and only the scale changes.
        float screenWidth = ScreenUtil.getScreenWidth();
        float screenHeight = ScreenUtil.getScreenHeight();
        float hBs = 1624;
        float tHWs = 750;
        float WB;
        float H;
        float W;
        float m = 1;
        if (screenHeight > hBs) {
            if (screenWidth > tHWs) {
                m = screenWidth / tHWs;
                W = tHWs;
                H = hBs;
            } else {
                W = tHWs;
                H = hBs;
            }
        } else {
            if (screenWidth > tHWs) {
                m = screenWidth / tHWs;
                W = 0;
                H = 0;
            } else {
                W = tHWs;
                H = hBs;
            }
        }
        WB = UIUtil.dip2px(SoraApplication.getInstance(), 2);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (W + WB), (int) H);
        if (screenHeight > hBs) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            // -1 is RelativeLayout.TRUE, the value addRule takes to switch the rule on.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        }
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mAdvanceGiftViewPlayer.setLayoutParams(params);
        mAdvanceGiftViewPlayer.setScaleX(m);
        mAdvanceGiftViewPlayer.setScaleY(m);
    }

    public synchronized void start() {
        // Each call starts at most one download; nothing happens when the queue is empty or three
        // downloads are already running.
        if (mGiftInfoQueue.size() == 0 || isMaxThread == corePoolSize) {
            return;
        }

        final GiftInfoBean giftInfoBean = mGiftInfoQueue.poll();
        // An entry without a stream URL is dropped without taking a slot.
        if (giftInfoBean == null || !StringUtil.hasData(giftInfoBean.stream_url)) {
            return;
        }
        // Counted before the task is submitted, inside the lock, so concurrent start calls cannot
        // pass corePoolSize.
        isMaxThread++;
        UpZipThreadPool.getInstance().getExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                DownloadGiftManager downloadManager = new DownloadGiftManager();
                downloadManager.setDownloadListener(downloadListener);
                // Saves into path under gid plus the URL's suffix, the same name putData checks;
                // the start call after it fills another free slot if one is left.
                downloadManager.startDownload(path, giftInfoBean.stream_url, giftInfoBean.gid + DownloadUtil.getFileNameSuffix(giftInfoBean.stream_url));
                start();
            }
        });

    }

    @Override
    public String toString() {
        return "GiftDownloadHelper{" +
                ", path='" + path + '\'' +
                "configFile=" + configFile.getName()+ '\'' +
                '}';
    }

    /**
     * Re-reads the directory listing; call it after deleting files and before putData.
     */
    public void updateFileAllName() {
        this.filesAllName = DownloadUtil.getFilesAllName(path);
    }
}
