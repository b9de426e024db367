/*
 * Renders one voice-room seat and plays its short effects on overlay views. updateItemView fills
 * the seat from a seat bean. Each show method keeps its animator in its own field, so a new call
 * cancels the previous run of the same effect. The shared hideAfter listener hides an overlay when
 * its animation ends, but first checks through currentAnimator that no newer run has replaced it.
 * Chat bubbles are popups placed over the seat and closed after 3 s, and onDetachedFromWindow
 * cancels every animation and the bubble.
 */
package com.tencent.qie.voiceroom.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveVoiceRoomPlayBean
import com.tencent.tv.qie.room.model.bean.VoiceRoomChatListBean
import com.tencent.tv.qie.voiceroom.R

/**
 * One seat of the voice room (the host's or a guest's): avatar, name, seat state, the speaking
 * wave, play effects (dice, light, marquee highlight) and chat bubbles.
 */
class VoiceRoomChatItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val ivAvatar: SimpleDraweeView
    private val tvNickname: TextView
    private val ivSpeak: ImageView
    private val ivMute: ImageView
    private val ivLock: ImageView
    private val tvPlay: TextView
    private val vLight: View
    private val vMarquee: View

    private var speakAnimator: ValueAnimator? = null
    private var playAnimator: Animator? = null
    private var lightAnimator: Animator? = null
    private var marqueeAnimator: Animator? = null
    private var chatPopup: PopupWindow? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_voice_room_chat_item, this, true)
        ivAvatar = findViewById(R.id.iv_avatar)
        tvNickname = findViewById(R.id.tv_nickname)
        ivSpeak = findViewById(R.id.iv_speak)
        ivMute = findViewById(R.id.iv_mute)
        ivLock = findViewById(R.id.iv_lock)
        tvPlay = findViewById(R.id.tv_play)
        vLight = findViewById(R.id.v_light)
        vMarquee = findViewById(R.id.v_marquee)
    }

    /** Shows the seat's occupant, or an empty/locked seat. */
    fun updateItemView(bean: VoiceRoomChatListBean) {
        // A seat counts as taken only when its use status passes and it has a uid. A free seat is
        // labelled by seatNo (seatNo 3 gives "3号麦") or with the host label, and its speaking wave
        // is stopped.
        val occupied = bean.checkUseStatus() && !bean.uid.isNullOrEmpty()
        if (occupied) {
            ivAvatar.setImageURI(QieNetClient.getUserAvatar(bean.uid))
            tvNickname.text = bean.nickname
        } else {
            ivAvatar.setImageURI("")
            tvNickname.text = if (bean.isAnchor) "主持人" else "${bean.seatNo}号麦"
            hideSpeakAnimView()
        }
        // The mute and lock icons follow status whether or not the seat is taken.
        ivMute.visibility = if (bean.status == VoiceRoomChatListBean.VOICE_ROOM_STATUS_MUTE) View.VISIBLE else View.GONE
        ivLock.visibility = if (bean.status == VoiceRoomChatListBean.VOICE_ROOM_STATUS_LOCK) View.VISIBLE else View.GONE
    }

    /** Starts the speaking wave around the avatar. */
    fun showSpeakAnim() {
        ivSpeak.visibility = View.VISIBLE
        // The icon is shown before this check, so a repeat call while the wave runs keeps it
        // visible without starting a second animator.
        if (speakAnimator?.isRunning == true) return
        // Scales from 1 to 1.2 and back, 600 ms each way, until hideSpeakAnimView cancels it.
        speakAnimator = ValueAnimator.ofFloat(1f, 1.2f).apply {
            duration = 600
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val scale = it.animatedValue as Float
                ivSpeak.scaleX = scale
                ivSpeak.scaleY = scale
            }
            start()
        }
    }

    fun hideSpeakAnimView() {
        speakAnimator?.cancel()
        speakAnimator = null
        ivSpeak.visibility = View.GONE
    }

    /** Shows the dice result (re) of the grab-seat dice box, shaking, for du seconds (3 by default). */
    fun showDiceAnim(playBean: ReceiveVoiceRoomPlayBean?) {
        playBean ?: return
        tvPlay.text = playBean.re.toString()
        // Cancelling first marks the old run's listener as cancelled, so it will not hide the new
        // result.
        playAnimator?.cancel()
        tvPlay.visibility = View.VISIBLE
        playAnimator = ObjectAnimator.ofFloat(tvPlay, View.ROTATION, 0f, -20f, 20f, -20f, 20f, 0f).apply {
            duration = 800
            // The number stays for durationMs after the 800 ms shake, then hides; du 2 keeps it
            // 2000 ms longer.
            addListener(hideAfter(tvPlay, durationMs(playBean)))
            start()
        }
    }

    /** Flashes the light ring around the avatar for du seconds (3 by default). */
    fun showLightAnim(playBean: ReceiveVoiceRoomPlayBean?) {
        playBean ?: return
        lightAnimator?.cancel()
        vLight.visibility = View.VISIBLE
        // Each pass lasts 300 ms and repeatCount adds passes. du 3 gives 3000 / 300 = 10 repeats,
        // which is 11 passes or 3.3 s, ending at alpha 0 before hideAfter hides the ring and
        // restores its alpha. Anything under 300 ms still gets one repeat.
        val times = (durationMs(playBean) / 300).toInt().coerceAtLeast(1)
        lightAnimator = ObjectAnimator.ofFloat(vLight, View.ALPHA, 1f, 0f).apply {
            duration = 300
            repeatCount = times
            repeatMode = ValueAnimator.REVERSE
            addListener(hideAfter(vLight, 0))
            start()
        }
    }

    /** Highlights this seat while the marquee passes over it. */
    fun updateMarqueeBg(selected: Boolean) {
        // Alpha is reset because a cancelled blink can leave the highlight half faded.
        if (!selected) marqueeAnimator?.cancel()
        vMarquee.alpha = 1f
        vMarquee.visibility = if (selected) View.VISIBLE else View.GONE
    }

    /** The marquee stopped on this seat: its highlight blinks for reviewTime seconds. */
    fun showMarqueeStayAnim(reviewTime: Double, playBean: ReceiveVoiceRoomPlayBean?) {
        marqueeAnimator?.cancel()
        vMarquee.visibility = View.VISIBLE
        // reviewTime 2.0 gives 2000 / 250 = 8 repeats, which is 9 passes of 250 ms, about 2.25 s
        // of blinking before the highlight is hidden.
        val times = (reviewTime * 1000 / 250).toInt().coerceAtLeast(1)
        marqueeAnimator = ObjectAnimator.ofFloat(vMarquee, View.ALPHA, 1f, 0f).apply {
            duration = 250
            repeatCount = times
            repeatMode = ValueAnimator.REVERSE
            addListener(hideAfter(vMarquee, 0))
            start()
        }
    }

    /** Shows a chat bubble with the speaker's words above the seat for 3 seconds. */
    fun showGuestChatWords(content: String?) {
        // Without a window token the popup has nothing to attach to, so nothing is shown.
        // Otherwise a newer bubble replaces the one already open.
        if (content.isNullOrEmpty() || windowToken == null) return
        chatPopup?.dismiss()
        val bubble = LayoutInflater.from(context).inflate(R.layout.voice_room_chat_pop_window, null)
        bubble.findViewById<TextView>(R.id.tv_voice_chat_pop_window).text = content
        // Measured up front so the bubble can be centred over the seat with its bottom on the
        // seat's top edge. A seat at (100, 500) that is 200 wide, with a bubble of 120 by 60,
        // gives (140, 440).
        bubble.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        val popup = PopupWindow(bubble, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val location = IntArray(2)
        getLocationInWindow(location)
        popup.showAtLocation(this, Gravity.NO_GRAVITY,
            location[0] + (width - bubble.measuredWidth) / 2, location[1] - bubble.measuredHeight)
        chatPopup = popup
        // The identity check stops an older timer from closing a bubble that has replaced it.
        postDelayed({ if (chatPopup === popup) { popup.dismiss(); chatPopup = null } }, 3000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelled runs skip their hide step. A cancelled speak animator is no longer running, so
        // a later showSpeakAnim builds a new one.
        speakAnimator?.cancel()
        playAnimator?.cancel()
        lightAnimator?.cancel()
        marqueeAnimator?.cancel()
        chatPopup?.dismiss()
        chatPopup = null
    }

    /**
     * du is in seconds; zero or a negative value falls back to 3000 ms.
     */
    private fun durationMs(playBean: ReceiveVoiceRoomPlayBean): Long =
        if (playBean.du > 0) (playBean.du * 1000).toLong() else 3000L

    /**
     * Maps an overlay to the field holding its latest animator; any view other than the play text
     * and the light ring maps to the marquee animator.
     */
    private fun currentAnimator(view: View): Animator? = when (view) {
        tvPlay -> playAnimator
        vLight -> lightAnimator
        else -> marqueeAnimator
    }

    private fun hideAfter(view: View, delayMs: Long) = object : AnimatorListenerAdapter() {
        // Set on cancel because Animator.cancel also delivers onAnimationEnd, and that call must
        // not hide a view whose effect was replaced.
        private var cancelled = false
        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            if (cancelled) return
            // After delayMs the view is hidden and its alpha reset, but only if this animation is
            // still the view's current one, so a run started during the delay stays visible.
            view.postDelayed({ if (currentAnimator(view) === animation) { view.visibility = View.GONE; view.alpha = 1f } }, delayMs)
        }
    }
}
