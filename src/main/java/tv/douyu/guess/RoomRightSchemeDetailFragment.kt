/*
 * Shows one guess scheme's detail in a side panel. It reads the scheme id from the arguments, asks
 * the view model for the detail, and fills two holders: one for content and one for an action bar.
 * What goes in them depends on the first match's status and on whether the user may see the
 * content. Purchases pass a login check, a balance check and a confirm dialog; the view model
 * reports the outcome on buyStatus, and a success refetches the detail so the bought content
 * replaces the buy prompt. Events meant for the host go through the callback set by
 * setOnModelEventListener.
 */
package tv.douyu.guess

import androidx.lifecycle.Observer
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.umeng.analytics.MobclickAgent

import com.tencent.tv.qie.R

import com.tencent.tv.qie.base.BaseModelImpl
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.ViewModelProviders
import com.torvevia.leguess.CustomDialog
import com.torvevia.leguess.schemedetail.GuessSchemeDetailViewModel
import com.torvevia.leguess.bean.GuessSchemeDetailBean
import tv.douyu.login.activity.LoginActivity
import com.tencent.tv.qie.util.DisPlayUtil
import tv.douyu.misc.util.ToastUtils
import tv.douyu.user.manager.UserInfoManger

@Route(path = "/leguess/room_right_scheme_detail")
class RoomRightSchemeDetailFragment : SoraFragment(), BaseModelImpl {

    /**
     * Created on first access in onViewCreatedForKotlin and scoped to this fragment, so the
     * observers and the fetch all share the same schemeId and LiveData.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(GuessSchemeDetailViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_room_right_scheme_detail)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)

        // schemeId must be set before the first getData call; a missing "id" argument leaves it as
        // an empty string.
        viewModel.schemeId = arguments?.getString("id") ?: ""

        // The spinner is hidden on every emission, including a null one, but only a non-null bean
        // rebinds the holders.
        viewModel.detailData.observe(this, Observer {
            requireView().findViewById<ProgressBar>(R.id.mContentProgressBar).visibility = View.GONE
            it?.apply {
                bindDetail(this)
            }
        })

        // Code 0 refetches so the view rebinds with the bought state; 1 and 2 only toast, with
        // different texts. Any other value is ignored.
        viewModel.buyStatus.observe(this, Observer {
            when (it) {
                0 -> {
                    MobclickAgent.onEvent(context, "6_guess_landscape_pay_click", "支付成功")
                    fetchData()
                }
                1 -> {
                    MobclickAgent.onEvent(context, "6_guess_landscape_pay_click", "支付失败")
                    ToastUtils(context).toast("购买失败")
                }
                2 -> {
                    MobclickAgent.onEvent(context, "6_guess_landscape_pay_click", "支付失败")
                    ToastUtils(context).toast("购买失败，鹅肝不足")
                }
            }
        })

        // Shown before the first fetch and hidden by the detailData observer. A refetch after a
        // purchase does not show it again.
        requireView().findViewById<ProgressBar>(R.id.mContentProgressBar).visibility = View.VISIBLE
        fetchData()

    }

    private fun fetchData() {
        viewModel.getData()
    }

    private fun bindDetail(bean: GuessSchemeDetailBean) {

        requireView().findViewById<TextView>(R.id.content_title).setText("推荐理由")
        requireView().findViewById<TextView>(R.id.mSchemeTitle).text = bean.title
        // Only the first match and its first odd are shown; if either list is null or empty, the
        // option view keeps whatever it held.
        bean.match_info?.firstOrNull()?.odds?.firstOrNull()?.let {
            requireView().findViewById<GuessSchemeOddItemView>(R.id.mSchemeOption).setData(it,
                    bean.match_info?.firstOrNull()?.h_cn ?: "", bean.match_info?.firstOrNull()?.a_cn ?: "")
        }

        // At status "0" or "1" the content goes only to a buyer (is_buy "1") or to the scheme's
        // own uid. At "0" others get the timer and price bar, and at "1" others get the blocked
        // view. "2" shows the content to everyone. Any other status, or no match at all, leaves
        // both holders unchanged.
        when (bean.match_info?.firstOrNull()?.status) {
            "0" -> {
                if (TextUtils.equals("1", bean.is_buy) || TextUtils.equals(bean.uid, UserInfoManger.getInstance().uid)) {
                    showContentText(bean.content)
                } else {
                    // An end_time that does not parse becomes 0.
                    showBuyPrompt(bean.end_time.toLongOrNull() ?: 0L, bean.price)
                }
            }
            "1" -> {
                if (TextUtils.equals("1", bean.is_buy) || TextUtils.equals(bean.uid, UserInfoManger.getInstance().uid)) {
                    showContentText(bean.content)
                } else {
                    showBuyBlockedView()
                }
            }
            "2" -> {
                showContentText(bean.content)
            }
        }

    }

    /**
     * Puts the text into the content holder and swaps the action bar for a full-width clickable
     * bar that forwards a view_id Bundle to the host.
     */
    private fun showContentText(text: String?) {
        TextView(context).apply {
            this.text = text
            textSize = 15f
            setTextColor(requireContext().resources.getColor(R.color.color_text_gray_03))
            setLineSpacing(DisPlayUtil.dip2px(context, 8f).toFloat(), 1f)
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = DisPlayUtil.dip2px(context, 44f)
            }
            replaceChildView(requireView().findViewById<FrameLayout>(R.id.mContentHolder), this)
        }


        val viewGroup = FrameLayout(context)
        viewGroup.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        viewGroup.setBackgroundColor(requireContext().resources.getColor(R.color.color_black_444))

        TextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
            this.text = "查看主播全部预测"
            val giftDrawable = requireContext().resources.getDrawable(R.drawable.icon_right_arrow_white)
            giftDrawable.setBounds(0, 0, DisPlayUtil.dip2px(context, 8f), DisPlayUtil.dip2px(context, 12f))
            setCompoundDrawables(null, null, giftDrawable, null)
            compoundDrawablePadding = DisPlayUtil.dip2px(context, 5f)
            setTextColor(requireContext().resources.getColor(R.color.white))
            textSize = 12f
            viewGroup.addView(this)
        }

        replaceChildView(requireView().findViewById(R.id.mOperationHolder), viewGroup)

        // Clicks are dropped while no listener has been set through setOnModelEventListener.
        viewGroup.setOnClickListener {
            modelEventListener?.invoke(Bundle().apply { putInt("view_id", R.id.room_le_guess_view) })
        }

    }

    /**
     * The timer fills the content holder and counts toward endTime; when it finishes it empties
     * that holder, but the pay bar stays. The price and pay labels split the action bar width 1.3
     * to 1.
     */
    private fun showBuyPrompt(endTime: Long, price: String) {
        GuessSchemeTimerView(requireContext()).apply {
            setTimeValue(endTime)
            setOnFinishListener {
                requireView().findViewById<FrameLayout>(R.id.mContentHolder).removeAllViews()
            }
            replaceChildView(requireView().findViewById<FrameLayout>(R.id.mContentHolder), this)
        }

        LinearLayout(context).apply linearLayout@{
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            TextView(context).apply {
                this.text = "需支付：${price}鹅肝"
                textSize = 13f
                setTextColor(requireContext().resources.getColor(R.color.white))
                setBackgroundColor(requireContext().resources.getColor(R.color.color_black_444))
                gravity = Gravity.CENTER_VERTICAL
                setPadding(DisPlayUtil.dip2px(context, 15f), 0, 0, 0)
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.3f)

                this@linearLayout.addView(this)
            }
            TextView(context).apply {
                this.text = "立即支付"
                textSize = 13f
                setTextColor(requireContext().resources.getColor(R.color.white))
                setBackgroundColor(requireContext().resources.getColor(R.color.color_pink))
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)

                this@linearLayout.addView(this)

                setOnClickListener {
                    tryBuyScheme(price)
                }

            }

            replaceChildView(requireView().findViewById(R.id.mOperationHolder), this)
        }
    }

    /**
     * Not logged in goes to login. Otherwise the balance string is divided by 100 and the price
     * must be strictly below it. For example, a balance of "5000" gives 50: price "30" opens the
     * pay dialog and price "50" opens the recharge dialog. A price that does not parse counts as
     * 0, so it passes whenever the balance is at least 100.
     */
    private fun tryBuyScheme(price: String) {

        if (UserInfoManger.getInstance().hasLogin()) {
            if ((price.toLongOrNull() ?: 0L) < (UserInfoManger.getInstance().yuChiCountStr.toLongOrNull()
                            ?: 0L) / 100) {
                showPayDialog(price)
            } else {
                MobclickAgent.onEvent(context, "6_guess_landscape_pay_click", "支付失败")
                showRechargeDialog()
            }

        } else {
            LoginActivity.jump("方案详情")
        }

    }

    /**
     * The dialog is shown on childFragmentManager, so it belongs to this fragment rather than to
     * the host activity.
     */
    private fun showPayDialog(price: String) {
        val customDialog = CustomDialog()
        customDialog.message = "购买此文章需要消耗${price}鹅肝\n确认购买吗？"
        customDialog.setConfirmListener {
            // The result comes back through buyStatus, not here. No card: the price is paid in egan.
            viewModel.buyScheme(null)
        }
        customDialog.show(childFragmentManager, "pay")
    }

    private fun showRechargeDialog() {
        val customDialog = CustomDialog()
        customDialog.message = "鹅肝余额不足，是否前往充值"
        customDialog.setConfirmListener {
            // The host is notified with this view id first, and then the exchange window opens on
            // this fragment's child manager.
            modelEventListener?.invoke(Bundle().apply { putInt("view_id", R.id.player_scheme_full_screen) })
            ARouterNavigationManager.instance.showRoomEganExchangeWindow(childFragmentManager, "方案详情")
        }
        customDialog.show(childFragmentManager, "recharge")
    }

    /**
     * Fills the content holder with an inflated empty layout and the action bar with a
     * non-clickable notice.
     */
    private fun showBuyBlockedView() {
        val inflate = View.inflate(context, R.layout.layout_scheme_content_empty, null)
        replaceChildView(requireView().findViewById(R.id.mContentHolder), inflate)

        TextView(context).apply {
            text = "比赛进行中，无法购买"
            setTextColor(requireContext().resources.getColor(R.color.white))
            textSize = 12f
            gravity = Gravity.CENTER
            setBackgroundColor(requireContext().resources.getColor(R.color.color_black_444))
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            replaceChildView(requireView().findViewById(R.id.mOperationHolder), this)
        }

    }

    /**
     * Each render leaves exactly one child in the holder, so repeated binds after a refetch never
     * stack views.
     */
    private fun replaceChildView(tarParent: ViewGroup, v: View) {
        if (tarParent.childCount != 0) {
            tarParent.removeAllViews()
        }
        tarParent.addView(v)
    }

    /**
     * Set by the host; both the content bar click and the recharge confirm pass through it, and
     * they do nothing while it is null.
     */
    private var modelEventListener: ((Bundle) -> Unit)? = null

    override fun setOnModelEventListener(callback: (Bundle) -> Unit) {
        modelEventListener = callback
    }

}
