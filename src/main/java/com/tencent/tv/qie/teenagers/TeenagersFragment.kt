/*
 * Shows a screen with a user header above an embedded news list. onViewCreated must first call
 * initViews, because every lateinit view field is read afterwards. It then sizes a status-bar
 * spacer, puts a NewsHotFragment with fixed tab arguments into the holder, and wires the settings
 * and user-header clicks. The header's avatar and name follow UserInfoManager's login state: once
 * when the view is created, and again on each "event_user_login_change" event. Tapping the header
 * opens login when logged out, or a logout confirmation dialog when logged in.
 */
package com.tencent.tv.qie.teenagers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import com.facebook.drawee.view.SimpleDraweeView
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.news.bean.NewsSubTabBean
import com.tencent.tv.qie.news.bean.NewsTabBean
import com.tencent.tv.qie.news.fragment.NewsHotFragment
import com.tencent.tv.qie.util.ARouterNavigationManager
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.dialog.MyAlertDialog

class TeenagersFragment : SoraFragment() {

    /**
     * These fields are set only in initViews; reading any of them before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mStatusView : View
    private lateinit var rl_setting : AppCompatImageView
    private lateinit var user_ic : SimpleDraweeView
    private lateinit var user_name : TextView
    private lateinit var layout_user : LinearLayout
    private lateinit var msg_title : TextView
    private lateinit var msg_indicator : View
    private lateinit var teenagers_holder : FrameLayout

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        return onCreateView(layoutInflater, viewGroup, bundle, R.layout.fragments_teenagers)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // 初始化控件
        initViews(view)

        // Sets the spacer's height to the status bar height in pixels that ImmersionBar reports
        // for the host activity, so the content below starts under the status bar.
        var params = mStatusView.layoutParams
        val statusHeight :Int  = ImmersionBar.getStatusBarHeight(mActivity)
        params.height = statusHeight
        mStatusView.layoutParams = params
        // 设置fragment
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragment = NewsHotFragment()
        // This new Bundle shadows the bundle parameter and carries only the child fragment's
        // arguments.
        val bundle = Bundle()
        var tab = NewsTabBean()
        tab.tab = "1000"
        // The tab beans go in as Serializable under the keys "newsTab" and "subTab", the keys the
        // child's arguments are stored under.
        bundle.putSerializable("newsTab", tab)
        var subtab = NewsSubTabBean()
        subtab.stab = "1"
        bundle.putSerializable("subTab", subtab)
        fragment.arguments = bundle
        // replace swaps out whatever the holder already contains instead of stacking another
        // fragment. commitAllowingStateLoss does not throw if the fragment's state has already
        // been saved, but the transaction can then be lost on restore.
        transaction.replace(R.id.teenagers_holder, fragment).commitAllowingStateLoss()
        rl_setting.setOnClickListener {
            startActivity(Intent(context, TeenagersActivity::class.java))
            // Reports the click to the analytics helper after the activity has been started.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        if (UserInfoManager.instance.hasLogin()) {
            user_ic.setImageURI(QieNetClient.getUserAvatar(UserInfoManager.instance.uid))
        }

        // 未登录时去登录，已登录时弹出退出确认框
        layout_user.setOnClickListener {
            if (UserInfoManager.instance.hasLogin()) {
                showLogoutDialog()
            } else {
                // The string passed to login is handed to the navigation manager along with the
                // login request.
                ARouterNavigationManager.instance.login("青少年模式")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The observer is bound to this fragment's view lifecycle. On each login change it refreshes
        // the header: after login it fetches fresh user details, and after logout it resets to the
        // placeholder avatar and "点击登录".
        LiveEventBus.get<Any>("event_user_login_change").observe(
            viewLifecycleOwner,
            Observer<Any> {
                if (UserInfoManager.instance.isLogin) {
                    // Here the header updates only inside the callback, after the fresh details
                    // arrive, using the returned bean's uid and nickname.
                    UserInfoManager.instance.refreshUserDetail(this) { bean ->
                        user_ic.setImageURI(QieNetClient.getUserAvatar(bean.uid))
                        user_name.text = bean.nickname
                    }
                } else {
                    user_ic.setImageResource(R.drawable.avatar_place_holder)
                    user_name.text = "点击登录"
                }
            }
        )
        // Fills the header from the current login state while the view is being set up, so it is
        // correct before any change event arrives.
        val isLogin = UserInfoManager.instance.isLogin
        if (isLogin) {
            user_ic.setImageURI(QieNetClient.getUserAvatar(UserInfoManager.instance.uid))
            val nickName = UserInfoManager.instance.nickName
            user_name.text = UserInfoManager.instance.nickName
        } else {
            user_ic.setImageResource(R.drawable.avatar_place_holder)
            user_name.text = "点击登录"
        }

    }

    // 初始化控件
    private fun initViews(view: View) {
        // Each lookup uses the inflated fragment view, so this has to run after onCreateView has
        // returned the layout.
        mStatusView = view.findViewById<View>(R.id.mStatusView)
        rl_setting = view.findViewById<AppCompatImageView>(R.id.rl_setting)
        user_ic = view.findViewById<SimpleDraweeView>(R.id.user_ic)
        user_name = view.findViewById<TextView>(R.id.user_name)
        layout_user = view.findViewById<LinearLayout>(R.id.layout_user)
        msg_title = view.findViewById<TextView>(R.id.msg_title)
        msg_indicator = view.findViewById<View>(R.id.msg_indicator)
        teenagers_holder = view.findViewById<FrameLayout>(R.id.teenagers_holder)
    }

    private fun updataUser() {

    }

    private fun showLogoutDialog() {
        // Builds a two-button confirmation dialog. Only the positive button changes state, by
        // logging out; both buttons dismiss the dialog.
        val dialog = MyAlertDialog(context)
        dialog.setMessage("退出后仍会保持青少年模式")
        dialog.setPositiveBtn("确认")
        dialog.setNegativeBtn("取消")
        dialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
            override fun positiveEvent() {
                // Logs the user out first and then dismisses the dialog.
                UserInfoManager.instance.logout()
                dialog.dismiss()
            }

            override fun negativeEvent() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }
}
