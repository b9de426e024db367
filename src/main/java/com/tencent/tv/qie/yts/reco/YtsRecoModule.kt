/*
 * Loads the recommendation screen's data and flattens it into YtsItemEntry lists for a multi-type
 * adapter, published through two LiveData. getYtsRecoData fetches the hot list and hands it to
 * parseYtsResult, which turns each section into a header, its cards and, for "show" sections, a
 * trailing more row. getYtsMoreData fetches one page of classes and hands it to parseVideoClass,
 * which wraps each class as type 5. Parsing runs on the IO dispatcher inside a Main-bound scope,
 * so the LiveData values are set on the main thread. dispose cancels that scope.
 */
package com.tencent.tv.qie.yts.reco

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.yts.bean.YtsBannerBean
import com.tencent.tv.qie.yts.bean.YtsClassBean
import com.tencent.tv.qie.yts.bean.YtsRecoBean
import com.tencent.tv.qie.yts.bean.YtsShowBean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class YtsRecoModule : BaseViewModel() {

    /**
     * With a SupervisorJob, a failure in one launched coroutine does not cancel the others; the
     * job is cancelled in dispose.
     */
    private val viewModelJob = SupervisorJob()
    protected val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    /**
     * This is set to null when the hot request fails, so observers must handle a null list.
     */
    val ytsRecoData: MutableLiveData<List<YtsItemEntry>> by lazy { MutableLiveData<List<YtsItemEntry>>() }

    val ytsLoadMoreData: MutableLiveData<List<YtsItemEntry>> by lazy { MutableLiveData<List<YtsItemEntry>>() }

    fun getYtsRecoData() {
        QieNetClient.getIns().put()
            .GET("app_api/native_train/train_hot", object : QieEasyListener<MutableList<YtsRecoBean>>(httpListenerList) {
                override fun onQieSuccess(result: QieResult<MutableList<YtsRecoBean>>) {
                    // Null data leaves ytsRecoData untouched, so observers get no callback, unlike
                    // the failure path.
                    if (result.data != null) {
                        viewModelScope.launch {
                            // The parse runs on IO, and the assignment resumes on Main because
                            // launch uses the scope's Main dispatcher.
                            ytsRecoData.value = async(Dispatchers.IO) {
                                parseYtsResult(result.data)
                            }.await()
                        }
                    }
                }

                override fun onFailure(result: QieResult<MutableList<YtsRecoBean>>) {
                    super.onFailure(result)
                    ytsRecoData.value = null
                }
            })
    }

    /**
     * Only success is handled; a failed page leaves ytsLoadMoreData unchanged and notifies no one.
     * The page goes out as a string request parameter.
     */
    fun getYtsMoreData(page: Int) {
        QieNetClient.getIns().put("page", page.toString())
            .GET("app_api/native_train/train_class", object : QieEasyListener<List<YtsClassBean>>(httpListenerList) {
                override fun onQieSuccess(result: QieResult<List<YtsClassBean>>) {
                    if (result.data != null) {
                        viewModelScope.launch {
                            ytsLoadMoreData.value = async(Dispatchers.IO) {
                                parseVideoClass(result.data)
                            }.await()
                        }
                    }
                }
            })
    }

    /**
     * Sections keep their server order, and a section with an unrecognized type adds nothing. For
     * example, a "show" section titled A with cat_id 7 and two shows becomes a type 0 header "A",
     * two type 3 entries, and a type 4 entry "A@7".
     */
    fun parseYtsResult(datas: MutableList<YtsRecoBean>): MutableList<YtsItemEntry> {
        val ytsList: MutableList<YtsItemEntry> = ArrayList()
        datas.forEach {
            when (it.type) {
                "slide" -> {
                    // The whole banner list becomes a single type 1 entry; if the parse yields
                    // null, nothing is added.
                    JSON.parseArray(it.data, YtsBannerBean::class.java)?.apply {
                        ytsList.add(YtsItemEntry(1, this, 2))
                    }
                }
                "class" -> {
                    //  分类内容
                    ytsList.add(
                        YtsItemEntry(
                            0,
                            it.title ?: "",
                            2
                        )
                    )
                    JSON.parseArray(it.data, YtsClassBean::class.java)?.forEach { c ->
                        ytsList.add(YtsItemEntry(5, c, 1))
                    }
                }
                "feat" -> {
                    JSON.parseArray(it.data, YtsBannerBean::class.java)?.forEach { b ->
                        ytsList.add(YtsItemEntry(2, b, 1))
                    }
                }
                "show" -> {
                    //  展示内容
                    ytsList.add(
                        YtsItemEntry(
                            0,
                            it.title ?: "",
                            2
                        )
                    )
                    JSON.parseArray(it.data, YtsShowBean::class.java)?.forEach { d ->
                        ytsList.add(YtsItemEntry(3, d, 1))
                    }
                    // fake 更多， 需要传入对应view可见view的标题以及分类id
                    ytsList.add(
                        YtsItemEntry(
                            4,
                            "${it.title ?: ""}@${it.cat_id}",
                            2
                        )
                    )
                }
            }
        }
        return ytsList
    }

    /**
     * This uses the same type 5, span 1 wrapping as the class section of parseYtsResult, so
     * appended pages match the items already shown.
     */
    fun parseVideoClass(datas: List<YtsClassBean>): MutableList<YtsItemEntry> {
        val ytsList: MutableList<YtsItemEntry> = ArrayList()
        datas.forEach {
            ytsList.add(YtsItemEntry(5, it, 1))
        }
        return ytsList
    }

    override fun dispose() {
        super.dispose()
        // After this, a parse still running will not reach its LiveData assignment.
        viewModelJob.cancel()
    }
}
