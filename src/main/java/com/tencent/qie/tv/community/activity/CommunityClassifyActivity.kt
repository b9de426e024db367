/*
 * Shows the detail page of one community circle. The header comes from the intent extras
 * "circle_name", "circle_info", "circle_img" and "circle_id", with a blurred copy of the circle
 * image behind it. The page has two tabs, hot posts and hall of fame, each built for the same
 * circle id. A collapsing app bar switches the top bar between a transparent style and a solid
 * white style. Follow state lives in isFollow: it is loaded from the server at start, reloaded on
 * the user-data update event, flipped after a successful follow request, and always drawn by
 * changeFollowStatus.
 */
package com.tencent.qie.tv.community.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.gyf.immersionbar.ImmersionBar
import com.jcminarro.roundkornerlayout.RoundKornerFrameLayout
import com.tencent.qie.tv.community.R
import com.tencent.qie.tv.community.bean.CommunityFollowResultBean
import com.tencent.qie.tv.community.fragment.CommunityHallOfFameFragment
import com.tencent.qie.tv.community.fragment.CommunityHotFragment
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.ui.SimpleViewpagerAdapter
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.tencent.tv.qie.util.loadImage
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.math.abs
import net.lucode.hackware.magicindicator.MagicIndicator
import timber.log.Timber
import tv.douyu.base.util.DialogManager
import tv.douyu.base.util.IndicatorUtil
import tv.douyu.base.util.ToastUtils
import tv.douyu.login.activity.LoginManagerActivity
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.view.roundedimageview.RoundedImageView

/**
 * 社区分类
 */
class CommunityClassifyActivity : SoraActivity() {

    /**
     * The order must match the fragment list built in initView: index 0 is the hot feed and index
     * 1 is the hall of fame.
     */
    private val mPageTitles = listOf("动态", "名人堂")
    /**
     * This is the last known follow state. It is replaced by the server status or inverted locally
     * after a successful follow call.
     */
    private var isFollow: Boolean = false
    /**
     * True while the top bar is in its solid collapsed style. The expanded branch uses it to
     * restyle once on leaving that state, rather than on every offset event.
     */
    private var mIsColorChange: Boolean = false

    private lateinit var top_bg: ImageView
    private lateinit var collapsing_toolbar: CollapsingToolbarLayout
    private lateinit var app_bar: AppBarLayout
    private lateinit var magic_indicator: MagicIndicator
    private lateinit var vp_container: ViewPager
    private lateinit var fl_container: RoundKornerFrameLayout
    private lateinit var tv_classify_name: AppCompatTextView
    private lateinit var tv_classify_intro: AppCompatTextView
    private lateinit var view_status: View
    private lateinit var ll_top: LinearLayout
    private lateinit var iv_back: AppCompatImageView
    private lateinit var tv_title: TextView
    private lateinit var tv_follow: TextView
    private lateinit var iv_avatar: RoundedImageView
    private lateinit var iv_publish: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_community_classify)
    }

    private fun initViews() {
        top_bg = findViewById(R.id.top_bg)
        collapsing_toolbar = findViewById(R.id.collapsing_toolbar)
        app_bar = findViewById(R.id.app_bar)
        magic_indicator = findViewById(R.id.magic_indicator)
        vp_container = findViewById(R.id.vp_container)
        fl_container = findViewById(R.id.fl_container)
        iv_avatar = findViewById(R.id.iv_avatar)
        tv_classify_name = findViewById(R.id.tv_classify_name)
        tv_classify_intro = findViewById(R.id.tv_classify_intro)
        view_status = findViewById(R.id.view_status)
        iv_back = findViewById(R.id.iv_back)
        tv_title = findViewById(R.id.tv_title)
        tv_follow = findViewById(R.id.tv_follow)
        ll_top = findViewById(R.id.ll_top)
        iv_publish = findViewById(R.id.iv_publish)
    }

    /**
     * The status bar stays transparent with light icons so the blurred header shows through. The
     * bar is stored in mImmersionBar so the offset listener can re-initialise it with other
     * settings.
     */
    override fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.white, 0f)
                .statusBarDarkFont(false, 0.2f)
                .init()
        }
    }

    /**
     * Hides the base toolbar, because this page draws its own top bar in ll_top.
     */
    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun initView() {
        initViews()
        val circle_name = intent.getStringExtra("circle_name")
        val circle_info = intent.getStringExtra("circle_info")
        val circle_img = intent.getStringExtra("circle_img")
        // This id is required. The !! when creating the first fragment throws if it is absent, and
        // the id is then smart-cast to String for the later non-null calls.
        val communityId = intent.getStringExtra("circle_id")
        tv_title.text = circle_name
        tv_classify_name.text = circle_name
        tv_classify_intro.text = circle_info
        if (circle_img != null) {
            iv_avatar.loadImage(circle_img)
        }
        tv_title.setOnClickListener {
            finish()
        }
        iv_back.setOnClickListener {
            finish()
        }
        initIndicator()

        val communityHotFragment = CommunityHotFragment.newInstance(communityId!!)
        val fragments = mutableListOf<SoraFragment>(communityHotFragment, CommunityHallOfFameFragment.newInstance(communityId))
        val adapter = SimpleViewpagerAdapter(supportFragmentManager, fragments)
        vp_container.adapter = adapter

        // Glide loads the circle image blurred and center-cropped into the header background.
        Glide.with(this)
            .load(circle_img)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(2, 12)))
            .centerCrop()
            .into(top_bg)

        // Switch the top bar between transparent and solid once the header is fully collapsed
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, offset ->
            Timber.d("OFFSET$offset")
            // The offset is 0 when the header is fully expanded and -totalScrollRange when it is
            // fully collapsed. With a range of 300, an offset of -300 gives 300 >= 300 and selects
            // the solid style, while -299 falls into the other branch.
            val absOffset = abs(offset)
            val totalScrollRange = layout.totalScrollRange
            if (absOffset >= totalScrollRange) {
                ll_top.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white))
                iv_back.setColorFilter(ContextCompat.getColor(this, R.color.color_black))
                tv_title.setTextColor(ContextCompat.getColor(this, R.color.color_black))
                magic_indicator.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white))
                // Dark status bar icons are needed so they stay visible over the white bar.
                mImmersionBar.statusBarColor(R.color.transparent)
                    .navigationBarColor(R.color.white, 0f)
                    .statusBarDarkFont(true)
                    .init()
                mIsColorChange = true
            } else {
                // Restyles only if the bar was previously collapsed, so ordinary scrolling within
                // the expanded range does no work.
                if (mIsColorChange) {
                    ll_top.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                    iv_back.setColorFilter(ContextCompat.getColor(this, R.color.color_white))
                    tv_title.setTextColor(ContextCompat.getColor(this, R.color.color_white))
                    magic_indicator.setBackgroundColor(ContextCompat.getColor(this, R.color.color_background))
                    mImmersionBar.statusBarColor(R.color.transparent)
                        .navigationBarColor(R.color.white, 0f)
                        .statusBarDarkFont(false, 0.2f)
                        .init()
                    mIsColorChange = false
                }
            }
        })
        communityHotFragment.hidePublishBtn()

        // The checks run in order. A user who is not logged in is sent to login, and a user with
        // no bound phone gets the bind dialog. Only a logged-in user with a bound phone opens the
        // publisher, which is told it comes from a circle detail page along with the circle id.
        iv_publish.setOnClickListener {
            if (!UserInfoManager.getInstance().isLogin) {
                ARouterNavigationManager.getInstance().login("社区详情页面")
            } else if (!UserInfoManager.getInstance().hasBindPhone()) {
                DialogManager.getInstance()
                    .showBindPhoneDialog("需要绑定手机")
            } else {
                val intent = Intent(this@CommunityClassifyActivity, PublishPostActivity::class.java)
                intent.putExtra("isCircleDetail", true)
                intent.putExtra("circleId", communityId)
                startActivity(intent)
            }
        }

        tv_follow.setOnClickListener {
            // The follow request is sent only when jump returns false.
            if (!LoginManagerActivity.jump("社区用户主页")) {
                followZone(communityId)
            }
        }

        // Re-queries the follow state whenever user data is updated, so the button matches the
        // account now signed in.
        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve("event_update_user_data")
            override fun onReceive(action: String?, event: Any?) {
                loadFollowStatus(communityId)
            }
        })
        // Loads the initial follow state once the view is built.
        loadFollowStatus(communityId)
    }

    private fun loadFollowStatus(communityId: String) {
        QieNetClient2.getIns()
            .put("zone_id", communityId)
            .GET("v2/community/follow_zone_status",
                object : QieEasyListener2<CommunityFollowResultBean>(this) {
                    // On failure the flag and button keep their current values.
                    override fun onFailure(result: QieResult<CommunityFollowResultBean>) {

                    }

                    override fun onQieSuccess(result: QieResult<CommunityFollowResultBean>) {
                        // The server's status overwrites the local flag, which resynchronises it.
                        isFollow = result.data.status
                        changeFollowStatus()
                    }
                })
    }


    /**
     * The same request is sent whether the circle is followed or not. On success the local flag is
     * inverted rather than read from the response, so it depends on isFollow already matching the
     * server. For example, false becomes true, the button turns grey and "关注成功" is shown.
     */
    private fun followZone(communityId: String) {
        QieNetClient2.getIns()
            .put("zone_id", communityId)
            .POST("v2/community/follow_zone",
                object : QieEasyListener2<CommunityFollowResultBean>(this) {
                    override fun onFailure(result: QieResult<CommunityFollowResultBean>) {

                    }

                    override fun onQieSuccess(result: QieResult<CommunityFollowResultBean>) {
                        isFollow = !isFollow
                        changeFollowStatus()
                        if (isFollow) {
                            ToastUtils.getInstance().toast("关注成功")
                        } else {
                            ToastUtils.getInstance().toast("取消关注成功")
                        }
                    }
                })
    }

    /**
     * A followed circle gets the f2f2f2 background with BBBBBB text. Otherwise the button gets the
     * ffe125 background with black text.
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
     * Binds the tab indicator to the view pager using mPageTitles as labels.
     */
    private fun initIndicator() {
        IndicatorUtil.buildThreeLevelIndicator(vp_container, magic_indicator, mPageTitles)
    }
}
