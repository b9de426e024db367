/*
 * Shows a two-row list, WeChat at index 0 and QQ at index 1, and binds or unbinds either account
 * through a third-party login. Tapping a row starts authorization on the ThirdBindManager, after a
 * confirm dialog if WeChat is already bound. A completed authorization is sent to
 * PhoneBindViewModel as a bind or unbind request. The view model's common result is observed and
 * handled by handleBindResult, which updates the row and the stored user info, or shows a dialog
 * or toast. initView must build the rows and the manager before any click or result arrives.
 */
package com.tencent.tv.qie.usercenter.user.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvebex.base.SHARE_MEDIA
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.live.info.model.PhoneBindViewModel
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.usercenter.user.bean.BindResultBean
import com.tencent.tv.qie.usercenter.user.bean.BindThirdBean
import com.tencent.tv.qie.usercenter.user.dialog.BindPhoneAlertDialog
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.RecyclerViewHolder
import tv.douyu.base.util.ToastUtil
import tv.douyu.control.manager.ThirdBindManager
import tv.douyu.model.bean.QieResult2
import tv.douyu.user.manager.UserInfoManager

/**
 * 绑定第三方账号
 */
@Route(path = "/app/bind_third_account_activity")
class BindThirdAccountActivity : SoraActivity() {

    companion object {
        fun createPhoneBindViewModel(activity: BindThirdAccountActivity): PhoneBindViewModel {
            return ViewModelProviders.of(activity).get(PhoneBindViewModel::class.java)
        }

        /**
         * The response is routed by the view model's dataType. On error 0 it stores the new
         * nickname and flips the row's bind state. Error 1006 offers phone binding and error 1007
         * shows a plain notice; both return early. Every other result, success included, ends in a
         * toast of the server message.
         */
        fun handleBindResult(activity: BindThirdAccountActivity, qieResult: QieResult<QieResult2>?) {
            val bindType = activity.phoneBindViewModel.dataType
            when (bindType) {
                PhoneBindViewModel.DATA_TYPE_ENUM.BIND_WX -> {
                    if (qieResult != null && qieResult.error == 0) {
                        //绑定成功
                        var nickname = activity.userMap?.get("name")
                        val data = qieResult.data
                        if (null != data.data) {
                            nickname = data.data.nickname
                            activity.userMap?.put("name", nickname)
                        }
                        UserInfoManager.getInstance().setUserInfoElemS("wx_nick_name", nickname.toString())
                        // The operation just succeeded, so the new state is the opposite of the
                        // stored one. Example: hasBindWx() true gives false, and row 0 shows "未绑定"
                        // with wx_bind_status 0.
                        activity.updateData(1, !UserInfoManager.getInstance().hasBindWx())
                    }
                }
                PhoneBindViewModel.DATA_TYPE_ENUM.BIND_QQ -> {
                    if (qieResult != null && qieResult.error == 0) {
                        var nickname = activity.userMap?.get("name")
                        val data = qieResult.data
                        if (null != data.data) {
                            nickname = data.data.nickname
                            activity.userMap?.put("name", nickname)
                        }
                        UserInfoManager.getInstance().setUserInfoElemS("qq_nick_name", nickname.toString())
                        activity.updateData(2, !UserInfoManager.getInstance().hasBindQQ())
                    }
                }
                else -> {}
            }

            //1006:弹窗提示，可跳转至绑定手机
            if (null != qieResult && qieResult.error == 1006) {
                activity.gotoBindPhone(qieResult.msg.toString())
                return
            }

            //1007:弹窗提示，确认后关闭
            if (null != qieResult && qieResult.error == 1007) {
                // This dialog is not cancelable, and confirming only closes it.
                val dialog = activity.showBindDialog("提示", qieResult.msg.toString(), "取消", "确定", false)
                dialog.setListener { dialog.dismiss() }
                return
            }

            ToastUtil.getInstance().toast(qieResult?.msg)
        }

        /**
         * - 跳转至绑定手机
         */
        fun onBindPhoneDialogConfirm(activity: BindThirdAccountActivity, view: View) {
            ARouterNavigationManager.getInstance().gotoBindPhone(0)
            activity.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Created anew on each authorization; it holds only the "name" key.
     */
    private var userMap: java.util.HashMap<String, String?>? = null
    private var mThirdBindManager: ThirdBindManager? = null
    /**
     * Lazy, so the view model is first obtained when initData observes it.
     */
    val phoneBindViewModel by lazy {
        createPhoneBindViewModel(this)
    }
    /**
     * Only a completed authorization does anything here; start, error, cancel and missing-SDK
     * callbacks are ignored.
     */
    val listener = object : ThirdBindManager.OnAuthVerifyListener {
        override fun onAuthStart(share_media: SHARE_MEDIA) {

        }

        override fun onAuthVerifyComplete(share_media: SHARE_MEDIA, status: Int, data: Map<String, String>) {

            authAndDeletedAuth(share_media, data)
        }

        override fun onAuthVerifyError(share_media: SHARE_MEDIA, status: Int, thr: Throwable) {

        }

        override fun onAuthVerifyCancle(share_media: SHARE_MEDIA, status: Int) {

        }

        override fun onSdkUnstallError(share_media: SHARE_MEDIA) {

        }

    }

    private lateinit var rcv_third_account: RecyclerView
    private var adapter: AbstractCommonSingleTypeAdapter<BindThirdBean>? = null
    private val arrayList = ArrayList<BindThirdBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bind_third_account_activity)
    }

    /**
     * Maps the platform to the server type (WeChat 1, QQ 2); any other platform is dropped with no
     * request.
     */
    private fun authAndDeletedAuth(share_media: SHARE_MEDIA, data: Map<String, String>) {
        val authType = when (share_media) {
            SHARE_MEDIA.WEIXIN -> 1
            SHARE_MEDIA.QQ -> 2
            else -> -1
        }
        if (authType != -1) {
            userMap = HashMap()
            val data1 = data["name"].toString()
            userMap?.put("name", data1)
            //调绑定接口
            val openId = mThirdBindManager?.authMap?.get("openid").toString()
            val accessToken = mThirdBindManager?.authMap?.get("access_token").toString()
            val userInfo = UserInfoManager.getInstance()
            // The request toggles the stored state. Example: QQ not bound gives type 2 with flag
            // 1, a bind request.
            val boundOrUnbound = if (authType == 1) {
                //未绑定时传1去绑定，已绑定时传0解绑
                if (userInfo.hasBindWx()) 0 else 1
            } else {
                if (userInfo.hasBindQQ()) 0 else 1
            }

            phoneBindViewModel.operateBindStatus(openId, accessToken, authType, boundOrUnbound)
        }
    }

    private fun gotoBindPhone(msg: String) {
        // Unlike the 1007 notice, this dialog is cancelable, and confirming leaves for phone
        // binding.
        showBindDialog("无法解除绑定", msg, "取消", "绑定手机", true).setListener { onBindPhoneDialogConfirm(this, it) }
    }

    private fun initViews() {
        rcv_third_account = findViewById(R.id.rcv_third_account)
    }

    private fun showBindDialog(title: String, msg: String, negativeButtonText: String, positiveButtonText: String, cancelable: Boolean): BindPhoneAlertDialog {
        val bindPhoneAlertDialog = BindPhoneAlertDialog.getInstance()
        // The dialog is returned after it is shown, so callers attach the confirm listener
        // afterwards.
        bindPhoneAlertDialog.showBindDialog(supportFragmentManager, bindPhoneAlertDialog, title, msg, negativeButtonText, positiveButtonText, cancelable)
        return bindPhoneAlertDialog
    }

    /**
     * type 1 updates row 0, WeChat, and any other value updates row 1, QQ; these indexes hold only
     * after initView has filled arrayList. When unbinding, the row shows name, by default "未绑定",
     * and when binding it shows the name read from UserInfoManager.
     */
    fun updateData(type: Int, boolean: Boolean, name: String = "未绑定") {
        if (type == 1) {
            arrayList.get(0).isBind = if (boolean) 1 else 0
            arrayList.get(0).name = if (boolean) UserInfoManager.getInstance().wxName else name
            UserInfoManager.getInstance().setUserInfoElemS("wx_bind_status", if (boolean) 1 else 0)
        } else {
            arrayList.get(1).isBind = if (boolean) 1 else 0
            arrayList.get(1).name = if (boolean) UserInfoManager.getInstance().getQQName() else name
            UserInfoManager.getInstance().setUserInfoElemS("qq_bind_status", if (boolean) 1 else 0)
        }
        // Redraws all rows; a no-op if the adapter is not yet created.
        adapter?.notifyDataSetChanged()
    }

    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun initData() {
        txtTitle.text = "第三方账号绑定"

        // The cast turns the nullable data type into the one handleBindResult expects.
        phoneBindViewModel.common.observe(this, Observer<QieResult<QieResult2?>> {
            handleBindResult(this, it as QieResult<QieResult2>?)
        })
    }

    override fun initLogic() {
    }

    override fun initView() {
        initViews()
        // The manager is created here, before any row can be clicked, with the activity's listener
        // for auth callbacks.
        mThirdBindManager = ThirdBindManager(this, listener)
        //添加数据
        for (i in 0 until 2){
            var bean: BindThirdBean = BindThirdBean()
            if (i == 0) {
                bean.type = 1
                bean.icon = R.drawable.icon_bind_weixin
                bean.title = "微信"
                bean.isBind = if (UserInfoManager.getInstance().hasBindWx()) 1 else 0
                // A bound account shows its stored nickname, an unbound one the placeholder.
                bean.name =  if (bean.isBind == 0) "未绑定" else UserInfoManager.getInstance().wxName
            } else {
                bean.type = 2
                bean.icon = R.drawable.icon_bind_qq
                bean.title = "QQ"
                bean.isBind = if (UserInfoManager.getInstance().hasBindQQ()) 1 else 0
                bean.name =  if (bean.isBind == 0) "未绑定" else UserInfoManager.getInstance().getQQName()
            }
            arrayList.add(bean)
        }
        val manager = LinearLayoutManager(this)
        rcv_third_account.layoutManager = manager
        // Rows are drawn from arrayList, so changing a bean and notifying the adapter is enough to
        // refresh the display.
        adapter = object : AbstractCommonSingleTypeAdapter<BindThirdBean>(this, R.layout.third_account_item, manager){
            override fun convert(viewHolder: RecyclerViewHolder?, item: BindThirdBean?) {
                viewHolder?.setImageResource(R.id.iv_third, item!!.icon)
                viewHolder?.setText(R.id.tv_name, item?.title)

                val tv:TextView? = viewHolder?.getView(R.id.tv_bind_name) as TextView?
                if (null != item && item.isBind == 1) {

                    // Bound rows use gray, normal-weight text.
                    viewHolder?.setTextColor(R.id.tv_bind_name, resources.getColor(R.color.color_gray_a9a9a9))
                    viewHolder?.setText(R.id.tv_bind_name, item?.name)
                    tv?.setTypeface(Typeface.DEFAULT)
                } else {
                    //未绑定时字体加粗，设置黑色（#333333）;已绑定时字体不变，设置灰色（#a9a9a9）
                    tv?.setTypeface(Typeface.DEFAULT_BOLD)
                    viewHolder?.setText(R.id.tv_bind_name, item?.name)
                    viewHolder?.setTextColor(R.id.tv_bind_name, resources.getColor(R.color.color_black_333333))
                }

                // The listener is set again on each bind, so it always sees the current item.
                viewHolder?.setOnClickListener(R.id.ll_bind_layout, {
                    // Only unbinding WeChat asks for confirmation first; the authorization starts
                    // when the user confirms.
                    if (null != item && item.type == 1 && item.isBind == 1) {//微信，已绑定时
                        showBindDialog("解除绑定 ", "是否解除微信绑定", "取消", "确定", true).setListener {
                            mThirdBindManager?.doAuthVerify(SHARE_MEDIA.WEIXIN)
                        }
                    } else {//其他情况
                        // Unbound WeChat and QQ in either state go straight to authorization; a
                        // null item falls through to QQ.
                        mThirdBindManager?.doAuthVerify(if (item != null && item.type == 1) SHARE_MEDIA.WEIXIN else SHARE_MEDIA.QQ)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                })
            }
        }
        rcv_third_account.adapter = adapter
        // The list already holds both beans when it is handed to the adapter.
        adapter?.setmDatas(arrayList)
    }

    /**
     * The third-party SDK returns its result to the activity, so it is forwarded to the manager,
     * which then calls the listener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //给第三方的回调
        mThirdBindManager?.onActivityResult(requestCode, resultCode, data)
    }
}
