/*
 * Keeps a list of skin items for app bars and tabs and fetches each item's checked and unchecked
 * images into a local skin directory. startFilePath registers every image URL with its target file
 * name in downloadMap, then starts one pool-thread download per URL. As each download finishes or
 * is found already present, checkFiles swaps that item's URL for the local path and drops the
 * pending entry. When nothing is pending, the callback gets the updated list. getLocalPics
 * rebuilds the list from files already in the directory, and readJson and saveJson keep a config
 * text file alongside them.
 */
package com.tencent.tv.qie.main

import android.util.Log
import com.tencent.tv.qie.main.entity.AppSkinBean
import com.tencent.tv.qie.util.MmkvManager
import com.tencent.tv.qie.util.StringUtil
import com.tencent.tv.qie.util.download.DownloadFileManager
import com.tencent.tv.qie.util.download.DownloadListener
import com.tencent.tv.qie.util.download.DownloadUtil
import com.tencent.tv.qie.util.download.UpZipThreadPool
import tv.douyu.base.BaseCallback
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList

class AppSkinDownloadHelper {

    /**
     * Receives infoQueue plus the effect flag read just before it is set to true; stays null until
     * setSkinFilesCallBack is called.
     */
    private var baseCallback: BaseCallback<LinkedList<AppSkinBean.ItemBean>, Boolean>? = null
    /**
     * 皮肤文件的下载目录
     */
    var path: String? = DownloadUtil.getDirPath("app_skin")
    /**
     * Config file path inside the skin directory, fixed at construction from the path value at
     * that time.
     */
    private val config: String
    /**
     * Filled by callers with remote URLs in check and uncheck; checkFiles replaces them with local
     * file paths, and getLocalPics refills it from disk.
     */
    val infoQueue: LinkedList<AppSkinBean.ItemBean> = LinkedList()
    /**
     * Pending downloads, keyed by image URL and mapping to the target file name; it is also the
     * lock that every access to it uses.
     */
    private val downloadMap: HashMap<String, String>
    private var configFile: File

    private var downloadListener: DownloadListener = object : DownloadListener {
        override fun onDownloadStart() {
        }

        override fun onDownloadProgress(progress: Int) {
        }

        // Runs on the download thread, so checkFiles takes the downloadMap lock itself.
        override fun onDownloadFinish(savePath: String, name: String) {
            checkFiles(savePath)
        }

        override fun onDownLoadFileExists(savePath: String) {
            checkFiles(savePath)
        }

        // The URL stays in downloadMap here, so checkFiles will not report that this round has
        // finished.
        override fun onDownloadFailure(savePath: String, errorInfo: String) {
            //下载失败 删除文件
            val file = File(savePath)
            if (file.exists()) {
                file.delete()
            }
            Log.e("yd", " onFailureDownload$errorInfo")
        }
    }

    init {
        config = path + File.separator + "app_skin_config"
        downloadMap = HashMap()
        configFile = File(config)
    }

    /**
     * 把下载好的文件路径写回对应的bean 全部下载完成后执行回调
     */
    private fun checkFiles(path: String) = synchronized(downloadMap) {
        val file = File(path)
        if (file.exists()) {
            val indexPoint = file.name.indexOf(".")
            val substring = file.name.substring(0, indexPoint)
            for (itemBean in infoQueue) {
                if (substring.contains(itemBean.name)) {
                    if (substring.startsWith("un")) {
                        downloadMap.remove(itemBean.uncheck)
                        itemBean.uncheck = path
                    } else {
                        downloadMap.remove(itemBean.check)
                        itemBean.check = path
                    }
                    break
                }
            }
        }
        // Reports the previous effect value first and then sets it to true, so only the first
        // complete round after an empty directory passes false.
        if (downloadMap.size == 0) {
            Log.e("yd", " onFinishDownload")
            val effect = MmkvManager.instance.effect
            baseCallback?.callBack(infoQueue, effect)
            MmkvManager.instance.effect = true
        }

    }

    /**
     * 返回目录中已经下载的bean
     */
    fun getLocalPics(): LinkedList<AppSkinBean.ItemBean> {
        // With no directory, the current list is returned unchanged.
        if (path == null)
            return infoQueue
        // 目录中文件名
        val filesAllName = DownloadUtil.getFilesAllName(path)
        if (filesAllName != null && filesAllName.isNotEmpty()) {
            infoQueue.clear()
            val map: HashMap<String, AppSkinBean.ItemBean> = HashMap()
            for (s in filesAllName) {
                var check = ""
                var unCheck = ""
                // Names containing "un" count as unchecked images and all others as checked ones;
                // each file fills one side of its item.
                if (s.contains("un")) {
                    unCheck = this.path + File.separator + s
                } else {
                    check = this.path + File.separator + s
                }
                when {
                    s.contains("topBar") -> addLocalData("topBar", map, check, unCheck, 0)
                    s.contains("bottomBar") -> addLocalData("bottomBar", map, check, unCheck, 1)
                    s.contains("home") -> addLocalData("home", map, check, unCheck, 2)
                    s.contains("news") -> addLocalData("news", map, check, unCheck, 3)
                    s.contains("guess") -> addLocalData("guess", map, check, unCheck, 4)
                    s.contains("follow") -> addLocalData("follow", map, check, unCheck, 5)
                    s.contains("match") -> addLocalData("match", map, check, unCheck, 6)

                }
            }
            val iterator = map.entries.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                val itemBean = AppSkinBean.ItemBean()
                itemBean.name = next.value.name
                itemBean.check = next.value.check
                itemBean.uncheck = next.value.uncheck
                itemBean.sort = next.value.sort
                infoQueue.add(itemBean)
            }

            // Sorts ascending by sort, so the order runs from topBar at 0 to match at 6.
            Collections.sort(infoQueue) { o1, o2 -> o1.sort - o2.sort }
            return infoQueue
        }
        return infoQueue
    }


    /**
     * Merges both image files of one name into a single bean in map. An empty check means the file
     * was an unchecked image.
     */
    private fun addLocalData(name: String, map: HashMap<String, AppSkinBean.ItemBean>, check: String, unCheck: String, sort: Int) {
        var dataBean = AppSkinBean.ItemBean()
        if (map.containsKey(name)) {
            dataBean = map[name]!!
        } else {
            dataBean = AppSkinBean.ItemBean()
            dataBean.name = name
            map[name] = dataBean
        }
        dataBean.sort = sort
        if (StringUtil.hasData(check)) {
            dataBean.check = check
        } else {
            dataBean.uncheck = unCheck
        }
    }

    /**
     * Gives the callback the current list with false and does not touch the effect flag.
     */
    fun onFailure() {
        baseCallback?.callBack(infoQueue, false)
    }

    /**
     * 读取本地文件中的Json
     */
    fun readJson(): String? {
        var temp: String? = null
        try {
            temp = DownloadUtil.readFile(configFile)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        StringUtil.hasData(temp)
        return temp
    }

    /**
     * 填充Json进本地文件
     */
    fun saveJson(json: String) {
        // Deletes the old file first so the seek below starts at zero and the text replaces the
        // old contents instead of adding to them. Mode "rwd" writes the content through to storage
        // on each write.
        if (configFile.exists())
            configFile.delete()
        if (DownloadUtil.createOrExistsFile(configFile)) {
            try {
                val read = RandomAccessFile(configFile, "rwd")
                read.use {
                    it.seek(configFile.length())
                    it.write(json.toByteArray())
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun setSkinFilesCallBack(baseCallback: BaseCallback<LinkedList<AppSkinBean.ItemBean>, Boolean>) {
        this.baseCallback = baseCallback
    }

    fun start(downLoadPicUrl: String) {
        // Looks up under the lock. URLs not registered by startFilePath are ignored.
        val string = synchronized(downloadMap) { downloadMap[downLoadPicUrl] }
        if (!StringUtil.hasData(string))
            return
        val threadPool = UpZipThreadPool.getInstance()
        threadPool.executorService.submit {
            // 开启新线程去下载
            val apkManager = DownloadFileManager()
            apkManager.setDownloadListener(downloadListener)
            apkManager.startDownload(downLoadPicUrl, path, string)
        }
    }

    fun startFilePath() {
        path = DownloadUtil.getDirPath("app_skin")
        val filesAllName = DownloadUtil.getFilesAllName(path)
        if (filesAllName == null || filesAllName.size == 0) {
            //如果一个本地的文件都没有 把effect设为false
            MmkvManager.instance.effect = false
        }
        // Collects the URLs under the lock and starts them only after the map is full. Otherwise
        // an early download could find the map empty and fire the callback too soon.
        val urls = ArrayList<String>()
        synchronized(downloadMap) {
            downloadMap.clear()
            for (itemBean in infoQueue) {
                // The check URL is always registered, while uncheck is registered only when
                // present. Files get the item name, or "un" plus the item name, with the URL's
                // suffix.
                var picUrl = itemBean.check
                var fileName = itemBean.name + DownloadUtil.getFileNameSuffix(picUrl)
                downloadMap[picUrl] = fileName
                urls.add(picUrl)
                picUrl = itemBean.uncheck
                if (StringUtil.hasData(picUrl)) {
                    fileName = "un" + itemBean.name + DownloadUtil.getFileNameSuffix(picUrl)
                    downloadMap[picUrl] = fileName
                    urls.add(picUrl)
                }
            }
        }
        for (url in urls) {
            start(url)
        }
    }

    /**
     * Holds the one shared instance that the companion's instance exposes.
     */
    object Holder {
        val holder = AppSkinDownloadHelper()
    }

    companion object {

        val instance: AppSkinDownloadHelper = Holder.holder
    }
}
