/*
 * Shows the demand-video recommendation list on its own screen: the network client's API mode is
 * switched using the debug flag, then a VideoRecoFragment is placed in the layout's placeholder
 * container.
 */
package com.tencent.tv.qie.demandvideo

import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tencent.tv.qie.demandvideo.index.VideoRecoFragment
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.util.ApplicationUtil

class DemandDebugActivity : AppCompatActivity() {

    companion object {

        val CODE_UN_COMPLETED = "code_un_completed"

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demand_debug)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Runs in onPostCreate, after onCreate has set the layout, so R.id.placeholder exists, and
        // before the fragment is created.
        QieNetClient.switchAPi(true, ApplicationUtil.debug)
        val tmpFragment = VideoRecoFragment()
        // commitAllowingStateLoss lets the transaction go through even if the activity's state has
        // already been saved, instead of throwing.
        supportFragmentManager.beginTransaction().add(R.id.placeholder, tmpFragment)
            .commitAllowingStateLoss()
    }

}
