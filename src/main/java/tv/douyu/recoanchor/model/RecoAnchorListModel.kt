/*
 * Fetches recommended-anchor tags and, for a given tag id, recommended anchors over HTTP, and
 * exposes each result as a MutableLiveData of QieResult. For each request, the success and failure
 * callbacks rebuild a QieResult from the error code, message and data, then post it through
 * setTagValue or setValue. The two streams are independent of each other. The anchor-list request
 * also sends the current user token.
 */
package tv.douyu.recoanchor.model

import android.arch.lifecycle.MutableLiveData

import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.HttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult

import tv.douyu.recoanchor.bean.RecoAnchorListBean
import tv.douyu.recoanchor.bean.RecoAnchorTagBean
import tv.douyu.user.manager.UserInfoManger

class RecoAnchorListModel : BaseViewModel() {

    /**
     * Created on first access, so observers and the network callbacks share one instance for the
     * model's lifetime.
     */
    private val tagDataLazy by lazy {
        MutableLiveData<QieResult<List<RecoAnchorTagBean>>>()
    }

    private val listDataLazy by lazy {
        MutableLiveData<QieResult<List<RecoAnchorListBean>>>()
    }

    fun getRecoAnchorTagData(): MutableLiveData<QieResult<List<RecoAnchorTagBean>>> {
        return tagDataLazy
    }

    fun getRecoAnchorListData(): MutableLiveData<QieResult<List<RecoAnchorListBean>>> {
        return listDataLazy
    }

    /**
     * 获取推荐标签
     */
    fun getRecoAnchorTag() {
        QieNetClient.getIns().put()
                .GET("app_api/v13/recommend_anchor_tag", object : HttpResultListener(getHttpListenerList()) {
                    public override fun onSuccess(any: Any) {
                        // The listener delivers an untyped result, which is cast to the tag-list
                        // QieResult and copied field by field into a fresh QieResult before
                        // posting.
                        val result = any as QieResult<List<RecoAnchorTagBean>>
                        setTagValue(result.error, result.msg, result.data)
                    }

                    override fun onFailure(code: Int, message: String?) {
                        // The base onFailure runs first, then a result with null data and the
                        // failure code is posted, so observers tell failure apart by error code
                        // rather than by a missing value.
                        super.onFailure(code, message)
                        setTagValue(code, message, null)
                    }
                })
    }

    /**
     * 获取推荐主播
     */
    fun getRecoAnchorList(anchor_tag_id: String) {
        val userInfoManager = UserInfoManger.getInstance()
        val token = userInfoManager.token
        // The token comes from the user manager at call time and is sent as a query value together
        // with anchor_tag_id.
        QieNetClient.getIns().put("token", token)
                .put("anchor_tag_id", anchor_tag_id)
                .GET("app_api/v13/recommend_anchor_list", object : HttpResultListener(getHttpListenerList()) {
                    public override fun onSuccess(any: Any) {
                        val result = any as QieResult<List<RecoAnchorListBean>>
                        setValue(result.error, result.msg, result.data)
                    }

                    override fun onFailure(code: Int, message: String?) {
                        super.onFailure(code, message)
                        setValue(code, message, null)
                    }
                })
    }

    fun setTagValue(error: Int, msg: String?, data: List<RecoAnchorTagBean>?) {
        val bean = QieResult<List<RecoAnchorTagBean>>()
        bean.setError(error)
        bean.setMsg(msg)
        bean.setData(data)
        // postValue can be called from any thread and delivers on the main thread; when several
        // posts arrive before delivery, observers may see only the latest.
        getRecoAnchorTagData().postValue(bean)
    }

    fun setValue(errorCode: Int, msg: String?, data: List<RecoAnchorListBean>?) {
        val bean = QieResult<List<RecoAnchorListBean>>()
        bean.setError(errorCode)
        bean.setMsg(msg)
        bean.setData(data)
        getRecoAnchorListData().postValue(bean)
    }
}
