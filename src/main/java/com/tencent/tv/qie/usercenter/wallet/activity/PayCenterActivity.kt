/*
 * Wallet screen that shows E-gan, E-dan, coupon and red packet balances and hosts an
 * EganRechargeFragemnt, whose payment the pay button starts. initView binds the views, requests
 * balances, registers on EventBus, reads the intent extras and builds the fragment from them. The
 * same balance refresh runs again whenever a GuessCoinExchangeEvent arrives. The toolbar colour
 * follows how far the app bar has collapsed. The companion decides third-party payment
 * availability and opens this screen only when the login gate lets it through.
 */
package com.tencent.tv.qie.usercenter.wallet.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.hmspay.HuaweiPaySuccessEvent
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.usercenter.card.activity.MyCardTicketActivity
import com.tencent.tv.qie.usercenter.wallet.bean.GuessCoinPayTypeBean
import com.tencent.tv.qie.usercenter.wallet.fragment.EganRechargeFragemnt
import com.tencent.tv.qie.usercenter.wallet.viewmodel.PayViewModel
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ViewModelProviders
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import tv.douyu.base.event.GuessCoinExchangeEvent
import tv.douyu.base.util.ChannelUtil
import tv.douyu.base.util.PhoneRomUtils
import tv.douyu.base.util.ToastUtils
import tv.douyu.login.activity.LoginManagerActivity
import tv.douyu.misc.util.HmsUtils
import tv.douyu.user.manager.UserInfoManager

/**
 *
 * 1.基本信息
 * 2.星币、E钻、红包数据刷新
 *
 * */

@Route(path = "/app/paycenter")
class PayCenterActivity : SoraActivity() {

    /**
     * Lazy, so the activity-scoped PayViewModel is created on first use in initData.
     */
    private val mPayViewModel by lazy { ViewModelProviders.of(this).get(PayViewModel::class.java) }

    private lateinit var iv_back: AppCompatImageView//  返回
    private lateinit var tv_egan_num_hint: TextView// 乐刚币数字提示
    private lateinit var tv_egan_num: TextView// 乐刚币数字
    private lateinit var tv_edan_num: TextView// E砖数字
    private lateinit var ll_edan: LinearLayout
    private lateinit var tv_red_packet_num: TextView// 红包数字
    private lateinit var tv_tixian: TextView // 提现
    private lateinit var ll_red_packet: LinearLayout
    private lateinit var tv_le_coin_num: TextView// 乐币数字
    private lateinit var tv_le_coin_exchange: TextView// 乐币兑换
    private lateinit var ll_le_coin: LinearLayout// 乐币兑换
    private lateinit var tv_detail: TextView// 明细
    private lateinit var cl_wallet_info: ConstraintLayout
    private lateinit var top_view: View//沉浸式布局的view
    private lateinit var app_bar: AppBarLayout
    private lateinit var tool_bar: Toolbar
    private lateinit var img_f_recharge: SimpleDraweeView// 充值图标
    private lateinit var tx_pay: AppCompatTextView// 充值

    private lateinit var mRechargeFragment: EganRechargeFragemnt
    private lateinit var fragment_holder: FrameLayout //充值fragment容器

    private var currentColor = 0xF8F8F7

    private var mEventBus: EventBus? = null
    private var mPrice: String? = null
    private var mIntentType: Int = 0
    private var mRoomBean: RoomBean? = null
    private var mEntranceSource: String? = null
    private var showToolsExchange: Boolean = false
    private var mPropNum = 0L

    override fun initView() {
        // This must run first, because the balance callback and the click listeners below write to
        // lateinit views that only initViews assigns.
        initViews()

        //乐刚币，E砖,
        getEganAndCoinCount()
        // This registration is what lets onEventMainThread receive exchange events; onDestroy
        // undoes it.
        mEventBus = EventBus.getDefault()
        mEventBus?.register(this)

        //初始化info_data
        mIntentType = intent.getIntExtra("intent_type", 0)
        // The extras must be read before the fragment is built, because newInstance takes the
        // source, room and price.
        if (null != intent.getSerializableExtra("room_info")) {
            mRoomBean = intent.getSerializableExtra("room_info") as RoomBean
        }
        mPrice = intent.getStringExtra("price")
        mEntranceSource = intent.getStringExtra("entranceSource")


        tv_detail.setOnClickListener {
           MobclickAgent.onEvent(this, "6_wallet_function_click", "2")
            // The network check guards only the detail page; the other buttons do not check.
            if (!SoraApplication.getInstance().isNetworkAvailable) {
                ToastUtils.getInstance().toast(getString(R.string.network_disconnect))
            } else {
                readyGo(ConsumeRecordActivity::class.java)
            }
        }
        iv_back.setOnClickListener { finish() }
        // This must be assigned before updateUi and before any tx_pay click, since both use the
        // lateinit fragment.
        mRechargeFragment = EganRechargeFragemnt.newInstance(mEntranceSource, mRoomBean, mPrice)//建立recharge_fragment
        updateUi()// 直接show fragment

        ll_le_coin.setOnClickListener {
            startActivity(Intent(this, MyCardTicketActivity::class.java))
        }

        tx_pay.setOnClickListener {
            mRechargeFragment.startPay()
        }

        app_bar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                verticalOffset.let { offset ->
                    val offSet = Math.abs(offset * 1.0f)
                    // For example, with totalScrollRange 300 an offset of -90 gives 0.3, so the
                    // toolbar turns white, while -30 gives 0.1 and keeps the background colour. If
                    // the range is 0, a zero offset gives NaN and keeps the background colour, and
                    // any other offset gives Infinity and turns it white.
                    if ((offSet / appBarLayout!!.totalScrollRange).toDouble() > 0.2) {
                        tool_bar.setBackgroundColor(ContextCompat.getColor(this@PayCenterActivity,R.color.color_white))
                    } else {
                        tool_bar.setBackgroundColor(ContextCompat.getColor(this@PayCenterActivity,R.color.color_background))
                    }
                }
            }
        })

    }

    private fun getEganAndCoinCount() {
        UserInfoManager.getInstance().refreshUser(this ) { bean ->
            if (bean != null){
                tv_edan_num.text =NumberUtils.formatLargeNum(bean.edan?:"0")
                // The raw E-gan value is shown divided by 100 as a Float string. For example,
                // "1250" shows "12.5", "100" shows "1.0", and a non-numeric value shows "0.0".
                tv_egan_num.text = "${(bean.egan.toFloatOrNull() ?: 0F) / 100F}"
                tv_le_coin_num.text = NumberUtils.formatLargeNum("${bean.couponNum}")
                tv_red_packet_num.text = NumberUtils.formatLargeNum(bean.current ?: "0")

            }else {
                // A null bean means the refresh failed; the views keep whatever values they showed
                // before.
                ToastUtils.getInstance().toast(getString(R.string.get_balance_fail))
            }
        }
    }

    private fun initViews() {

        tv_egan_num_hint = findViewById(R.id.tv_egan_num_hint)// 乐刚币数字提示
        tv_egan_num = findViewById(R.id.tv_egan_num)// 乐刚币数字
        tv_detail = findViewById(R.id.tv_detail)
        tv_edan_num = findViewById(R.id.tv_edan_num)// E砖数字
        ll_edan = findViewById(R.id.ll_edan)// E砖
        tv_red_packet_num = findViewById(R.id.tv_red_packet_num)// 红包数字
        tv_tixian = findViewById(R.id.tv_tixian) // 提现
        ll_red_packet = findViewById(R.id.ll_red_packet)
        tv_le_coin_num = findViewById(R.id.tv_le_coin_num)// 乐币数字
        tv_le_coin_exchange = findViewById(R.id.tv_le_coin_exchange)// 乐币兑换
        ll_le_coin = findViewById(R.id.ll_le_coin)// 乐币兑换

        cl_wallet_info = findViewById(R.id.cl_wallet_info)
        top_view = findViewById(R.id.top_view)
        iv_back = findViewById(R.id.iv_back)
        tool_bar = findViewById(R.id.tool_bar)
        app_bar = findViewById(R.id.app_bar)
        img_f_recharge = findViewById(R.id.img_f_recharge)
        fragment_holder = findViewById(R.id.fragment_holder)
        tx_pay = findViewById(R.id.tx_pay)

        // The cast requires the parent to be a CollapsingToolbarLayout. The top margin of one
        // action bar height pushes the wallet info below the toolbar.
        val mParams = cl_wallet_info.layoutParams as CollapsingToolbarLayout.LayoutParams
        val height = ImmersionBar.getActionBarHeight(activity)
        mParams.topMargin = height
        cl_wallet_info.layoutParams = mParams

    }

    override fun initData() {
        mPayViewModel.getCoinPayType()
        // showToolsExchange is true only when error is 0 and status is "0". Otherwise both values
        // reset, with mPropNum falling back to 0 when propNum is null.
        mPayViewModel.guessCoinPaytypeResp.observe(this) {
            if (it != null && it.error == 0) {
                showToolsExchange = "0" == (it?.data as GuessCoinPayTypeBean?)?.status
                mPropNum = (it?.data as GuessCoinPayTypeBean?)?.propNum?:0
            } else {
                showToolsExchange = false
                mPropNum = 0
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This layout must contain every id looked up in initViews.
        setContentView(R.layout.activity_user_wallet)
    }

    override fun initLogic() {

    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun getBundleExtras(extras: Bundle?) {

    }

    /**
     * 更新数据
     */
    private fun updateUi() {
        val transaction = supportFragmentManager.beginTransaction()
        // replace swaps out any fragment already in the holder. commitAllowingStateLoss avoids an
        // exception if state was already saved, but the transaction may then be lost on restore.
        transaction.replace(R.id.fragment_holder, mRechargeFragment)

        transaction.commitAllowingStateLoss()
    }

    override fun initSystemBarTintManager() {
        //沉浸式状态栏
        mImmersionBar = ImmersionBar.with(this)
        // The view with id top_view serves as the status bar spacer, and the status bar gets dark
        // text.
        mImmersionBar!!.statusBarView(R.id.top_view)
            .statusBarDarkFont(true,0.4f)
            .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in initView.
        mEventBus?.unregister(this)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This posts the requestCode and a data Intent that may be null, unlike the VIDEO-tagged
        // event from DemandPlayerPayListener.
        EventBus.getDefault()
            .post(HuaweiPaySuccessEvent(requestCode, data))
    }

    /**
     * By EventBus convention this runs on the main thread, so the balance views can be updated
     * directly.
     */
    fun onEventMainThread(event: GuessCoinExchangeEvent) {
        getEganAndCoinCount()
    }

    companion object {

        /**
         * Returns true if any one check holds: HMS pay is shown, the device runs Honor or MagicOS,
         * or the channel is "meizu".
         */
        fun isThirdPay(): Boolean {
            return HmsUtils.showHmsPay()
                    || PhoneRomUtils.isHonorAndMagicOs()
                    || "meizu" == ChannelUtil.getChannel(SoraApplication.getInstance())
        }

        /**
         * When jumpf returns false, the screen opens and the result is true; otherwise nothing
         * starts and the result is false. With an empty source and a null intent, null goes to
         * startAct. With source "x" and a null intent, a new Intent carries the extra.
         */
        fun jump(entranceSource: String?, intent: Intent? = null): Boolean {
            if (!LoginManagerActivity.jumpf("立即充值", PayCenterActivity::class.java.name)) {
                var realIntent = intent
                if (!entranceSource.isNullOrEmpty()) {
                    if (realIntent == null) realIntent = Intent()
                    // The key matches the one read in initView.
                    realIntent.putExtra("entranceSource", entranceSource)
                }
                QieActivityManager.startAct(realIntent, PayCenterActivity::class.java)
                return true
            }
            return false
        }
    }
}
