/*
 * Builds a flat list of typed `GuessMultiItemEntry` rows from network data for a recommend page
 * and publishes it through `guessData`. `loadData` fetches the index data, and `parseGuessData`
 * assembles rows on a background thread, then posts them on the UI thread. Scheme-list paging goes
 * through `loadMoreScheme`, `switchSchemeList` and `requestSchemeList`, which share the `page`
 * counter. Each `Result` carries a code telling observers what the list means: 0 for the index, 2
 * for a first scheme page, 1 for an appended scheme page, -1 and -2 for failures.
 */
package com.torvevia.leguess.recommend

import androidx.lifecycle.MutableLiveData
import com.torvevia.leguess.GuessMultiItemEntry
import com.torvevia.leguess.bean.GuessSchemeBean
import com.torvevia.leguess.bean.LeGuessBean
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import tv.douyu.model.bean.LiveBean
import tv.douyu.user.manager.UserInfoManager

class NewGuessViewModel : BaseViewModel() {

    /**
     * Scheme-list page counter; `loadData` and `switchSchemeList` both reset it to 1.
     */
    private var page = 1
    val guessData by lazy { MutableLiveData<Result>() }
    val cardNum by lazy { MutableLiveData<String>() }
    /**
     * Stays -1 until `parseGuessData` records the row index of the scheme section header.
     */
    var schemeBarPosition = -1

    /**
     * A null payload adds nothing; otherwise one row is added, with the given type and 2 as its
     * third argument.
     */
    fun addItem(list: ArrayList<GuessMultiItemEntry>, data: Any?, type: Int) {
        data?.let {
            list.add(GuessMultiItemEntry(it, type, 2))
        }
    }

    fun addSection(
        list: ArrayList<GuessMultiItemEntry>,
        data: List<Any>?,
        type: Int,
        title: String
    ) {
        // Type 4 gets a type-9 header preceded by a type-15 row carrying the same title; any other
        // type gets a type-6 header.
        val itemType = if (type == 4) 9 else 6
        if (itemType == 9) {
            list.add(GuessMultiItemEntry(title, 15, 2))
        }
        list.add(GuessMultiItemEntry(title, itemType, 2))
        // A null or empty list still leaves the header rows, followed by one type-14 placeholder
        // row with payload -1.
        if (data == null || data.isEmpty()) {
            list.add(GuessMultiItemEntry(-1, 14, 2))
            return
        }

        data.forEach {
            list.add(GuessMultiItemEntry(it, type, 2))
        }
    }

    fun addLiveRooms(list: ArrayList<GuessMultiItemEntry>, data: List<LiveBean>?) {
        // Fewer than 2 rooms adds nothing at all, not even the type-8 header row.
        if (data == null || data.isEmpty() || data.size < 2) {
            return
        }
        list.add(GuessMultiItemEntry(null, 8, 2))
        // 2 or 3 rooms show only the first 2, and 4 or more show the first 4; for example, 5 rooms
        // give a type-8 row plus 4 type-7 rows. Each shown bean's `index` is overwritten with its
        // position.
        if (data.size in 2..3) {
            data.take(2).forEachIndexed { index, liveBean ->
                liveBean.index = index
                list.add(GuessMultiItemEntry(liveBean, 7, 1))
            }
            return
        }
        if (data.size >= 4) {
            data.take(4).forEachIndexed { index, liveBean ->
                liveBean.index = index
                list.add(GuessMultiItemEntry(liveBean, 7, 1))
            }
        }
    }

    /**
     * Appended page: rows are built off the main thread and posted with code 1.
     */
    fun buildSchemeListAsync(data: List<GuessSchemeBean>) {
        doAsync {
            val list = arrayListOf<GuessMultiItemEntry>()
            data.forEach {
                list.add(GuessMultiItemEntry(it, 4, 2))
            }
            uiThread {
                guessData.value = Result(1, list)
            }
        }
    }

    /**
     * Same as above but posted with code 2, which marks a first page that replaces the list.
     */
    fun buildSchemeRefListAsync(data: List<GuessSchemeBean>) {
        doAsync {
            val list = arrayListOf<GuessMultiItemEntry>()
            data.forEach {
                list.add(GuessMultiItemEntry(it, 4, 2))
            }
            uiThread {
                guessData.value = Result(2, list)
            }
        }
    }

    /**
     * Rows are added in a fixed order: ad, recommended anchor, first waist ad, live rooms, anchor
     * guess when it has anchors, then the scheme section.
     */
    fun parseGuessData(data: LeGuessBean) {
        doAsync {
            val list = arrayListOf<GuessMultiItemEntry>()
            if (data.ad != null && data.ad.isNotEmpty()) {
                addItem(list, data.ad, 1)
            }
            addItem(list, data.recommend_anchor, 3)
            if (data.waist_ad != null && data.waist_ad.isNotEmpty()) {
                addItem(list, data.waist_ad[0], 12)
            }
            addLiveRooms(list, data.live_room)

            if (data.anchor_guess != null) {
                if (!data.anchor_guess.anchor_list.isNullOrEmpty()) {
                    addItem(list, data.anchor_guess, 2)
                }
            }

            addSection(list, data.selection_scheme, 4, "精选方案")
            // Since `addSection` gets type 4, a type-9 header is always present, so this is its
            // real index; it is set before the list is posted.
            schemeBarPosition = list.indexOfFirst { it.itemType == 9 }
            uiThread {
                guessData.value = Result(0, list)
            }
        }
    }

    /**
     * Resetting `page` here means a later `loadMoreScheme` asks for page 2.
     */
    fun loadData(type: String) {
        page = 1
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token).put("type", type)
            .GET("app_api/v11/index",
                object : QieHttpResultListener<QieResult<LeGuessBean>>(httpListenerList) {

                    override fun onQieSuccess(result: QieResult<LeGuessBean>) {
                        result.data?.let {
                            parseGuessData(it)
                        }
                        // `cardNum` is updated only when the response carries a non-null
                        // `card_num`, separately from the row list.
                        result.data?.card_num?.let {
                            cardNum.value = it
                        }
                    }

                    override fun onFailure(errorCode: Int, errorMsg: String?) {
                        guessData.value = Result(-1, null)
                    }
                })
    }

    fun loadMoreScheme(type: String) {
        page++
        requestSchemeList(type)
    }


    fun requestSchemeList(type: String) {
        // The page is captured so a failure rolls back only if `page` has not moved since. For
        // example, a failed page 3 drops `page` to 2, but if `switchSchemeList` reset it to 1 in
        // the meantime, it is left alone.
        val requestedPage = page
        QieNetClient.getIns().put("page", page.toString()).put("type", type)
            .put("token", UserInfoManager.getInstance().token)
            .GET(
                "app_api/v11/new_selection_scheme_list",
                object : QieHttpResultListener<QieResult<List<GuessSchemeBean>>>(httpListenerList) {

                    override fun onFailure(errorCode: Int, errorMsg: String?) {
                        super.onFailure(errorCode, errorMsg)
                        if (requestedPage > 1 && page == requestedPage) {
                            page--
                        }
                        guessData.value = Result(-2, null)
                    }

                    override fun onQieSuccess(result: QieResult<List<GuessSchemeBean>>) {
                        // The current `page` is read when the response arrives: page 1 posts a
                        // replacement list and any other page posts an appended one.
                        if (page == 1) {
                            buildSchemeRefListAsync(result.data)
                        } else {
                            buildSchemeListAsync(result.data)
                        }
                    }
                })
    }

    fun switchSchemeList(type: String) {
        page = 1
        requestSchemeList(type)
    }

    companion object {
        const val schemeHeitht1 = 239.67f
        const val schemeHeight2 = 276.0f
        const val schemeHeight3 = 258.67f
        const val schemeHeight4 = 295.0f
    }

    /**
     * On the failure codes the list is null.
     */
    inner class Result(var errorCode: Int, var data: ArrayList<GuessMultiItemEntry>?)
}
