/*
 * Drives the user-center page: a header with avatar, nickname, level and balances, a grid of
 * feature entries, and the status-bar styling that follows scrolling. Data moves one way:
 * onVisibleToUserChanged or the login/user-data event topics call loadUserInfo, which refreshes
 * the user detail, and its callback runs updateUserInfo to fill the header and compute mExp,
 * mNextExp and mProportion; showUserInfoActivity and onLevelClick later read those three. Most
 * click handlers check login first and send logged-out users to a login screen. The live flow runs
 * onAnchorClick or onOpenLiveClick, then the privacy dialog, then anchorInfo or startLive, then
 * phone binding, then onRlAnchorClicked or openRecorder, and finally showRealNameActivity branches
 * on ident_status. initData must run in onCreateView before any handler uses mUserInfoManager, and
 * onResume re-queries sign-in status, which feeds the observer set up in initData.
 */
package com.tencent.tv.qie.usercenter.user.fragment

import android.Manifest
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.torvevia.task.MainActivityJumpEvent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.qie.tv.community.activity.CommunityInteractiveActivity
import com.tencent.qietv.tm.kingcard.KingSimCardManager
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.BaseObjectProvider
import com.tencent.tv.qie.base.Contants
import com.tencent.tv.qie.base.SoraFragment
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.databinding.FragmentUserCenterBinding
import com.tencent.tv.qie.demand_pay_chose.ChoseVipTapFragment
import com.tencent.tv.qie.demand_pay_chose.DemandEventDialogFragment
import com.tencent.tv.qie.demand_pay_chose.DemandPayChoseViewModel
import com.tencent.tv.qie.demand_pay_chose.DemandPlayCallBack
import com.tencent.tv.qie.demand_pay_chose.DemandSubChoseFragment
import com.tencent.tv.qie.dynamic.fragment.AnchorCenterDynamicDialogFragment
import com.tencent.tv.qie.history.activity.LiveHistoryActivity
import com.tencent.tv.qie.live.OpenLiveController
import com.tencent.tv.qie.live.auth.AuthResultActivity
import com.tencent.tv.qie.live.auth.IdentityAuthAcitvity
import com.tencent.tv.qie.live.info.activity.RecorderAssistantActivity
import com.tencent.tv.qie.live.info.activity.RecorderModifyTypeActivity
import com.tencent.tv.qie.live.recorder.core.ScreenLiveManagerHelper
import com.tencent.tv.qie.main.dialog.LivePrivacyGuideDialog
import com.tencent.tv.qie.main.viewmodel.SignInViewModel
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.sign_in.home.SignInUser
import com.tencent.tv.qie.upload.bean.VideoMessageBean
import com.tencent.tv.qie.usercenter.card.activity.MyCardTicketActivity
import com.tencent.tv.qie.usercenter.medal.MedalActivity
import com.tencent.tv.qie.usercenter.noble.NobleActivity
import com.tencent.tv.qie.usercenter.noble.NobleUtils
import com.tencent.tv.qie.usercenter.notify.activity.NotifyCenterActivity
import com.tencent.tv.qie.usercenter.scanner.ScannerActivity
import com.tencent.tv.qie.usercenter.setting.activity.SetupActivity
import com.tencent.tv.qie.usercenter.user.activity.HotActivityActivity
import com.tencent.tv.qie.usercenter.user.activity.OtherWebActivity
import com.tencent.tv.qie.usercenter.user.activity.UserInfoActivity
import com.tencent.tv.qie.usercenter.user.activity.UserOtherActivity
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.ApplicationUtil
import tv.douyu.misc.util.DoubleClickChecker
import com.tencent.tv.qie.util.IntentUtil
import com.tencent.tv.qie.util.MmkvManager
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.umeng.analytics.MobclickAgent
import com.umeng.onlineconfig.OnlineConfigAgent
import de.greenrobot.event.EventBus
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import org.json.JSONException
import org.json.JSONObject
import tv.douyu.base.util.ToastUtils
import tv.douyu.login.LoginUtils
import tv.douyu.login.activity.LoginManagerActivity
import tv.douyu.login.bean.UserBean
import tv.douyu.misc.util.HmsUtils
import tv.douyu.misc.util.showPermissionDialog
import tv.douyu.model.bean.SignEdanSwitchBean
import tv.douyu.user.manager.UserInfoManager

/**
 *@Description 用户中心
 */
class UserCenterFragment : SoraFragment() {
    /**
     * Inflated in onCreateView before initData runs; every view access in this class goes through
     * it, so nothing may read it before onCreateView.
     */
    private lateinit var mBinding: FragmentUserCenterBinding
    /**
     * Assigned in initData; checkLogin dereferences it with !!, so checkLogin and every handler
     * that calls it depend on initData having run.
     */
    private var mUserInfoManager: UserInfoManager? = null
    /**
     * Fetched in onViewCreated; onRlAnchorClicked calls setData on it for anchors and silently
     * does nothing while it is null.
     */
    private var mRecordProvider: BaseObjectProvider? = null
    private var mShowAnim = false
    private var mAnimatorSet: AnimatorSet? = null
    private var mIsFirstUserVisable = true
    private var mDisposable: Disposable? = null
    private var mExperienceValue: Float =0f
    /**
     * mExp, mNextExp and mProportion are only written by updateUserInfo when the matching exp
     * fields are non-empty; otherwise they keep their previous values, or null before the first
     * load.
     */
    private var mExp: String? = null
    private var mProportion: String? = null
    private var mNextExp: String? = null
    /**
     * Built from the uid in updateUserInfo and forwarded to UserInfoActivity and MedalActivity so
     * those screens show the same avatar.
     */
    private var mRealAvatarUrl: String? = null
    /**
     * Replaced in initData with the online config value for "shopping_switch"; "0" is only the
     * value before that call.
     */
    private var mOnLineParm = "0"
    /**
     * Its signInUserResult LiveData drives the sign-in dot through updateSignInPoint; onResume
     * triggers the request.
     */
    private var mSignInViewModel:SignInViewModel?=null

    /**
     * Request code handed to the bind-phone screen in anchorInfo; onActivityResult matches on it
     * to continue the anchor flow after binding succeeds.
     */
    private val bindPhoneCode = 111

    //从哪个界面跳转过来的，登录成功后之前的界面
    private var mFromActivityName: String? = null
    /**
     * Status-bar and header colour shared by onScrollChanged, which writes it, and
     * onVisibleToUserChanged, which reapplies it, so a page shown again keeps the colour set by
     * the last scroll.
     */
    private var mImmColor = R.color.background

    /**
     * One-time wiring for each created view: user manager, online config, sign-in observer,
     * sign-in entry switch, the demand-pay callbacks and the video message prefetch.
     */
    private fun initData() {
        mUserInfoManager = UserInfoManager.getInstance()
        mAnimatorSet = AnimatorSet()
        mOnLineParm = OnlineConfigAgent.getInstance().getConfigParams(mActivity, "shopping_switch")

        mSignInViewModel = ViewModelProviders.of(this).get(SignInViewModel::class.java)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and only reach a
        // live binding.
        mSignInViewModel?.signInUserResult?.observe(viewLifecycleOwner){ updateSignInPoint(it)}
        //悬浮登录签到banner状态
        UserInfoManager.getInstance().getEdanSwitchStatus(this){
            // The switch status arrives asynchronously and onEdanSwitchChanged shows or hides the
            // sign-in entry from it.
            onEdanSwitchChanged(it)
        }
        //播放器点播付费回调
        setDemandPlayerPayListener()
        // Prefetches the video message config so later screens can read it from MMKV instead of
        // fetching it again.
        initUploadVideoMessage()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the bind-phone screen started by anchorInfo uses bindPhoneCode; on RESULT_OK the
        // flow skips anchorInfo's login and phone checks and goes straight to onRlAnchorClicked.
        if (requestCode == bindPhoneCode && resultCode == Activity.RESULT_OK){
            onRlAnchorClicked()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-queries sign-in status each time the fragment resumes; the result arrives at
        // updateSignInPoint through the observer set up in initData.
        mSignInViewModel?.signInUser()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentUserCenterBinding.inflate(inflater)
        // initData runs here rather than in onViewCreated, so mUserInfoManager is set before the
        // base class builds the view.
        initData()
        // Passes the binding to the base class's four-argument onCreateView, which produces the
        // returned root view; the saved state is passed as null.
        return onCreateView(inflater, container, null, mBinding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taken once per view; onRlAnchorClicked reads it later for anchors.
        mRecordProvider = ARouterNavigationManager.getInstance().recordProvider
        initOnclickListener()

        val hideKingCard = HmsUtils.hideKingCard()
        // Either HMS check being true hides the free-data (king card) entry; nothing here makes it
        // visible again.
        if (hideKingCard || HmsUtils.ydhideKingCard()) {
            mBinding.rlKingCard.visibility = View.GONE
        }
        QieBaseEventBus.observe(this, object : EventObserver() {
            //登录状态及用户数据变更
            @EventObserve(value = ["event_user_login_change", "event_update_user_data"])
            override fun onReceive(topic: String?, data: Any?) {
                // Only a change into the logged-in state reloads the header; a logout does not
                // refresh the page from this handler.
                if ("event_user_login_change" == topic) {
                    if (UserInfoManager.getInstance().hasLogin()) {
                        loadUserInfo()
                    }
                } else if ("event_update_user_data" == topic) {
                    val userInfoManager = UserInfoManager.getInstance()
                    // Empty or null counts are treated as 0, for example reply_count "3" and
                    // like_count "" give a badge of 3; only a total above zero shows it.
                    val replyCount: Int = if (!TextUtils.isEmpty(userInfoManager.getUserInfoElemS("reply_count")))
                        Integer.valueOf(userInfoManager.getUserInfoElemS("reply_count")) else 0
                    val likeCount: Int = if (!TextUtils.isEmpty(userInfoManager.getUserInfoElemS("like_count")))
                        Integer.valueOf(userInfoManager.getUserInfoElemS("like_count")) else 0
                    val totalCount = replyCount + likeCount
                    if (totalCount > 0) {
                        mBinding.roundLayoutComunity.visibility = View.VISIBLE
                        mBinding.tvComunity.text = totalCount.toString()
                    } else {
                        mBinding.roundLayoutComunity.visibility = View.GONE
                    }
                }
            }
        })

        // Forwards every scroll offset to onScrollChanged, which recolours the header and status
        // bar.
        mBinding.scrollLayout.setOnScrollChangeListener{
            v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }
    /**
     * Avatar and name share one listener, the four e-dan/e-gan views share the wallet listener,
     * and both coupon views share the coupon listener, so each group always opens the same screen.
     */
    private fun initOnclickListener(){
        mBinding.rlUserCar.setOnClickListener { onCarClick(it) }
        mBinding.rlUserSign?.setOnClickListener { onSignInClick(it) }
        mBinding.userCenterBackSettingMessageLayout.ivUserCenterBack.setOnClickListener { onBackClick(it) }
        val clickListener = View.OnClickListener { onAvatarClick(it) }
        mBinding.userCenterHeadInfoLayout.ivAvatar.setOnClickListener(clickListener)
        mBinding.userCenterHeadInfoLayout.tvUserName.setOnClickListener(clickListener)

        val clickListener2 = View.OnClickListener { onWalletClick(it) }
        mBinding.userCenterPropLayout.tvEdanNum.setOnClickListener(clickListener2)
        mBinding.userCenterPropLayout.tvEdanNumHint.setOnClickListener(clickListener2)
        mBinding.userCenterPropLayout.tvEganNum.setOnClickListener(clickListener2)
        mBinding.userCenterPropLayout.tvEganNumHint.setOnClickListener(clickListener2)

        val clickListener3 = View.OnClickListener { onCouponClick(it) }
        mBinding.userCenterPropLayout.tvCouponNum.setOnClickListener(clickListener3)
        mBinding.userCenterPropLayout.tvCouponNumHint.setOnClickListener(clickListener3)
        mBinding.rlVideoUpload.setOnClickListener { onVideoUploadClick(it) }
        mBinding.rlHistory.setOnClickListener { onHistoryClick(it) }
        mBinding.userCenterBackSettingMessageLayout.rlSetting.setOnClickListener { onSettingClick(it) }
        mBinding.rlMessage.setOnClickListener { onMessageClick(it) }
        mBinding.rlFollow.setOnClickListener { onFollowClick(it) }
        mBinding.rlAnchor.setOnClickListener { onAnchorClick(it) }
        mBinding.rlKingCard.setOnClickListener { onKingCardClick(it)}
        mBinding.rlOpenLive.setOnClickListener{ onOpenLiveClick(it)}
        mBinding.rlMedal.setOnClickListener { onMedalClick(it) }
        mBinding.userCenterBackSettingMessageLayout.rlScan.setOnClickListener { onScanClick(it) }
        mBinding.rlMore.setOnClickListener { onOtherClick(it) }
        mBinding.userCenterHeadInfoLayout.btnUserLevel.setOnClickListener { onLevelClick(it) }
        mBinding.rlNoble.setOnClickListener { onNobleClick(it) }
        mBinding.rlCommunity.setOnClickListener { onCommunityClick(it) }
        mBinding.rlHotActivity.setOnClickListener { onHotActivityClick(it) }

    }
    private fun initUploadVideoMessage(){
        // Fire-and-forget request tied to this fragment through the listener; only success is
        // handled here, where the payload is re-serialised with fastjson into MMKV.
        QieNetClient2.getIns()
                .put()
                .GET("v1/video/message",object :QieEasyListener2<VideoMessageBean>(this) {

                    override fun onQieSuccess(result: QieResult<VideoMessageBean>) {
                        MmkvManager.getInstance().saveVideoMessage(JSON.toJSONString(result.getData()))
                    }
                })
    }
    /**
     * 检查签到状态
     */
    private fun updateSignInPoint(userResult: QieResult<SignInUser>?){
        // The dot hides only for a successful result whose status is 1; a failed call, a null
        // result or any other status (0, 2 and so on) leaves it visible.
        if(userResult != null && userResult.isOK && userResult.data != null){
            if(userResult.data!!.status == 1){
                mBinding.ivSiginPoint.visibility = View.GONE
            }else{
                mBinding.ivSiginPoint.visibility = View.VISIBLE
            }
        }else{
            mBinding.ivSiginPoint.visibility = View.VISIBLE
        }
    }

    /**
     * Anchors go straight to anchorInfo. Non-anchors who are identity-verified and phone-bound
     * first see the privacy dialog with pos 1, which leads to anchorInfo once the first box is
     * confirmed; everyone else reaches anchorInfo directly, where login and binding are handled.
     */
    private fun onAnchorClick(view:View){
        val userInfo = UserInfoManager.getInstance()
        if(userInfo.isAnchor){
            anchorInfo()
        }else{
            val isIdent = userInfo.isIdent()
            val hasBindPhone = userInfo.hasBindPhone()
            if(isIdent && hasBindPhone)
                showLivePrivacyDialog(userInfo.isAnchor,1)
            else
                anchorInfo()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Same gate as onAnchorClick, except that the privacy dialog gets pos 0, so a confirmation
     * ends in startLive instead of anchorInfo.
     */
    private fun onOpenLiveClick(view:View){
        val userInfo = UserInfoManager.getInstance()
        if(userInfo.isAnchor){
            startLive()
        }else{
            val isIdent = userInfo.isIdent()
            val hasBindPhone = userInfo.hasBindPhone()

            if(isIdent && hasBindPhone){
                showLivePrivacyDialog(userInfo.isAnchor,0)
            }else{
                startLive()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Anchors hand code 2 and the host activity to the record provider; non-anchors go through
     * openRecorder into the identity-status branches of showRealNameActivity.
     */
    private fun onRlAnchorClicked(){
        val userInfo = UserInfoManager.getInstance()
        if(userInfo.isAnchor) {
            mRecordProvider?.setData(2, activity)
        }else{
            openRecorder()
        }
    }
    //开启主播中心界面

    private fun showDynamicLiveDialog(){
        // Options for verified anchors: doDynamic does nothing, voiceChatRoom opens a normal live
        // through the activity-scoped OpenLiveController, and live navigates to the record-open
        // route.
        val dynamicLiveDialogFragment = AnchorCenterDynamicDialogFragment()
        dynamicLiveDialogFragment.onclickInterface = (object :AnchorCenterDynamicDialogFragment.OnclickInterface{
            override fun doDynamic() {

            }

            override fun voiceChatRoom() {
                // Scoped to the activity rather than the fragment, so the controller is shared
                // with other users of the same activity.
                var openLiveController: OpenLiveController=ViewModelProviders.of(activity).get(OpenLiveController::class.java)
                openLiveController.openNormalLive(activity,
                    "3",
                    6,0)
            }

            override fun live() {
                ARouter.getInstance().build("/recorder/open_record")
                        .navigation()
            }
        })
        // Shown on childFragmentManager, so the dialog is tied to this fragment's lifecycle.
        dynamicLiveDialogFragment.show(childFragmentManager, "AnchorCenterDynamicDialogFragment")
    }


    //签到入口开关变更
    private fun onEdanSwitchChanged(signEdanSwitchBean: SignEdanSwitchBean) {
        // Only 0 hides the sign-in entry; any other value, including unexpected ones, shows it.
        var switestatus: Int = signEdanSwitchBean.edanSwitchSign
        if (switestatus == 0) {//隐藏
            mBinding.rlUserSign.visibility = View.GONE
        } else {//显示
            mBinding.rlUserSign.visibility = View.VISIBLE
        }
    }


    /**
     * 显示设置界面
     */
    private fun showSetingActivity() {
        val intent = Intent(mActivity, SetupActivity::class.java)
        startActivity(intent)
    }

    /**
     * 显示消息中心界面
     */
    private fun showNotifyActivity() {
        // Logged-out users are sent through LoginUtils with the notify-center class name as the
        // target instead of opening the screen.
        if (checkLogin()) {
            val intent = Intent(requireActivity(), NotifyCenterActivity::class.java)
            SwitchUtil.startActivity(requireActivity(), intent)
        } else {
            LoginUtils.INSTANCE.jumpf("消息中心", NotifyCenterActivity::class.java.getName())
        }
    }

    /**
     * 显示历史界面
     */
    private fun showHistoryActivity() {
        val intent = Intent(mActivity, LiveHistoryActivity::class.java)
        intent.putExtra("flag", 1)
        startActivity(intent)
    }
    /**
     * iType travels as intent_type; both current callers use the default of 0.
     */
    private fun showPayActivity(iType:Int=0) {
        val i = Intent().putExtra("intent_type",iType)
        // The pay center opens only when jumpf returns false; when it returns true, this method
        // starts nothing more.
        if (!LoginUtils.INSTANCE
                .jumpf("立即充值", PayCenterActivity::class.java.getName())
        ) {
            i.putExtra("entranceSource","我的页面")
            QieActivityManager.startAct(i, PayCenterActivity::class.java)
        }
    }

    private fun checkLogin(): Boolean {
        // Throws if initData has not assigned mUserInfoManager yet.
        return mUserInfoManager!!.hasLogin()
    }
    /**
     * 显示个人详情界面
     */
    private fun showUserInfoActivity() {
        // Forwards the avatar and the exp figures from the last updateUserInfo; they may be null
        // if the user data never had exp fields.
        if (checkLogin()) {
            MobclickAgent.onEvent(mActivity, "6_ming_function_click", "个人中心")
            val i = Intent(requireActivity(), UserInfoActivity::class.java)
            i.putExtra("mAvatarUrl", mRealAvatarUrl)
            i.putExtra("exp", mExp)
            i.putExtra("next_exp", mNextExp)
            i.putExtra("proportion", mProportion)
            SwitchUtil.startActivity(requireActivity(), i)
        } else {
            MobclickAgent.onEvent(mActivity, "Login")
            LoginUtils.INSTANCE
                .jumpf("个人账户点击", UserInfoActivity::class.java.name)
        }
    }

    private fun showLivePrivacyDialog(isAnchor: Boolean,pos:Int) {
        // Both callers reach this only on their non-anchor branch, so the dialog always appears
        // from them; for an anchor nothing would happen.
        if(!isAnchor) {
            LivePrivacyGuideDialog { checkBox, checkBox2 ->
                onPrivacyConfirmed(pos,checkBox,checkBox2)
            }.show(childFragmentManager,
                "LivePrivacyGuideDialog")
        }
    }

    private fun onPrivacyConfirmed(pos:Int,checkBox: Boolean?, checkBox2: Boolean?) {
        // Only the first checkbox decides; the second is ignored, and null or false closes the
        // dialog without continuing. pos 0 comes from onOpenLiveClick and anything else from
        // onAnchorClick.
        if(checkBox==true)
        {
            if(pos==0)
            {
                startLive()
            }else{
                anchorInfo()
            }
        }
    }

    private fun showLoginDialog(){
        ARouterNavigationManager.getInstance().login("用户中心")
    }

    /**
     * Public entry used by startLive and onRlAnchorClicked; every path leads through the
     * identity-status checks.
     */
    fun openRecorder(){
        showRealNameActivity()
    }
    /**
     * 显示实名认证界面
     */
    private fun showRealNameActivity() {
        MobclickAgent.onEvent(mActivity, "openlive_click")
        val userInfoManager = UserInfoManager.getInstance()
        // ident_status "2": non-anchors open the type selection with isAuth false, while anchors
        // (reachable through startLive) get the dynamic live dialog.
        if ("2" == userInfoManager.getUserInfoElemS("ident_status")) {
            if (!userInfoManager.isAnchor) {
                MobclickAgent.onEvent(mActivity, "openlive_activate_open")
                val intent = Intent(
                    mActivity, RecorderModifyTypeActivity::class.java
                )
                intent.putExtra("isAuth", false)
                startActivity(mActivity, intent)

            } else {
                MobclickAgent.onEvent(mActivity, "openlive_liveroom_open")
                this.showDynamicLiveDialog()
            }
        } else if ("1" == userInfoManager.getUserInfoElemS("ident_status")) {
            val intent = Intent(mActivity, AuthResultActivity::class.java)
            intent.putExtra("ident_view_errmsg", userInfoManager.getUserInfoElemS("ident_view_errmsg"))
            intent.putExtra("status", 1)
            startActivity(mActivity, intent)

        } else if ("-1" == userInfoManager.getUserInfoElemS("ident_status")) {
            val intent = Intent(mActivity, AuthResultActivity::class.java)
            intent.putExtra("ident_view_errmsg", userInfoManager.getUserInfoElemS("ident_view_errmsg"))
            intent.putExtra("status", -1)
            startActivity(mActivity, intent)
        } else {
            // Any other value, including a missing or empty ident_status, shows the real-name
            // toast and opens identity authentication.
            MobclickAgent.onEvent(mActivity, "openlive_authentication_open")
            ToastUtils.getInstance().toast(mActivity.getString(com.tencent.tv.qie.live.R.string.open_recorder_need_auth_real_name))
            val intent = Intent(mActivity, IdentityAuthAcitvity::class.java)
            startActivity(mActivity, intent)
        }
    }

    /**
     * 带切换动画启动界面，非Activity上下文时以新任务启动
     */
    private fun startActivity(context: Context, intent: Intent) {
        // With an Activity context the slide-in animation is applied right after the start; other
        // contexts get FLAG_ACTIVITY_NEW_TASK instead, which they need to start an activity, and
        // no animation.
        if (context is Activity) {
            context.startActivity(intent)
            context.overridePendingTransition(tv.douyu.base.R.anim.slide_in_from_right,
                tv.douyu.base.R.anim.slide_out_from_left)
            return
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }


    /**
     * Logs the tap, then, if logged in and phone-bound, goes to onRlAnchorClicked. Unbound users
     * go to the bind-phone screen with bindPhoneCode so onActivityResult can resume, and
     * logged-out users go to login.
     */
    private fun anchorInfo() {

        MobclickAgent.onEvent(mActivity, "6_ming_function_click", "主播")

        SensorsManager.put("title", "主播")
                .trackEnd("ucenterlistclick")


        if (checkLogin()) {
            if(UserInfoManager.getInstance().hasBindPhone())
            {
                onRlAnchorClicked()
            }else{
                // Third argument to gotoBindPhone: 1 when not identity-verified, else 0; a null
                // manager counts as not verified.
                val isIdent = mUserInfoManager?.isIdent()?:false
                ARouterNavigationManager.getInstance().gotoBindPhone(requireActivity(),
                    bindPhoneCode,if(!isIdent) 1 else 0)
            }
        } else {
            // Records the screen to return to after login before showing the login dialog.
            mFromActivityName = RecorderAssistantActivity::class.java.name
            showLoginDialog()
        }
    }

    private fun updateNobleStatus() {
        val newUser = getResources().getDrawable(R.drawable.ic_user_center_option_arrow)
        val noble = NobleUtils.isNoble()
        // Nobles get their rank icon over the avatar and an empty status text; this branch leaves
        // tvNobleStauts visibility as it was.
        if (noble) {
            val simpleIcon = NobleUtils.getNobleSimpleIcon()
            val drawable = resources.getDrawable(simpleIcon)
            mBinding.tvNobleStauts.text = ""
            mBinding.userCenterHeadInfoLayout.ivAvatarNoble.visibility = View.VISIBLE
            mBinding.userCenterHeadInfoLayout.ivAvatarNoble.setImageDrawable(drawable)

        } else {
            // Non-nobles lose the avatar badge and get the status text with a trailing arrow
            // drawable 7dp away.
            mBinding.userCenterHeadInfoLayout.ivAvatarNoble.visibility = View.GONE
            mBinding.tvNobleStauts.visibility = View.VISIBLE
            mBinding.tvNobleStauts.setCompoundDrawablesWithIntrinsicBounds(null, null, newUser, null)
            mBinding.tvNobleStauts.compoundDrawablePadding = ScreenUtil.dip2px(context, 7f)
            mBinding.tvNobleStauts.text = "未开通"
        }
    }

    /**
     * 头像点击
     */
    private fun onAvatarClick(view: View) {
        // Logged-in taps open the profile detail; otherwise the shared login dialog appears.
        MobclickAgent.onEvent(mActivity, "6_mine_usercenter_click")
        if (UserInfoManager.getInstance().hasLogin()) {
            showUserInfoActivity()
        } else {
            showLoginDialog()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 更新用户信息
     */
    private fun updateUserInfo() {
        // The logged-in branch reads every header field from the cached user info; the else branch
        // resets them all to placeholders and zeros.
        if (checkLogin()) {
            mBinding.userCenterHeadInfoLayout.tvLoginHint.visibility = View.GONE
            mBinding.userCenterHeadInfoLayout.btnUserLevel.visibility = View.VISIBLE
            mRealAvatarUrl = QieNetClient.getUserAvatar(mUserInfoManager?.uid)
            mBinding.userCenterHeadInfoLayout.ivAvatar.setImageURI(mRealAvatarUrl)
            mBinding.userCenterHeadInfoLayout.tvUserName.setText(
                    mUserInfoManager?.getUserInfoElemS("nickname")
            )
            val lv = mUserInfoManager?.getUserInfoElemInt("lv")
            val ro = mUserInfoManager?.getUserInfoElemS("anchor_room_id")
            mBinding.userCenterHeadInfoLayout.tvLevel.setText("Lv$lv")
            val egan = mUserInfoManager?.getUserInfoElemS("egan")
            val edan = mUserInfoManager?.getUserInfoElemS("edan")
            val couponNum = mUserInfoManager?.getUserInfoElemS("coupon_num")
            // egan is stored in hundredths, for example "12345" becomes 123.45, which is passed as
            // "123.45" to formatLargeNum; empty or null shows "0".
            mBinding.userCenterPropLayout.tvEganNum.text = if (egan != null && !TextUtils.isEmpty(egan)) NumberUtils.formatLargeNum(
                    (egan.toFloat() / 100).toString()
            ) else "0"
            mBinding.userCenterPropLayout.tvEdanNum.text = if (edan != null && !TextUtils.isEmpty(edan)) NumberUtils.formatLargeNum(
                    edan
            ) else "0"
            mBinding.userCenterPropLayout.tvCouponNum.text = if (couponNum != null && 0 != couponNum.length) couponNum else "0"
            // mExp is the score rounded to a whole number by "%.0f", so "1234.6" becomes "1235".
            if (!TextUtils.isEmpty(mUserInfoManager?.getUserInfoElemS("exp_score"))) {
                val value = mUserInfoManager?.getUserInfoElemS("exp_score")!!.toFloat()
                mExp = String.format("%.0f", value)
            }
            if (!TextUtils.isEmpty(mUserInfoManager?.getUserInfoElemS("exp_current_score"))) {
                if (!TextUtils.isEmpty(mUserInfoManager?.getUserInfoElemS("exp_next_score"))) {
                    if (!TextUtils.isEmpty(mUserInfoManager?.getUserInfoElemS("exp_score"))) {
                        val floatvalue1 = mUserInfoManager?.getUserInfoElemS("exp_current_score")!!.toFloat()
                        val floatvalue3 = mUserInfoManager?.getUserInfoElemS("exp_next_score")!!.toFloat()
                        val floatvalue2 = mUserInfoManager?.getUserInfoElemS("exp_score")!!.toFloat()
                        mNextExp = String.format("%.0f", floatvalue3 - floatvalue2)
                        // All three fields must be non-empty. With current 100, next 300 and score
                        // 150, mNextExp = 300 − 150 = "150", and mProportion = round(50/200 × 100
                        // × 10) / 10 = 250/10 = "25.0", a percentage with one decimal.
                        mProportion = ((floatvalue2 - floatvalue1) / (floatvalue3 - floatvalue1) * 100 * 10f).roundToInt()
                                .div(
                                        10f
                                )
                                .toString()
                    }
                }
            }
        } else {
            mBinding.userCenterHeadInfoLayout.tvLoginHint.visibility = View.VISIBLE
            mBinding.userCenterHeadInfoLayout.btnUserLevel.visibility = View.GONE
            mBinding.userCenterHeadInfoLayout.ivAvatar.setImageURI("")
            mBinding.userCenterHeadInfoLayout.tvUserName.setText("点击登录")
            mBinding.userCenterPropLayout.tvEganNum.setText("0")
            mBinding.userCenterPropLayout.tvEdanNum.setText("0")
            mBinding.userCenterPropLayout.tvCouponNum.setText("0")
        }

        // Runs for both login states; an empty roomId clears the text but leaves visibility
        // unchanged.
        val roomId = UserInfoManager.getInstance().getUserInfoElemS("roomId")
        if (roomId != null && !TextUtils.isEmpty(roomId)) {
            mBinding.tvRoomId.visibility = View.VISIBLE
            mBinding.tvRoomId.text = "房间号:$roomId"
        } else {
            mBinding.tvRoomId.text = ""
        }

        // Re-attached on every update; each call replaces the previous listener on the same view.
        mBinding.ivRecharge.setOnClickListener { onRechargeClick(it) }
        // Noble state is refreshed on every user-info update, after the header fields.
        updateNobleStatus()
    }
    /**
     * 加载用户信息
     */
    private fun loadUserInfo() {
        // Logged-out users get the placeholder header right away without any network call; the
        // animation flag is set and the experience value reset to zero.
        if (!checkLogin()) {
            mShowAnim = true
            mExperienceValue = 0f
            updateUserInfo()
            return
        }
        // A logged-in user with an empty global token gets no refresh from here.
        if (Contants.token.length > 0) {
            val userInfoManager = UserInfoManager.getInstance()
            // The detail refresh is asynchronous; its callback re-runs updateUserInfo with the new
            // cached data.
            userInfoManager.refreshUserDetail(this) {
                onUserDetailRefreshed(it)
            }
            // Checked separately from Contants.token because the unread-count request sends the
            // manager's token.
            if (userInfoManager.token.length == 0) {
                return
            }
            QieNetClient.getIns().put("token",userInfoManager.token).GET("app_api/v12/get_unread_num",object :QieHttpResultListener<QieResult<Int>>(this){
                override fun onFailure(result: QieResult<Int>) {
                }

                override fun onQieSuccess(result: QieResult<Int>) {
                    // A positive count is cached as message_num and shows the dot; zero or less
                    // hides it with INVISIBLE, which keeps its layout space.
                    if(result!!.data>0)
                    {
                        mUserInfoManager?.setUserInfoElemS("message_num",result.data.toInt())
                        mBinding.ivMessagePoint.visibility = View.VISIBLE
                    }else {
                        mBinding.ivMessagePoint.visibility = View.INVISIBLE
                    }
                }
            })
        }
    }
    /**
     * The refreshed bean is not read; updateUserInfo reads the cached fields again instead.
     */
    private fun onUserDetailRefreshed(user: UserBean) {
        updateUserInfo()
    }

    /**
     * Each time the page becomes visible, it logs the open, reloads user info and reapplies the
     * status bar with mImmColor.
     */
    override fun onVisibleToUserChanged(visibleToUser: Boolean, invokeInResume: Boolean) {
        super.onVisibleToUserChanged(visibleToUser, invokeInResume)
        if (visibleToUser) {
            MobclickAgent.onEvent(context, "mine_open")

            // mShowAnim is set only on the first visibility; later visibilities leave it as it is.
            if (mIsFirstUserVisable) {
                mShowAnim = true
            }
            mIsFirstUserVisable = false
            loadUserInfo()
            mImmersionBar?.statusBarDarkFont(true, 0.2f)?.statusBarColor(mImmColor)?.init()
        }
    }

    override fun getClsName(): String {
        return "个人中心"
    }

    /**
     * Initial styling uses a transparent status bar with dark icons and a white navigation bar;
     * later visibility and scroll changes recolour it with mImmColor.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar?.statusBarDarkFont(true, 0.2f)
                ?.statusBarColor(R.color.transparent)
                ?.navigationBarColor(R.color.white, 0.0f)
                ?.init()
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        val layoutParams = mBinding.mStatusView.layoutParams
        // The spacer is sized to the real status-bar height so content under the transparent bar
        // is not covered.
        layoutParams.height = ImmersionBar.getStatusBarHeight(mActivity)
        mBinding.mStatusView.layoutParams = layoutParams
        mBinding.mStatusView.visibility = View.VISIBLE
    }

    private fun onMessageClick(view: View){
        MobclickAgent.onEvent(mActivity, "mine_messenge_click")
        showNotifyActivity()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onFollowClick(view: View){
        MobclickAgent.onEvent(mActivity, "mine_click_follow")
        MobclickAgent.onEvent(mActivity, "6_ming_function_click", "关注主播")
        SensorsManager.put("title", "关注主播")
                .trackEnd("ucenterlistclick")
        // No screen opens here; the jump event goes out on the default EventBus, and whichever
        // subscriber handles MainActivityJumpEvent acts on code 9.
        EventBus.getDefault().post(MainActivityJumpEvent(9))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onHistoryClick(view: View){
        MobclickAgent.onEvent(mActivity, "mine_click_history")
        MobclickAgent.onEvent(mActivity, "mine_view_history_open")
        MobclickAgent.onEvent(mActivity, "6_ming_function_click", "观看历史")
        SensorsManager.put("title", "观看历史")
                .trackEnd("ucenterlistclick")
        showHistoryActivity()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onSettingClick(view: View){
        MobclickAgent.onEvent(mActivity, "setting_click")
        MobclickAgent.onEvent(mActivity, "mine_click_setting")
        MobclickAgent.onEvent(mActivity, "setting")
        MobclickAgent.onEvent(mActivity, "6_ming_function_click", "设置")
        SensorsManager.put("title", "设置")
                .trackEnd("ucenterlistclick")
        showSetingActivity()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onBackClick(view: View){
        MobclickAgent.onEvent(mActivity, "6_ming_function_click", "返回")
        // Back closes the whole host activity, not just this fragment.
        mActivity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onVideoUploadClick(view: View){
        //跳转投稿界面，未登录时先登录
        if(UserInfoManager.getInstance().hasLogin()){
            // Logged-out users go to login with a source label instead of the upload page.
            ARouterNavigationManager.getInstance().gotoUploadContribute()
        }else{
            ARouterNavigationManager.getInstance().login("投稿")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onWalletClick(view: View){
        MobclickAgent.onEvent(mActivity, "6_mine_wallet_click")
        MobclickAgent.onEvent(mActivity, "6_ming_function_click", "钱包")
        // Goes through showPayActivity's login check with the default intent type.
        showPayActivity()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onCouponClick(view: View){
        // Uses the private two-argument startActivity, so the slide animation applies when the
        // context is an Activity.
        startActivity(requireContext(), Intent(context, MyCardTicketActivity::class.java))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onRechargeClick(view: View){
        showPayActivity()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Stores the colour in mImmColor and applies it to the header background and the status bar in
     * one step, so the two always match.
     */
    private fun onScrollChanged(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        mImmColor =if (scrollY>0) R.color.background else R.color.background
        mBinding.userCenterBackSettingMessageLayout.smMainLayout.setBackgroundColor(
            ContextCompat.getColor(requireContext(),mImmColor))
        mImmersionBar?.statusBarDarkFont(true, 0.2f)
            ?.statusBarColor(mImmColor)?.init()
    }

    private fun onLevelClick(view: View){
        MobclickAgent.onEvent(context, "6_usercenter_function_click", "6")
        // mExp, mNextExp and mProportion come from the last updateUserInfo; JSONObject.put with a
        // null value drops that key, so missing figures are left out of the JSON.
        val `object` = JSONObject()
        try {
            val userInfoManager = UserInfoManager.getInstance()
            `object`.put("uid", userInfoManager.getUserInfoElemS("uid"))
            `object`.put("lv", userInfoManager.getUserInfoElemInt("lv"))
            `object`.put("exp", mExp)
            `object`.put("next_exp", mNextExp)
            `object`.put("proportion", mProportion)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val i = Intent(requireActivity(), OtherWebActivity::class.java)
        // The JSON object's string form is appended as the data query parameter after the app
        // version.
        i.putExtra("url",QieNetClient.NODE_BASE_URL + "/member/index?version=" + ApplicationUtil.versionName + "&data=" + `object`)
        startActivity(i)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onHotActivityClick(view: View){
        // The screen opens only when DoubleClickChecker.checkGlobal() returns true; tracking still
        // runs when it returns false.
        if(DoubleClickChecker.checkGlobal()){
            MobclickAgent.onEvent(context, "6_ming_function_click", "热门活动")
            SensorsManager.put("title", "热门活动")
                .trackEnd("ucenterlistclick")
            IntentUtil.startActivity(context as Activity,HotActivityActivity::class.java)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onCommunityClick(view: View){
        if(DoubleClickChecker.checkGlobal()){
            if(UserInfoManager.getInstance().hasLogin()){
                MobclickAgent.onEvent(context, "6_ming_function_click", "社区互动")
                SensorsManager.put("title", "社区互动")
                    .trackEnd("ucenterlistclick")
                IntentUtil.startActivity(context as Activity,CommunityInteractiveActivity::class.java)
            }else{
                // The logged-out branch tracks and returns early, so tracking runs exactly once
                // per click on every path.
                LoginManagerActivity.jump("个人中心")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)

    }

    private fun onNobleClick(view: View){
        // Same structure as onCommunityClick: gated by the global double-click check, with login
        // required before NobleActivity opens.
        if(DoubleClickChecker.checkGlobal()){
            if(UserInfoManager.getInstance().hasLogin()){
                MobclickAgent.onEvent(context, "6_ming_function_click", "企鹅贵族")
                SensorsManager.put("title", "企鹅贵族")
                    .trackEnd("ucenterlistclick")
                IntentUtil.startActivity(context as Activity,NobleActivity::class.java)
            }else{
                LoginManagerActivity.jump("个人中心")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)

    }

    private fun onOtherClick(view: View){
        // Always opens the other-options screen; no login check is made.
        MobclickAgent.onEvent(context, "6_ming_function_click", "其他")
        SensorsManager.put("title", "其他")
                .trackEnd("ucenterlistclick")
        startActivity(Intent(requireActivity(), UserOtherActivity::class.java))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onScanClick(view: View){
        MobclickAgent.onEvent(requireActivity(), "home_scan_click")
        MobclickAgent.onEvent(mActivity, "6_ming_function_click", "扫一扫")
        // With the camera permission already granted, the scanner opens directly; otherwise the
        // permission dialog runs first and the scanner opens only if allGranted is true.
        if(XXPermissions.isGranted(requireActivity(), Manifest.permission.CAMERA)){
            requireActivity().startActivity(Intent(context, ScannerActivity::class.java))
        }else{
            showPermissionDialog(activity as AppCompatActivity,
                    "您正在拍摄头像照片，需要使用到您的“相机”权限，如果您要保存照片到本机还需要您的“存储”访问权限",
                    Manifest.permission.CAMERA, null){
                permission, allGranted ->
                if(allGranted){
                    requireActivity().startActivity(Intent(context, ScannerActivity::class.java))
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onMedalClick(view: View){
        MobclickAgent.onEvent(mActivity, "mine_medal_click")
        MobclickAgent.onEvent(mActivity, "6_ming_function_click", "勋章")
        SensorsManager.put("title", "勋章")
            .trackEnd("ucenterlistclick")
        if (checkLogin()) {
            // MedalActivity.seeMedal builds the intent from the cached avatar URL.
            requireActivity().startActivity(MedalActivity.seeMedal(context, mRealAvatarUrl))
        } else {
            // Without login, the return target is recorded as MedalActivity before the login
            // dialog is shown.
            mFromActivityName = MedalActivity::class.java.name
            showLoginDialog()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onKingCardClick(view: View){
        MobclickAgent.onEvent(mActivity, "setting_wangka_click")
        MobclickAgent.onEvent(mActivity, "6_ming_function_click", "免流")
        SensorsManager.put("title", "免流")
            .trackEnd("ucenterlistclick")

        // The free-data entry is handed to KingSimCardManager with the host activity.
        KingSimCardManager.jumpMianLiu(activity)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onCarClick(view: View){
        // Logged-in users go to the team home and others to login; tracking runs on both paths.
        if (UserInfoManager.getInstance().hasLogin()) {
            ARouterNavigationManager.getInstance().gotoMotorCadeHome()
        } else {
            ARouterNavigationManager.getInstance().login("我的车队")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onSignInClick(view: View){
        if (UserInfoManager.getInstance().hasLogin()) {
            // Opens the sign-in web page with sharing turned off; logged-out users are sent to
            // login first.
            ARouter.getInstance().build("/app/sign_in_web").withString(
                    "url",
                    QieNetClient.BASE_H5_URL + "/promotion/2021/signin?entranceSource=1"
            )
                    .withBoolean("share", false)
                    .navigation()
        } else {
            ARouterNavigationManager.getInstance().login("签到")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes only a disposable that exists and is still active.
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
            }
        }
    }
    //播放器点播付费接口
    private fun setDemandPlayerPayListener() {

        // The weak reference keeps the globally registered listener from holding on to this
        // fragment.
        val fragmentRef = WeakReference(this)
        val listener: DemandPlayCallBack = object : DemandPlayCallBack {
            /**
             * 切换至vip选项卡
             */
            override fun goToVipTabAndWatch() {
                // Each callback returns without action once the fragment has been collected or is
                // no longer added, so dialogs never open on a detached fragment.
                val fragment = fragmentRef.get()?.takeIf { it.isAdded } ?: return
                ChoseVipTapFragment.show2(fragment.activity)
            }

            override fun goToNobleTabAndWatch() {
                val fragment = fragmentRef.get()?.takeIf { it.isAdded } ?: return
                ChoseVipTapFragment.show3(fragment.activity)
            }

            /**
             * 显示订阅弹窗
             */
            override fun showPayDialog(scid: Int, videoName: String, money: Int) {
                val fragment = fragmentRef.get()?.takeIf { it.isAdded } ?: return
                DemandSubChoseFragment.show(fragment.activity, money, videoName, scid)
            }

            /**
             * 显示跳转活动弹窗
             */
            override fun showEventDialog(scid: Int, videoName: String) {
                val fragment = fragmentRef.get()?.takeIf { it.isAdded } ?: return
                DemandEventDialogFragment.show(fragment.childFragmentManager, scid, videoName)
            }

        }

        // Registers this fragment's callbacks globally. They hold the fragment weakly and open
        // dialogs on its activity and child fragment manager only while it is added.
        DemandPayChoseViewModel.setDemandPayListener(listener)

    }

    private fun startLive() {
        //正在录屏直播时直接进入录屏直播界面
        if (ScreenLiveManagerHelper.isDouYuScreenLiveing) {
            // A screen live already running goes straight back to the landscape recorder, skipping
            // tracking and the login and phone checks.
            ARouter.getInstance().build("/recorder/landscape_recorder").navigation()
            return
        }
        MobclickAgent.onEvent(mActivity,"6_ming_function_click","开播")
        SensorsManager.put("title", "开播")
                .trackEnd("ucenterlistclick")

        val userInfoManager = UserInfoManager.getInstance()

        // Checks run in order: login first, then phone binding, then openRecorder; each failed
        // check returns after redirecting.
        if(!userInfoManager.hasLogin())//未登录
        {
            ARouterNavigationManager.getInstance().login("开启直播")
            return
        }

        if(!userInfoManager.hasBindPhone()){//未绑定手机号
            // Unlike anchorInfo, no request code is passed here, so onActivityResult does not
            // resume this flow after binding; 0 is sent for verified users, otherwise 1.
            ARouterNavigationManager.getInstance().gotoBindPhone(if(mUserInfoManager?.isIdent() == true)0 else 1)
            return
        }

        // Reached by anchors too, where a verified ident_status leads showRealNameActivity to the
        // dynamic live dialog.
        openRecorder()
    }

    companion object {
        /**
         * Returns a fresh fragment with no arguments; all state is loaded once it becomes visible.
         */
        fun newInstance(): UserCenterFragment {
            return UserCenterFragment()
        }
    }
}
