/*
 * Test screen that builds a gift chest manager inside the holder frame and drives it from buttons:
 * one loads a chest for the two stored ids, another flips orientation.
 */
package com.torvevia.wxg.giftchest2018

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.tv.qie.net.QieNetClient

class GiftChest2018Activity : AppCompatActivity() {
    /**
     * Passed first to loadChest on every load tap, with secondaryId as the second argument.
     */
    private var primaryId = "1000000066"

    private var secondaryId = "1000000152"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gift_chest)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Called on each creation before the manager is built, so it precedes any load tap.
        QieNetClient.switchAPi(false)

        val holder = findViewById<FrameLayout>(R.id.holder)
        val chestManager = GiftChest2018Manager(this, holder)
        findViewById<TextView>(R.id.btn_load).setOnClickListener {
            chestManager.loadChest(primaryId, secondaryId)
        }

        findViewById<TextView>(R.id.btn_timer).setOnClickListener {
        }

        findViewById<TextView>(R.id.btn_screen).setOnClickListener {
            // Landscape requests sensor portrait, while any other orientation requests sensor
            // landscape, so each tap toggles.
            requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }
    }
}
