/*
 * Loads one page of the user's bought plans through APIHelper and posts the outcome as an
 * HttpResult on planRecordData. A non-null list is published with error 0. A failure is published
 * with its parsed error code, or -1, and no data.
 */
package tv.douyu.guess.mvc.model

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.ViewModel
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultListCallback
import tv.douyu.model.bean.SchemeListItemBean
import com.tencent.tv.qie.net.retrofit.entity.HttpResult

class PlanRecordModel : ViewModel() {

    private val planRecordDataLazy = lazy { MediatorLiveData<HttpResult<List<SchemeListItemBean>>>() }
    val planRecordData get() = planRecordDataLazy.value

    fun getUserBuyList(page: Int){
        APIHelper.getSingleton().getUserBuyList(this, page, object : DefaultListCallback<SchemeListItemBean>() {
            override fun onSuccess(data: MutableList<SchemeListItemBean>?) {
                super.onSuccess(data)
                // A null list on success publishes nothing, so observers keep their previous
                // value.
                if (data != null) {
                    publishResult(0,null, data)
                }
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
                publishResult(errorCode?.toIntOrNull()?:-1,msg,null)
            }
        })
    }

    /**
     * Each call builds a new HttpResult, so every emission is a separate object.
     */
    private fun publishResult(code:Int,msg:String?,data:List<SchemeListItemBean>?) {
        val result = HttpResult<List<SchemeListItemBean>>()
        result.error = code
        result.msg = msg
        result.data = data
        planRecordData.value = result
    }
}
