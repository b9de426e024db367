/*
 * Shows one guess scheme's detail and controls who may read its text. onPostCreate registers
 * observers on the view model's detailData and buyStatus, sets schemeId from the intent, and then
 * calls loadDetail, whose result reaches bindDetail. bindDetail fills the title, expert, match and
 * odds views, then puts one of three things into mSchemeContent: the scheme text, a countdown with
 * a pay button, or an in-progress placeholder. The choice depends on match status, the purchase
 * flag and whether the viewer wrote the scheme. A successful purchase reloads the detail, so the
 * same binding path then shows the text.
 */
package tv.douyu.guess

import android.content.Intent
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.tencent.tv.qie.R
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_guess_scheme_detail.*
import tv.douyu.base.BaseBackActivity
import tv.douyu.guess.model.GuessSchemeDetailViewModel
import com.torvevia.leguess.bean.GuessSchemeDetailBean
import tv.douyu.login.activity.LoginActivity
import tv.douyu.misc.util.DateUtils
import com.tencent.tv.qie.util.DisPlayUtil
import tv.douyu.misc.util.ToastUtils
import tv.douyu.pay.activity.PayCenterActivity
import tv.douyu.pay.utils.HmsUtils
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.mediaplay.RoomEganExchangeWindow

class GuessSchemeDetailActivity : BaseBackActivity() {

    /**
     * Created on first access from the activity's ViewModelProviders scope, so the same view model
     * instance is reused across configuration changes.
     */
    private val mViewModel by lazy {
        ViewModelProviders.of(this).get(GuessSchemeDetailViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guess_scheme_detail)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        MobclickAgent.onEvent(context, "6_guess_project_details", intent?.getStringExtra("from"))
        mBackIcon.setOnClickListener { finish() }

        // A null detail is treated as a load failure, and the retry listener set below calls
        // loadDetail again.
        mViewModel.detailData.observe(this, Observer { detail ->
            if (detail == null) {
                mLoadingLayout.showError()
            } else {
                mLoadingLayout.showContent()
                bindDetail(detail)
            }
        })

        // Code 0 means the purchase succeeded, so the detail is reloaded to pick up the new is_buy
        // flag. Codes 1 and 2 show failure toasts, and any other value is ignored.
        mViewModel.buyStatus.observe(this, Observer {
            when (it) {
                0 -> loadDetail()
                1 -> ToastUtils(this).toast("购买失败")
                2 -> ToastUtils(this).toast("购买失败，鹅肝不足")
            }
        })

        // This must run before loadDetail so getData uses the right id. A missing extra gives an
        // empty id.
        mViewModel.schemeId = intent?.getStringExtra("shceme_id") ?: ""

        mLoadingLayout.setRetryListener { loadDetail() }
        loadDetail()
    }

    private fun loadDetail() {
        mLoadingLayout.showLoading()
        mViewModel.getData()
    }

    private fun bindDetail(bean: GuessSchemeDetailBean) {
        mSchemeTitle.text = bean.title
        // A null or non-numeric publish_time falls back to 0.
        mPublichTime.text = DateUtils.formatTimeInOneDay(bean.publish_time?.toLongOrNull() ?: 0)

        // The author fields are copied into a GuessExpertBean so mExpertInfo can show them like
        // any expert.
        val expertBean = GuessExpertBean().also {
            it.uid = bean.uid
            it.nickname = bean.nickname
            it.tag_win = bean.tag_win
            it.tag_history = bean.tag_history
        }
        mExpertInfo.setData(expertBean)

        mMatchName.text = bean.match_info?.l_cn
        mMatchTime.text = DateUtils.getTimeStr(bean.match_info?.timestamp?.toLongOrNull() ?: 0,
                "yyyy-MM-dd HH:mm:ss")
        // Only the first odds entry is shown. If the list is null or empty, mSchemeOddItem is left
        // unset.
        bean.match_info?.odds?.getOrNull(0)?.let {
            mSchemeOddItem.setData(it, bean.match_info?.h_cn ?: "", bean.match_info?.a_cn ?: "")
        }

        // match status: "0" not started, "1" in progress, "2" finished
        when (bean.match_info?.status) {
            "0" -> {
                // The pay section appears only when the scheme is unbought and the viewer is not
                // its author. For example, is_buy "0" with a different uid gives a countdown to
                // end_time.
                if ("1" != bean.is_buy
                        && bean.uid != UserInfoManger.getInstance().uid) {
                    showPaySection(bean.end_time.toLongOrNull() ?: 0L, bean.price)
                } else {
                    showContent(bean.content)
                }
                mGoingTag.visibility = View.GONE
            }
            "1" -> {
                // Once the match is running, unbought non-authors get a placeholder instead of a
                // pay option.
                if ("1" != bean.is_buy
                        && bean.uid != UserInfoManger.getInstance().uid) {
                    showEmptyContent()
                } else {
                    showContent(bean.content)
                }
                mGoingTag.visibility = View.VISIBLE
            }
            "2" -> {
                // After the match ends, the content is shown to every viewer. Any other status
                // leaves mSchemeContent unchanged.
                showContent(bean.content)
                mGoingTag.visibility = View.GONE
            }
        }
    }

    private fun showPaySection(endTime: Long, price: String) {
        val timerView = GuessSchemeTimerView(context)
        timerView.setTimeValue(endTime)
        // When the countdown ends, the container is emptied but the pay layout stays visible.
        timerView.setOnFinishListener { mSchemeContent.removeAllViews() }
        if (mSchemeContent.childCount != 0) {
            mSchemeContent.removeAllViews()
        }
        mSchemeContent.addView(timerView)

        mSchemePayLayout.visibility = View.VISIBLE
        mSchemeGoing.visibility = View.GONE
        mSchemePrice.text = "需支付：${price}鹅肝"
        mBtnPay.setOnClickListener {
            if (UserInfoManger.getInstance().hasLogin()) {
                // balance string is in hundredths
                if ((price.toLongOrNull() ?: 0L) < (UserInfoManger.getInstance().yuChiCountStr.toLongOrNull()
                                ?: 0L) / 100) {
                    showPayDialog(price)
                } else {
                    showRechargeDialog()
                }
            } else {
                LoginActivity.jump("方案详情")
            }
        }
    }

    private fun showPayDialog(price: String) {
        val dialog = CustomDialog()
        dialog.setMessage("购买此文章需要消耗${price}鹅肝\n确认购买吗？")
        // Confirming only calls buyScheme; the outcome comes back through the buyStatus observer.
        dialog.setConfirmListener { mViewModel.buyScheme(price) }
        dialog.show(supportFragmentManager, "pay")
    }

    private fun showRechargeDialog() {
        val dialog = CustomDialog()
        dialog.setMessage("鹅肝余额不足，是否前往充值")
        dialog.setConfirmListener {
            // This flag picks the recharge path: the pay center with an entrance source extra, or
            // an exchange window anchored on the first child of the content view.
            if (HmsUtils.showHmsPay()) {
                PayCenterActivity.jump(null, Intent().putExtra("entranceSource",
                        "乐猜方案详情"))
            } else {
                RoomEganExchangeWindow(context, UserInfoManger.getInstance()
                        .firstRechargeStatus == 1).show((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(
                        0))
            }
        }
        dialog.show(supportFragmentManager, "recharge")
    }

    private fun showContent(s: String) {
        val textView = TextView(context)
        textView.text = s
        textView.textSize = 15F
        textView.setTextColor(context.resources.getColor(R.color.text_color_black))
        // An extra 8dp of line spacing, converted to pixels, is added between lines with a
        // multiplier of 1.
        textView.setLineSpacing(DisPlayUtil.dip2px(context, 8F).toFloat(), 1F)

        // Clearing first keeps mSchemeContent holding a single child, whichever state was shown
        // before.
        if (mSchemeContent.childCount != 0) {
            mSchemeContent.removeAllViews()
        }
        mSchemeContent.addView(textView,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = DisPlayUtil.dip2px(context, 8F)
                    bottomMargin = DisPlayUtil.dip2px(context, 10F)
                })

        mSchemePayLayout.visibility = View.GONE
        mSchemeGoing.visibility = View.GONE
    }

    private fun showEmptyContent() {
        val emptyView = View.inflate(context, R.layout.layout_scheme_content_empty, null)
        if (mSchemeContent.childCount != 0) {
            mSchemeContent.removeAllViews()
        }
        mSchemeContent.addView(emptyView)

        mSchemePayLayout.visibility = View.GONE
        // mSchemeGoing is visible only in this in-progress, unbought state.
        mSchemeGoing.visibility = View.VISIBLE
    }

    /**
     * The base toolbar is hidden; the layout's own mBackIcon handles going back.
     */
    override fun getToolbarShow() = false

    override fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
        // The status bar is set up through the layout's mStatusBar view instead of the default bar
        // handling.
        mImmersionBar.statusBarView(R.id.mStatusBar).init()
    }
}
