package com.tencent.tv.qie.guess.author.activity

import android.os.Bundle
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.guess.R
import com.tencent.tv.qie.util.event.QieBaseEventBus

/**
 * 发起竞猜: the create-guess form (RecorderCreateGuessView) as a screen of the guess manager. It
 * closes once the guess is created (GUESS_CLOSE_CREATE) and has the running list reload.
 */
class GuessLaunchActivity : SoraActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.guess_activity_launch)
        setTxtTitle("发起竞猜")
        QieBaseEventBus.observe<Any>(this, "GUESS_CLOSE_CREATE") {
            QieBaseEventBus.post("GUESS_REFRESH_CURRENT", null)
            finish()
        }
    }
}
