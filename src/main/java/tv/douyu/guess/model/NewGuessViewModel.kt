/*
 * Builds a typed entry list for a guessing home screen from network responses and publishes every
 * outcome through one LiveData. loadData fetches the index payload, and translateGuessBean
 * flattens it off the main thread into ordered entries that are posted with code 0. loadMoreData
 * fetches further match pages, wraps each match the same way and posts only that page with code 1.
 * A failed first load posts -1, and a failed extra page posts -2. pageIndex is the only paging
 * state, and loadData resets it.
 */
package tv.douyu.guess.model

import android.arch.lifecycle.MutableLiveData
import com.tencent.qie.base.net.QieHttpResultListener
import com.tencent.qie.base.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import tv.douyu.base.BaseViewModel
import tv.douyu.guess.GuessMultiItemEntry
import com.torvevia.leguess.bean.GuessMatchListBean
import com.torvevia.leguess.bean.LeGuessBean
import tv.douyu.model.bean.GuessPlayBean
import tv.douyu.user.manager.UserInfoManger

class NewGuessViewModel: BaseViewModel() {

    /**
     * Observers tell results apart by errorCode: 0 replaces the list, 1 appends a page, and -1 or
     * -2 carry null data.
     */
    val guessData: MutableLiveData<Result> by lazy { MutableLiveData<Result>() }
    private var pageIndex = 1

    fun loadData()  {
        // The page is reset before the request, so a later loadMoreData asks for page 2 even if
        // this load fails.
        pageIndex = 1
        QieNetClient.getIns().put("token", UserInfoManger.getInstance().getToken())
                .GET("app_api/v11/index",
                        object :QieHttpResultListener<QieResult<LeGuessBean>>(httpListenerList){
                    override fun onQieSuccess(result: QieResult<LeGuessBean>) {
                        // A success with null data posts nothing, so observers get no update.
                        result.data?.let {
                            it -> translateGuessBean(it)
                        }
                    }
                    override fun onFailure(code: Int, message: String?) {
                        guessData.value = Result(-1,null)

                    }
                })
    }

    /**
     * 处理数据 会有耗时
     *
     */
    private fun translateGuessBean(bean: LeGuessBean) {

        // The list is built on a background thread, and only uiThread sets the LiveData value,
        // because value may only be set on the main thread.
        doAsync {
            val guessList = ArrayList<GuessMultiItemEntry>()
            // The header is always added first, so even an empty payload gives a one-entry list.
            val guessHeader = GuessMultiItemEntry(UserInfoManger.getInstance().getGuessCoinCountStr(),
                    GuessMultiItemEntry.GUESS_HEADER, 2)
            guessList.add(guessHeader)

            if (!bean.ad.isNullOrEmpty())
                addSingleItem(guessList, bean.ad ,GuessMultiItemEntry.GUESS_BANNER)
            addSingleItem(guessList, bean.recommend_anchor ,GuessMultiItemEntry.GUESS_RECOMMEND)
            addPlayBeans(guessList,bean.live_room)

            // The anchor block is added only when its anchor_list has at least one entry.
            bean.anchor_guess?.anchor_list?.takeIf { it.isNotEmpty() }?.let {
                addSingleItem(guessList, bean.anchor_guess ,GuessMultiItemEntry.GUESS_ANCHOR)
            }

            // The order of these calls sets the order of the entries in the list.
            addItemSection(guessList, bean.selection_scheme,GuessMultiItemEntry.GUESS_SCHEME,"精选方案")
            addItemSection(guessList, bean.match_list,GuessMultiItemEntry.GUESS_LIST,"赛事列表")

            uiThread {
                guessData.value = Result(0, guessList)
            }
        }

    }

    /**
     * 加载更多
     */
    fun loadMoreData() {
        // The page number is raised before the request is sent, so the first call asks for page 2;
        // a failed request steps it back, and loadData sets it back to 1.
        QieNetClient.getIns().put("page",(++pageIndex).toString())
                .put("token",UserInfoManger.getInstance().getToken())
                .GET("app_api/v11/get_match_list", object : QieHttpResultListener<QieResult<List<GuessMatchListBean>>>(httpListenerList) {

                    override fun onQieSuccess(result: QieResult<List<GuessMatchListBean>>) {
                        // Null data posts nothing and keeps the raised pageIndex, so the next call
                        // asks for the page after it.
                        val list = result.data
                        if(list != null)
                            addMatchListBeans(list)
                    }

                    override fun onFailure(code: Int, message: String?) {
                        super.onFailure(code, message)
                        pageIndex--
                        guessData.value = Result(-2,null)

                    }

                })
    }

    private fun addMatchListBeans(matchListBeans: List<GuessMatchListBean>) {

        doAsync {
            val list = ArrayList<GuessMultiItemEntry>()
            matchListBeans.forEach {
                list.add(GuessMultiItemEntry(it,GuessMultiItemEntry.GUESS_LIST,2))
            }

            uiThread {
                // Code 1 carries only the new page's entries, not the whole list.
                guessData.value = Result(1, list)
            }
        }

    }

    fun addPlayBeans(guessList: ArrayList<GuessMultiItemEntry>,playBeans: List<GuessPlayBean>?) {
        // At least two beans are needed. One bean adds nothing, and five add a section entry plus
        // the first two beans.
        if (playBeans == null || playBeans.isEmpty() || playBeans.size < 2) return
        guessList.add(GuessMultiItemEntry(null,GuessMultiItemEntry.GUESS_LIVE_SECTION, 2))
        playBeans.take(2).forEach {
            guessList.add(GuessMultiItemEntry(it, GuessMultiItemEntry.GUESS_LIVE,
                    1))}
    }

    fun addSingleItem(guessList: ArrayList<GuessMultiItemEntry>, bean: Any? ,type: Int) {
        if (bean == null) return
        guessList.add(GuessMultiItemEntry(bean, type, 2))
    }

    fun addItemSection(guessList: ArrayList<GuessMultiItemEntry>,list: List<Any>?, type: Int,title: String) {
        if (list == null || list.isEmpty()) return

        // A scheme list gets its own section type, and every other list uses the generic section
        // type.
        val t:Int = if (type == GuessMultiItemEntry.GUESS_SCHEME) GuessMultiItemEntry.GUESS_SCHEME_SECTION
        else GuessMultiItemEntry.GUESS_SECTION

        guessList.add(GuessMultiItemEntry(title, t, 2))
        list.forEach {
            guessList.add(GuessMultiItemEntry(it,type, 2))
        }

    }

    /**
     * errorCode and data are both var, so an observer can change a Result after it is posted.
     */
    inner class Result(var errorCode: Int, var data: ArrayList<GuessMultiItemEntry>?)
}
