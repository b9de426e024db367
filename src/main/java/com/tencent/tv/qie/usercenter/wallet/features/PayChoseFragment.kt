/*
 * Shows a bottom-sheet dialog that lets a logged-in user buy a sale item either with the in-app
 * egan balance or through WeChat Pay. Its arguments supply the sale id, price, source and game id.
 * The buy button picks a path from the checked radio button: a WeChat order through the view
 * model, or a balance payment that may first ask for confirmation. WeChat SDK results become
 * WechetPayEvent posts on EventBus, and onEventMainThread either asks the view model for the order
 * status or reports failure. LiveData observers close the progress dialog, toast the result,
 * notify payChoseCallBack and dismiss the sheet.
 */
package com.tencent.tv.qie.usercenter.wallet.features

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView

import androidx.lifecycle.Observer

import cn.pedant.SweetAlert.SweetAlertDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvebex.base.SHARE_MEDIA
import com.welvebex.base.inter.AbstractThirdBaseInterface
import com.welvebex.weixin.WxManager
import com.tencent.tv.qie.usercenter.wallet.R
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.view.eventbus.WechetPayEvent

import de.greenrobot.event.EventBus

import java.util.Locale

import kotlin.jvm.JvmField

import timber.log.Timber

import tv.douyu.base.android.BaseBottomDialogFragment
import tv.douyu.base.util.ToastUtils
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.dialog.MyAlertDialog

@Route(path = "/match_pay/pay/chose")
class PayChoseFragment : BaseBottomDialogFragment() {

    /**
     * The price as text; startPay parses it with toFloat, so it must be numeric. onCreate
     * overwrites it from the arguments.
     */
    @Autowired(name = "egan")
    @JvmField
    var mEgan: String = "0"

    @Autowired(name = "pay_from")
    @JvmField
    var mPayFrom: String? = null

    @Autowired(name = "sale_id")
    @JvmField
    var mSaleId: String? = null

    /**
     * When true, a balance payment waits for the user to confirm in buyTicksDialog instead of
     * being sent at once.
     */
    var mShowPayDialog: Boolean = false

    private var mPayChoseViewModel: PayChoseViewModel? = null
    var mPaySelection: RadioGroup? = null
    /**
     * Created in onViewCreated; until then the safe calls on it do nothing.
     */
    private var mPDialog: SweetAlertDialog? = null

    var mGameId: String? = null

    /**
     * Does nothing unless the user is logged in.
     */
    private fun startPay() {
        if (UserInfoManager.getInstance().hasLogin()) {
            // The WeChat path shows progress before the order request, and the mWxResult observer
            // or onEventMainThread dismisses it.
            if (mPaySelection != null && (mPaySelection!!.checkedRadioButtonId == R.id.mCheckWx)) {
                mPDialog?.show()
                mPayChoseViewModel?.startPay(mSaleId, mEgan, mGameId)
            } else {
                // Compares the parsed balance with the price; for example, balance "30" and price
                // "50" give 30.0 < 50.0, so the recharge prompt shows and payment stops.
                if (NumberUtils.parseDouble(UserInfoManager.getInstance().yuChiCountStr) < mEgan.toFloat()) {
                    //鹅肝不够
                    errorDialogShowEgg()
                    return
                }
                if (mShowPayDialog!!) {
                    buyTicksDialog()
                } else {
                    mPayChoseViewModel?.payEgan(mEgan, mSaleId, mGameId)
                }
            }
        }
    }

    /**
     * Lets the host hear the payment outcomes; the observers, the WeChat event handler and the
     * recharge prompt invoke it.
     */
    interface PayChoseCallBack {
        fun eGanPaySuccess(msg: String)
        fun eGanPayError(error: Int, msg: String)
        fun wxPaySuccess()
        fun wxPayError()
        fun eGanNotEnough()
    }

    var payChoseCallBack: PayChoseCallBack? = null

    override fun getLayoutRes(): Int = R.layout.dialog_pay_chose
    override fun background(): Int = R.drawable.bg_main_home_reco_bottom
    override fun getHeight(): Int = resources.getDimensionPixelOffset(R.dimen.dp273)
    override fun getWidth(): Int = resources.getDimensionPixelOffset(R.dimen.dp_425)

    override fun peekHeight(): Int = resources.getDimensionPixelOffset(R.dimen.dp273)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Turns SDK outcomes into event codes: error and otherError post -1, cancel posts -2,
        // complete posts the result's errCode, and denied posts nothing.
        WxManager.instance.registerWXInterface(SHARE_MEDIA.PAY, object : AbstractThirdBaseInterface() {
            override fun onError(platform_name: SHARE_MEDIA) {
                EventBus.getDefault().post(WechetPayEvent(-1));
            }

            override fun denied(platform_name: SHARE_MEDIA) {

            }

            override fun onCancel(platform_name: SHARE_MEDIA) {
                EventBus.getDefault().post(WechetPayEvent(-2));
            }

            override fun onComplete(platform_name: SHARE_MEDIA, data1: MutableMap<String, String>) {
                if (platform_name == SHARE_MEDIA.PAY) {
                    val errorCode = data1["errCode"]
                    // Needs the result map to hold a numeric errCode, otherwise !! or toInt
                    // throws.
                    EventBus.getDefault().post(WechetPayEvent(errorCode!!.toInt()));
                }
            }

            override fun otherError(platform_name: SHARE_MEDIA) {
                EventBus.getDefault().post(WechetPayEvent(-1));
            }

        })
        // Argument values replace the routed defaults; "egan" and "pay_from" must be present or !!
        // throws.
        arguments!!.apply {
            mSaleId = getString("sale_id")
            mEgan = getString("egan")!!
            mPayFrom = getString("pay_from")!!
            mGameId = getString("game_id")
            mShowPayDialog = getBoolean("show_pay_dialog")
        }

        mPayChoseViewModel = ViewModelProviders.of(this)[PayChoseViewModel::class.java]
        mPayChoseViewModel?.run {
            init(activity)
        }

        // Every emission is handled as a WeChat failure: the value is toasted, wxPayError fires
        // and the sheet closes.
        mPayChoseViewModel?.mWxResult?.observe(this, Observer {
            mPDialog?.run {
                dismiss()
            }
            ToastUtils.getInstance().toast(it)
            payChoseCallBack?.wxPayError()
            dialog?.dismiss()
        })

        // error 0 means the balance payment succeeded, and data is cast to String for the
        // callback; any other result passes error and msg on.
        mPayChoseViewModel?.payEgan?.observe(this, Observer {
            mPDialog?.dismiss()
            if (it != null && it.error == 0) {
                payChoseCallBack?.eGanPaySuccess(it.data as String)
                ToastUtils.getInstance().toast("购买成功")
            } else {
                payChoseCallBack?.eGanPayError(it.error, it.msg)
                ToastUtils.getInstance().toast(it?.msg)
            }
            dialog?.dismiss()
        })

        // Receives the status requested by wxPayStatus after a successful payment event.
        mPayChoseViewModel?.orderResult?.observe(this, Observer {
            Timber.d("orderResult---->  %s", it)
            if (it != null && it.error == 0) {
                ToastUtils.getInstance().toast("购买成功.")
                payChoseCallBack?.wxPaySuccess()
            } else {
                ToastUtils.getInstance().toast(it?.msg)
            }
            dialog?.dismiss()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the register call in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    /**
     * greenrobot EventBus delivers events to this method name on the main thread. Code 0 queries
     * the order status using the view model's current orderId value. Any other code reports an
     * error, and only -1 and -2 get a toast.
     */
    fun onEventMainThread(event: WechetPayEvent?) {
        if (event?.errorCode == 0) {
            mPDialog?.run {
                dismiss()
            }

            mPayChoseViewModel?.let {
                val orderId = it.orderId?.value as String?
                it.wxPayStatus(orderId)
            }
        } else {
            payChoseCallBack?.wxPayError()
            mPDialog?.dismiss()
            if (event?.errorCode == -1) {
                ToastUtils.getInstance().toast("购买异常")
            } else if (event?.errorCode == -2) {
                ToastUtils.getInstance().toast("购买取消")
            }
            this.dialog?.dismiss()
        }
    }

    /**
     * Formats the price into the string resource with Locale.ENGLISH; confirming sends the same
     * payEgan call as the unconfirmed path.
     */
    fun buyTicksDialog() {
        val dialog = MyAlertDialog(activity)
        dialog.setMessage(String.format(Locale.ENGLISH, resources.getString(R.string.match_pay_format), mEgan))
        dialog.setPositiveBtn("购买")
        dialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
            override fun positiveEvent() {
                mPayChoseViewModel?.payEgan(mEgan, mSaleId, mGameId)
            }

            override fun negativeEvent() {}
        })
        dialog.show()
    }

    /**
     * Offers a recharge; the positive button hands control to the host through eGanNotEnough.
     */
    fun errorDialogShowEgg() {
        val dialog = MyAlertDialog(activity)
        dialog.setMessage("购买失败,鹅肝不足")
        dialog.setPositiveBtn("充值鹅肝")
        dialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
            override fun positiveEvent() {
                payChoseCallBack?.eGanNotEnough()
            }

            override fun negativeEvent() {}
        })
        dialog.show()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        mPaySelection = view.findViewById(R.id.mPaySelection)
        val buy = view.findViewById<TextView>(R.id.mBuy)
        buy?.setOnClickListener {
            startPay()
        }

        view.findViewById<TextView>(R.id.mEgan).text = mEgan + "鹅肝"
        // Reads the balance as a Long and divides it by 100f, so "12345" shows as 123.45 before
        // formatLargeNum; a non-integer string makes toLong throw.
        view.findViewById<TextView>(R.id.mEganLast).text = "鹅肝剩余：" + NumberUtils.formatLargeNum(((UserInfoManager.getInstance().yuChiCountStr.toLong() / 100f).toString()))

        // Set non-cancelable so the user cannot close it during order submission; only the result
        // handlers dismiss it.
        mPDialog = SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在提交订单");
        mPDialog?.progressHelper?.barColor = Color.parseColor("#A5DC86");
        mPDialog?.setCancelable(false);

        // Registering after mPDialog exists means a delivered event always finds the progress
        // dialog.
        EventBus.getDefault().register(this)
    }
}
