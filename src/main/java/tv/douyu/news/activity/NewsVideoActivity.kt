/*
 * Shows a NewsVideoFragment without a toolbar, handing it the launching intent's extras as
 * arguments, and ties the shared current video player to the activity lifecycle: play on resume,
 * pause on pause, release on destroy.
 */
package tv.douyu.news.activity

import android.os.Bundle
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseBackActivity
import tv.douyu.news.fragment.NewsVideoFragment
import tv.douyu.news.widght.video.NewsVideoView

class NewsVideoActivity : BaseBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_video)
    }

    override fun initData() {
        super.initData()

        val fragment = NewsVideoFragment()
        fragment.arguments = intent?.extras
        // Allowing state loss lets the replace go through after state is saved, but then it may
        // not be restored.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container,fragment, "NewsVideoFragment").commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        (NewsVideoView.getCurrentVideoPlayer(this) as? NewsVideoView)?.playIfVisiable()
    }

    override fun onPause() {
        super.onPause()
        (NewsVideoView.getCurrentVideoPlayer(this) as? NewsVideoView)?.pause()
    }

    override fun getToolbarShow(): Boolean = false

    override fun onBackPressed() {
        // The activity closes only when no player exists or the player's onBackPressed returns
        // false.
        if (NewsVideoView.getCurrentVideoPlayer() == null || !NewsVideoView.getCurrentVideoPlayer().onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The player is released before the superclass tears the activity down.
        if(NewsVideoView.getCurrentVideoPlayer(context) != null){
            NewsVideoView.releaseCurrentPlayer()
        }
        super.onDestroy()
    }
}
