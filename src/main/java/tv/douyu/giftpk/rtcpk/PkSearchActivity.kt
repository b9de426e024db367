/*
 * Full-screen activity that hosts PKSearchFragment. onCreate sets the layout and edge-to-edge
 * insets. onPostCreate, once the content exists, sizes a status-bar spacer view and places the
 * search fragment in its container.
 */
package tv.douyu.giftpk.rtcpk

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.base.SystemBarInsetsHelper
import com.tencent.tv.qie.live.R

class PkSearchActivity : AppCompatActivity(){
    private lateinit var statusBarView: View
    private lateinit var placeholderLayout: FrameLayout

    private fun initViews() {
        statusBarView = findViewById(R.id.mStatusBar)
        placeholderLayout = findViewById(R.id.placeholder)
    }

    private fun adjustStatusBarHeight() {
        // The cast requires the spacer's parent to be a LinearLayout. Its height is set to the
        // device's status bar height.
        val layoutParams = statusBarView.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        statusBarView.layoutParams = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pk_search)
        SystemBarInsetsHelper.enableAndroid15EdgeToEdge(window)
        SystemBarInsetsHelper.applySystemBarInsetsAsPadding(
            findViewById<View>(android.R.id.content),
            false,
            true,
        )
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initViews()
        adjustStatusBarHeight()
        // replace removes whatever fragment is already in the placeholder, so a recreated activity
        // ends up with one search fragment rather than two.
        supportFragmentManager.beginTransaction()
            .replace(R.id.placeholder, PKSearchFragment())
            .commitAllowingStateLoss()
    }
}
