/*
 * Loads withdrawal detail pages through APIHelper and publishes each outcome to one shared
 * LiveData. Callers observe getExtractCashDetail, then call loadExtractCashDetail; both the
 * success and failure callbacks wrap their result in an HttpResult.
 */
package tv.douyu.pay.model

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultListCallback
import tv.douyu.pay.bean.ExtractCashDetailBean
import com.tencent.tv.qie.net.retrofit.entity.HttpResult

class ExtractCashModel : ViewModel() {

    /**
     * Created on first access, and every later call returns the same instance.
     */
    private val extractCashDetailLazy = lazy {
        MediatorLiveData<HttpResult<List<ExtractCashDetailBean>>>()
    }

    fun getExtractCashDetail(): MediatorLiveData<HttpResult<List<ExtractCashDetailBean>>> {
        return extractCashDetailLazy.value
    }

    /**
     * 提现明细
     */
    fun loadExtractCashDetail(page: Int) {
        APIHelper.getSingleton()
            .extractGetProfitsDetail(this, page, object : DefaultListCallback<ExtractCashDetailBean>() {
                override fun onSuccess(data: List<ExtractCashDetailBean>?) {
                    super.onSuccess(data)
                    // Error 0 with a null message marks success. The list itself may still be
                    // null.
                    postExtractCashResult(0, null, data)
                }

                override fun onFailure(errorCode: String?, msg: String?) {
                    super.onFailure(errorCode, msg)
                    // A null error code becomes -1, so "404" gives error 404 and null is -1.
                    postExtractCashResult(errorCode?.toInt() ?: -1, msg, null)
                }
            })
    }

    private fun postExtractCashResult(i: Int, s: String?, list: List<ExtractCashDetailBean>?) {
        val resultBean = HttpResult<List<ExtractCashDetailBean>>().apply {
            error = i
            msg = s
            data = list
        }
        // Replaces the previous result, so observers see only the latest page, not an accumulated
        // list.
        getExtractCashDetail().value = resultBean
    }
}
