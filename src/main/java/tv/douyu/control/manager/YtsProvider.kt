/*
 * Handles calls routed to "/app/yts". Method code 1 opens DemandPlayerActivity for a video, or
 * shows a toast when there is no network. Every call returns null, and other codes do nothing.
 */
package tv.douyu.control.manager

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvevia.task.R
import com.tencent.tv.qie.base.BaseObjectProvider
import com.tencent.tv.qie.base.SoraApplication
import tv.douyu.base.util.ToastUtils
import tv.douyu.view.activity.DemandPlayerActivity

/**
 *@desc: 青训代理提供者
 */
@Route(path = "/app/yts")
class YtsProvider : BaseObjectProvider() {
    override fun setData(method: Int, vararg data: Any?): Any? {
        when (method) {
            1 -> {//播放视频
                // data must hold a Context, an Int and a nullable String at positions 0 to 2. A
                // different type or fewer items throws.
                mContext = data[0] as Context
                val videoId = data[1] as Int
                val rid = data[2] as String?
                if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    ToastUtils.getInstance().toast(R.string.network_disconnect)
                } else {
                    DemandPlayerActivity.jump("青训我的课程", videoId, rid)
                }
            }
        }
        return null
    }
}
