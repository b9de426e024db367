/*
 * Shows queued Activity520Bean items one at a time as a banner that slides right to left across
 * the layout for the current screen orientation. creteView adds to the queue and starts playback
 * only when nothing is running, and each finished animation takes the next bean, so beans play in
 * arrival order. Tapping a banner requests the room's show style and posts it through
 * PlayerActivityControl. The shared instance, the queue and the isAnimating flag hold all state
 * between calls.
 */
package com.tencent.tv.qie.act2021.activity520

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.tv.qie.act2021.R
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.qiedanmu.data.rec.Activity520Bean
import com.tencent.tv.qie.room.common.bean.RoomTypeBean
import com.tencent.tv.qie.util.ApplicationUtil
import tv.douyu.misc.util.DeviceUtils
import com.tencent.tv.qie.util.DisPlayUtil
import net.lucode.hackware.magicindicator.buildins.UIUtil
import tv.douyu.view.view.player.PlayerActivityControl
import java.util.LinkedList

class StreamerAnimationHelper {
    /**
     * Beans waiting to be shown; startAnimation takes them from the head, so the first one added
     * plays first.
     */
    val queue = LinkedList<Activity520Bean>()
    /**
     * Becomes true when creteView starts playback and false only when an animation ends with the
     * queue empty, so only one animation chain runs at a time.
     */
    private var isAnimating = false

    object SingletonHolder {
        val streamerAnimationHelper = StreamerAnimationHelper();
    }

    companion object {
        val instance = SingletonHolder.streamerAnimationHelper;
    }

    /**
     * Host for landscape banners; if it is null, the banner is not shown but its animation still
     * runs and the queue still advances.
     */
    var landscapeLayout: ViewGroup? = null;//横竖屏layout
    var portraitLayout: ViewGroup? = null;//横竖屏layout


    /**
     * On failure, posts fixed values "1" and "0" in place of the show style and category type; on
     * success, forwards both from the response, which may be null.
     */
    private fun getRoomType(roomId: String) {
        QieNetClient.getIns().put("room_id", roomId)
                .GET("app_api/app_v5/get_show_style", object : QieEasyListener<RoomTypeBean>() {
                    override fun onFailure(result: QieResult<RoomTypeBean>) {
                        PlayerActivityControl.post("PLAYER_CONTROL_6", roomId, "1", "0")
                    }

                    override fun onQieSuccess(result: QieResult<RoomTypeBean>) {
                        PlayerActivityControl.post("PLAYER_CONTROL_6", roomId, result.data?.showStyle, result.data?.cateType)
                    }
                })
    }

    private fun startAnimation() {
        val timeSet = 16000L;//动画时长
        // Only called when the queue has at least one bean, so poll does not return null here.
        var bean = queue.poll();
        var inflate = LayoutInflater.from(ApplicationUtil.context).inflate(R.layout.streamer_animation_item, null, false)
        inflate.setOnClickListener {
            getRoomType("" + bean?.rid)
        }
        var llContent = inflate.findViewById<LinearLayout>(R.id.ll_content);
        var name = inflate.findViewById<TextView>(R.id.name);
        var giftContent = inflate.findViewById<TextView>(R.id.gift_content);
        var giftImg = inflate.findViewById<ImageView>(R.id.gift_img);
        // This cast needs ll_content's parent in streamer_animation_item to be a RelativeLayout.
        var linearLayoutParams = llContent.layoutParams as RelativeLayout.LayoutParams;
        // lt 1 and lt 2 choose different artwork and top margins; any other value keeps the
        // layout's defaults.
        if (bean.lt == 1) {
            llContent.setBackgroundResource(R.drawable.love_streamer_2_bg);
            giftImg.setImageResource(R.drawable.love_streamer_2);
            linearLayoutParams.topMargin = UIUtil.dip2px(ApplicationUtil.context, 18.0);
        } else if (bean.lt == 2) {
            llContent.setBackgroundResource(R.drawable.love_streamer_0_bg);
            giftImg.setImageResource(R.drawable.love_streamer_0);
            linearLayoutParams.topMargin = UIUtil.dip2px(ApplicationUtil.context, 12.0);
        }
        llContent.layoutParams = linearLayoutParams;
        name.text = bean.nm;
        giftContent.text = bean.lm;
        var o = DisPlayUtil.getScreenWidth(ApplicationUtil.context).toFloat();
        if (DeviceUtils.isScreenLandscape()) {
            if (landscapeLayout != null) {
                // Clearing first leaves only the current banner in the host.
                landscapeLayout?.removeAllViews();
                landscapeLayout?.addView(inflate);
            }
        } else {
            if (portraitLayout != null) {
                portraitLayout?.removeAllViews();
                portraitLayout?.addView(inflate);
            }
        }
        // The view has not been laid out yet, so an UNSPECIFIED measure gives its natural width
        // for the travel distance.
        inflate.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        var etWidth = inflate.measuredWidth.toFloat();
        // With a 1080 px screen and a 600 px banner, it moves from 1080 to -1680, 2760 px in 16
        // seconds.
        var animationAdd = ObjectAnimator.ofFloat(inflate, "translationX", o, -(o + etWidth))?.setDuration(timeSet);
        animationAdd?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Chains the next bean from the end callback rather than starting it at once, so
                // banners never overlap.
                if (!queue.isEmpty()) {
                    startAnimation();
                } else {
                    isAnimating = false
                }
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
            }
        });
        animationAdd?.start();
    }

    fun creteView(bean: Activity520Bean) {
        queue.add(bean);
        if (!isAnimating) {
            isAnimating = true
            startAnimation()
        }
    }

}
