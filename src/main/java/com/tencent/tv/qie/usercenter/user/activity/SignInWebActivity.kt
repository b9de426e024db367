/*
 * Runs a web page that, on request from the page, plays a rewarded video ad and reports the
 * reward. A bus event named "egg_reward_video_h5_open_video" makes the view model fetch the ad
 * config. Its result starts the ad SDK and loads the video for the returned position. When the
 * viewer earns the reward and then closes the ad, the ad's request id goes back for checking. A
 * successful check posts "EGG_REWARD_VIDEO_H5_CLOSE_VIDEO" on the bus. The hasReward flag links
 * the reward callback to the close callback.
 */
package com.tencent.tv.qie.usercenter.user.activity

import androidx.lifecycle.LifecycleOwner

import com.alibaba.android.arouter.facade.annotation.Route
import com.kc.openset.ad.listener.OSETRewardAdLoadListener
import com.kc.openset.ad.listener.OSETRewardListener
import com.kc.openset.ad.reward.OSETRewardAd
import com.kc.openset.ad.reward.OSETRewardVideo
import com.tencent.qie.tv.ad.AdManager
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.usercenter.user.bean.EggRewardAdBean
import com.tencent.tv.qie.usercenter.user.viewmodel.EggRewardAdModel
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.tencent.tv.qie.web.RecoWebActivity

import tv.douyu.base.util.ToastUtils
import tv.douyu.user.manager.UserInfoManager

/**
 * @Description: 签到后打开的H5页面
 */
@Route(path = "/app/sign_in_web")
class SignInWebActivity : RecoWebActivity(){

    /**
     * Set only by onReward and read and cleared in onClose, so a check is sent only when the
     * reward fired before the ad closed. Clearing it keeps the next ad from inheriting a stale
     * reward.
     */
    var hasReward : Boolean = false

    /**
     * Created on first use, which is when initDate registers its observers, and scoped to this
     * activity.
     */
    private val rewardAdViewModel: EggRewardAdModel by lazy {
        createRewardAdViewModel(this)
    }

    /**
     * Sends the shown ad's request id with a fixed second argument "1". The answer arrives through
     * rewardAdConfirmResult.
     */
    fun checkAd(reqId:String) {
        rewardAdViewModel.checkEggRewardAd(reqId, "1")
    }

    private fun getEggRewardAdId() {
        rewardAdViewModel.getEggRewardAdId()
    }

    override fun initDate() {
        super.initDate()
        // The observer is bound to this page's lifecycle through the cast. The name check inside
        // repeats the annotation filter, so other events do nothing.
        QieBaseEventBus.observe(context as LifecycleOwner, object : EventObserver(){
            @EventObserve(value = ["egg_reward_video_h5_open_video"])
            override fun onReceive(event: String, data: Any?) {
                if (event == "egg_reward_video_h5_open_video"){
                    getEggRewardAdId()
                }
            }
        })
        //获取广告ID
        rewardAdViewModel.rewardAdId.observe(this, onRewardAdIdLoaded(this))
        //奖励领取成功回调
        rewardAdViewModel.rewardAdConfirmResult.observe(this, onRewardAdConfirmed())
    }

    /**
     * Runs before every show with the app id from the latest config. It uses the application
     * instance, not this activity.
     */
    private fun initAdSdk(appId:String) {
        AdManager.init(SoraApplication.getInstance(), appId)
    }

    /**
     * Loads the video for the given position, tagged with the current user's uid. Only a
     * successful load goes on to show the ad.
     */
    private fun showEggRewardVideo(positionId:String) {
        OSETRewardVideo.getInstance()
            .setContext(this)
            .setUserId(UserInfoManager.instance.uid)
            .setPosId(positionId)
            .loadAd(object : OSETRewardAdLoadListener {
                override fun onLoadFail(errorCode: String, errorMessage: String) {

                }

                override fun onLoadSuccess(ad: OSETRewardAd) {
                    ad.showAd(this@SignInWebActivity, object : OSETRewardListener {
                        override fun onVideoStart() {

                        }

                        override fun onVideoEnd() {

                        }

                        override fun onReward() {
                            hasReward = true
                        }

                        override fun onShow() {

                        }

                        override fun onClick() {

                        }

                        // Closing sends at most one check per ad and always destroys the ad,
                        // whether or not a reward was earned.
                        override fun onClose() {
                            if (hasReward){
                                checkAd(ad.requestId)
                                hasReward = false
                            }
                            ad.destroy()
                        }

                        // A playback error destroys the ad without any check, even if onReward
                        // already fired.
                        override fun onError(errorCode: String, errorMessage: String) {
                            ad.destroy()
                        }

                        override fun onServiceResponse(code: Int) {
                        }

                    })
                }

            })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Both fields come from the same result, cast to EggRewardAdBean. If the result failed, or the
     * app is in the background, a toast shows result.msg instead. That means a successful result
     * also produces only a toast while the app is in the background.
     */
    private fun onRewardAdIdLoaded(activity: SignInWebActivity) : (QieResult<*>) -> Unit = { result ->
        if (result.isOK && SoraApplication.isAppInForeground) {
            activity.initAdSdk((result.data as EggRewardAdBean).androidAppId)
            activity.showEggRewardVideo((result.data as EggRewardAdBean).android)
        } else {
            ToastUtils.getInstance().showNewToast(result.msg)
        }
    }

    private fun createRewardAdViewModel(activity: SignInWebActivity): EggRewardAdModel {
        return ViewModelProviders.of(activity).get(EggRewardAdModel::class.java)
    }

    /**
     * Only a successful confirmation tells the page to close the video; a failed one is dropped
     * silently.
     */
    private fun onRewardAdConfirmed(): (QieResult<*>) -> Unit = {
        if (it.isOK)
            QieBaseEventBus.post("EGG_REWARD_VIDEO_H5_CLOSE_VIDEO", null)
    }

}
