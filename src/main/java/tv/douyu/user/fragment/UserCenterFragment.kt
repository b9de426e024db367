/*
 * Drives the "mine" tab. When logged out it shows a login prompt with third-party login buttons;
 * when logged in it shows the user's profile, level, balance, sign-in state and message dot, and
 * routes row taps to other screens or to login. Profile data flows from loadUserInfo, run on
 * resume and when the tab becomes visible, through a server call whose callback stores the result
 * in UserInfoManger and then redraws through updateViews. updateViews also caches experience
 * values and the avatar URL in fields that later taps read when they build intents. Live-streaming
 * and scan taps check runtime permissions first and finish in onRequestPermissionsResult under
 * request codes 1000 and 2. initData must run before any login check, because userInfoManager is
 * dereferenced with !!.
 */
package tv.douyu.user.fragment

import android.Manifest
import android.animation.AnimatorSet
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.view.SimpleDraweeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.torvevia.tv.utils.jupush.lib.util.JPush
import com.tencent.qietv.tm.kingcard.KingSimCardManager
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.BaseObjectLinkInterface
import com.tencent.tv.qie.base.BaseObjectProvider
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.IntentUtil
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.QieActivityManager
import com.umeng.analytics.MobclickAgent
import com.umeng.onlineconfig.OnlineConfigAgent

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_user_center.*

import org.json.JSONException
import org.json.JSONObject

import com.tencent.tv.qie.app.QieApplication
import tv.douyu.base.util.ChannelUtil
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.LoginCallback
import com.tencent.tv.qie.usercenter.medal.MedalActivity
import tv.douyu.login.LoginUtils
import tv.douyu.login.activity.LoginProvider
import tv.douyu.login.bean.UserBean
import tv.douyu.misc.util.CommonUtils
import tv.douyu.misc.util.HmsUtils
import tv.douyu.misc.util.PushUtil
import tv.douyu.misc.util.SwitchUtil
import tv.douyu.misc.util.UserInfoManager
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity
import tv.douyu.user.SignInWebActivity
import tv.douyu.user.UserAPI
import tv.douyu.user.UserCenterAdModel
import com.tencent.tv.qie.usercenter.notify.activity.NotifyCenterActivity
import com.tencent.tv.qie.usercenter.setting.activity.NotifySettingActivity
import tv.douyu.user.activity.SetupActivity
import com.tencent.tv.qie.usercenter.user.activity.UserInfoActivity
import tv.douyu.user.activity.UserOtherActivity
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.activity.FollowActivity
import tv.douyu.view.activity.LiveHistroyActivity
import tv.douyu.view.activity.MyCardTicketActivity
import com.tencent.tv.qie.usercenter.user.activity.OtherWebActivity
import tv.douyu.view.activity.PrivacyAgreementWebActivity
import com.tencent.tv.qie.usercenter.scanner.ScannerActivity
import tv.douyu.view.activity.ServiceAgreementWebActivity
import tv.douyu.view.activity.VideoOrderListActivity
import tv.douyu.view.view.HtmlTextView

class UserCenterFragment : SoraFragment() {

    companion object {
        /**
         * Takes no arguments and sets no Bundle, so the fragment's state comes from singletons and
         * online config at creation time.
         */
        fun newInstance(): UserCenterFragment {
            return UserCenterFragment()
        }
    }

    /**
     * Set in initData, which onCreateView calls before inflating. isLoggedIn, loadUserInfo and
     * updateViews dereference it with !!, so none of them may run before onCreateView.
     */
    private var userInfoManager: UserInfoManger? = null
    private var avatarUrl: String? = null
    /**
     * Set only by the medal row when the user is logged out, then handed to LoginUtils.jumpf as
     * the target class name in loginThenJumpToMine.
     */
    private var fromActivityName: String? = null
    private lateinit var animatorSet: AnimatorSet
    private var refreshPending = false
    private var offset = 0f
    private var firstVisible = true
    /**
     * Filled by updateViews from exp_score, rounded to a whole number. It stays null until a
     * logged-in redraw finds a non-empty value, and is then sent to UserInfoActivity and the level
     * page.
     */
    private var exp: String? = null //我的经验值
    private var nextExp: String? = null //下一等级经验值
    private var proportion: String? = null //经验值比例
    /**
     * Avatar URL with a seconds timestamp appended, built in updateViews and passed to
     * MedalActivity.
     */
    private var realAvatarUrl: String?=null
    /**
     * False until the first successful load. While it is false, loadUserInfo may log in with
     * stored credentials, and a success triggers one extra token fetch.
     */
    private var userInfoLoaded = false
    /**
     * Disposed after a successful load and again in onDestroy if it is still active.
     */
    private var disposable: Disposable? = null
    /**
     * Fetched in onViewCreated. The anchor row calls setData(2, activity) on it through a safe
     * call, so a null provider makes that tap do nothing.
     */
    private var recordProvider: BaseObjectProvider?=null
    /**
     * Defaults to "0" and is overwritten in initData from the online config parameter
     * "shopping_switch".
     */
    private var shoppingSwitch:String = "0"//购物开关
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // initData runs first so that userInfoManager and shoppingSwitch are ready before any view
        // callback can read them.
        initData()
        return onCreateView(inflater, container, null, R.layout.fragment_user_center)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recordProvider = ARouterNavigationManager.getInstance().recordProvider
        // The as cast throws if navigation returns null or an object of another type for this
        // path, which ends view setup before any click listener is registered.
        var provider1 = ARouter.getInstance().build("/nbpk/entry_controller").navigation() as BaseObjectLinkInterface
        provider1.setData(0, activity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
        setClickListeners()
        // The king-card row is hidden if either HmsUtils check is true, and stays visible
        // otherwise.
        if (HmsUtils.hideKingCard() || HmsUtils.ydhideKingCard()) {
            requireView().findViewById<RelativeLayout>(R.id.rl_king_card).visibility = View.GONE
        }
        // The Huawei login icon follows the same showHmsPay flag that suppresses the promotion
        // rows below, so when the icon shows, no promotion rows do.
        if (HmsUtils.showHmsPay()){
            requireView().findViewById<AppCompatImageView>(R.id.civ_login_huawei).visibility =View.VISIBLE
        }else {
            requireView().findViewById<AppCompatImageView>(R.id.civ_login_huawei).visibility =View.GONE
        }
        // 用户侧底部推广
        val adList = UserCenterAdModel.adList
        // The bottom promotion rows start hidden when HMS pay is shown or there are no ads. The
        // block below shows row 1 and the divider when HMS pay is not shown and the list has at
        // least one item.
        if(HmsUtils.showHmsPay()||adList == null || adList.isEmpty()){
            requireView().findViewById<View>(R.id.extension_divider).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_extension_1).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_extension_2).visibility = View.GONE
        }
        // Only the first list entry fills row 1 with its icon, name and article. A tap logs the
        // name and opens the entry's link content in a web page.
        if(!HmsUtils.showHmsPay() && adList != null && !adList.isEmpty()){
            requireView().findViewById<View>(R.id.extension_divider).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rl_extension_1).visibility = View.VISIBLE
            Log.i("user_info", "icon: ${adList[0].getIcon()}, name:${adList[0].getName()}")
            requireView().findViewById<SimpleDraweeView>(R.id.ic_extension_1).setImageURI(adList[0].getIcon())
            requireView().findViewById<AppCompatTextView>(R.id.tv_extension_1).text = adList[0].getName()
            requireView().findViewById<AppCompatTextView>(R.id.tv_extension_hint_1).text = adList[0].getArticle()
            requireView().findViewById<RelativeLayout>(R.id.rl_extension_1).setOnClickListener {
                // The listener reads adList[0] at tap time from the list captured here, not from a
                // fresh read of the model.
                MobclickAgent.onEvent(this@UserCenterFragment.mActivity, "6_ming_function_click", adList[0].getName())
                ARouterNavigationManager.getInstance().gotoWebActivity(adList[0].getLinkContent(),false)
            }
        }
        // This parses as (size ?: 0) > 1, so a null list counts as 0. Row 2 appears only with at
        // least two ads: a list of size 2 shows both rows, and size 1 shows row 1 only.
        if (!HmsUtils.showHmsPay() && UserCenterAdModel.adList?.size ?: 0 > 1){
            requireView().findViewById<RelativeLayout>(R.id.rl_extension_2).visibility = View.VISIBLE
            requireView().findViewById<SimpleDraweeView>(R.id.ic_extension_2).setImageURI(adList!![1].getIcon())
            requireView().findViewById<AppCompatTextView>(R.id.tv_extension_2).text = adList!![1].getName()
            requireView().findViewById<AppCompatTextView>(R.id.tv_extension_hint_2).text = adList!![1].getArticle()
            requireView().findViewById<RelativeLayout>(R.id.rl_extension_2).setOnClickListener {
                MobclickAgent.onEvent(this@UserCenterFragment.mActivity, "6_ming_function_click", adList!![1].getName())
                ARouterNavigationManager.getInstance().gotoWebActivity(adList!![1].getLinkContent(),false)
            }
        }
        setupPrivacyLinks()
    }

    /**
     * Renders the consent line as HTML with two anchors whose href values are the literal keys
     * url1 and url2. The click callback compares the key to pick the page and ignores any other
     * href.
     */
    private fun setupPrivacyLinks() {
        html_user_center.setForegroundColorSpan(com.torvevia.task.R.color.transparent, com.torvevia.task.R.color.color_BBBBBB)
        html_user_center.setHtml(html_user_center, "登录即代表同意 <a href=url1>隐私政策</a> " +
                "和 <a href=url2>软件许可及服务协议</a>", android.R.color.transparent)
        html_user_center.setOnLinkClickable(object : HtmlTextView.OnLinkClickable {
            override fun onClick(url: String) {
                if (TextUtils.equals("url1", url)) {
                    openPrivacyAgreement()
                } else if (TextUtils.equals("url2", url)) {
                    openServiceAgreement()
                }
            }
        })
    }

    private fun openServiceAgreement() {
        // The agreement page opens only when CommonUtils.isFastDoubleClick returns false.
        if (!CommonUtils.isFastDoubleClick()) {
            IntentUtil.startActivity(activity!!, ServiceAgreementWebActivity::class.java)
        }
    }

    private fun openPrivacyAgreement() {
        // The event is logged before the click guard, so a tap the guard suppresses is still
        // counted.
        MobclickAgent.onEvent(activity, "setting_click_privacy")
        if (!CommonUtils.isFastDoubleClick()) {
            val bundle = Bundle()
            // The page title travels in the bundle under "title".
            bundle.putString("title", "隐私政策")
            IntentUtil.startActivity(activity!!, PrivacyAgreementWebActivity::class.java, bundle)
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar?.statusBarDarkFont(true, 0.2f)?.statusBarColor(R.color.white)?.init()
    }
     override fun isImmersionBarEnabled(): Boolean {
        return true
    }
    /**
     * Reloads the user on every resume, so a login or profile change made in another screen shows
     * on return. The open event is logged only while the tab is visible.
     */
    override fun onResume() {
        super.onResume()
        loadUserInfo()
        if (isVisibleToUser()) {
            MobclickAgent.onEvent(context, "mine_open")
        }
    }

    /**
     * When the tab turns visible, this logs the open event and reloads. The reload waits for a
     * view, because updateViews writes to synthetic view references that are null before
     * onCreateView and would throw on the non-safe calls.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (isVisibleToUser) {
                MobclickAgent.onEvent(context, "mine_open")
            }
            if (view != null) loadUserInfo()
            // Only the first transition to visible sets refreshPending; later transitions leave it
            // as it is.
            if (firstVisible) {
                refreshPending = true
            }
            firstVisible = false
        }
    }

    private fun initData() {
        userInfoManager = UserInfoManger.getInstance()
        animatorSet = AnimatorSet()
        // Reads the config through mActivity, so the base class must already hold the host
        // activity when onCreateView runs.
        shoppingSwitch = OnlineConfigAgent.getInstance().getConfigParams(mActivity, "shopping_switch")
    }

    private fun setClickListeners() {
        iv_user_center_back.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                MobclickAgent.onEvent(mActivity, "6_ming_function_click", "返回")
                mActivity.finish()
            }
        })

        vct_goto_login.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                openUserInfo()
            }
        })
        civ_login_huawei.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                loginThirdParty("huawei")
            }
        })
        civ_login_weixin.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                loginThirdParty("weixin")
            }
        })

        civ_login_qq.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                loginThirdParty("qq")
            }
        })

        civ_login_douyu.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                loginThirdParty("douyu")
            }
        })
        rl_user_info.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                MobclickAgent.onEvent(mActivity, "6_mine_usercenter_click")
                openUserInfo()
            }
        })
        ll_recharge.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                MobclickAgent.onEvent(mActivity, "6_mine_wallet_click")
                MobclickAgent.onEvent(mActivity, "6_ming_function_click", "钱包")
                openPayCenter(0)
            }
        })
        ll_upload.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                MobclickAgent.onEvent(mActivity, "6_ming_function_click", "投稿")
                // Logged-out users are sent to login with "投稿" as the source label instead of
                // opening the upload page.
                if (UserInfoManger.getInstance().hasLogin()) {
                    ARouterNavigationManager.getInstance().gotoUploadContribute()
                } else {
                    ARouterNavigationManager.getInstance().login("投稿")
                }
            }
        })

        rl_history.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                MobclickAgent.onEvent(mActivity, "mine_click_history")
                MobclickAgent.onEvent(mActivity, "mine_view_history_open")
                MobclickAgent.onEvent(mActivity, "6_ming_function_click", "观看历史")
                openLiveHistory()
            }
        })

        rl_setting.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                MobclickAgent.onEvent(mActivity, "setting_click")
                MobclickAgent.onEvent(mActivity, "mine_click_setting")
                MobclickAgent.onEvent(mActivity, "setting")
                MobclickAgent.onEvent(mActivity, "6_ming_function_click", "设置")
                openSetting()
            }
        })

        rl_notify.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                MobclickAgent.onEvent(mActivity, "mine_messenge_click")
                MobclickAgent.onEvent(mActivity, "6_ming_function_click", "开播提醒")
                openNotifyCenter()
            }
        })

        ll_follow.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                MobclickAgent.onEvent(mActivity, "mine_click_follow")
                MobclickAgent.onEvent(mActivity, "6_ming_function_click", "关注主播")
                openFollow()
            }
        })

        rl_anchor.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                MobclickAgent.onEvent(mActivity, "6_ming_function_click", "主播")
                // Room owners (is_own_room == "1") go straight to the record provider. Everyone
                // else, including logged-out users, goes through the live permission check.
                if (UserInfoManager.getInstance().getUserInfoElemS("is_own_room") == "1") {
                    recordProvider?.setData(2, activity)
                } else {
                    requestLivePermissions()
                }
            }
        })

        rl_king_card.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                MobclickAgent.onEvent(mActivity, "setting_wangka_click")
                MobclickAgent.onEvent(mActivity, "6_ming_function_click", "免流")
                KingSimCardManager.jumpMianLiu(activity)
            }
        })

        iv_open_live.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {

                MobclickAgent.onEvent(mActivity, "6_ming_function_click", "开播")
                // Unlike the anchor row, this button checks login before it asks for permissions.
                if (!UserInfoManager.getInstance().hasLogin()) {
                    ARouterNavigationManager.getInstance().login("开启直播")
                } else {
                    requestLivePermissions()

                }
            }
        })

        tv_sign.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                MobclickAgent.onEvent(mActivity, "mine_daycheck_click")
                MobclickAgent.onEvent(mActivity, "6_ming_function_click", "签到")
                openSignIn()
            }
        })

        rl_medal.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                MobclickAgent.onEvent(mActivity, "mine_medal_click")
                MobclickAgent.onEvent(mActivity, "6_ming_function_click", "勋章")
                // When logged in, the medal page gets the timestamped avatar URL from the last
                // updateViews. When logged out, the medal class name is stored first so
                // loginThenJumpToMine can pass it on.
                if (isLoggedIn()) {
                    activity!!.startActivity(MedalActivity.seeMedal(context, realAvatarUrl))
                } else {
                    fromActivityName = MedalActivity::class.java.name
                    loginThenJumpToMine()
                }
            }
        })

        rl_scan.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                MobclickAgent.onEvent(activity!!, "home_scan_click")
                MobclickAgent.onEvent(mActivity, "6_ming_function_click", "扫一扫")
                val permission = ContextCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA)
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    activity!!.startActivity(Intent(context, ScannerActivity::class.java))
                } else {
                    // The result of request code 2 comes back to this fragment: a grant opens the
                    // scanner, as the host activity did for it, and a lasting denial shows a toast.
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), 2)
                }

            }
        })

        rl_notify_open_live.setOnClickListener {
            MobclickAgent.onEvent(context, "6_ming_function_click", "开播提醒")
            startActivity(Intent(activity!!, NotifySettingActivity::class.java))

        }

        rl_more.setOnClickListener {
            MobclickAgent.onEvent(context, "6_ming_function_click", "其他")
            startActivity(Intent(activity!!, UserOtherActivity::class.java))
        }

        tv_level.setOnClickListener {
            MobclickAgent.onEvent(context, "6_usercenter_function_click", "6")
            // Builds the payload for the level page from the login store and the experience fields
            // cached by updateViews.
            var json = JSONObject()
            try {
                json.put("uid", UserInfoManger.getInstance().getUserInfoElemS("uid"))
                json.put("lv", UserInfoManger.getInstance().getUserInfoElemInt("lv"))
                // JSONObject.put with a null value removes the key. So before a logged-in redraw
                // has set exp, the payload simply has no "exp" entry.
                json.put("exp", exp)
                json.put("next_exp", nextExp)
                json.put("proportion", proportion)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            var intent = Intent(activity!!, OtherWebActivity::class.java)
            // The JSON text is appended as the data query parameter after the app version name.
            intent.putExtra("url", APIHelper.NODE_BASE_URL + "/member/index?version=" + QieApplication.versionName + "&data=" + json.toString())
            startActivity(intent)
        }
        video_order.setOnClickListener{
            startActivity(Intent(mActivity,VideoOrderListActivity::class.java))
        }
        my_card_ticket.setOnClickListener{
            startActivity(Intent(mActivity,MyCardTicketActivity::class.java))
        }
        tv_egan_num.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                openPayCenter(0)
            }

        })
    }
    private fun requestLivePermissions(){
        // The check event is posted directly only when all four permissions are already granted.
        // Otherwise all four are requested again under code 1000, including any already granted,
        // and the answer arrives in onRequestPermissionsResult.
        val readExternal = ContextCompat.checkSelfPermission(mActivity!!, Manifest.permission.READ_EXTERNAL_STORAGE)
        val writeExternal = ContextCompat.checkSelfPermission(mActivity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val camera = ContextCompat.checkSelfPermission(mActivity!!, Manifest.permission.CAMERA)
        val audio = ContextCompat.checkSelfPermission(mActivity!!, Manifest.permission.RECORD_AUDIO)
        if (readExternal == PackageManager.PERMISSION_GRANTED && writeExternal == PackageManager.PERMISSION_GRANTED
                && camera == PackageManager.PERMISSION_GRANTED && audio == PackageManager.PERMISSION_GRANTED
        ) {
            // Posts with a null payload, so the event name alone is the signal.
            LiveEventBus.get<Any?>("event_nbpk_check_user_permit").post(null)

        } else {
            requestPermissions(
                    arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO), 1000)
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The camera request (2) opens the scanner or toasts. For the live-permission request
        // (1000), a single denied entry is enough to show the record-permission toast instead of
        // posting the check event.
        if (requestCode == 2) {
            // An empty grantResults array, which Android delivers when the request is cancelled,
            // matches neither branch, so nothing happens.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                activity!!.startActivity(Intent(context, ScannerActivity::class.java))
            } else if (grantResults.isNotEmpty()
                    && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                mToastUtils?.toast(com.torvevia.task.R.string.camera_permisson_denied)
            }
        }
        if (requestCode == 1000) {
            var allGranted = true
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false
                    break
                }
            }
            if (allGranted) {
                LiveEventBus.get<Any?>("event_nbpk_check_user_permit").post(null);
            } else {
                mToastUtils.toast(mActivity?.getString(R.string.record_permission))
            }
        }
    }

    private fun loginThirdParty(login_type:String) {
        // Passes the provider key ("huawei", "weixin", "qq" or "douyu") to LoginUtils, with this
        // fragment's name as the source and true as the flag.
        LoginUtils.INSTANCE.jumpFromUserCenterThirdLogin("UserCenterFragment",true,login_type)
    }

    private fun loginThenJumpToMine() {
        // Passes whatever target fromActivityName holds at the time of the call; only the medal
        // row sets it before calling.
        LoginUtils.INSTANCE.jumpf("我的tab", fromActivityName)
    }

     private fun openSetting() {
        startActivity(Intent(mActivity, SetupActivity::class.java))
    }

    private fun openNotifyCenter() {
        // Logged-in users reach the notify center through SwitchUtil. Others go to login with the
        // notify center's class name as the target.
        if (isLoggedIn()) {
            val intent = Intent(activity!!, NotifyCenterActivity::class.java)
            SwitchUtil.startActivity(activity!!, intent)
        } else {
            LoginUtils.INSTANCE.jumpf("消息中心", NotifyCenterActivity::class.java.name)
        }
    }


    private fun openLiveHistory() {
        val intent = Intent(mActivity, LiveHistroyActivity::class.java)
        intent.putExtra("flag", 1)
        startActivity(intent)
    }

    private fun openUserInfo() {
        if (isLoggedIn()) {
            MobclickAgent.onEvent(mActivity, "6_ming_function_click", "个人中心")
            val intent = Intent(activity!!, UserInfoActivity::class.java)
            // These extras carry the values cached by the last updateViews, so they can be null
            // before the first profile load.
            intent.putExtra("mAvatarUrl", avatarUrl)
            intent.putExtra("exp", exp)
            intent.putExtra("next_exp", nextExp)
            intent.putExtra("proportion", proportion)
            SwitchUtil.startActivity(activity!!, intent)
        } else {
            MobclickAgent.onEvent(mActivity, "Login")
            LoginUtils.INSTANCE.jumpf("个人账户点击", UserInfoActivity::class.java.name)
        }
    }

    private fun openPayCenter(intent_type:Int){
        // Both callers pass 0 as the intent type.
        val intent = Intent().putExtra("intent_type", intent_type)
        // The pay center is started here only when jumpf returns false. When it returns true, this
        // method does nothing more.
        val isNeedLogin = LoginUtils.INSTANCE.jumpf("立即充值", PayCenterActivity::class.java.name)
        if (!isNeedLogin) {
            intent.putExtra("entranceSource", "我的页面")
            QieActivityManager.startAct(intent, PayCenterActivity::class.java)
        }
    }
    private fun openSignIn() {
        MobclickAgent.onEvent(context, "mine_daycheck_click")
        if (isLoggedIn()) {
            val intent = Intent(context, SignInWebActivity::class.java)
            intent.putExtra("share", false)
            intent.putExtra("url", APIHelper.NODE_BASE_URL + "/cms/special/2017/signin")
            activity?.startActivity(intent)
        } else {
            MobclickAgent.onEvent(context, "Login")
            LoginUtils.INSTANCE.jump("有奖签到")
        }
    }


    private fun openFollow() {
        activity?.startActivity(Intent(context, FollowActivity::class.java))
    }

    private fun isLoggedIn(): Boolean {
        // Throws if called before initData has set userInfoManager.
        return userInfoManager!!.hasLogin()
    }

    /**
     * Refreshes the king-card label first, then either redraws the logged-out state or asks the
     * server for the profile. The server call can be a token-based getUserInfo or, on the first
     * load with stored credentials, a full login. All three request paths share one callback,
     * which saves the result and redraws.
     */
    private fun loadUserInfo() {
        // Uses safe calls, so the card label is skipped when the view is not present.
        if (KingSimCardManager.isUsingKingSimCard()) {
            card_status?.setText(R.string.king_card_acvitied)
        } else {
            card_status?.setText(R.string.king_card_unacvitied)
        }
        // Logged-out path: it resets the pending flag and offset, redraws the login prompt and
        // makes no network call.
        if (!userInfoManager!!.hasLogin()) {
            refreshPending = true
            offset = 0f
            updateViews()
            return
        }
        // The constructor argument false is passed unchanged to LoginCallback for all three
        // request paths below.
        val callback = object : LoginCallback(false) {
            override fun onSuccess(data: UserBean?) {
                super.onSuccess(data)
                userInfoManager?.saveUserInfo(data)
                // The first success triggers one extra token fetch. For example, a first load with
                // a stored password saves and draws the login response, then redraws again when
                // fetchUserInfo returns. That fetch has its own callback, so setting
                // userInfoLoaded afterwards cannot cause a loop.
                if (!userInfoLoaded)
                    fetchUserInfo()
                updateViews()
                userInfoLoaded = true
                if (disposable != null) {
                    if (!disposable!!.isDisposed) {
                        disposable?.dispose()
                    }
                }

                // After a successful load, the push registration id is added to the analytics
                // profile and posted to the server with the token. The server's reply is ignored.
                SensorsManager.profileAppendSingleSet("jgId",JPush.getInstance().registrationId())
                QieNetClient.getIns()
                        .putToken()
                        .put("registration_id", JPush.getInstance().registrationId())
                        .put("device_type", "android")
                        .POST("app_api/v9/jpush_add_tags", object : QieEasyListener<String>(this@UserCenterFragment) {
                            override fun onQieSuccess(result: QieResult<String>) {

                            }

                        })


            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode,msg)
                // Error codes 207 and 208 show the ban dialog with the server message and clear
                // the stored user. Other codes go only to the base callback.
                when (errorCode) {
                    "207", "208" -> {
                        LoginProvider.showBanDialog(activity!!,msg)
                        userInfoManager?.cleanUserInfo()
                    }
                }
            }
        }
        // After the first success, later reloads refresh only by token.
        if (userInfoLoaded)
            UserAPI.getUserInfo(this@UserCenterFragment, userInfoManager?.getUserInfoElemS("token"), callback)
        else {
            // 首次加载时有保存的账号密码则重新登录，否则按 token 拉取用户信息
            val password = userInfoManager?.password
            // A blank account or a blank password is enough to take the token path. For example, a
            // saved account with an empty password is not used for login.
            if (password?.first.isNullOrBlank()|| password?.second.isNullOrBlank()) {
                UserAPI.getUserInfo(this@UserCenterFragment, userInfoManager?.getUserInfoElemS("token"), callback)
            }else{
                APIHelper.getSingleton().login(this@UserCenterFragment, password?.first, password?.second, PushUtil.getToken(), ChannelUtil.getChannel(SoraApplication.getInstance()), null, callback)

            }
        }
    }

    /**
     * Token-only refresh whose success saves and redraws. Failures reach only the base callback,
     * so the view keeps its last state.
     */
    private fun fetchUserInfo() {
        val callback = object : LoginCallback(false) {
            override fun onSuccess(data: UserBean?) {
                super.onSuccess(data)
                userInfoManager?.saveUserInfo(data)
                updateViews()
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
            }
        }
        UserAPI.getUserInfo(this@UserCenterFragment, userInfoManager?.getUserInfoElemS("token"), callback)
    }

    /**
     * Reads everything from the login store, so it shows whatever the last saved UserBean holds.
     * The logged-out branch resets only the header and the sign-in chip, while the room id and
     * coupon dot below are set in both states.
     */
    private fun updateViews() {
        if (userInfoManager!!.hasLogin()) {
            ll_unlogin?.visibility = View.GONE
            rl_user_info?.visibility = View.VISIBLE
            // The timestamp changes once per second, so redraws in different seconds produce
            // different URLs and the image view treats each one as a new image.
            realAvatarUrl = userInfoManager?.getUserInfoElemS("avatar")+"&random="+ System.currentTimeMillis()/1000
            iv_avatar?.setImageURI(realAvatarUrl)

            tv_user_name?.setText(userInfoManager?.getUserInfoElemS("nickname"))
            val level = userInfoManager?.getUserInfoElemInt("lv")
            userInfoManager?.getUserInfoElemS("anchor_room_id")

            tv_level.setText("" + level)
            val egan :String? =userInfoManager?.getUserInfoElemS("egan")
            // The balance is shown as egan divided by 100 and formatted by NumberUtils. For
            // example, "12345" becomes 123.45 before formatting, and a value that is not a number
            // makes toFloat throw.
            if(TextUtils.isEmpty(egan)){
                tv_egan_num.setText("0")
            }else{
                tv_egan_num.setText(NumberUtils.formatLargeNum((egan!!.toFloat()/100F).toString()))
            }
            if(!TextUtils.isEmpty(userInfoManager?.getUserInfoElemS("exp_score"))){
                // %.0f rounds to a whole number, so "1234.6" becomes "1235". An empty value leaves
                // the previous exp in place.
                exp = String.format("%.0f", userInfoManager?.getUserInfoElemS("exp_score")!!.toFloat())
            }
            if(!TextUtils.isEmpty(userInfoManager?.getUserInfoElemS("last_zdl"))){
                nextExp = String.format("%.0f", userInfoManager?.getUserInfoElemS("last_zdl")!!.toFloat())
            }
            if(!TextUtils.isEmpty(userInfoManager?.getUserInfoElemS("bar_l"))){
                // Kept as a float string, so "1" becomes "1.0" and "0.5" stays "0.5".
                proportion = userInfoManager?.getUserInfoElemS("bar_l")!!.toFloat().toString()
            }


            rl_notify?.visibility = View.VISIBLE
            if (userInfoManager != null && !userInfoManager!!.hasLogin()) {
                iv_message_point.visibility = View.GONE
            } else {
                // A message count above 99 and a count from 1 to 99 both show the dot. Zero or a
                // negative count hides it with INVISIBLE, which keeps its layout space.
                if (userInfoManager?.getUserInfoElemInt("message_num")!! > 99) {
                    iv_message_point.visibility = View.VISIBLE
                } else {
                    val messageNum = userInfoManager?.getUserInfoElemInt("message_num")!!
                    if (1 <= messageNum && 99 >= messageNum) {
                        iv_message_point.visibility = View.VISIBLE
                    } else {
                        iv_message_point.visibility = View.INVISIBLE
                    }
                }
            }
            val tv_sign = tv_sign
            // Any is_signin value other than "1", including null, shows the not-signed-in chip.
            if (userInfoManager?.getUserInfoElemS("is_signin") != "1") {
                tv_sign.setText("签到领道具")
                val drawableNoSigin = tv_sign.context.resources.getDrawable(R.drawable.ic_check_not_login_user_center) as Drawable
                // setCompoundDrawables uses the bounds exactly as set, so both icons are sized to
                // 13dp squares here.
                drawableNoSigin.setBounds(0, 0, DisPlayUtil.dip2px(tv_sign.context, 13f), DisPlayUtil.dip2px(tv_sign.context, 13f))
                tv_sign.setCompoundDrawables(drawableNoSigin, null, null, null)
            } else {
                // For example, signin_times 5 gives "已签到5天".
                tv_sign.setText("已签到" + userInfoManager?.getUserInfoElemInt("signin_times") + "天")
                val drawableSigin = tv_sign.context.resources.getDrawable(R.drawable.ic_check_user_center) as Drawable
                drawableSigin.setBounds(0, 0, DisPlayUtil.dip2px(tv_sign.context, 13f), DisPlayUtil.dip2px(tv_sign.context, 13f))
                tv_sign.setCompoundDrawables(drawableSigin, null, null, null)
            }

        } else {
            // The logged-out state swaps the header panels and resets the sign-in chip to its
            // not-signed-in look.
            rl_user_info?.visibility = View.GONE
            ll_unlogin?.visibility = View.VISIBLE
            val tv_sign = tv_sign
            tv_sign.setText("签到领道具")
            val drawable = tv_sign.context.resources.getDrawable(R.drawable.ic_check_not_login_user_center) as Drawable
            drawable.setBounds(0, 0, DisPlayUtil.dip2px(tv_sign.context, 13f), DisPlayUtil.dip2px(tv_sign.context, 13f))
            tv_sign.setCompoundDrawables(drawable, null, null, null)
        }
        // Read from UserInfoManager rather than UserInfoManger. A null or empty value hides the
        // label, and otherwise it shows with the "房间号:" prefix whether or not the user is logged
        // in.
        var roomId = UserInfoManager.getInstance().getUserInfoElemS("room_id")
        if(roomId==null||roomId.isEmpty()){
            tv_room_id.visibility = View.GONE
        }else{
            tv_room_id.visibility = View.VISIBLE
            tv_room_id.setText("房间号:${roomId}")

        }
        // The coupon dot shows only for status 1; any other value hides it.
        iv_coupon_card_point.visibility = if (UserInfoManger.getInstance().getCouponCardStatus()==1) View.VISIBLE else View.GONE

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes only if the handle is still active, so a handle already disposed after a
        // successful load is left alone.
        disposable?.run {
            if (!this.isDisposed) {
                this.dispose()
            }
        }
    }

    /**
     * Returns a fixed label to the base class.
     */
    override fun getClsName(): String {
        return "个人中心"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
