/*
 * Requests one page of an expert's scheme info for a uid and publishes each answer through a
 * single lazily created LiveData. Each Result carries a code telling first page, later page and
 * failure apart, plus the data. loadMoreData advances the shared page counter and then reuses
 * loadData, so calling loadData alone repeats the current page.
 */
package tv.douyu.guess.model

import android.arch.lifecycle.MutableLiveData
import com.tencent.qie.base.net.QieHttpResultListener
import com.tencent.qie.base.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import tv.douyu.base.BaseViewModel
import tv.douyu.guess.GuessExpertSchemeBean
import tv.douyu.user.manager.UserInfoManger

class GuessExpertViewModel : BaseViewModel() {

    /**
     * Starts at 1 and is never reset; loadMoreData raises it and a failed later page lowers it.
     */
    private var page = 1


    private val expertInfoLazy = lazy {

        MutableLiveData<Result>()

    }

    fun loadData(uid: String) {


        QieNetClient.getIns()
                .put("uid", uid)
                .put("token", UserInfoManger.getInstance().token)
                .put("page", page.toString())
                .GET("app_api/v11/expert_scheme_info", object : QieHttpResultListener<QieResult<GuessExpertSchemeBean>>(httpListenerList) {
                    override fun onQieSuccess(result: QieResult<GuessExpertSchemeBean>) {
                        // After two loadMoreData calls page is 3, so the code is 1; only page 1
                        // gives 0.
                        getExpertInfo().value = Result(if (page == 1) 0 else 1, result.data)
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        super.onFailure(code, msg)
                        // A failed later page is requested again by the next loadMoreData.
                        if (page > 1) {
                            page--
                        }
                        // Failure always publishes code -1 with null data.
                        getExpertInfo().value = Result(-1, null)
                    }
                })

    }

    fun loadMoreData(uid: String) {
        page++
        loadData(uid)
    }

    fun getExpertInfo(): MutableLiveData<Result> {
        return expertInfoLazy.value
    }


    inner class Result(var errorCode: Int,var data: tv.douyu.guess.GuessExpertSchemeBean?)

}
