/*
 * Shows a bottom sheet that pays for a video either by exchanging course cards or through a
 * phone-payment channel, and reports the outcome to analytics. ARouter fills the autowired
 * arguments in onCreateDialog; the size overrides and onViewCreated read them afterwards.
 * onViewCreated registers with EventBus, observes the view model's card, order and wallet results,
 * and wires the buttons so that each one shows a progress dialog and starts a view-model request.
 * Every result ends in paySuccess or payError, which close both dialogs and post a
 * PaySuccessEvent. onDestroy unregisters from EventBus.
 */
package com.tencent.tv.qie.demand_pay_chose

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer

import cn.pedant.SweetAlert.SweetAlertDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.demandpay.DemandPayInfo
import com.tencent.tv.qie.demandpay.PaySuccessEvent
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.usercenter.wallet.R
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.view.eventbus.WechetPayEvent

import de.greenrobot.event.EventBus

import java.util.Locale

import tv.douyu.base.android.BaseBottomDialogFragment
import tv.douyu.base.util.PhoneRomUtils
import tv.douyu.base.util.ToastUtils
import tv.douyu.misc.util.HmsUtils

@Route(path = "/com/tencent/tv/qie/demand_pay_chose/demandpaychose")
class DemandPayChose : BaseBottomDialogFragment() {

    @Autowired(name = "pay_info")
    lateinit var demandPayInfo: DemandPayInfo
    @Autowired(name = "card_enough")
    lateinit var cardEnough: String
    @Autowired(name = "anchor_id")
    lateinit var anchorId: String
    @Autowired(name = "nickName")
    lateinit var nickName: String
    @Autowired(name = "videoId")
    lateinit var videoId: String
    @Autowired(name = "videoName")
    lateinit var videoName: String
    @Autowired(name = "play_dura")
    lateinit var playDura: String

    @Autowired(name = "pay_id")
    lateinit var payId: String

    private var mCancel: View? = null
    private var mCardText: TextView? = null
    private var mCardContent: View? = null
    private var mPayWx: TextView? = null

    private var mDemandPayChoseViewModel: DemandPayChoseViewModel? = null

    private var mDuraTime: Long? = 0L

    private var mPDialog: SweetAlertDialog? = null

    override fun getWidth() = 0
    /**
     * Uses the taller size only when the card row is visible (cardNum > 0 and cardEnough is "1"),
     * the same test as haveEnoughCard in onViewCreated; the three checks must stay in sync.
     */
    override fun getHeight(): Int {
        return if (demandPayInfo.cardNum > 0 && cardEnough == "1") {
            resources.getDimensionPixelOffset(R.dimen.dp186_5)
        } else {
            resources.getDimensionPixelOffset(R.dimen.dp141)
        }
    }

    override fun peekHeight(): Int {
        return if (demandPayInfo.cardNum > 0 && cardEnough == "1") {
            resources.getDimensionPixelOffset(R.dimen.dp186_5)
        } else {
            resources.getDimensionPixelOffset(R.dimen.dp141)
        }
    }

    override fun getLayoutRes() = R.layout.dialog_demand_pay_chose

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injection must run before super builds the dialog, because the size overrides and
        // onViewCreated read the injected lateinit fields.
        ARouter.getInstance().inject(this)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handler for the wallet-app callback, run on the main thread by EventBus naming rules. Code 0
     * does not finish the purchase itself: it asks the view model to check the order status, and
     * that reply arrives through orderResult.
     */
    fun onEventMainThread(event: WechetPayEvent?) {
        if (event?.errorCode == 0) {//成功
            mPDialog?.dismiss()
            mDemandPayChoseViewModel?.let {
                val orderId = it.orderId?.value as String?
                it.wxPayStatus(orderId)
            }
        } else {
            if (event?.errorCode == -1) {//错误
                mPDialog?.dismiss()
                ToastUtils.getInstance().toast("购买异常")
            } else if (event?.errorCode == -2) {//取消
                mPDialog?.dismiss()
                ToastUtils.getInstance().toast("购买取消")
            }
            // Any non-zero code closes the sheet; only -1 and -2 also close the progress dialog
            // and show a toast.
            dialog?.dismiss()
        }
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        mDemandPayChoseViewModel = ViewModelProviders.of(this).get(DemandPayChoseViewModel::class.java)
        EventBus.getDefault().register(this)

        mDemandPayChoseViewModel?.init(context)

        // Card results are reported as Buy_Type 2 and order results as Buy_Type 1.
        mDemandPayChoseViewModel?.payCardResult?.observe(this, Observer {
            handleCardExchangeResult(this, it)
        })

        mDemandPayChoseViewModel?.orderResult?.observe(this, Observer {
            handleOrderResult(this, it)
        })

        // A wallet failure from the view model shows its message and follows the normal error
        // path.
        mDemandPayChoseViewModel?.mWxResult?.observe(this, Observer {
            ToastUtils.getInstance().showNewToast(it)
            payError()
        })

        mCancel = view?.findViewById(R.id.mCancel)
        mCardText = view?.findViewById(R.id.mCardText)
        mCardContent = view?.findViewById(R.id.mCardContent)
        mPayWx = view?.findViewById(R.id.mPayWx) as TextView?

        mCancel?.setOnClickListener {
            dialog?.dismiss()
        }

        val haveEnoughCard = demandPayInfo.cardNum > 0 && cardEnough == "1"

        if (haveEnoughCard) {
            mCardContent?.visibility = View.VISIBLE
            mCardText?.text = String.format(Locale.ENGLISH, "使用%d个课程卡兑换", demandPayInfo.cardNum)
            mCardText?.setOnClickListener {
                mPDialog?.show()
                // Stores the time elapsed since playDura for the Gap_Time report, e.g. now 10000
                // and playDura 4000 give 6000. A zero playDura leaves the previous value, which
                // starts at 0.
                if (playDura.toLong() != 0L) {
                    mDuraTime = System.currentTimeMillis() - playDura.toLong()
                }

                mDemandPayChoseViewModel?.payCard(payId)
            }
        } else {
            mCardContent?.visibility = View.GONE
            mCardText?.setOnClickListener(null)
        }

        // 0 selects WeChat. 1 selects the Huawei/Honor channel. When both checks pass, the Honor
        // label wins.
        var payType = 0

        if (HmsUtils.showHmsPay() || PhoneRomUtils.isHonorAndMagicOs()) {
            mPayWx?.text = if (PhoneRomUtils.isHonorAndMagicOs()) "荣耀支付" else "华为支付"
            payType = 1
        } else {
            mPayWx?.text = "微信支付"
        }

        mPayWx?.setOnClickListener {
            mPDialog?.show()
            mDemandPayChoseViewModel?.payWx(payId, payType)
        }

        // Built after the listeners are set, which is fine because they only call show() on a
        // later click.
        mPDialog = SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE)
        mPDialog?.progressHelper?.setBarColor(Color.parseColor("#FFD800"))
        mPDialog?.setCanceledOnTouchOutside(false)
        mPDialog?.setTitleText("正在完成支付，请稍候...")
    }

    //卡兑换
    private fun handleCardExchangeResult(chose: DemandPayChose, result: QieResult<*>?) {
        // Reports before the toast and dismissal, using the same success test of non-null result
        // with error 0.
        chose.report(result != null && result.error == 0, result?.msg, 2)
        if (result != null && result.error == 0) {
            chose.paySuccess()
            ToastUtils.getInstance().showNewToast("兑换成功")
        } else {
            ToastUtils.getInstance().showNewToast(result?.msg)
            chose.payError()
        }
    }

    //订单
    private fun handleOrderResult(chose: DemandPayChose, result: QieResult<*>?) {
        chose.report(result != null && result.error == 0, result?.msg, 1)
        if (result != null && result.error == 0) {
            chose.paySuccess()
            ToastUtils.getInstance().showNewToast("购买成功")
        } else {
            ToastUtils.getInstance().showNewToast(result?.msg)
            chose.payError()
        }
    }

    private fun paySuccess() {
        mPDialog?.dismiss()
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        // Posts PaySuccessEvent(false) on success; payError posts true. Listeners must read the
        // flag this way round.
        EventBus.getDefault().post(PaySuccessEvent(false))
    }

    private fun payError() {
        mPDialog?.dismiss()
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        // Closes the sheet only if it is still showing, so a second result does not dismiss it
        // twice.
        EventBus.getDefault().post(PaySuccessEvent(true))
    }

    private fun report(success: Boolean, msg: String?, type: Int) {
        val helper = SensorsManager.put("anchorID", anchorId)
                .put("nickName", nickName)
                .put("VideoID", videoId)
                .put("VideoName", videoName)
                .put("Gap_Time", mDuraTime)
                .put("Buy_Type", type)
                .put("Buy_Price", if (type == 1) {
                    demandPayInfo.priceSale?.toFloat()
                } else {
                    demandPayInfo.cardNum.toFloat()
                })
                .put("is_true", if (success) 0 else 1)
        helper.put("Error_Type", msg)
        helper.track("VideoBuy")
    }
}
