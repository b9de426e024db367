/*
 * A floating bar for the live room that shows the anchor's avatar, name, level badge, follower
 * count and a follow button, or a login prompt when no user is logged in. The view starts GONE and
 * is only made VISIBLE by refreshFollowUI, which runs when a room bean arrives on QieBaseEventBus
 * or when a follow event arrives on LiveEventBus. Player-control show and hide events animate its
 * height between 0 and 55dp, and theme-change events pick either the default yellow palette or the
 * theme's colours. Every observer, cast and dialog assumes the hosting Context is a
 * FragmentActivity that is also the LifecycleOwner.
 */
package com.tencent.tv.qie.room.normal.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.bilibili.magicasakura.widgets.TintLinearLayout
import com.bilibili.magicasakura.widgets.TintTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import tv.douyu.misc.util.DialogUtils
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveAnchorLevelGradeBean
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveGiftBean
import com.tencent.tv.qie.room.model.bean.AnchorLevel
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean
import com.tencent.tv.qie.ui.theme.RoomThemeManager
import com.tencent.tv.qie.util.AnchorLevelUtils
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.umeng.analytics.MobclickAgent

import tv.douyu.control.manager.FollowManager
import tv.douyu.login.activity.LoginManagerActivity
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.eventbus.FollowEvent

class AppRoomFloatView : FrameLayout {

    /**
     * Set only by the PLAYER_CONTROL_29 event, so it stays null until then. Follow clicks do
     * nothing while it is null, and the anchor-info dialog receives null.
     */
    private var mRoomBean: RoomBean? = null
    /**
     * True after a hide animation has started and false after a show animation. It lets repeated
     * hide events run the collapse only once.
     */
    private var mIsHide = false
    private var mContext: Context? = null
    /**
     * Holds the last theme received, or null. updateThemeUI and the colour helpers read its
     * colours and head frame from here.
     */
    private var mRoomThemeInfoBean: RoomThemeInfoBean? = null
    private var themeAdaperColor = 0 //取自主题的 theme_hue，0 为默认配色

    /**
     * All three constructors run the same sequence. initView must come first because it sets
     * mContext and fills the lateinit views that initEvent and initListener use.
     */
    constructor(context: Context) : super(context){
        initView(context)
        initEvent()
        initListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initView(context)
        initEvent()
        initListener()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        initView(context)
        initEvent()
        initListener()
    }

    /**
     * Lazy, so each animator is created on first access in initView, after mContext is assigned.
     * createShowAnim needs mContext to convert dp to pixels.
     */
    private val mShowAnim by lazy { createShowAnim() }
    private val mHideAnim by lazy { createHideAnim() }

    private lateinit var follow_background : SimpleDraweeView
    private lateinit var iv_anchor_pic : SimpleDraweeView
    private lateinit var iv_anchor_frame : SimpleDraweeView
    private lateinit var iv_passv : ImageView
    private lateinit var rl_avatar       : RelativeLayout
    private lateinit var follow_tv       : TextView
    private lateinit var follow_ll      : TintLinearLayout
    private lateinit var tv_anchor_name  : TintTextView
    private lateinit var fl_avatar_id_view : FrameLayout
    private lateinit var iv_anchor_level : ImageView
    private lateinit var view_anchor_level_detail : View
    private lateinit var ll_anchor_name : TintLinearLayout
    private lateinit var follow_num_tv : TintTextView
    private lateinit var rl_follow : RelativeLayout
    private lateinit var iv_flag : ImageView
    private lateinit var btn_login : TintTextView
    private lateinit var rl_login_float : RelativeLayout


    /**
     * Inflating with `this` as the root attaches the layout directly under this FrameLayout.
     * updateThemeUI then applies the default palette before any room or theme is known.
     */
    private fun initView(context: Context) {
        mContext = context
        // The inflated root is this view itself, so the lookups in initViews search the whole
        // inflated layout.
        val view = LayoutInflater.from(context).inflate(R.layout.app_room_float_view, this)
        initViews(view)

        // The view stays hidden until refreshFollowUI decides what to show. animateVisibility also
        // ignores player events while the view is not VISIBLE.
        visibility = View.GONE
        mShowAnim.duration = 200
        mHideAnim.duration = 200

        updateThemeUI()
    }

    /**
     * Each `!!` makes a missing id fail at construction instead of at a later lateinit access.
     */
    private fun initViews(view: View?) {
        follow_background = view?.findViewById(R.id.follow_background)!!
        iv_anchor_pic = view.findViewById(R.id.iv_anchor_pic)!!
        iv_anchor_frame = view.findViewById(R.id.iv_anchor_frame)!!
        iv_passv = view.findViewById(R.id.iv_passv)!!
        rl_avatar = view.findViewById(R.id.rl_avatar)!!
        follow_tv = view.findViewById(R.id.follow_tv)!!
        follow_ll = view.findViewById(R.id.follow_ll)!!
        tv_anchor_name = view.findViewById(R.id.tv_anchor_name)!!
        fl_avatar_id_view = view.findViewById(R.id.fl_avatar_id_view)!!
        iv_anchor_level = view.findViewById(R.id.iv_anchor_level)!!
        view_anchor_level_detail = view.findViewById(R.id.view_anchor_level_detail)!!
        ll_anchor_name = view.findViewById(R.id.ll_anchor_name)!!
        follow_num_tv = view.findViewById(R.id.follow_num_tv)!!
        rl_follow = view.findViewById(R.id.rl_follow)!!
        iv_flag = view.findViewById(R.id.iv_flag)!!
        btn_login = view.findViewById(R.id.btn_login)!!
        rl_login_float = view.findViewById(R.id.rl_login_float)!!
    }

    private fun createShowAnim(): ValueAnimator {
        // Animates the height from 0 up to 55dp converted to pixels by Util.dip2px. The hide
        // animator runs the same range in reverse.
        return ValueAnimator.ofInt(0, Util.dip2px(mContext, 55f).toInt())
    }

    private fun createHideAnim(): ValueAnimator {
        return ValueAnimator.ofInt(Util.dip2px(mContext, 55f).toInt(), 0)
    }


    /**
     * The first, second and fourth subscriptions are bound to the activity's lifecycle, so they
     * stop when the activity is destroyed and need no manual removal.
     */
    private fun initEvent() {
        LiveEventBus
            .get("event_video_player_control_show_or_hide", Boolean::class.java)
            .observe(mContext as FragmentActivity, Observer {
                animateVisibility(it)
            })

        LiveEventBus
            .get("event_refresh_follow_state", FollowEvent::class.java)
            .observe(mContext as FragmentActivity, Observer {
                onFollowEvent(it)
            })

        // A single observer handles three codes. values is read positionally with getAt, and index
        // 0 carries each event's bean.
        QieBaseEventBus.observe(context as LifecycleOwner, object : EventObserver(){

            @EventObserve("PLAYER_CONTROL_29", "DANMU_EVENT_2001", "DANMU_EVENT_2027")
            override fun onReceive(code: String, values: Any?) {
                when(code){
                    "PLAYER_CONTROL_29" -> {
                        // Stores the room and refreshes the avatar, name, level and verified
                        // badge. Passing null as the event leaves the follower count untouched.
                        val roomBean: RoomBean = getAt(values, 0)
                        mRoomBean = roomBean
                         refreshFollowUI(roomBean, null)
                    }
                    "DANMU_EVENT_2001" -> { //礼物消息
                        val receiveGiftBean = getAt(values, 0) as ReceiveGiftBean
                        receiveGiftBean.dw
                    }
                    "DANMU_EVENT_2027" -> {
                        // An anchor level-up replaces only the level badge, using the new grade. A
                        // null bean is ignored.
                        val receiveAnchorLevelGradeBean: ReceiveAnchorLevelGradeBean? = getAt(values, 0)
                        receiveAnchorLevelGradeBean?.let{
                            val anchorLevelDrawable = AnchorLevelUtils.getAnchorLevelDrawable(context, it.grade)
                            iv_anchor_level.setImageResource(anchorLevelDrawable)
                        }
                    }
                }
            }
        })

        LiveEventBus.get("EVENT_THEME_CHANGE", RoomThemeInfoBean::class.java).observe(mContext as FragmentActivity, Observer {
            applyTheme(it)
        })
    }

    /**
     * The same LayoutParams object is mutated on each frame. Reassigning it to layoutParams is
     * what makes the new height take effect. Frames that arrive while the activity is finishing
     * are skipped.
     */
    private fun onShowAnimUpdate(
        params: ViewGroup.LayoutParams,
        animation: ValueAnimator
    ) {
        if (mContext.let { (it as FragmentActivity).isFinishing }) return
        params.height = animation.animatedValue as Int
        layoutParams = params
    }

    private fun onHideAnimUpdate(
        params: ViewGroup.LayoutParams,
        animation: ValueAnimator
    ) {
        if (mContext.let { (it as FragmentActivity).isFinishing }) return
        params.height = animation.animatedValue as Int
        layoutParams = params
    }

    private fun initListener() {
        btn_login.setOnClickListener {
            onLoginClick(it)
        }
        rl_avatar.setOnClickListener {
            onAnchorInfoClick(it)
        }

        follow_ll.setOnClickListener {
            onFollowClick(it)
        }

        view_anchor_level_detail.setOnClickListener {
            onAnchorLevelClick(it)
        }
    }

    /**
     * 主播等级
     */
    private fun onAnchorLevelClick(v: View) {
        // Opens the anchor-level web page through the router. Sharing is disabled for this page.
        ARouter.getInstance().build("/app/recoweb")
                .withString("url", QieNetClient.BASE_H5_URL + "/promotion/2021/anchorlevel")
                .withBoolean("share", false)
                .navigation()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * @param event
     * UI更新
     */
    private fun onFollowEvent(event: FollowEvent) {
        refreshFollowUI(mRoomBean, event)
        updateThemeUI()
    }

    /**
     * When logged in, the login prompt is hidden and room details are filled only if roomBean and
     * its roomInfo are non-null. The follower count and view visibility are set only when a
     * FollowEvent is given. When logged out, the whole view is shown with the login prompt and the
     * follow block hidden.
     */
    private fun refreshFollowUI(roomBean: RoomBean?, event: FollowEvent?) {
        val hasLogin = UserInfoManager.instance.hasLogin()
        var anchorLevel : AnchorLevel? = null
        if(hasLogin){
            rl_login_float.visibility = View.GONE
            if(roomBean != null && roomBean.roomInfo != null){
                iv_anchor_pic.setImageURI(QieNetClient.getUserAvatar(roomBean.roomInfo.owner_uid))
                tv_anchor_name.text = roomBean.roomInfo.nick
                anchorLevel = roomBean.roomInfo?.anchorLevel
                anchorLevel?.let {
                    val anchorLevelDrawable = AnchorLevelUtils.getAnchorLevelDrawable(context,
                            it.currentLevel)
                    iv_anchor_level.setImageResource(anchorLevelDrawable)
                }
                // The verified badge is shown only when officialStatus equals 1. Any other value
                // hides it.
                if(roomBean.roomInfo.officialStatus == 1){
                    iv_passv.visibility = View.VISIBLE
                }else{
                    iv_passv.visibility = View.GONE
                }
            }
            //更新关注人数
            if(event != null){
                // Counts above 100000 are divided by 10000 and shown with one decimal. For
                // example, 123456 gives 12.3456, which is printed as "12.3" followed by the "万"
                // suffix. A count of exactly 100000 takes the else branch and is printed in full.
                if(event.follows > 100000){
                    val value = event.follows/10000.0
                    val string1 = mContext?.getString(R.string.follows_num)
                    val string2 = String.format("%2.1f", value)
                    follow_num_tv.text = string1 + string2 + "万"
                }else{
                    val string1 = mContext?.getString(R.string.follows_num)
                    follow_num_tv.text = string1 + event.follows
                }
                if(event.isFollowStatus){
                    visibility = View.VISIBLE
                    rl_follow.visibility = View.VISIBLE
                }else{
                    visibility = View.VISIBLE
                    rl_follow.visibility = View.VISIBLE
                }
            }
        }else{
            visibility = View.VISIBLE
            rl_login_float.visibility = View.VISIBLE
            rl_follow.visibility = View.GONE
        }
    }

    private fun onAnchorInfoClick(v: View) {
        // The router result is cast to DialogFragment and shown with the tag "anchor_info". The
        // current mRoomBean is passed as a serializable extra.
        val roomInfoDialog = ARouter.getInstance().build("/recorder/anchor_info")
            .withSerializable("room_info",mRoomBean)
            .navigation(mContext) as DialogFragment
        roomInfoDialog.show(
            (mContext as FragmentActivity).supportFragmentManager,
            "anchor_info"
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 进来登录
     */
    private fun onLoginClick(v: View) {
        // Opens the shared login dialog with a fixed prompt label.
        DialogUtils.getInstance().showLoginDialog("领取鹅蛋")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 关注
     */
    private fun onFollowClick(v: View) {
        // followClick runs only when LoginManagerActivity.jump returns false, and only if a room
        // bean has arrived. The analytics event below is sent on every click, whichever path is
        // taken.
        if (!LoginManagerActivity.jump("关注", Intent().putExtra("mFromActivityName", "RoomInfoWidget"))) {
            mRoomBean?.let {
                FollowManager.getInstance(mContext as FragmentActivity, it).followClick()
            }
        }
        MobclickAgent.onEvent(SoraApplication.getInstance(), "live_anchor_popup_followbtn_click", "竖屏")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    /**
     * Events are ignored unless the view is VISIBLE. A show event always restarts the expand. A
     * hide event collapses the view only if it is not already hidden.
     */
    private fun animateVisibility(visible: Boolean) {
        if (visibility != View.VISIBLE) return
        if (visible) {
            val params = layoutParams
            // Clearing listeners before adding one stops them from piling up on the shared lazy
            // animator. Without this, each event would add another height writer.
            mShowAnim.removeAllUpdateListeners()
            mShowAnim.addUpdateListener {
                onShowAnimUpdate(params, it)
            }
            mShowAnim.start()
            // The flag is updated right after start(), not when the animation ends, so a hide
            // event that arrives mid-expand is still accepted.
            mIsHide = false
        } else {
            if (!mIsHide) {
                val params = layoutParams
                mHideAnim.removeAllUpdateListeners()
                mHideAnim.addUpdateListener {
                    onHideAnimUpdate(params, it)
                }
                mHideAnim.start()
                mIsHide = true
            }
        }
    }

    /**
     * A null theme resets to the default palette and clears the background image. A theme_hue of
     * 0, 1 or 2 copies that value into themeAdaperColor, and any other hue leaves the previous
     * value in place.
     */
    private fun applyTheme(roomThemeInfoBean: RoomThemeInfoBean?) {
        mRoomThemeInfoBean = roomThemeInfoBean
        if(roomThemeInfoBean == null){
            this.themeAdaperColor = 0
            follow_background.setImageURI("")
        }else{
            when(roomThemeInfoBean.theme_hue){
                0->{
                    themeAdaperColor = 0
                }
                1->{
                    themeAdaperColor = 1
                }
                2->{
                    themeAdaperColor = 2
                }
            }
            follow_background.setImageURI(roomThemeInfoBean.anchor_info_3x)
        }
        updateThemeUI()
    }




    /**
     * The button label comes from FollowManager's followStatus for the current room. Palette 0
     * uses fixed resource colours and hides the avatar frame. Palettes 1 and 2 both use the theme
     * colours and show the theme's head_anchor frame.
     */
    private fun updateThemeUI() {
        val mFollowManager = FollowManager.getInstance(mContext as FragmentActivity, mRoomBean)
        if(mFollowManager.followStatus){
            follow_tv.text = "已关注"
        }else{
            follow_tv.text = "关注"
        }

        when(themeAdaperColor){
            0->{
                // The login button is passed as both the text view and the background view, so its
                // own background is replaced and tinted.
                updateDefaultColor(btn_login,btn_login)
                if(mFollowManager.followStatus){
                    updateDefaultFollowedColor(follow_tv, follow_ll)
                }else{
                    updateDefaultColor(follow_tv, follow_ll)
                }
                //边框隐藏掉
                iv_anchor_frame.visibility = View.GONE
            }
            1->{
                updateLoginColor()
                updateFollowButtonColor()
                iv_anchor_frame.visibility = View.VISIBLE
                iv_anchor_frame.setImageURI(mRoomThemeInfoBean?.head_anchor)
            }
            2->{
                updateLoginColor()
                updateFollowButtonColor()
                iv_anchor_frame.visibility = View.VISIBLE
                iv_anchor_frame.setImageURI(mRoomThemeInfoBean?.head_anchor)
            }
        }
    }

    /**
     * A fresh shape_follow_bg drawable is set on the view before tinting, so the yellow fill
     * replaces any theme colour applied earlier.
     */
    private fun updateDefaultColor(tv : TextView?, ll : View?) {
        tv?.setTextColor(ContextCompat.getColor(context, R.color.text_color_black))
        ll?.background = ContextCompat.getDrawable(context, R.drawable.shape_follow_bg)
        val drawable =  ll?.background as GradientDrawable?
        drawable?.setColor(ContextCompat.getColor(context, R.color.color_yellow_ffd800))
    }

    /**
     * Used for the followed state in the default palette: white text on a grey fill.
     */
    private fun updateDefaultFollowedColor(tv : TextView?, ll : View?) {
        tv?.setTextColor(ContextCompat.getColor(context, R.color.text_color_white))
        ll?.background = ContextCompat.getDrawable(context, R.drawable.shape_follow_bg)
        val drawable =  ll?.background as GradientDrawable?
        drawable?.setColor(ContextCompat.getColor(context, R.color.color_gray_e6e6e6))
    }

    /**
     * Followed and unfollowed states draw on different theme colour slots: auxiliary colours 2 and
     * 3 when followed, and the main colour on auxiliary colour 1 when not. Each value goes through
     * RoomThemeManager.parseColor, and the theme may be null.
     */
    private fun updateFollowButtonColor() {
        val mFollowManager = FollowManager.getInstance(mContext as FragmentActivity, mRoomBean)
        val textColor: Int
        val bgColor: Int
        if (mFollowManager.followStatus) {
            textColor = RoomThemeManager.parseColor(mRoomThemeInfoBean?.theme_auxiliary_color2)
            bgColor = RoomThemeManager.parseColor(mRoomThemeInfoBean?.theme_auxiliary_color3)
        } else {
            textColor = RoomThemeManager.parseColor(mRoomThemeInfoBean?.theme_main_color)
            bgColor = RoomThemeManager.parseColor(mRoomThemeInfoBean?.theme_auxiliary_color1)
        }
        follow_tv.setTextColor(textColor)
        //关注
        follow_ll.background = ContextCompat.getDrawable(context, R.drawable.shape_follow_bg)
        //注意这里类型要从原始的Drawable转成GradientDrawable
        val drawable =  follow_ll.background as GradientDrawable
        drawable.setColor(bgColor)
    }

    /**
     * The login button always uses the unfollowed pair, the main colour on auxiliary colour 1, so
     * it matches an unfollowed follow button.
     */
    private fun updateLoginColor(){
        val textColor: Int = RoomThemeManager.parseColor(mRoomThemeInfoBean?.theme_main_color)
        val bgColor: Int = RoomThemeManager.parseColor(mRoomThemeInfoBean?.theme_auxiliary_color1)
        btn_login.setTextColor(textColor)
        btn_login.background = ContextCompat.getDrawable(context, R.drawable.shape_follow_bg)
        //注意这里类型要从原始的Drawable转成GradientDrawable
        val drawable =  btn_login.background as GradientDrawable
        drawable.setColor(bgColor)
    }



}
