/*
 * Keeps a local folder of gift effect files in step with a server gift list, and downloads the
 * files that are missing. Either fetch sends its response to oprationGiftListData. That method
 * deletes local files the new list does not name, compares the list with the JSON saved in
 * configFile, queues the gifts that need a download, saves the new JSON and calls start. start
 * hands queued gifts to a thread pool, at most corePoolSize at once, and counts them in
 * isMaxThread. Each finished or failed download lowers that count through downloadListener and
 * calls start again. Finished zip files are unpacked on the same pool. The static helpers find a
 * downloaded mp4 and size the player view.
 */
package com.tencent.tv.qie.room.common.biggiftdownload;

import android.util.Log;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.example.yangdong.mediagiftplayerlibrary.gift.view.GiftViewPlayer;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveGiftBean;
import com.tencent.tv.qie.util.ScreenUtil;
import com.tencent.tv.qie.util.StringUtil;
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

import org.jetbrains.annotations.NotNull;

public class GiftDownloadHelper {

    /**
     * Lives in QIEDIR rather than in the gift folder, so the folder listing and the cleanup of
     * unlisted names never touch it. It holds the wrapped JSON of the last list that was
     * processed.
     */
    private File configFile;//配置文件，保存版本信息
    /**
     * Snapshot of the entry names in path, refreshed before each deletion or queueing pass.
     * putData skips gifts whose name appears here. It is null when the folder cannot be listed,
     * and then every valid gift is queued.
     */
    private List<String> filesAllName;
    private String path;
    /**
     * FIFO of gifts waiting to download. putData fills it and each start call takes one entry;
     * both methods are synchronized on the helper.
     */
    private Queue<GiftInfoBean> mGiftInfoQueue = new LinkedList<>();

    private int corePoolSize = 3;//最大线程数

    /**
     * Number of downloads started and not yet reported finished or failed. start raises it and the
     * two listener callbacks lower it, always under the helper's monitor.
     */
    private int isMaxThread = 0;

    public static String[] folders = {"advance_gift", "noble_gift"};

    /**
     * @param folderName :文件夹名字
     * @param configFile ：配置文件名字
     */
    public GiftDownloadHelper(String folderName, String configFile) {
        // QIEDIR is created first so that the gift sub-folder and the config file have a parent;
        // the boolean results are only logged.
        boolean isQIEDIR = GiftDownloadUtil.createOrExistsDir(DownloadGiftManager.QIEDIR);
        //判断当前文件夹是否存在
        path = DownloadGiftManager.QIEDIR + File.separator + folderName;
        // This is a static field, so each new helper overwrites it and it holds the folder of the
        // helper constructed last.
        DownloadGiftManager.GITPATH = path;
        boolean isGITPATH = GiftDownloadUtil.createOrExistsDir(path);
        //读取文件
        String cpath = DownloadGiftManager.QIEDIR + File.separator + configFile;
        this.configFile = new File(cpath);

        //获取文件夹中文件
        filesAllName = GiftDownloadUtil.getFilesAllName(path);

        File parentFile = new File(DownloadGiftManager.QIEDIR);
        Log.e("yd", "GiftDownloadHelper create " +
                "isQIEDIR == >" + isQIEDIR + "  isGITPATH == > " + isGITPATH + " configFile ==>" + this.configFile.exists()
                + " filesAllName ==>" + filesAllName + " parentFile ==>" + parentFile.exists());
    }

    /**
     * 下载礼物
     */
    public void downloadGift() {
        // A successful response goes through the same processing as the noble list; failures are
        // only logged.
        QieNetClient.getIns().put().GET("app_api/v13/gift_effect_config", new QieHttpResultListener<QieResult<String>>() {
            @Override
            public void onFailure(@NotNull QieResult<String> error) {
                super.onFailure(error);
                Log.e("yd", error.getMsg());
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<String> result) {
                oprationGiftListData(result);
            }
        });
    }

    public void downloadNobleGift() {
        // This listener overrides only success, and feeds the same oprationGiftListData path.
        QieNetClient2.getIns().put().GET("v2/noble/effect_list", new QieEasyListener2<String>() {
            @Override
            public void onQieSuccess(@NonNull QieResult<String> result) {
                oprationGiftListData(result);
            }
        });
    }


    /**
     * Does nothing unless the result has error 0 and non-empty data. Everything else runs on the
     * thread that delivers the callback.
     */
    private void oprationGiftListData(QieResult<String> result) {
        if (result != null && result.getError() == 0 && StringUtil.hasData(result.getData())) {
            String newJson = result.getData();
            // Wraps the raw array so that it maps onto GiftListBean.data, for example [..] becomes
            // {data:[..]}. saveJson stores this wrapped form, so the later equals check compares
            // like with like.
            newJson = "{" + "data" + ":" + newJson + "}";
            String oldJson = readJson();
            GiftListBean newGiftList = JSON.parseObject(newJson, GiftListBean.class);
            // With no config file, readFile returns null, so oldJson is null and oldGiftList is
            // null; that selects the full-download branch below.
            GiftListBean oldGiftList = JSON.parseObject(oldJson, GiftListBean.class);

            //1，找出删除的礼物,同步本地data
            List<String> allGiftId = new ArrayList<>();//用于匹配本地文件的礼物
            for (GiftInfoBean info : newGiftList.data) {
                // When level is present it replaces gid, so the file name and all later checks use
                // the level value.
                if (StringUtil.hasData(info.level)) {
                    info.gid = info.level;
                }
                if (info != null && StringUtil.hasData(info.stream_url)) {
                    // Names take the same form that putData and removeFile build: gid "12" with a
                    // stream_url ending "a.mp4" gives "12.mp4".
                    allGiftId.add(info.gid + GiftDownloadUtil.getFileNameSuffix(info.stream_url));
                }
            }
            //更新文件夹中文件
            this.filesAllName = GiftDownloadUtil.getFilesAllName(this.path);

            //删除本地多余礼物
            if (this.filesAllName != null) {
                // Each local entry whose name cannot be built from the new list is removed through
                // removeFileId.
                for (String id : this.filesAllName) {
                    if (!allGiftId.contains(id)) {
                        removeFileId(id);
                    }
                }
            }

            // The whole wrapped strings are compared, so any textual change takes the update path.
            if (!newJson.equals(oldJson)) {
                // Without an old list, each gift's file is deleted, the listing is refreshed and
                // the gift is queued, so the whole list downloads again.
                if (oldGiftList == null) {
                    //删除重复下载
                    for (GiftInfoBean info : newGiftList.data) {
                        removeFile(info);
                        updateFileAllName();
                        putData(info);//添加新数据
                    }
                } else {
                    //2, 获取当前list中新增加的礼物
                    List<GiftInfoBean> addList = GiftDownloadUtil.getDiffrentList(newGiftList.data, oldGiftList.data);
                    //3, 删除下载失败的,不同文件
                    for (GiftInfoBean info : addList) {
                        removeFile(info);
                    }
                    updateFileAllName();//更新版本
                    //4,将新增的礼物放到队列中
                    for (GiftInfoBean info : addList) {
                        putData(info);
                    }
                }

                //5，保存json
                saveJson(newJson);
                //6，开始下载礼物
                start();
            } else {
                //如果请求的json没更新,同样删除不同文件，在启动下载
                Log.e("yd", "礼物无更新");
                //6，同理获取当前list中新增加的礼物
                updateFileAllName();
                //7,将新增的礼物放到队列中
                for (GiftInfoBean info : newGiftList.data) {
                    // Gifts already on disk are skipped by putData, so only files that are
                    // missing, such as those deleted after a failure, are queued again.
                    putData(info);
                }
                start();
            }
        }
    }

    /**
     * 下载过程中的回调事件
     */
    public DownloadListener downloadListener = new DownloadListener() {

        @Override
        public void onDownloadFinish(String savePath, String unpackPath) {
            // Decremented under the same monitor that start holds, so the cap check and the count
            // cannot interleave.
            synchronized (GiftDownloadHelper.this) {
                isMaxThread -= 1;
            }
            // Called before the unzip is submitted, so the next download can take the freed slot
            // at once.
            start();//继续下载
            // Only zip downloads are unpacked; any other file stays as saved, under its gid-based
            // name.
            if (savePath.endsWith(".zip")) {
                UpZipThreadPool.getInstance().getExecutorService().submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            File file = new File(unpackPath);
                            File file_ = new File(savePath);
                            // The target folder is reset before extraction so that entries are
                            // written into a fresh directory.
                            GiftDownloadUtil.resetFileDir(file);
                            GiftDownloadUtil.unzipFolder(file_, file.getAbsolutePath(), new GiftDownloadUtil
                                    .IUnzipCallback() {
                                @Override
                                public void completed(String fileName) {
                                    Log.e("yd", "completed: 解压完成" + "   " + fileName);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed unpack deletes the zip, so a later list pass finds its name
                            // missing and queues it again.
                            new File(savePath).delete();
                        }
                    }
                });
            }
            Log.e("yd", " onFinishDownload" + savePath);
        }

        @Override
        public void onDownLoadFileExists(String path) {
        }

        @Override
        public void onDownloadProgress(int progress) {
        }

        @Override
        public void onDownloadStart() {
            Log.e("yd", " onStartDownload");
        }

        @Override
        public void onDownloadFailure(String path, String errorMsg) {
            //下载失败删除本地脏文件
            File file = new File(path);
            // The partial file is removed so that putData's name check does not treat it as a
            // completed download.
            if (file.exists()) {
                file.delete();
            }
            synchronized (GiftDownloadHelper.this) {
                isMaxThread -= 1;
            }
            // Called after the decrement so that the freed slot is reused.
            start();
            Log.e("yd", " onFailureDownload" + errorMsg);
        }
    };


    //**************************************数据相关起始 left**************************************************************

    /**
     * 装载event，下载任务开始
     *
     * @param info
     */
    public synchronized void putData(GiftInfoBean info) {
        // Queues a gift only when it has a stream_url, its file name resolves inside path, and
        // that name is not in filesAllName. Example: gid "7" with a URL ending "b.zip" is queued
        // unless "7.zip" is listed.
        if (info == null || !StringUtil.hasData(info.stream_url)
        ) {
            return;
        }
        String fileName = info.gid + GiftDownloadUtil.getFileNameSuffix(info.stream_url);
        // A gid that leads out of the folder once resolved, such as one containing "../", is
        // rejected here.
        if (!isInsideFolder(path, new File(path + File.separator + fileName))) {
            return;
        }
        if (filesAllName == null || !filesAllName.contains(fileName)) {
            mGiftInfoQueue.add(info);
        }
    }

    /**
     * Compares canonical paths and requires the prefix base plus a separator, so the folder itself
     * does not count. Example: base /q/gift with file /q/gift/../x.mp4 resolves to /q/x.mp4 and
     * gives false. An IOException also gives false.
     */
    private static boolean isInsideFolder(String folder, File file) {
        try {
            String base = new File(folder).getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * Returns null when the config file is missing, has no lines, or cannot be read; the
     * IOException is only printed.
     */
    public String readJson() {
        //旧数据,读取本地json配置文件
        String oldJson = null;
        try {
            oldJson = GiftDownloadUtil.readFile(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!StringUtil.hasData(oldJson)) {

        }
        return oldJson;
    }


    /**
     * Uses the same name rule as putData. Returns true only when the file existed inside path and
     * was deleted.
     */
    public boolean removeFile(GiftInfoBean info) {
        if (info != null && StringUtil.hasData(info.stream_url)) {
            String fileName = info.gid + GiftDownloadUtil.getFileNameSuffix(info.stream_url);
            File f = new File(path + File.separator + fileName);
            if (!isInsideFolder(path, f)) {
                return false;
            }
            if (f.exists()) {
                return f.delete();
            }
        }
        return false;
    }

    /**
     * Takes a plain name from the folder listing, and applies the same containment check before
     * deleting.
     */
    public boolean removeFileId(String fileName) {
        File f = new File(path + File.separator + fileName);
        if (!isInsideFolder(path, f)) {
            return false;
        }
        if (f.exists()) {
            return f.delete();
        }
        return false;
    }

    public void saveJson(String newJson) {
        //如果文件存在，先删除,解决重复写入问题
        if (configFile.exists()) {
            configFile.delete();
        }
        // After the delete, createOrExistsFile makes an empty file, so length is 0 and the seek
        // places the write at the start.
        if (GiftDownloadUtil.createOrExistsFile(configFile)) {
            RandomAccessFile randomAccessFile = null;
            try {
                // Mode "rwd" makes each write of file content reach the storage device
                // synchronously.
                randomAccessFile = new RandomAccessFile(configFile, "rwd");
                long length = configFile.length();
                randomAccessFile.seek(length);
                // getBytes uses the platform default charset.
                randomAccessFile.write(newJson.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (randomAccessFile != null) {
                    try {
                        randomAccessFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 开启下载
     */
    public synchronized void start() {

        // Launches at most one download per call; further slots fill through the extra start calls
        // made by the task and by the listener.
        if (mGiftInfoQueue.size() == 0) {
            return;
        }
        // An equality test is enough because only this synchronized method raises the count, and
        // it stops at the cap.
        if (isMaxThread == corePoolSize) {
            return;
        }
        //每次都是退出队列
        GiftInfoBean giftInfoBean = mGiftInfoQueue.poll();

        //跳过无效的礼物数据
        if (giftInfoBean == null || !StringUtil.hasData(giftInfoBean.stream_url)) {
            // A skipped entry is dropped, and the method returns without trying the next one; the
            // remaining entries wait for the next start call.
            return;
        }
        if (!isInsideFolder(path, new File(path + File.separator + giftInfoBean.gid
                + GiftDownloadUtil.getFileNameSuffix(giftInfoBean.stream_url)))) {
            return;
        }

        // Counted before submitting, so a concurrent start call sees the slot as taken.
        isMaxThread += 1;
        UpZipThreadPool.getInstance().getExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                // A new manager is created per gift; it saves into path under the same
                // gid-plus-suffix name that putData checks.
                DownloadGiftManager mDownloadManager = new DownloadGiftManager(path);
                mDownloadManager.setDownloadListener(downloadListener);
                mDownloadManager.startDownload(giftInfoBean.stream_url,
                        giftInfoBean.gid + GiftDownloadUtil.getFileNameSuffix(giftInfoBean.stream_url));
                // Runs once startDownload returns, to try to fill another slot.
                start();
            }
        });
    }

    /**
     * 更新文件列表
     */
    public void updateFileAllName() {
        // Becomes null if the folder cannot be listed.
        filesAllName = GiftDownloadUtil.getFilesAllName(path);
    }

    /**
     * 获取本地礼物模型的播放路径
     *
     * @return
     */

    public static String playGift(String folderName, ReceiveGiftBean giftBean) {
        // Looks only for QIEDIR/folderName/<gfid>.mp4 and returns its absolute path, or null when
        // that file does not exist.
        File file1 = new File(DownloadGiftManager.QIEDIR + File.separator + folderName + File.separator + (giftBean
                .gfid + ".mp4"));
        if (file1.exists()) {
            return file1.getAbsolutePath();
        }
        return null;
    }

    /**
     * 设置大礼物播放控件的宽高，缩放比例
     *
     * @param giftView
     */
    public static void setGiftViewLayoutParams(GiftViewPlayer giftView) {
        // Example: a 1080 by 2340 screen takes the first branch, so the scale is 1080/750 = 1.44,
        // the size is 750 plus 2dp wide by 1624 high, and the view is centered vertically. A
        // screen at most 750 wide and at most 1624 high keeps scale 1 and aligns to the bottom.
        float screenWidth = ScreenUtil.getScreenWidth();
        float screenHeight = ScreenUtil.getScreenHeight();
        float[] amount = new float[]{1.0f, 1.0f, 1.0f};
        float layoutWidth = 750.0f;
        float layoutHeight = 1624.0f;
        if (screenHeight > 1624){

            if (screenWidth>750){

                amount = new float[]{screenWidth / 750, screenWidth / 750, screenWidth / 750};
            }else {
                layoutHeight = 1624;
            }
        }else {
            if (screenWidth>750){
                amount = new float[]{screenWidth / 750, screenWidth / 750, screenWidth / 750};
                layoutWidth = 0;
                layoutHeight = 0;
            }
        }


        // The 2dp widening is added in every branch.
        float layoutWidth1 = layoutWidth + UIUtil.dip2px(SoraApplication.getInstance(),2);


        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) layoutWidth1, (int) layoutHeight);

        if (screenHeight > 1624) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            // -1 is the value of RelativeLayout.TRUE.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        }

        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        giftView.setLayoutParams(params);
        // Scaling applies after layout, so the view keeps its layout size and is drawn scaled
        // about its pivot.
        giftView.setScaleX(amount[0]);
        giftView.setScaleY(amount[1]);

    }
    
    //**************************************数据相关 right**************************************************************
}
