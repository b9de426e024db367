/*
 * Handles the start-live entry point: when the permit-check event arrives, it shows a blocking
 * spinner and asks an activity-scoped NBPKViewModel for the user's permit list. The resulting
 * NBUserPermitBean is reduced to a user type. The stored identity status then decides between the
 * recorder, an open-live dialog, a room-setup screen, an auth-result screen and real-name
 * verification. setData must run first with a FragmentActivity, since it fills the lateinit fields
 * and registers both observers.
 */
package com.tencent.tv.qie.nbpk

import android.app.Activity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kaopiz.kprogresshud.KProgressHUD
import com.tencent.tv.qie.base.BaseObjectLinkInterface
import com.tencent.tv.qie.live.auth.AuthResultActivity
import com.tencent.tv.qie.live.auth.IdentityAuthAcitvity
import com.tencent.tv.qie.live.info.activity.RecorderModifyTypeActivity
import com.tencent.tv.qie.nbpk.bean.NBUserPermitBean
import com.tencent.tv.qie.pk.OpenLiveDialog
import com.umeng.analytics.MobclickAgent

import tv.douyu.base.util.ToastUtils
import tv.douyu.user.manager.UserInfoManager

@Route(path = "/nbpk/entry_controller")
class NBPKOpenLiveController : IProvider, BaseObjectLinkInterface {

    /**
     * These are set only in setData, so any method that reads them before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mActivity: FragmentActivity
    private lateinit var mKPHUD: KProgressHUD
    private lateinit var mViewModel: NBPKViewModel
    private var mCheckingUser = false

    override fun init(context: Context?) {

    }

    /**
     * method is ignored and only data[0] is read. A non-FragmentActivity there throws
     * ClassCastException, and an empty data leaves every field unset. Each call registers new
     * observers.
     */
    override fun setData(method: Int, vararg data: Any?): Any? {
        if (data.isNotEmpty()) {
            mActivity = data[0] as FragmentActivity
            mKPHUD = KProgressHUD.create(mActivity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
            mViewModel = ViewModelProviders.of(mActivity).get(NBPKViewModel::class.java)
            // Both observers are bound to mActivity's lifecycle, so they stop receiving once it is
            // destroyed.
            mViewModel.userPermit.observe(mActivity, object : Observer<NBUserPermitBean> {
                override fun onChanged(userPermitBean: NBUserPermitBean?) {
                    if (userPermitBean != null) {
                        // A null funcList shows no screen, yet the spinner is still dismissed
                        // below.
                        userPermitBean.funcList?.apply {
                            // user type handed on to the open-live dialog; 0 opens the recorder directly
                            val userType = when {
                                // An empty list satisfies all and yields 0. For example, ["2","3"]
                                // has no "1" and gives 2, ["1","3"] has no "2" and gives 1, and
                                // ["1","2"] gives 3.
                                all { it.userType == "3" } -> {
                                    0
                                }
                                none { it.userType == "1" } -> {
                                    2
                                }
                                none { it.userType == "2" } -> {
                                    1
                                }
                                else -> {
                                    3
                                }
                            }
                            showRealNameActivity(userType)
                        }
                    } else {
                        // A null bean takes the same value as an all-"3" list.
                        showRealNameActivity(0)
                    }
                    // Dismissing also reopens the guard below, so the next event can start a new
                    // check.
                    mKPHUD.dismiss()
                }
            })

            LiveEventBus.get<Any>("event_nbpk_check_user_permit")
                    .observe(mActivity, object : Observer<Any> {
                        override fun onChanged(obj: Any?) {
                            // The spinner acts as an in-flight flag: events that arrive while it
                            // is shown are dropped, so only one permit check runs until the
                            // userPermit observer dismisses it.
                            if (!mKPHUD.isShowing) {
                                mKPHUD.show()
                                mViewModel.checkUserPermit()
                            }
                        }
                    })
        }
        return null
    }

    private fun showOpenLiveDialog(userType: Int) {
        val bundle = Bundle()
        bundle.putInt("user_type", userType)
        val dialog = OpenLiveDialog()
        dialog.setArguments(bundle)
        dialog.show(mActivity.supportFragmentManager, "open_live")
    }

    /**
     * Branches on the ident_status string. "2" goes on to the room checks, "1" and "-1" open
     * AuthResultActivity with that status, and any other value sends the user to real-name
     * verification.
     */
    private fun showRealNameActivity(userType: Int) {
        MobclickAgent.onEvent(mActivity, "openlive_click")
        val instance = UserInfoManager.getInstance()
        if ("2" == instance.getUserInfoElemS("ident_status")) {
            // When is_own_room is "0", the user is sent to set up a room first, and userType is
            // not used on that path.
            if ("0" == instance.getUserInfoElemS("is_own_room")) {
                MobclickAgent.onEvent(mActivity, "openlive_activate_open")
                val intent = Intent(mActivity, RecorderModifyTypeActivity::class.java)
                intent.putExtra("isAuth", false)
                startActivity(mActivity, intent)
            } else {
                MobclickAgent.onEvent(mActivity, "openlive_liveroom_open")
                if (userType == 0) {
                    ARouter.getInstance().build("/recorder/open_record").navigation()
                } else {
                    showOpenLiveDialog(userType)
                }
            }
        } else if ("1" == instance.getUserInfoElemS("ident_status")) {
            val intent = Intent(mActivity, AuthResultActivity::class.java)
            intent.putExtra("ident_view_errmsg", instance.getUserInfoElemS("ident_view_errmsg"))
            intent.putExtra("status", 1)
            startActivity(mActivity, intent)
        } else if ("-1" == instance.getUserInfoElemS("ident_status")) {
            val intent = Intent(mActivity, AuthResultActivity::class.java)
            intent.putExtra("ident_view_errmsg", instance.getUserInfoElemS("ident_view_errmsg"))
            intent.putExtra("status", -1)
            startActivity(mActivity, intent)
        } else {
            MobclickAgent.onEvent(mActivity, "openlive_authentication_open")
            ToastUtils.getInstance().toast(mActivity.getString(com.tencent.tv.qie.live.R.string.open_recorder_need_auth_real_name))
            val intent = Intent(mActivity, IdentityAuthAcitvity::class.java)
            startActivity(mActivity, intent)
        }
    }

    /**
     * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity and has no
     * transition to override. Within this class it is only called with mActivity, so the Activity
     * branch runs.
     */
    fun startActivity(source: Context, intent: Intent) {
        if (source is Activity) {
            source.startActivity(intent)
            source.overridePendingTransition(tv.douyu.base.R.anim.slide_in_from_right, tv.douyu.base.R.anim.slide_out_from_left)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            source.startActivity(intent)
        }
    }
}
