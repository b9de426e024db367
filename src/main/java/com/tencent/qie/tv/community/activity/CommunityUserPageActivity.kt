/*
 * Shows one community user's profile page: a collapsing header with a blurred avatar backdrop,
 * like, following and fan counts and a follow button, above a four-tab ViewPager. initView binds
 * the views, reads the "uid" extra, builds the tab fragments and calls loadUserInfo, which fills
 * the header and the follow state. The event bus calls loadUserInfo again when
 * "event_update_user_data" arrives. The app bar's offset listener switches the top bar between a
 * transparent, white-icon style and a white, black-text style, and mIsColorChange records which
 * style is applied. Follow clicks pass a login check before followUser posts the toggle and flips
 * isFollow on success.
 */
package com.tencent.qie.tv.community.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.gyf.immersionbar.ImmersionBar
import com.jcminarro.roundkornerlayout.RoundKornerFrameLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.qie.tv.community.R
import com.tencent.qie.tv.community.bean.CommunityUserInfoBean
import com.tencent.qie.tv.community.fragment.CommunityFollowOrFansListFragment
import com.tencent.qie.tv.community.fragment.CommunityHotFragment
import com.tencent.qie.tv.community.fragment.CommunityInteractiveFragment
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.ui.SimpleViewpagerAdapter
import com.tencent.tv.qie.util.loadImage
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus

import jp.wasabeef.glide.transformations.BlurTransformation

import net.lucode.hackware.magicindicator.MagicIndicator

import timber.log.Timber

import tv.douyu.base.util.IndicatorUtil
import tv.douyu.base.util.ToastUtils
import tv.douyu.login.activity.LoginManagerActivity
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.view.roundedimageview.RoundedImageView

class CommunityUserPageActivity : SoraActivity() {
    /**
     * Returns false to the base activity's toolbar query; this page draws its own top bar (ll_top
     * with iv_back and tv_title), which onAppBarOffsetChanged restyles.
     */
    override fun getToolbarShow(): Boolean {
        return false
    }

    /**
     * Tab labels by position: index i labels fragment i of fragmentList in initView, so both lists
     * must keep the same order and length (four).
     */
    private val mPageTitles by lazy { listOf("发帖", "评论", "关注", "粉丝") }
    /**
     * Every lateinit view below is assigned only in initViews; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var top_bg: ImageView
    private lateinit var collapsing_toolbar: CollapsingToolbarLayout

    private lateinit var app_bar: AppBarLayout
    private lateinit var magic_indicator: MagicIndicator
    private lateinit var vp_container: ViewPager
    private lateinit var fl_container: RoundKornerFrameLayout
    private lateinit var iv_avatar: RoundedImageView
    private lateinit var tv_nickname: AppCompatTextView
    private lateinit var tv_zan: AppCompatTextView
    private lateinit var line1: View
    private lateinit var tv_follow_num: AppCompatTextView
    private lateinit var line2: View
    private lateinit var tv_fans: AppCompatTextView
    private lateinit var cl_info: ConstraintLayout
    private lateinit var view_status: View
    private lateinit var iv_back: AppCompatImageView
    private lateinit var tv_title: TextView
    private lateinit var tv_follow: TextView
    private lateinit var ll_top: LinearLayout

    /**
     * Stays empty until loadUserInfo succeeds, so if the header collapses before the response
     * arrives, the collapsed title is blank.
     */
    private var nickname = ""
    /**
     * True while the collapsed (white bar, dark icons) style is applied; it lets the expanded
     * branch restyle once on the transition instead of on every offset callback.
     */
    private var mIsColorChange = false


    /**
     * Local copy of the follow state: set from the user-info response and flipped after each
     * successful follow POST; changeFollowStatus renders it.
     */
    private var isFollow = false

    /**
     * Scales only the alpha channel and keeps RGB. For example, a colour with alpha 128 and
     * fraction 0.5f gives alpha 64; toInt truncates, so 0.3f of 255 gives 76.
     */
    private fun changeAlpha(color: Int, fraction: Float): Int {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        val alpha = (Color.alpha(color) * fraction).toInt()
        return Color.argb(alpha, red, green, blue)
    }

    /**
     * Followed shows the f2f2f2 background with BBBBBB text, and not followed shows the ffe125
     * background with black text; call it after every change to isFollow.
     */
    private fun changeFollowStatus() {
        if (isFollow) {
            tv_follow.setBackgroundResource(R.drawable.btn_bg_f2f2f2_r_16)
            tv_follow.setTextColor(ContextCompat.getColor(this, R.color.color_BBBBBB))
        } else {
            tv_follow.setBackgroundResource(R.drawable.btn_bg_ffe125_r_16)
            tv_follow.setTextColor(ContextCompat.getColor(this, R.color.color_black))
        }
    }

    /**
     * One endpoint serves both follow and unfollow; the response body is ignored and isFollow is
     * simply inverted on success. On failure the server message is toasted and isFollow and the
     * button stay unchanged.
     */
    private fun followUser(uid: String) {
        QieNetClient2.getIns()
                .put("follower_id", uid)
                .POST("v2/community/follow_to_user", object : QieEasyListener2<String>(this) {
                    override fun onQieSuccess(result: QieResult<String>) {
                        isFollow = !isFollow
                        changeFollowStatus()
                        if (isFollow) {
                            ToastUtils.getInstance().toast("关注成功")
                        } else {
                            ToastUtils.getInstance().toast("取消关注成功")
                        }
                    }

                    override fun onFailure(result: QieResult<String>) {
                        ToastUtils.getInstance().toast(result.msg)
                    }
                })
    }

    /**
     * Binds the indicator to vp_container with mPageTitles, so initViews must have run first.
     */
    private fun initIndicator() {
        IndicatorUtil.buildThreeLevelIndicator(vp_container, magic_indicator, mPageTitles)
    }

    /**
     * Fills the header from the response, but the avatar URL is built from the uid, not from the
     * response. Only success is overridden, so a failed request leaves the previous texts and
     * follow state in place.
     */
    private fun loadUserInfo(uid: String) {
        QieNetClient2.getIns()
                .put("uid",uid)
                .GET("v2/community/get_user_info", object : QieEasyListener2<CommunityUserInfoBean>(this) {
                    override fun onQieSuccess(result: QieResult<CommunityUserInfoBean>) {
                        nickname = result.data.nickname
                        val rl = QieNetClient.getUserAvatar(uid)
                        iv_avatar.loadImage(rl)
                        tv_nickname.text = nickname
                        // Each count goes through NumberUtils.formatLargeNumToW before being
                        // prefixed with its label.
                        tv_zan.text = "获赞 ${NumberUtils.formatLargeNumToW(result.data.likeNum)}"
                        tv_follow_num.text = "关注 ${NumberUtils.formatLargeNumToW(result.data.followNum)}"
                        tv_fans.text = "粉丝 ${NumberUtils.formatLargeNumToW(result.data.fansNum)}"
                        isFollow = result.data.follow
                        changeFollowStatus()
                    }


                })
    }

    /**
     * Looks up every view used by this class; initView calls it before anything else touches a
     * view.
     */
    private fun initViews() {

        top_bg = findViewById(R.id.top_bg)
        collapsing_toolbar = findViewById(R.id.collapsing_toolbar)
        app_bar = findViewById(R.id.app_bar)
        magic_indicator = findViewById(R.id.magic_indicator)
        vp_container = findViewById(R.id.vp_container)
        fl_container = findViewById(R.id.fl_container)
        iv_avatar = findViewById(R.id.iv_avatar)
        tv_nickname = findViewById(R.id.tv_nickname)
        tv_zan = findViewById(R.id.tv_zan)
        line1 = findViewById(R.id.line1)
        tv_follow_num = findViewById(R.id.tv_follow_num)
        line2 = findViewById(R.id.line2)
        tv_fans = findViewById(R.id.tv_fans)
        cl_info = findViewById(R.id.cl_info)
        view_status = findViewById(R.id.view_status)
        iv_back = findViewById(R.id.iv_back)
        tv_title = findViewById(R.id.tv_title)
        tv_follow = findViewById(R.id.tv_follow)
        ll_top = findViewById(R.id.ll_top)

    }


    /**
     * Static handlers take the activity explicitly; each one acts first and then reports the click
     * to SensorsDataAutoTrackHelper.
     */
    companion object {
        @JvmStatic
        fun onTitleClick(activity: CommunityUserPageActivity, view: View) {
            activity.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        fun onAppBarOffsetChanged(activity: CommunityUserPageActivity, appBarLayout: AppBarLayout, verticalOffset: Int) {
            Timber.d("OFFSET" + verticalOffset)
            // AppBarLayout reports 0 when fully expanded and an increasingly negative offset as it
            // collapses. With totalScrollRange 600, an offset of -600 takes the collapsed branch
            // and -300 takes the else branch.
            val abs = Math.abs(verticalOffset)
            val totalScrollRange = appBarLayout.totalScrollRange
            // Fully collapsed: switch the top bar to the light style and show the nickname
            if (abs >= totalScrollRange) {
                activity.ll_top.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_white))
                activity.iv_back.setColorFilter(ContextCompat.getColor(activity, R.color.color_black))
                activity.tv_title.setTextColor(ContextCompat.getColor(activity, R.color.color_black))
                activity.tv_title.text = activity.nickname
                activity.magic_indicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_white))
                // The collapsed style needs dark status-bar icons to be visible on the white bar.
                activity.mImmersionBar.statusBarColor(R.color.transparent)
                        .navigationBarColor(R.color.white, 0f)
                        .statusBarDarkFont(true)
                        .init()
                activity.mIsColorChange = true
            } else {
                // Restyles only on the collapsed-to-expanded transition, so scrolling within the
                // expanded range does not reinitialise ImmersionBar on every callback.
                if (activity.mIsColorChange) {
                    activity.ll_top.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent))
                    activity.iv_back.setColorFilter(ContextCompat.getColor(activity, R.color.color_white))
                    activity.tv_title.setTextColor(ContextCompat.getColor(activity, R.color.color_white))
                    activity.tv_title.text = ""
                    activity.magic_indicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_background))
                    // Uses the same settings as initSystemBarTintManager, which restores the
                    // page's initial bar look.
                    activity.mImmersionBar.statusBarColor(R.color.transparent)
                            .navigationBarColor(R.color.white, 0f)
                            .statusBarDarkFont(false, 0.2f)
                            .init()
                    activity.mIsColorChange = false
                }
            }
        }

        @JvmStatic
        fun onBackClick(activity: CommunityUserPageActivity, view: View) {
            activity.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        fun onFollowClick(activity: CommunityUserPageActivity, uid: String, view: View) {
            // followUser runs only when LoginManagerActivity.jump returns false; the click is
            // tracked either way.
            if (!LoginManagerActivity.jump("社区用户主页"))
                activity.followUser(uid)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }

    /**
     * Creates mImmersionBar with a transparent status bar and light icons over the blurred header;
     * onAppBarOffsetChanged later reuses this instance, so it must exist before the first offset
     * callback.
     */
    override fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.white, 0f)
                .statusBarDarkFont(false, 0.2f)
                .init()
    }

    override fun initView() {

        initViews()

        tv_title.setOnClickListener {
            onTitleClick(this, it)
        }

        iv_back.setOnClickListener {
            onBackClick(this, it)
        }

        initIndicator()

        // The page requires this extra: the comparison below tolerates null, but uid!! a few lines
        // down throws when it is missing.
        val uid = intent.getStringExtra("uid")
        // A user viewing their own page gets no follow button.
        if (uid == UserInfoManager.getInstance().uid) {
            tv_follow.visibility = View.GONE
        }

        // Kept in a variable because hidePublishBtn is called on this same instance after the
        // adapter is set.
        val hotFragment = CommunityHotFragment.newInstance("-1", uid!!)
        // Positions match mPageTitles: posts, comments, following, fans.
        val fragmentList = mutableListOf<SoraFragment>(
                hotFragment,
                CommunityInteractiveFragment.newInstance(1, uid),
                CommunityFollowOrFansListFragment.newInstance(0, uid),
                CommunityFollowOrFansListFragment.newInstance(1, uid)

        )

        vp_container.adapter = SimpleViewpagerAdapter(supportFragmentManager, fragmentList)

        // Blur radius 2 with sampling 12, so the avatar is downscaled twelvefold before blurring,
        // then centre-cropped into top_bg.
        val requestOptions = RequestOptions.bitmapTransform(BlurTransformation(2, 12))

        Glide.with(this).load(QieNetClient.getUserAvatar(uid))
                .apply(requestOptions)
                .centerCrop()
                .into(top_bg)

        // Runs on every offset change while the header scrolls, not only at the ends.
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(this, appBarLayout, verticalOffset)
        })

        hotFragment.hidePublishBtn()

        tv_follow.setOnClickListener {
            onFollowClick(this, uid, it)
        }

        // Observed with this activity as owner; each "event_update_user_data" event refetches the
        // header for the same uid.
        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve("event_update_user_data")
            override fun onReceive(eventName: String, data: Any?) {
                loadUserInfo(uid)
            }
        })

        // Initial fetch; until it returns, the header texts and the follow button show their
        // layout defaults.
        loadUserInfo(uid)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is set after super.onCreate; every findViewById in initViews depends on this
        // layout being in place.
        setContentView(R.layout.activity_community_user_page)
    }
}
