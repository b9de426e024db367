/*
 * Handles the server's answer to a grab request for the red packet shown in the given
 * LiveRedPackageView, and shows the outcome on that view's card. Before the request it sets the
 * app id from ConfigUtils. On failure and on success it first plays the head avatar animation,
 * then sets the card title and description. Both paths then remove the packet from the view's
 * manager.
 */
package com.tencent.tv.qie.redpacket.liveredpackage

import android.app.Activity
import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleOwner
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.redpacket.bean.RedpacketGrabBean
import tianyu.TianyuHttpResultListener
import tv.douyu.misc.util.ConfigUtils

class GrabRedpacketCallback(private val liveView: LiveRedPackageView, activity: Activity) : TianyuHttpResultListener<RedpacketGrabBean>(activity as LifecycleOwner) {

    override fun onBeforeRequest(requestUrl: String?, domainParams: ArrayMap<String?, String?>?) {
        super.onBeforeRequest(requestUrl, domainParams)
        setAppId(ConfigUtils.TIANYUGETEDAN())
    }

    override fun onFailure(response: QieResult<RedpacketGrabBean>) {
        liveView.headAvatarAnimation()
        liveView.tv_card_title.text = "与红包擦肩而过"
        liveView.tv_card_des.text = "下次抓住咯，别让它溜走"
        // The packet is removed only while the manager's current id still equals this view's id,
        // so a packet the manager has since switched to is left alone.
        if (liveView.mRedpacketManager?.currentRedpacketId == liveView.redpacketId) {
            liveView.mRedpacketManager?.removeRedpack()
        }
    }

    override fun onQieSuccess(data: QieResult<RedpacketGrabBean>) {
        liveView.headAvatarAnimation()
        // Types 1 and 2 choose the prize unit named in the title; any other type falls back to the
        // missed-packet title.
        when (data.data.type) {
            1 -> liveView.tv_card_title.text = "已抢到" + data.data.prize + "鹅蛋"
            2 -> liveView.tv_card_title.text = "已抢到" + data.data.prize + "鹅肝"
            else -> liveView.tv_card_title.text = "与红包擦肩而过"
        }
        liveView.tv_card_des.text = "奖励已存入您的账户"
        if (liveView.mRedpacketManager?.currentRedpacketId == liveView.redpacketId) {
            liveView.mRedpacketManager?.removeRedpack()
        }
    }
}
