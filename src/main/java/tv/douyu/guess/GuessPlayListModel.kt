/*
 * Loads one page of live rooms per getList call and publishes the outcome through a single lazily
 * created MediatorLiveData. Both the success and failure callbacks go through postResult, so
 * observers tell the outcomes apart by error: 0 with data, or -1 with the message.
 */
package tv.douyu.guess

import android.arch.lifecycle.MediatorLiveData

import com.tencent.qie.base.net.QieHttpResultListener
import com.tencent.qie.base.net.QieNetClient
import com.tencent.tv.qie.net.QieResult

import tv.douyu.base.BaseViewModel
import tv.douyu.model.bean.GuessPlayBean

class GuessPlayListModel : BaseViewModel() {
    /**
     * The LiveData is only created on first access, and every later call returns that same
     * instance.
     */
    private val listDataLazy = lazy { MediatorLiveData<QieResult<List<GuessPlayBean>>>() }

    fun getListData(): MediatorLiveData<QieResult<List<GuessPlayBean>>> = listDataLazy.value

    fun getList(pagenum: Int) {
        QieNetClient.getIns().put("page", pagenum.toString()).GET("app_api/v11/live_room_list", object : QieHttpResultListener<QieResult<ArrayList<GuessPlayBean>>>(httpListenerList) {
            override fun onQieSuccess(it: QieResult<ArrayList<GuessPlayBean>>) {
                postResult(0, null, it.data)
            }

            override fun onFailure(code: Int, msg: String?) {
                super.onFailure(code, msg)
                postResult(-1, msg, null)
            }
        })
    }

    /**
     * postValue can be called from the network callback thread; if several results are posted
     * before the main thread runs, observers receive only the latest one.
     */
    private fun postResult(code: Int, msg: String?, data: List<GuessPlayBean>?) {
        val result = QieResult<List<GuessPlayBean>>()
        result.error = code
        result.msg = msg
        result.data = data
        getListData().postValue(result)
    }

}
