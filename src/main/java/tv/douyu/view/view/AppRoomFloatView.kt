/*
 * Shows a slim bar above a room's player, with the anchor's avatar, name, weight and follower
 * count plus a follow button, or a login prompt when no user is logged in. It inflates its layout
 * hidden and is then driven only by LiveEventBus events that are bound to the host
 * FragmentActivity. Room events fill the anchor fields and store mRoomBean, follow events set the
 * count and show the bar, and theme events set mThemeInfo and mThemeAdapterColor before
 * refreshFollowView restyles the buttons. Player-control events animate the bar's height between 0
 * and 35dp.
 */
package tv.douyu.view.view

import android.animation.ValueAnimator
import androidx.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bilibili.magicasakura.widgets.TintLinearLayout
import com.bilibili.magicasakura.widgets.TintTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.danmuku.event.GiftNewBroadEvent
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean
import com.tencent.tv.qie.ui.theme.RoomThemeManager
import com.tencent.tv.qie.util.WeightUtil
import com.umeng.analytics.MobclickAgent

import tv.douyu.control.manager.FollowManager
import tv.douyu.login.activity.LoginActivity
import tv.douyu.model.bean.RoomBean
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.eventbus.FollowEvent

/** 房间信息:进入房间头部半透明悬浮信息栏显示和关注状态的跟踪
 */
class AppRoomFloatView : FrameLayout {

    /**
     * Set in initView before any observer is registered. Every observer and FollowManager call
     * casts it to FragmentActivity, so any other context fails with a ClassCastException.
     */
    private var mContext: Context? = null
    /**
     * The last room received while logged in. It stays null until then, and follow clicks are
     * ignored while it is null.
     */
    private var mRoomBean: RoomBean? = null
    /**
     * Becomes true once a hide animation starts, which blocks further hides until a show event
     * resets it.
     */
    private var mHidden = false
    /**
     * Chooses the refreshFollowView branch: 0 uses the fixed default palette, and 1 or 2 use the
     * mThemeInfo colors and anchor frame. Only 0, 1 and 2 are ever assigned.
     */
    private var mThemeAdapterColor = 0
    /**
     * The latest theme, or null for the defaults. The theme helpers read it when they run.
     */
    private var mThemeInfo: RoomThemeInfoBean? = null
    /**
     * Height in pixels, 35dp times density, for example 35 × 3.0 = 105 px. It is lazy because
     * resources are not available at field initialization.
     */
    private val mShowAnim by lazy {
        ValueAnimator.ofInt(0, (35 * resources.displayMetrics.density).toInt())
    }

    /**
     * Runs the same pixel range as mShowAnim in reverse.
     */
    private val mHideAnim by lazy {
        ValueAnimator.ofInt((35 * resources.displayMetrics.density).toInt(), 0)
    }

    /**
     * Every constructor runs the same steps in this order, because observers and listeners look up
     * child views that must already be inflated.
     */
    constructor(context: Context?): super(context!!) {
        initView(context)
        initObservers()
        initListeners()
    }

    constructor(context: Context?, attrs: AttributeSet?): super(context!!, attrs) {
        initView(context)
        initObservers()
        initListeners()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int): super(context!!, attrs, defStyleAttr) {
        initView(context)
        initObservers()
        initListeners()
    }

    /**
     * Stays GONE until updateAnchorInfo gets login or follow data. The first refreshFollowView
     * runs with a null room and mode 0.
     */
    private fun initView(context: Context?) {
        mContext = context
        LayoutInflater.from(mContext).inflate(R.layout.app_room_float_view, this)
        visibility = View.GONE
        mShowAnim.duration = 200
        mHideAnim.duration = 200
        refreshFollowView()
    }

    private fun initObservers() {
        //视频层触摸显示或隐藏 隐藏控件
        LiveEventBus.get("event_video_player_control_show_or_hide", Boolean::class.java).observe(mContext as FragmentActivity, Observer {
            // Events that arrive while the bar is GONE are dropped, so the height only changes
            // once the bar is shown.
            if (visibility == View.VISIBLE) {
                // true means the player controls appeared, so the height grows from 0 to 35dp.
                if (it!! == true) {
                    //进入可见
                    val outerParams = layoutParams
                    // The update listener is replaced on each show, so repeated shows never stack
                    // several listeners writing the height.
                    mShowAnim.removeAllUpdateListeners()
                    mShowAnim.addUpdateListener { animation ->
                        if (!(mContext as FragmentActivity).isFinishing) {
                            // The value is an Int because the animator was built with ofInt.
                            outerParams.height = animation.animatedValue as Int
                            layoutParams = outerParams
                        }
                    }
                    mShowAnim.start()
                    // Each show clears the flag and restarts the animation from 0, even when the
                    // bar was already shown.
                    mHidden = false
                } else if (it == false) {
                    // Without this guard, repeated hide events would restart the collapse from
                    // full height.
                    if (!mHidden) {
                        //消失动画
                        val outerParams = layoutParams
                        mHideAnim.removeAllUpdateListeners()
                        mHideAnim.addUpdateListener { animation ->
                            if (!(mContext as FragmentActivity).isFinishing) {
                                outerParams.height = animation.animatedValue as Int
                                layoutParams = outerParams
                            }
                        }
                        mHideAnim.start()
                        mHidden = true
                    }
                }
            }
        })

        //关注事件
        LiveEventBus.get("event_refresh_follow_state", FollowEvent::class.java).observe(mContext as FragmentActivity, Observer {
            // Passing a null room keeps mRoomBean. The button is then restyled for the follow
            // status FollowManager now reports.
            updateAnchorInfo(null, it)
            refreshFollowView()
        })

        //房间信息
        LiveEventBus.get("PLAYER_ROOMBEAN", QieResult::class.java).observe(mContext as FragmentActivity, Observer {
            // data is cast to RoomBean, so a result holding any other non-null type throws here.
            updateAnchorInfo(it?.data as RoomBean?, null)
        })

        //更新体重
        LiveEventBus.get("event_update_anthor_weight", GiftNewBroadEvent::class.java).observe(mContext as FragmentActivity, Observer {
            val mWeightText = findViewById<TintTextView>(R.id.weight_tv)
            // Rebuilds the label from the anchor_weight string plus WeightUtil.getWight of the
            // broadcast's dw.
            mWeightText.text = mContext?.getString(com.torvevia.task.R.string.anchor_weight) + WeightUtil.getWight(it?.giftNewBroadcastBean?.dw)
        })

        // 主题色变更
        LiveEventBus.get("EVENT_THEME_CHANGE", RoomThemeInfoBean::class.java).observe(mContext as FragmentActivity, Observer {
            // Stored before branching, so the theme helpers see the new theme, including null.
            mThemeInfo = it
            if (it == null) {
                //恢复默认配色
                mThemeAdapterColor = 0
                // An empty URI clears the themed background image.
                findViewById<SimpleDraweeView>(R.id.follow_background).setImageURI("")
            } else {
                // Any theme_hue outside 0–2 keeps the previous mode while mThemeInfo is still
                // replaced.
                when (it.theme_hue) {
                    0 -> mThemeAdapterColor = 0
                    1 -> mThemeAdapterColor = 1
                    2 -> mThemeAdapterColor = 2
                }
                findViewById<SimpleDraweeView>(R.id.follow_background).setImageURI(it.anchor_info_3x)
            }
            refreshFollowView()
        })
    }

    /**
     * Reads the follow status from FollowManager for the current mRoomBean, which may be null.
     * That status sets both the label and the style.
     */
    private fun refreshFollowView() {
        val instance = FollowManager.getInstance(mContext as FragmentActivity, mRoomBean)
        findViewById<TextView>(R.id.follow_tv).text = if (instance.followStatus) "已关注" else "关注"
        // In mode 0 the login button gets the unfollowed palette, with the same view passed as
        // both the text and the background.
        when (mThemeAdapterColor) {
            0 -> {
                //底部
                applyUnfollowedStyle(findViewById<TintTextView>(R.id.btn_login), findViewById<TintTextView>(R.id.btn_login))
                //关注按钮
                if (instance.followStatus) applyFollowedStyle(findViewById<TextView>(R.id.follow_tv), findViewById<TintLinearLayout>(R.id.follow_ll))
                else applyUnfollowedStyle(findViewById<TextView>(R.id.follow_tv), findViewById<TintLinearLayout>(R.id.follow_ll))

                //主播头像框
                findViewById<SimpleDraweeView>(R.id.iv_anchor_frame).visibility = View.GONE
            }
            // Modes 1 and 2 behave the same: theme colors, plus a visible anchor frame loaded from
            // head_anchor.
            1 -> {
                //底部
                applyLoginButtonTheme()
                applyFollowButtonTheme()

                //主播头像框
                findViewById<SimpleDraweeView>(R.id.iv_anchor_frame).visibility = View.VISIBLE
                findViewById<SimpleDraweeView>(R.id.iv_anchor_frame).setImageURI(mThemeInfo?.head_anchor)
            }
            2 -> {
                //底部
                applyLoginButtonTheme()
                applyFollowButtonTheme()

                //主播头像框
                findViewById<SimpleDraweeView>(R.id.iv_anchor_frame).visibility = View.VISIBLE
                findViewById<SimpleDraweeView>(R.id.iv_anchor_frame).setImageURI(mThemeInfo?.head_anchor)
            }
        }
    }

    // 调整登录按钮主题
    private fun applyLoginButtonTheme() {
        // The login button uses the same main and auxiliary1 pair as the unfollowed follow button.
        val mainColor = RoomThemeManager.parseColor(mThemeInfo?.theme_main_color)
        val subColor = RoomThemeManager.parseColor(mThemeInfo?.theme_auxiliary_color1)
        findViewById<TintTextView>(R.id.btn_login).apply {
            setTextColor(mainColor)
            background = ContextCompat.getDrawable(context, R.drawable.shape_follow_bg)
            (background as GradientDrawable).setColor(subColor)
        }
    }

    //调整关注按钮主题
    private fun applyFollowButtonTheme() {
        // Followed uses auxiliary2 text on an auxiliary3 background. Unfollowed uses main text on
        // an auxiliary1 background.
        val instance = FollowManager.getInstance(mContext as FragmentActivity, mRoomBean)
        var textColor: Int
        var backgroundColor: Int
        if (instance.followStatus) {
            //已关注
            textColor = RoomThemeManager.parseColor(mThemeInfo?.theme_auxiliary_color2)
            backgroundColor = RoomThemeManager.parseColor(mThemeInfo?.theme_auxiliary_color3)
        } else {
            //未关注
            textColor = RoomThemeManager.parseColor(mThemeInfo?.theme_main_color)
            backgroundColor = RoomThemeManager.parseColor(mThemeInfo?.theme_auxiliary_color1)
        }
        findViewById<TextView>(R.id.follow_tv).setTextColor(textColor)
        findViewById<TintLinearLayout>(R.id.follow_ll).apply {
            background = ContextCompat.getDrawable(context, R.drawable.shape_follow_bg)
            (background as GradientDrawable).setColor(backgroundColor)
        }
    }

    /** 未关注的按钮样式
     */
    private fun applyUnfollowedStyle(textview: TextView?, linearLayout: View?) {
        // The default unfollowed look is black text on yellow.
        textview?.setTextColor(ContextCompat.getColor(context, com.torvevia.task.R.color.text_color_black))
        linearLayout?.background = ContextCompat.getDrawable(context, R.drawable.shape_follow_bg)
        (linearLayout?.background as GradientDrawable?)?.setColor(ContextCompat.getColor(context, com.torvevia.task.R.color.color_yellow_ffd800))
    }

    /** 已关注的按钮样式
     */
    private fun applyFollowedStyle(textview: TextView?, linearLayout: View?) {
        // The default followed look is white text on gray.
        textview?.setTextColor(ContextCompat.getColor(context, com.torvevia.task.R.color.text_color_white))
        linearLayout?.background = ContextCompat.getDrawable(context, R.drawable.shape_follow_bg)
        (linearLayout?.background as GradientDrawable?)?.setColor(ContextCompat.getColor(context, com.torvevia.task.R.color.color_gray_e6e6e6))
    }

    private fun updateAnchorInfo(roomBean: RoomBean?, event: FollowEvent?) {
        // When logged out, the bar shows only the login panel and ignores both arguments. When
        // logged in, the login panel is hidden and each argument updates only its own fields.
        if (UserInfoManger.getInstance().hasLogin()) {
            val mLoginFloat = findViewById<RelativeLayout>(R.id.rl_login_float)
            mLoginFloat.visibility = View.GONE
            if (roomBean != null) {
                mRoomBean = roomBean
                // Strips "&size=big" and appends the whole days since the epoch, so the URL
                // changes once per day. For example, 1,700,000,000,000 ms / 86,400,000 gives
                // 19675.
                findViewById<SimpleDraweeView>(R.id.iv_anchor_pic).setImageURI(roomBean.avatar?.replace("&size=big", "") + "&time" + System.currentTimeMillis() / (24 * 3600 * 1000))
                val mWeightText = findViewById<TintTextView>(R.id.weight_tv)
                mWeightText.text = mContext?.getString(com.torvevia.task.R.string.anchor_weight) + roomBean.owerWeight
                findViewById<TintTextView>(R.id.tv_anchor_name).text = roomBean.nick

                // The verified badge shows only when officialStatus is exactly 1.
                if (roomBean.officialStatus == 1) {
                    findViewById<ImageView>(R.id.iv_passv).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_passv).visibility = View.GONE
                }
            }

            if (event != null) {
                // Counts above 100000 are shown in units of ten thousand with one decimal. For
                // example, 123456 becomes 12.3456, which prints as "12.3" with the 万 suffix. A
                // count of exactly 100000 is printed raw.
                if (event.follows > 100000) {
                    val follownum = event.follows / 10000.toDouble()
                    findViewById<TintTextView>(R.id.follow_num_tv).text = mContext?.getString(R.string.follows_num) + String.format("%2.1f", follownum) + "万"
                } else {
                    findViewById<TintTextView>(R.id.follow_num_tv).text = mContext?.getString(R.string.follows_num) + event.follows.toString()
                }
                // Either follow state makes the bar and the follow panel visible.
                if (event.isFollowStatus) {
                    visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rl_follow).visibility = View.VISIBLE
                } else {
                    visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rl_follow).visibility = View.VISIBLE
                }
            }
        } else {
            visibility = View.VISIBLE
            val mLoginFloat = findViewById<RelativeLayout>(R.id.rl_login_float)
            mLoginFloat.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_follow).visibility = View.GONE
        }
    }

    private fun initListeners() {
        // Opens LoginActivity with a source extra identifying this widget.
        findViewById<TintTextView>(R.id.btn_login).setOnClickListener { LoginActivity.jump("点击登录按钮", Intent().putExtra("mFromActivityName", "RoomInfoWidget")) }
        findViewById<TintLinearLayout>(R.id.follow_ll).setOnClickListener {
            // followClick runs only when jump returns false and a room is known. The analytics
            // event below is sent on every click.
            if (!LoginActivity.jump("关注", Intent().putExtra("mFromActivityName", "RoomInfoWidget")) && mRoomBean != null) {
                FollowManager.getInstance(mContext as FragmentActivity, mRoomBean).followClick()
            }
            MobclickAgent.onEvent(SoraApplication.getInstance(), "live_anchor_popup_followbtn_click", "竖屏")
        }
    }
}
