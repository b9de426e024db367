/*
 * Two DefaultStringCallback subclasses settle a follow or unfollow request for one search row's
 * ImageView. Each first runs the base handler; on success it changes only bean.isFollow and leaves
 * the icon as it is, and on failure it resets the icon and shows the server message as a toast.
 */
package tv.douyu.search.adapter

import android.widget.ImageView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.search.bean.SearchListBean
import tv.douyu.base.util.ToastUtils
import tv.douyu.control.api.DefaultStringCallback

/**
 * 搜索结果里关注主播的结果：成功记为已关注，失败把图标改回未关注；两种情况都重新启用按钮
 */
class AddFollowingCallback(private val view: ImageView, private val bean: SearchListBean?) : DefaultStringCallback() {
    override fun onSuccess(s: String) {
        super.onSuccess(s)
        // With a null bean this is skipped and only the button is re-enabled.
        bean?.isFollow = "1"
        view.isEnabled = true
    }

    override fun onFailure(code: String, msg: String) {
        super.onFailure(code, msg)
        view.setImageResource(R.drawable.btn_unfollow)
        view.isEnabled = true
        ToastUtils.getInstance().toast(msg)
    }
}

/**
 * 搜索结果里取消关注的结果：成功记为未关注，失败把图标改回已关注；两种情况都重新启用按钮
 */
class DelFollowingCallback(private val view: ImageView, private val bean: SearchListBean?) : DefaultStringCallback() {
    override fun onSuccess(s: String) {
        super.onSuccess(s)
        // "0" and "1" are the only values these callbacks write.
        bean?.isFollow = "0"
        view.isEnabled = true
    }

    override fun onFailure(code: String, msg: String) {
        super.onFailure(code, msg)
        view.setImageResource(R.drawable.btn_followed)
        view.isEnabled = true
        ToastUtils.getInstance().toast(msg)
    }
}
