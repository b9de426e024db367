/*
 * Bottom-anchored dialog that shows a scheme's price, its one or two matches and the coupon
 * choice, then reports the amount to pay through a callback. onViewCreated binds the views, reads
 * the scheme detail from the activity-scoped GuessSchemeDetailViewModel, and fills the match rows,
 * price and coupon count. Tapping the coupon count opens LeguessCardDialog, whose selection comes
 * back to onCardSelected. That method recomputes payAmount and the price texts. The pay button
 * then hands payAmount and the chosen card id to whatever listener setBuyListener stored.
 */
package com.torvevia.leguess

import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.torvevia.leguess.bean.GuessSchemeDetailBean
import com.torvevia.leguess.bean.SchemeMatchBean
import com.torvevia.leguess.preferential.LeguessCardDialog
import com.torvevia.leguess.schemedetail.GuessSchemeDetailViewModel
import com.torvevia.leguess.view.SchemeMatchInfoView
import com.torvevia.tv.leguess.R
import com.tencent.tv.qie.util.ViewModelProviders

import tv.douyu.base.BaseDialogFragment

class LeguessSchemePayDialog : BaseDialogFragment() {


    /**
     * Amount sent on pay. It starts as the parsed scheme price and is lowered by onCardSelected
     * when a card is chosen.
     */
    private var payAmount = 0
    /**
     * Stays null until a card is picked; the pay click then sends an empty string instead.
     */
    private var selectedCardId: String? = null
    private var selectedCardType: String? = null
    /**
     * Assigned only when the view model already holds detail data; onCardSelected reads it, so it
     * relies on that assignment having happened.
     */
    private lateinit var schemeDetail: GuessSchemeDetailBean

    private lateinit var hint: TextView
    private lateinit var closeIcon: AppCompatImageView
    private lateinit var teamsHint: TextView
    private lateinit var matchHeaderLayout: FrameLayout
    private lateinit var match1: SchemeMatchInfoView
    private lateinit var match2: SchemeMatchInfoView
    private lateinit var matchParentLayout: LinearLayout
    private lateinit var coupon: TextView
    private lateinit var couponNum: TextView
    private lateinit var bottomBg: View
    private lateinit var payNum: TextView
    private lateinit var oldPrice: TextView
    private lateinit var btnPay: TextView

    /**
     * Receives the final amount and card id. If it is never set, tapping pay does nothing.
     */
    private var buyListener: ((Int, String) -> Unit)? = null

    fun setBuyListener(listener: (Int, String) -> Unit) {
        buyListener = listener
    }

    override fun setLayoutId(): Int = R.layout.dialog_leguess_pay

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Gravity is set on the window before the content view is built, so the dialog sits at the
        // bottom of the screen.
        dialog?.window?.attributes?.gravity = Gravity.BOTTOM
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Width is forced to full screen in onStart, after the dialog window exists, and height
        // wraps the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        val viewModel = ViewModelProviders.of(requireActivity()).get(GuessSchemeDetailViewModel::class.java)
        // With no detail data the method returns here, leaving every click listener unset and the
        // layout's default texts showing.
        schemeDetail = viewModel.detailData.value ?: return
        // A non-integer price such as "12.5" or an empty string yields 0.
        payAmount = schemeDetail.price.toIntOrNull() ?: 0 // 解析为数字

        // 设置赛事信息
        val matchInfo = schemeDetail.match_info[0]
        val matchBean = SchemeMatchBean().apply {
            l_cn = matchInfo.l_cn
            a_cn = matchInfo.a_cn
            h_cn = matchInfo.h_cn
            timestamp = matchInfo.timestamp
        }
        // The second argument is true only when the match's match_type is the string "1".
        match1.setData(matchBean, matchInfo.match_type == "1")

        // The second match row is filled and made visible only for schemes with at least two
        // matches; otherwise it keeps its layout visibility.
        if (schemeDetail.match_info.size > 1) {
            match2.visibility = View.VISIBLE
            val matchInfo2 = schemeDetail.match_info[1]
            val matchBean2 = SchemeMatchBean().apply {
                l_cn = matchInfo2.l_cn
                a_cn = matchInfo2.a_cn
                h_cn = matchInfo2.h_cn
                timestamp = matchInfo2.timestamp
            }
            match2.setData(matchBean2, matchInfo2.match_type == "1")
        }

        // 设置价格
        payNum.text = "需支付：${schemeDetail.price}鹅胆"


        // 设置按钮
        btnPay.setOnClickListener {
            // payAmount is read at click time, so it reflects the most recent card selection.
            buyListener?.invoke(payAmount, selectedCardId ?: "")
        }

        // 设置优惠券
        val cardNum = schemeDetail.card_num?.toIntOrNull() ?: 0
        // Text and colour are chosen together: grey "no coupon" when card_num is missing,
        // unparsable or 0, pink with the count otherwise.
        couponNum.text = if (cardNum == 0) {
            couponNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_grey))
            "暂无优惠券"
        } else {
            couponNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_pink))
            "${schemeDetail.card_num}张可用"
        }

        // The card list opens even when the count is 0.
        couponNum.setOnClickListener {
            showCardDialog()
        }

        // 关闭按钮
        closeIcon.setOnClickListener {
            dismiss()
        }
    }

    private fun initViews(view: View) {
        hint = view.findViewById(R.id.hint)
        closeIcon = view.findViewById(R.id.iv_close)
        teamsHint = view.findViewById(R.id.guess_teams_hint)
        matchHeaderLayout = view.findViewById(R.id.guess_match_header_layout)
        match1 = view.findViewById(R.id.shceme_match1)
        match2 = view.findViewById(R.id.shceme_match2)
        matchParentLayout = view.findViewById(R.id.guess_match_parent_layout)
        coupon = view.findViewById(R.id.coupon)
        couponNum = view.findViewById(R.id.coupon_num)
        bottomBg = view.findViewById(R.id.bottom_bg)
        payNum = view.findViewById(R.id.pay_num)
        oldPrice = view.findViewById(R.id.tv_old_price)
        btnPay = view.findViewById(R.id.btn_pay)
    }

    /**
     * The current payAmount is passed as "price". After a card has been applied, reopening the
     * list therefore passes the already discounted amount.
     */
    fun showCardDialog() {
        val dialog = LeguessCardDialog()
        val args = Bundle()
        args.putInt("price", payAmount)
        dialog.arguments = args
        dialog.show(childFragmentManager, "card_list")
        dialog.setOnCardSelectedListener { cardId, cardType, couponPrice ->
            onCardSelected(cardId, cardType, couponPrice)
        }
    }

    /**
     * Records the chosen card, recolours the coupon label, recomputes payAmount and shows the
     * original price struck through.
     */
    private fun onCardSelected(cardId: String, cardType: String, couponPrice: String?) {
        selectedCardId = cardId
        selectedCardType = cardType
        // Any card type other than "1" gets the same label as type "2".
        val couponText = when (cardType) {
            "1" -> "彩经卡"
            "2" -> "直减卡"
            else -> "直减卡"
        }
        val couponString = SpannableString("已选择 $couponText")
        // Characters 0 to 3 cover the leading three-character prefix before the space.
        couponString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.pk_text_black)),
            0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // For "已选择 彩经卡" (7 chars) this spans indices 4 to 7.
        couponString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_pink)),
            couponString.length - 3,
            couponString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        couponNum.text = couponString

        // The discount is always applied to the scheme's own price, not to payAmount, so choosing
        // a second card replaces the first discount instead of stacking on it.
        val originalPrice = schemeDetail.price.toIntOrNull() ?: 0
        // Card type "1" makes the scheme free, whatever couponPrice is.
        if (cardType == "1") {
            payNum.text = "需支付：0鹅胆"
            payAmount = 0
        } else {
            // A missing or non-numeric couponPrice gives no discount. For example, price 30 with
            // coupon "5" pays 25, and with coupon "50" the result of -20 is clamped to 0.
            val discount = couponPrice?.toIntOrNull() ?: 0
            var finalPrice = originalPrice - discount
            if (finalPrice < 0) finalPrice = 0
            payNum.text = "需支付：${finalPrice}鹅胆"
            payAmount = finalPrice
        }
        payNum.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_pink))

        // The struck-through old price appears only once a card has been chosen.
        oldPrice.visibility = View.VISIBLE
        oldPrice.text = "${originalPrice}鹅胆"
        oldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }


}
