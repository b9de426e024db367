/*
 * Loads the detail of the scheme named by schemeId and lets the user buy it, with each outcome
 * going to its own lazily created LiveData. schemeId must be set before getData or buyScheme,
 * because both send it as it is. A successful purchase publishes status 0, lowers the locally
 * cached "egan" value by the price and posts a RefreshUserPropertyEvent. A failed purchase
 * publishes the failure code instead.
 */
package tv.douyu.guess.model

import android.arch.lifecycle.MutableLiveData
import com.tencent.qie.base.net.QieHttpResultListener
import com.tencent.qie.base.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import de.greenrobot.event.EventBus
import tv.douyu.base.BaseViewModel
import com.torvevia.leguess.bean.GuessSchemeDetailBean
import tv.douyu.portraitlive.event.RefreshUserPropertyEvent
import tv.douyu.user.manager.UserInfoManger

class GuessSchemeDetailViewModel : BaseViewModel() {
    var schemeId = ""


    private val detailDataLazy = lazy {
        MutableLiveData<GuessSchemeDetailBean>()
    }

    private val buyStatusLazy = lazy {
        MutableLiveData<Int>()
    }

    fun getData() {
        QieNetClient.getIns()
                .put("scheme_id", schemeId)
                .put("token", UserInfoManger.getInstance().token)
                .GET("app_api/v11/get_scheme_detail", object : QieHttpResultListener<QieResult<GuessSchemeDetailBean>>(httpListenerList) {
                    override fun onQieSuccess(result: QieResult<GuessSchemeDetailBean>) {
                        getDetailData().value = result.data
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        super.onFailure(code, msg)
                        // Failure publishes null rather than leaving the previous detail in place.
                        getDetailData().value = null
                    }
                })
    }

    fun buyScheme(price: String) {
        QieNetClient.getIns()
                .put("scheme_id", schemeId)
                .put("token", UserInfoManger.getInstance().token)
                .GET("app_api/v11/buy_scheme", object : QieHttpResultListener<QieResult<String>>(httpListenerList) {
                    override fun onQieSuccess(result: QieResult<String>) {
                        getBuyStatus().value=0
                        // A cached "egan" value that does not parse counts as 0, and so does a
                        // price that does not parse.
                        var ezhi = UserInfoManger.getInstance().getUserInfoElemS("egan").toLongOrNull() ?: 0L
                        // The price is scaled by 100 before it is subtracted. For example, price
                        // "5" with egan "1000" gives 1000 - 500 = 500. The result may go below
                        // zero.
                        ezhi = ezhi - (price.toLongOrNull() ?: 0L) * 100

                        // The new value is stored before the event is posted, so the cache and the
                        // event carry the same number.
                        UserInfoManger.getInstance().setUserInfoElemS("egan",ezhi.toString())

                        // The event pairs the new "egan" value with the cached "edan" value, which
                        // is not changed here.
                        EventBus.getDefault().post(RefreshUserPropertyEvent(ezhi.toString(),UserInfoManger.getInstance().getUserInfoElemS("edan")))

                    }

                    override fun onFailure(code: Int, msg: String?) {
                        super.onFailure(code, msg)
                        getBuyStatus().value=code
                    }
                })
    }

    fun getDetailData(): MutableLiveData<GuessSchemeDetailBean> {
        return detailDataLazy.value
    }

    fun getBuyStatus(): MutableLiveData<Int> {
        return buyStatusLazy.value
    }

}
