package tv.douyu.home.index.live.adapter

import android.view.View
import tv.douyu.home.index.live.activity.AllLiveCateActivity
import tv.douyu.home.index.live.activity.RecoLiveActivity
import tv.douyu.home.live.bean.GameTypeBean

/**
 * These are view-type keys for the layouts and span lookup, so they must stay distinct.
 */
const val TYPE_MORE = 0
const val TYPE_CATE = 1
const val TYPE_LIVE = 2
const val TYPE_MORE_CATE = 3
const val TYPE_MORE_LIVE = 4

/**
 * The folded category entry opens the full category list with the whole tab list.
 */
fun cateListClickListener(cateList: List<GameTypeBean>) = View.OnClickListener {
    AllLiveCateActivity.jump(cateList)
}

/**
 * The "see more" entry opens all live rooms.
 */
val seeMoreClickListener = View.OnClickListener {
    RecoLiveActivity.jump("频道分类_全部")
}
