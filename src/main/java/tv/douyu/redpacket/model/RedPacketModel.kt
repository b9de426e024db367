/*
 * Asks the server for the current red packet status and for a prize claim, and hands each answer
 * to observers through its own LiveData. Each query sends the current user's token with the anchor
 * and room ids. Success and failure both go through setValue or setPrize, which wrap the error
 * code, message and data in a new QieResult and post it. On failure the posted result has null
 * data, so observers must check the error code before reading data.
 */
package tv.douyu.redpacket.model

import android.arch.lifecycle.MediatorLiveData
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import tv.douyu.redpacket.bean.RedPacketBean
import tv.douyu.redpacket.bean.RedPacketPrizeBean
import tv.douyu.user.manager.UserInfoManger

class RedPacketModel : BaseViewModel() {

    /**
     * The lazy delegate creates the LiveData on first access of redPacketBean, not when the model
     * is built.
     */
    private val redPacketBeanDelegate = lazy { MediatorLiveData<QieResult<RedPacketBean>>() }

    private val redPacketPrizeBeanDelegate = lazy { MediatorLiveData<QieResult<RedPacketPrizeBean>>() }

    val redPacketBean by redPacketBeanDelegate

    val redPacketPrizeBean by redPacketPrizeBeanDelegate

    fun queryRedPacketStatus(anchorId: String, roomId: String) {
        QieNetClient.getIns()
                .put("token", UserInfoManger.getInstance().token)
                .put("anchorId", anchorId)
                .put("roomId", roomId)
                .GET("app_api/v12/doubleFestivalGetPacketInfo", object : QieHttpResultListener<QieResult<RedPacketBean>>(httpListenerList) {
                    override fun onQieSuccess(t: QieResult<RedPacketBean>) {
                        setValue(t.error, t.msg, t.data)
                    }

                    override fun onFailure(error: Int, msg: String?) {
                        // The base listener handles the failure first; the result is posted only
                        // after that.
                        super.onFailure(error, msg)
                        setValue(error, msg, null)
                    }

                })
    }


    /**
     * packetId defaults to an empty string and may also be passed as null; either value is sent as
     * the packetId parameter.
     */
    fun queryRedPacketPrize(anchorId: String, roomId: String,packetId : String? = "") {
        QieNetClient.getIns()
                .put("token", UserInfoManger.getInstance().token)
                .put("anchorId", anchorId)
                .put("roomId", roomId)
                .put("packetId", packetId)
                .GET("app_api/v12/doubleFestivalGetPacket", object : QieHttpResultListener<QieResult<RedPacketPrizeBean>>(httpListenerList) {
                    override fun onQieSuccess(t: QieResult<RedPacketPrizeBean>) {
                        setPrize(t.error, t.msg, t.data)
                    }

                    override fun onFailure(error: Int, msg: String?) {
                        super.onFailure(error, msg)
                        setPrize(error, msg, null)
                    }

                })
    }

    /**
     * This is public, so code other than the network callbacks can also push a status result to
     * observers.
     */
    fun setValue(errorCode: Int, msg: String?, data: RedPacketBean?) {
        val qieResult = QieResult<RedPacketBean>()

        qieResult.error = errorCode
        qieResult.msg = msg
        qieResult.data = data


        // postValue works from any thread, but if several values are posted before the main thread
        // runs, observers only receive the last one.
        redPacketBean.postValue(qieResult)
    }

    fun setPrize(errorCode: Int, msg: String?, data: RedPacketPrizeBean?) {
        val qieResult = QieResult<RedPacketPrizeBean>()

        qieResult.error = errorCode
        qieResult.msg = msg
        qieResult.data = data


        redPacketPrizeBean.postValue(qieResult)
    }
}
