/*
 * Shows an ad image that arrives over EventBus and slides it in once it has loaded. The view
 * subscribes while attached to a window, and a GuessADEvent hands its bean to show. show checks
 * the bean's time window and, for the first-recharge ad only, login state before calling bindAd.
 * bindAd loads the icon through Fresco unless it matches the icon saved in MmkvManager, and it
 * installs the click handler. A click opens a room, a web page or a welfare page based on linktype
 * and linkContent, and a one-time ad stores its icon and hides itself.
 */
package tv.douyu.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.torvevia.task.TaskCenterActivity
import com.tencent.tv.qie.R
import de.greenrobot.event.EventBus
import tv.douyu.control.manager.MmkvManager
import tv.douyu.guess.mvc.activity.GuessMallWebActivity
import tv.douyu.misc.util.SwitchUtil
import tv.douyu.model.bean.RecoAdBean
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity
import tv.douyu.user.manager.UserInfoManger
import com.tencent.tv.qie.web.RecoWebActivity
import tv.douyu.view.eventbus.ChangeRoomEvent
import tv.douyu.view.eventbus.GuessADEvent

class GuessADView : RelativeLayout {

    /**
     * The listener is created lazily by getListener and reused for every image load.
     */
    private var controllerListener: ControllerListener<ImageInfo>? = null
    private var roomId:String?=null

    constructor(context: Context) : super(context) {
        // Each constructor inflates view_ad into this view, which provides the iv_ad that bindAd
        // looks up.
        View.inflate(getContext(), R.layout.view_ad,this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context,attrs) {
        View.inflate(getContext(), R.layout.view_ad,this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context,attrs, defStyle) {
        View.inflate(getContext(), R.layout.view_ad,this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.i("ad_info","onAttachedToWindow")
        // Registration here is paired with unregistering in onDetachedFromWindow.
        EventBus.getDefault().register(this)

    }

    /**
     * EventBus delivers events to methods named onEventMainThread on the main thread, so show can
     * touch views directly.
     */
    fun onEventMainThread(event:GuessADEvent){
        //竞猜数据来了
        Log.i("ad_info","guess_ad has a event")
        var recoAdBean = event.getGuessAD()
        show(recoAdBean)


    }


    fun setRoomID(roomID:String){
        this.roomId = roomID
    }




    //banner数据来了
    fun show(bean:RecoAdBean){
        try {

            // starttime and endtime are seconds and are compared with the clock in milliseconds,
            // with both ends inclusive. For example, a starttime of "1000" becomes 1,000,000 ms. A
            // non-numeric value makes toLong throw, the catch below handles it, and nothing is
            // shown.
            var disPlay = System.currentTimeMillis() >= bean.starttime.toLong() * 1000 && System.currentTimeMillis() <= bean.endtime.toLong() * 1000

            if (disPlay ){
                // linktype "3" with linkContent "3" leads to the first-recharge page. That ad is
                // bound only for a logged-in user whose firstRechargeStatus is 1, and otherwise it
                // is silently skipped.
                if ("3" == bean.linktype && "3" == bean.linkContent){
                    if (UserInfoManger.getInstance().hasLogin()){
                        var info = UserInfoManger.getInstance()
                        if (info.firstRechargeStatus == 1){
                            bindAd(bean)
                        }
                    }
                }else{
                    bindAd(bean)
                }
            }

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun bindAd(bean: RecoAdBean){

        // An icon equal to the stored playerAd was saved by a one-time ad click, so its image is
        // not loaded again. The click listener below is still set in that case.
        if (!TextUtils.isEmpty(bean.icon) && bean.icon != MmkvManager.instance.playerAd){//如果是只显示一次的需要去除

            var controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(getListener())
                    .setUri(Uri.parse(bean.icon))
                    .build()
            var ivMine = findViewById<SimpleDraweeView>(R.id.iv_ad)

            ivMine.controller = controller

        }
        // The click listener covers the whole view and is replaced on every bind.
        setOnClickListener {
            handleAdClick(bean)
        }
    }

    private fun getListener(): ControllerListener<ImageInfo>{
        if (controllerListener == null) {


            controllerListener = object :BaseControllerListener<ImageInfo>(){

                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
                    if (imageInfo != null) {
                        //显示并做平移动画
                        var animation = TranslateAnimation(400f,0f,0f,0f)
                        animation.interpolator = OvershootInterpolator() as Interpolator

                        animation.duration = 1000

                        this@GuessADView.animation = animation

                        visibility = View.VISIBLE

                    }
                }

                override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {

                }

                override fun onFailure(id: String?, throwable: Throwable?) {
                    // INVISIBLE keeps the view's layout space, unlike the GONE set after a
                    // one-time click.
                    visibility = View.INVISIBLE
                }

            }
        }
        return controllerListener as ControllerListener<ImageInfo>
    }


    /*
        广告点击跳转事件
     */
    private fun handleAdClick(bean: RecoAdBean?){
        // linktype "1" posts a ChangeRoomEvent carrying the room target, show style and category
        // for subscribers to handle.
        if ( "1" == bean?.linktype){ //跳转直播类广告

            EventBus.getDefault().post(
                    ChangeRoomEvent(bean?.linkContent, bean?.showStyle,bean?.cateType))

        }else if ("2" == bean?.linktype){//跳转webview

            if (!TextUtils.isEmpty(bean?.linkContent)){
                var bundle = Bundle()

                bundle.putString("url",bean?.linkContent)

                // The view's context must be an Activity. This cast is not inside a try, so
                // another context type throws here.
                SwitchUtil.startActivityForResult(context as Activity, RecoWebActivity::class.java, bundle)
            }

        }else if ("3" == bean?.linktype){//跳转福利连接
            if ("0" == bean?.linkContent){//跳转充值中心
                PayCenterActivity.jump("广告跳转",null)
            }else if ("1"==bean?.linkContent){//跳转任务中心页面
                TaskCenterActivity.jump("广告跳转")
            }else if ("2"==bean?.linkContent)//跳转充值中心, intent_type为1
            {
                PayCenterActivity.jump("广告跳转",Intent().putExtra("intent_type",1))
            }
            else if ("3"==bean?.linkContent)//跳转首充页面
                PayCenterActivity.jump("广告跳转",Intent().putExtra("frist_recharge",1))
            else if ("4"==bean?.linkContent)//跳转商城页面
                GuessMallWebActivity.jump()

        }
        // This check runs after navigation for every linktype. When isOne is "1", the icon is
        // saved so bindAd skips loading it again, and the view is hidden.
        if ("1"==bean?.isOne){
            MmkvManager.instance.playerAd = bean?.icon
            visibility = View.GONE
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.i("ad_info","onDetachedFromWindow")
        // Unregistering stops events reaching a detached view and releases the bus's reference to
        // it.
        EventBus.getDefault().unregister(this)
    }
}
