/*
 * Asks the adapter's shared player, if set, to play when visible.
 */
package tv.douyu.news.adapter

/**
 * 可见时尝试播放当前视频
 */
internal object PlayIfVisibleRunnable : Runnable {
    override fun run() {
        NewsListAdapter.player?.playIfVisiable()
    }
}
