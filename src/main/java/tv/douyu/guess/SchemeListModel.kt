/*
 * Fetches one page of guess schemes and publishes the outcome through listData. getList sends
 * page, type and the user token; success and failure both go through postResult, so observers get
 * error 0 with data or -1 with the message.
 */
package tv.douyu.guess

import android.arch.lifecycle.MediatorLiveData

import com.tencent.qie.base.net.QieHttpResultListener
import com.tencent.qie.base.net.QieNetClient
import com.tencent.tv.qie.net.QieResult

import tv.douyu.base.BaseViewModel
import com.torvevia.leguess.bean.GuessSchemeBean
import tv.douyu.user.manager.UserInfoManger

class SchemeListModel : BaseViewModel() {

     fun getList(type: String, page: Int) {
        QieNetClient.getIns()
                .put("page", page.toString())
                .put("type", type)
                .put("token", UserInfoManger.getInstance().token)
                .GET("app_api/v11/selection_scheme_list", object : QieHttpResultListener<QieResult<ArrayList<GuessSchemeBean>>>(httpListenerList) {
                    override fun onQieSuccess(result: QieResult<ArrayList<GuessSchemeBean>>) {
                        val data = result.data
                        postResult(0, null, data = data)

                    }

                    override fun onFailure(code: Int, message: String?) {
                        super.onFailure(code, message)
                        postResult(-1, message, data = null)
                    }
                })
    }

    /**
     * postValue lets callbacks deliver from any thread; observers get it on the main thread, only
     * the latest if several arrive first.
     */
    private fun postResult(code: Int, msg: String?, data: List<GuessSchemeBean>?) {
        val result = QieResult<List<GuessSchemeBean>>()
        result.error = code
        result.msg = msg
        result.data = data
        listData.postValue(result)
    }

    /**
     * Lazily created once, so the observer and postResult share one instance.
     */
    val listData: MediatorLiveData<QieResult<List<GuessSchemeBean>>> by lazy { MediatorLiveData<QieResult<List<GuessSchemeBean>>>() }
}
