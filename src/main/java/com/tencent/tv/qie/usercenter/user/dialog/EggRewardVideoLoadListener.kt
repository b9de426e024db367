/*
 * Plays a rewarded video ad as soon as it loads and reports the outcome to the EggDialog it was
 * given. onReward sets the dialog's hasReward flag, and onClose reads it. A rewarded close passes
 * the ad's request id to checkAd and clears the flag. Otherwise a toast says the viewing was not
 * finished, and uploadSensor(0) runs. The ad is destroyed on close or error, and a load failure
 * does nothing.
 */
package com.tencent.tv.qie.usercenter.user.dialog

import androidx.fragment.app.FragmentActivity
import com.kc.openset.ad.listener.OSETRewardAdLoadListener
import com.kc.openset.ad.listener.OSETRewardListener
import com.kc.openset.ad.reward.OSETRewardAd
import tv.douyu.base.util.ToastUtils

class EggRewardVideoLoadListener(private val hostActivity: FragmentActivity, private val dialog: EggDialog) : OSETRewardAdLoadListener {
    override fun onLoadFail(code: String, message: String) {
    }

    override fun onLoadSuccess(ad: OSETRewardAd) {
        ad.showAd(hostActivity, object : OSETRewardListener {
            override fun onShow() {
            }

            override fun onClose() {
                if (dialog.hasReward) {
                    dialog.checkAd(ad.requestId)
                    dialog.hasReward = false
                }else{
                    ToastUtils.getInstance().toast("未完成观看，无法获得奖励")
                    dialog.uploadSensor(0)
                }
                ad.destroy()
            }

            override fun onClick() {
            }

            override fun onError(code: String, message: String) {
                ad.destroy()
            }

            override fun onVideoStart() {
            }

            override fun onVideoEnd() {
            }

            override fun onReward() {
                dialog.hasReward = true
            }

            override fun onServiceResponse(code: Int) {
            }
        })
    }
}
