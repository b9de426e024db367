/*
 * Wallet and recharge screen, reached through the "/app/paycenter" route or the companion's jump.
 * initView reads the intent extras, registers with EventBus, wires the click handlers and places a
 * recharge fragment. initData observes two PayViewModel streams: one fills the four balance
 * counters and the recharge banner, the other records the coin pay type. A balance refresh is
 * requested from initView and again whenever a GuessCoinExchangeEvent arrives. The EventBus
 * registration made in initView is undone in onDestroy.
 */
package tv.douyu.pay.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.CollapsingToolbarLayout
import androidx.fragment.app.Fragment
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.hmspay.HmsPaySuccessEvent
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.QieActivityManager
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.activity_user_wallet.*

import tv.douyu.base.event.GuessCoinExchangeEvent
import tv.douyu.base.util.ToastUtils
import tv.douyu.login.activity.LoginActivity
import tv.douyu.misc.util.HmsUtils
import tv.douyu.model.bean.RoomBean
import tv.douyu.pay.bean.RechargeActivityBean
import tv.douyu.pay.fragment.EganRechargeFragemnt
import tv.douyu.pay.model.PayViewModel
import tv.douyu.view.activity.ConsumeRecordActivity
import tv.douyu.view.activity.RecoWebActivity

@Route(path = "/app/paycenter")
class PayCenterActivity : SoraActivity() {
    /**
     * Read from the "intent_type" extra and set to 0 when that extra is absent.
     */
    private var intentType = 0
    /**
     * Kept so onDestroy can unregister. It stays null until initView runs, so the ?. call in
     * onDestroy does nothing if registration never happened.
     */
    private var eventBus: EventBus? = null
    private var roomInfo: RoomBean? = null
    private var entranceSource: String? = null
    /**
     * Both fields are set from the coin pay type response. They reset to false and 0 when that
     * response is null or carries a non-zero error.
     */
    private var showToolsExchange = false
    private var mPropNum = 0L

    /**
     * Lazy, so the ViewModel is fetched on first use and shared by initView and initData through
     * this activity's ViewModel store.
     */
    private val mPayViewModel by lazy { ViewModelProviders.of(this)[PayViewModel::class.java] }

    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarView(com.tencent.tv.qie.yts.R.id.top_view).statusBarDarkFont(true, 0.4f).init()
        // Pushes the wallet info block down by the action bar height that ImmersionBar reports.
        val params = cl_wallet_info.layoutParams as CollapsingToolbarLayout.LayoutParams
        params.topMargin = ImmersionBar.getActionBarHeight(getActivity())
        cl_wallet_info.layoutParams = params
    }

    override fun initLogic() {

    }

    override fun getBundleExtras(extras: Bundle?) {

    }

    /**
     * EventBus calls this on the main thread because of its method name, so the balance refresh
     * starts from the UI thread.
     */
    fun onEventMainThread(event: GuessCoinExchangeEvent) {
        refreshWalletBalance()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // forward the HMS pay result to its listeners
        if (requestCode == 4001) {
            // Posted for every resultCode, including a cancelled result. The attached Intent may
            // be null.
            EventBus.getDefault().post(HmsPaySuccessEvent(data))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_wallet)
    }


    companion object {

        /**
         * Returns false and starts nothing when LoginActivity.jumpf returns true; otherwise it
         * starts the screen and returns true.
         */
        fun jump(entryName: String?, intent: Intent? = null): Boolean{
            if (LoginActivity.jumpf("立即充值", PayCenterActivity::class.java.name)) {
                return false
            }
            var inte = intent
            // A null or empty entryName adds no extra and passes the caller's intent, which may be
            // null, unchanged. Otherwise the given intent is modified, or a new one is created.
            if (!entryName.isNullOrEmpty()) {
                if (inte == null) {
                    inte = Intent()
                }
                inte.putExtra("entranceSource", entryName)
            }
            QieActivityManager.startAct(inte,PayCenterActivity::class.java)
            return true
        }
    }


    override fun initView() {
        refreshWalletBalance()
        eventBus = EventBus.getDefault()
        eventBus?.register(this)
        intentType = intent.getIntExtra("intent_type", 0)
        // The cast runs only when the extra is present, because casting a null to the non-null
        // RoomBean type would throw.
        if (intent.getSerializableExtra("room_info") != null) {
            roomInfo = intent.getSerializableExtra("room_info") as RoomBean
        }
        entranceSource = intent.getStringExtra("entranceSource")

        tv_detail.setOnClickListener {
            MobclickAgent.onEvent(this, "6_wallet_function_click", "2")
            if (!SoraApplication.getInstance().isNetworkAvailable) {
                ToastUtils.getInstance().toast(getString(com.torvevia.task.R.string.network_disconnect))
            } else {
                readyGo(ConsumeRecordActivity::class.java)
            }
        }
        iv_back.setOnClickListener {
            finish()
        }
        ll_red_packet.setOnClickListener {
            MobclickAgent.onEvent(context, "6_wallet_function_click", "5.红包")
            startActivity(Intent(this, ExtractCashActivity::class.java))
        }

        // This must run after roomInfo and entranceSource are read, because both are copied into
        // the fragment.
        showRechargeFragment()

        ll_le_coin.setOnClickListener {
         startActivity(Intent(this,LeCoinExchangeActivity::class.java))
        }
    }

    override fun initData() {
        mPayViewModel.getCoinPayType()
        mPayViewModel.guessCoinPaytypeResp.observe(this, Observer { it ->
            if (it != null && it.error == 0) {
                // Exchange is shown only when status equals the string "0". A null data object
                // gives false and a prop count of 0.
                showToolsExchange = it.data?.status == "0"
                mPropNum = it.data?.propNum ?: 0L
            } else {
                showToolsExchange = false
                mPropNum = 0L
            }
        })
        mPayViewModel.userBalanceResp.observe(this, Observer { it ->
            if (it != null && it.error == 0) {
                // Null string fields fall back to "0" before formatting.
                tv_edan_num.text = NumberUtils.formatLargeNum((it.data.edan ?: "0"))
                // egan is divided by 100 as a float. For example, 1234 becomes 12.34, and its
                // string "12.34" is then formatted.
                tv_egan_num.text = NumberUtils.formatLargeNum((it.data.egan / 100f).toString())
                tv_le_coin_num.text = NumberUtils.formatLargeNum((it.data.countcoin ?: "0"))
                tv_red_packet_num.text = NumberUtils.formatLargeNum((it.data.current ?: "0"))
                //展示活动
                showRechargeBanner(it.data.rechargeActivity)
            } else {
                ToastUtils.getInstance().toast(getString(R.string.get_balance_fail))
            }
        })
    }

    private fun showRechargeFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        // The HMS fragment is built through ARouter and cast to Fragment. room_info is added to
        // its arguments only when it is not null.
        if (HmsUtils.showHmsPay()){
            (ARouter.getInstance().build("/hmspay/huaweipay").navigation() as Fragment).run {
                arguments = Bundle().apply {
                    roomInfo?.let {
                        putSerializable("room_info", roomInfo)
                    }
                    putString("entranceSource","entranceSource")
                }
                transaction.replace(R.id.fragment_holder, this)
            }
        }else{
            transaction.replace(R.id.fragment_holder, EganRechargeFragemnt.newInstance(entranceSource, roomInfo))
        }
        // Allows the commit even after the activity state is saved. In that case the fragment swap
        // can be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    private fun refreshWalletBalance() {
        mPayViewModel.getWalletBalance()
    }

    /**
     * A null bean or an empty icon hides the banner. The wrapper object reads icon, link and name
     * once from the bean.
     */
    private fun showRechargeBanner(b: RechargeActivityBean?) {
        object : Any() {
            val bean = b
            var icon = bean?.icon
            var link = bean?.link
            var name = bean?.name
        }.let {
            if (it.icon.isNullOrEmpty()) {
                img_f_recharge.visibility = View.GONE
            } else {
                img_f_recharge.setImageURI(it.icon)
                img_f_recharge.visibility = View.VISIBLE
                // Set again on every successful balance response, replacing the previous listener.
                // A click logs the banner name and opens its link in RecoWebActivity with sharing
                // disabled.
                img_f_recharge.setOnClickListener { _ ->
                    MobclickAgent.onEvent(this, "6_wallet_banner_click", it.name)
                    var intent = Intent(this, RecoWebActivity::class.java)
                    intent.putExtra("url", it.link)
                    intent.putExtra("title", "充值活动")
                    intent.putExtra("share", false)
                    startActivity(intent)
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so the destroyed activity stops receiving
        // exchange events.
        eventBus?.unregister(this)
    }

}
