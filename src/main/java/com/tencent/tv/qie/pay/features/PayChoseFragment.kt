/*
 * A bottom-sheet dialog that lets a logged-in user pay for a sale either through WeChat or from
 * their 鹅肝 balance. onCreate reads the arguments and subscribes to three LiveData streams on
 * PayChoseViewModel. The buy button runs startPay, which either shows a progress dialog and starts
 * WeChat payment or checks the balance and pays with 鹅肝. The WeChat result comes back through
 * EventBus to onEventMainThread, which asks the view model for the order status. Each outcome is
 * forwarded to PayChoseCallBack and closes the dialog.
 */
package com.tencent.tv.qie.pay.features

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import com.tencent.tv.qie.util.ViewModelProviders
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView

import cn.pedant.SweetAlert.SweetAlertDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.tv.qie.pay.R
import com.tencent.tv.qie.pay.model.PayEgan
import com.tencent.tv.qie.util.NumberUtils
import tv.douyu.view.eventbus.WechetPayEvent

import de.greenrobot.event.EventBus

import java.util.Locale

import timber.log.Timber

import tv.douyu.base.android.BaseBottomDialogFragment
import tv.douyu.base.util.ToastUtils
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.dialog.MyAlertDialog

@Route(path = "/match_pay/pay/chose")
class PayChoseFragment : BaseBottomDialogFragment() {

    /**
     * These fields are marked for ARouter injection, but onCreate overwrites them from arguments,
     * so the arguments bundle must be present and carry these keys.
     */
    @Autowired(name = "sale_id")
    lateinit var mSaleId: String
    /**
     * Price in 鹅肝 as text; startPay parses it with toFloat, so it must be numeric.
     */
    @Autowired(name = "egan")
    @JvmField
    var mEgan: String = "0"
    @Autowired(name = "pay_from")
    lateinit var mPayFrom: String
    /**
     * When true, paying with 鹅肝 first asks for confirmation through buyTicksDialog.
     */
    var mShowPayDialog: Boolean = false
    private var mPayChoseViewModel: PayChoseViewModel? = null
    /**
     * Progress dialog, created in onViewCreated; the observers call it with ?. so they do nothing
     * to it before the view exists.
     */
    private var mPDialog: SweetAlertDialog? = null
    var mPaySelection: RadioGroup? = null

    /**
     * Set by the host; when null, outcomes are only shown as toasts.
     */
    var payChoseCallBack: PayChoseCallBack? = null

    override fun getWidth(): Int {
        return resources.getDimensionPixelOffset(R.dimen.dp_425)
    }

    override fun getHeight(): Int {
        return resources.getDimensionPixelOffset(R.dimen.dp273)
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_pay_chose
    }

    override fun peekHeight(): Int {
        return resources.getDimensionPixelOffset(R.dimen.dp273)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mSaleId = arguments!!.getString("sale_id")
        mEgan = arguments!!.getString("egan")
        mPayFrom = arguments!!.getString("pay_from")
        mShowPayDialog = arguments!!.getBoolean("show_pay_dialog")
        mPayChoseViewModel = ViewModelProviders.of(this).get(PayChoseViewModel::class.java)
        mPayChoseViewModel?.init(activity)
        // Emits an error message, which is handled as a WeChat failure.
        mPayChoseViewModel?.mWxResult?.observe(this, Observer {
            mPDialog?.dismiss()
            ToastUtils.getInstance().toast(it)
            payChoseCallBack?.wxPayError()
            dialog?.dismiss()
        })
        // An error code of 0 means success. Otherwise error and msg are forced with !!, so a null
        // result or a missing msg throws here.
        mPayChoseViewModel?.payEgan?.observe(this, Observer {
            mPDialog?.dismiss()
            if (it?.error == 0){
                payChoseCallBack?.eGanPaySuccess(it?.data!!)
                ToastUtils.getInstance().toast("购买成功")
            }else{
                payChoseCallBack?.eGanPayError(it?.error!!,it?.msg!!)
                ToastUtils.getInstance().toast(it?.msg)
            }
            dialog?.dismiss()
        })
        // Result of the wxPayStatus query made after a successful WeChat event; a failure here
        // only toasts and does not call wxPayError.
        mPayChoseViewModel?.orderResult?.observe(this, Observer {
            Timber.d("orderResult---->  %s", it)
            if (it?.error == 0){
                ToastUtils.getInstance().toast("购买成功.")
                payChoseCallBack?.wxPaySuccess()
            }else{
                ToastUtils.getInstance().toast(it?.msg)
            }
            dialog?.dismiss()
        })
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        mPaySelection = view.findViewById(R.id.mPaySelection)
        view.findViewById<TextView>(R.id.mBuy)?.setOnClickListener {
            startPay()
        }

        view.findViewById<TextView>(R.id.mEgan).text = "${mEgan}鹅肝"
        // The raw count is divided by 100 before formatting, e.g. "12345" becomes 123.45.
        view.findViewById<TextView>(R.id.mEganLast).text = "鹅肝剩余：" + NumberUtils.formatLargeNum((UserInfoManger.getInstance().yuChiCountStr.toLong() / 100f).toString())
        mPDialog = SweetAlertDialog(activity!!, SweetAlertDialog.PROGRESS_TYPE)
        mPDialog?.titleText = "正在提交订单"
        mPDialog?.progressHelper?.setBarColor(Color.parseColor("#A5DC86"))
        mPDialog?.setCancelable(false)
        // Paired with unregister in onDestroy; EventBus delivers WechetPayEvent to
        // onEventMainThread on the main thread.
        EventBus.getDefault().register(this)
    }

    /**
     * Does nothing when the user is not logged in. Any choice other than the WeChat button pays
     * with 鹅肝, e.g. a count of "50" against mEgan "80" gives 50 < 80 and opens errorDialogShowEgg.
     */
    private fun startPay() {
        if (UserInfoManger.getInstance().isLogin) {
            if (mPaySelection?.checkedRadioButtonId == R.id.mCheckWx) {
                mPDialog?.show()
                mPayChoseViewModel?.startPay(mSaleId)
            } else {
                if (NumberUtils.parseDouble(UserInfoManger.getInstance().yuChiCountStr) < mEgan.toFloat()){
                    errorDialogShowEgg()
                }else {
                    if (mShowPayDialog) {
                        buyTicksDialog()
                    } else {
                        mPayChoseViewModel?.payEgan(mSaleId)
                    }
                }
            }
        }

    }

    /**
     * Code 0 dismisses the progress dialog and checks the order using the orderId held by the view
     * model. Any other code, or a null event, reports wxPayError and closes the dialog. Only -1
     * and -2 get their own toast.
     */
    fun onEventMainThread(event: WechetPayEvent?) {
        Log.d("evebnt---->", event?.errorCode.toString())
        if (event != null && event.errorCode == 0) {
            mPDialog?.dismiss()
            mPayChoseViewModel?.wxPayStatus(mPayChoseViewModel?.orderId?.value)
        } else {
            payChoseCallBack?.wxPayError()
            mPDialog?.dismiss()
            if (event != null && event.errorCode == -1) {
                ToastUtils.getInstance().toast("购买异常")
            } else if (event != null && event.errorCode == -2) {
                ToastUtils.getInstance().toast("购买取消")
            }
            dialog?.dismiss()
        }
    }

    override fun background(): Int {
        return R.drawable.bg_main_home_reco_bottom
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the EventBus subscription made in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    /**
     * The positive button only forwards to eGanNotEnough; this fragment stays open.
     */
    fun errorDialogShowEgg() {
        var dialog = MyAlertDialog(getActivity())
        dialog.setMessage("购买失败,鹅肝不足")
        dialog.setPositiveBtn("充值鹅肝")
        dialog.setEventCallBack(object : MyAlertDialog.EventCallBack {

            override fun positiveEvent() {

                payChoseCallBack?.eGanNotEnough()

            }

            override fun negativeEvent() {
            }

        })
        dialog.show()
    }

    fun buyTicksDialog(){
        var dialog = MyAlertDialog(getActivity())
        // Inserts the price into the match_pay_format string using English number formatting.
        val format = String.format(Locale.ENGLISH,resources.getString(R.string.match_pay_format),mEgan)
        dialog.setMessage(format)
        dialog.setPositiveBtn("购买")
        dialog.setEventCallBack(object : MyAlertDialog.EventCallBack {

            override fun positiveEvent() {
                // Payment starts only when the user confirms; the payEgan observer then reports
                // the result.
                mPayChoseViewModel?.payEgan(mSaleId)
            }

            override fun negativeEvent() {
            }

        })
        dialog.show()
    }


    /**
     * Lets the host react to each payment outcome; eGanPaySuccess receives the parsed PayEgan
     * data.
     */
    interface PayChoseCallBack {
        //鹅肝不足
        fun eGanNotEnough()

        //鹅肝支付成功
        fun eGanPaySuccess(payEgan: PayEgan)
        //鹅肝支付失败
        fun eGanPayError(error:Int,msg:String)

        //微信支付成功
        fun wxPaySuccess()
        //微信支付异常
        fun wxPayError()
    }
}
