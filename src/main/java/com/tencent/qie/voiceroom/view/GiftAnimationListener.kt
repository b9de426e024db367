/*
 * Waits for a gift view's animator to finish, then posts a message carrying that view and its
 * index to the chat widget's handler. Start, cancel and repeat callbacks have empty bodies.
 */
package com.tencent.qie.voiceroom.view

import android.animation.Animator
import android.os.Message
import android.view.View
import com.tencent.qie.voiceroom.bean.VoiceRoomGiftAnimationBean

class GiftAnimationListener(index: Int, giftView: View, widget: VoiceRoomChatWidget) : Animator.AnimatorListener {
    private val index: Int
    private val giftView: View
    private val widget: VoiceRoomChatWidget

    init {
        this.index = index
        this.giftView = giftView
        this.widget = widget
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Tell the widget's handler which gift view finished animating
        var message = Message.obtain()
        var voiceRoomGiftAnimationBean = VoiceRoomGiftAnimationBean()
        voiceRoomGiftAnimationBean.index = index
        voiceRoomGiftAnimationBean.giftView = giftView
        message.obj = voiceRoomGiftAnimationBean
        // The widget's handler must match what code 2 to read obj as a VoiceRoomGiftAnimationBean.
        message.what = 2
        widget.handler.sendMessage(message)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
