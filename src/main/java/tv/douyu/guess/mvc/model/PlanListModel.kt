/*
 * Loads one page of plans for a given mid through APIHelper and publishes each outcome as an
 * HttpResult on listData. A success sets error 0 along with the data. A null list or a failed call
 * still publishes, with a non-zero error and no data, so observers get a result for every request.
 */
package tv.douyu.guess.mvc.model

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.ViewModel
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultListCallback
import com.torvevia.leguess.bean.GuessSchemeBean
import com.tencent.tv.qie.net.retrofit.entity.HttpResult

class PlanListModel : ViewModel() {
    /**
     * Created on first access, so observers and publishResult share one instance.
     */
    private val listDataLazy = lazy { MediatorLiveData<HttpResult<List<GuessSchemeBean>>>() }
    val listData get() = listDataLazy.value

    fun getPlanList(mid: Int, page: Int) {
        APIHelper.getSingleton().getPlanList(this, mid, page, object : DefaultListCallback<GuessSchemeBean>() {
            override fun onSuccess(data: MutableList<GuessSchemeBean>?) {
                super.onSuccess(data)
                if (data != null) {
                    publishResult(0, null, data)
                } else {
                    publishResult(-1, "", data)
                }
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
                // A numeric errorCode becomes the error value, so "500" gives 500. A null or
                // non-numeric code such as "E1" gives -1.
                publishResult(errorCode?.toIntOrNull() ?: -1, msg, null)
            }
        })
    }

    private fun publishResult(code: Int, msg: String?, data: List<GuessSchemeBean>?) {
        val result = HttpResult<List<GuessSchemeBean>>()
        result.error = code
        result.msg = msg
        result.data = data
        listData.value = result
    }
}
