/*
 * Shows a red-packet prize dialog in two stages. In the first stage, tapping the gold coin starts
 * a frame animation and notifies the host through the positive listener. The host then calls
 * openRedPacket with the prize, or stopRotateAnim to reset the coin, and the layout switches to
 * the panel for that prize type. The view references are lateinit and bound in onCreateView, so
 * initSponsor and isEnd must be set before the view is created, and openRedPacket or
 * stopRotateAnim only after it exists. Each panel's buttons pass the shown prize bean back to a
 * host callback, and any dismissal runs the dismiss callback.
 */
package tv.douyu.redpacket

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R

import tv.douyu.redpacket.bean.RedPacketPrizeBean

class RedPacketDialog : DialogFragment() {
    /**
     * Each prize callback receives the same bean that openRedPacket displayed, so the host can act
     * on the prize the user saw.
     */
    private var moneyListener: ((RedPacketPrizeBean?) -> Unit)? = null
    private var moneyDoubleListener: ((RedPacketPrizeBean?) -> Unit)? = null
    private var operationListener: ((RedPacketPrizeBean?) -> Unit)? = null
    private var editPersonInfoListener: ((RedPacketPrizeBean?) -> Unit)? = null
    private var couponListener: ((RedPacketPrizeBean?) -> Unit)? = null
    /**
     * Called from onDismiss, so it runs on every dismissal, including those triggered by the panel
     * buttons.
     */
    private var dismissListener: (() -> Unit)? = null
    private lateinit var rlRedPacket: RelativeLayout
    private lateinit var llOpening: LinearLayout
    private lateinit var rlMoney: RelativeLayout
    private lateinit var rlProp: RelativeLayout
    private lateinit var llShowMoney: LinearLayout
    private lateinit var llMoneyNum: LinearLayout
    private lateinit var tvThanks: TextView
    private lateinit var tvMoneyTip: TextView
    private lateinit var tvName: TextView
    private lateinit var tvMoney: TextView
    private lateinit var tvPropAndCount: TextView
    private lateinit var tvPropGot: TextView
    private lateinit var tvSponsor: TextView
    private lateinit var tvThanksNext: TextView
    private lateinit var tvCoupon: TextView
    private lateinit var ivOpenGold: SimpleDraweeView
    private lateinit var ivLogo: SimpleDraweeView
    private lateinit var ivProp: SimpleDraweeView
    private lateinit var ivDouble: ImageView
    private lateinit var ivPropDouble: ImageView
    private lateinit var ivRedPacketAd: SimpleDraweeView
    /**
     * Read only in onCreateView, so it must be set before the dialog is shown to take effect.
     */
    var isEnd: Boolean = false
    /**
     * A null or empty icon URL selects the default gold coin; otherwise the sponsor background and
     * icon are shown, both here and when stopRotateAnim restores the coin.
     */
    private var sponsorName: String? = ""
    private var sponsorIconUrl: String? = ""
    /**
     * Kept so stopRotateAnim can stop the same animation that startRotateAnim began.
     */
    var animationDrawable: AnimationDrawable? = null

    /**
     * Called on each tap of the gold coin, right after the animation starts.
     */
    private var listener: (() -> Unit)? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(true)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_red_packet, null)
        rlRedPacket = view.findViewById<RelativeLayout>(R.id.rl_red_packet_open)
        llOpening = view.findViewById<LinearLayout>(R.id.ll_opening)
        rlMoney = view.findViewById<RelativeLayout>(R.id.rl_money)
        llShowMoney = view.findViewById<LinearLayout>(R.id.ll_show_money)
        llMoneyNum = view.findViewById<LinearLayout>(R.id.ll_money_num)
        tvThanks = view.findViewById<TextView>(R.id.tv_thanks)
        tvMoneyTip = view.findViewById<TextView>(R.id.tv_money_tip)
        tvName = view.findViewById<TextView>(R.id.tv_name)
        tvMoney = view.findViewById<TextView>(R.id.tv_money)
        tvCoupon = view.findViewById(R.id.tv_coupon)
        ivOpenGold = view.findViewById<SimpleDraweeView>(R.id.iv_open_gold)
        ivLogo = view.findViewById<SimpleDraweeView>(R.id.iv_logo)
        rlProp = view.findViewById<RelativeLayout>(R.id.rl_prop)
        ivProp = view.findViewById<SimpleDraweeView>(R.id.iv_prop)
        ivDouble = view.findViewById<ImageView>(R.id.iv_double)
        ivPropDouble = view.findViewById<ImageView>(R.id.iv_prop_double)
        ivRedPacketAd = view.findViewById<SimpleDraweeView>(R.id.iv_red_packet_ad)
        tvPropAndCount = view.findViewById<TextView>(R.id.tv_prop_and_count)
        tvPropGot = view.findViewById<TextView>(R.id.tv_prop_got)
        tvSponsor = view.findViewById<TextView>(R.id.tv_sponsor)
        tvThanksNext = view.findViewById(R.id.tv_thanks_next)
        // The sponsor icon draws over a sponsor background, while the default coin clears the
        // background so no sponsor frame shows around it.
        if (sponsorIconUrl.isNullOrEmpty()) {
            ivOpenGold.setBackground(null)
            ivOpenGold.setImageResource(R.drawable.rain_red_packet_open_gold)
        } else {
            ivOpenGold.setBackgroundResource(R.drawable.rain_red_packet_sponsor_bg)
            ivOpenGold.setImageURI(sponsorIconUrl)
        }
        tvSponsor.setText(sponsorName)
        // The click listener is not removed after the first tap, so each tap restarts the
        // animation and calls the positive listener again.
        ivOpenGold.setOnClickListener {
            startRotateAnim()
            listener?.invoke()
        }

        // When the round is over, the dialog opens straight onto the thanks panel with the
        // too-late text; showThanksPrize accepts null because it never reads its bean.
        if (isEnd) {
            tvThanks.text = getString(R.string.too_late)
            showThanksPrize(null)
        }
        return view
    }

    fun initSponsor(iconUrl: String?, name: String?) {
        this.sponsorIconUrl = iconUrl
        this.sponsorName = name
    }

    private fun startRotateAnim() {
        ivOpenGold.setBackground(null)
        ivOpenGold.setImageResource(R.drawable.animlist_red_packet_open_gold)
        // The frame animation comes from the drawable just set on the image view, and it is stored
        // so stopRotateAnim can stop it later.
        animationDrawable = ivOpenGold.drawable as AnimationDrawable
        animationDrawable?.start()
    }

    fun stopRotateAnim() {
        // The static coin or sponsor image is restored only while the animation is running; if no
        // animation was started, nothing changes.
        if (animationDrawable != null && animationDrawable!!.isRunning) {
            animationDrawable?.stop()
            if (sponsorIconUrl.isNullOrEmpty()) {
                ivOpenGold.setBackground(null)
                ivOpenGold.setImageResource(R.drawable.rain_red_packet_open_gold)
            } else {
                ivOpenGold.setBackgroundResource(R.drawable.rain_red_packet_sponsor_bg)
                ivOpenGold.setImageURI(sponsorIconUrl)
            }

        }
    }

    /**
     * The ad banner is shown for every call. The type selects the panel: 1 money, 2 coupon, 0
     * thanks, 3 or 4 double, 5 prop. A null bean or any other type leaves the opening view in
     * place, with only the banner updated.
     */
    fun openRedPacket(b: RedPacketPrizeBean?) {
        ivRedPacketAd.setVisibility(View.VISIBLE)
        ivRedPacketAd.setImageURI(b?.operat_logo_url)
        ivRedPacketAd.setOnClickListener {
            // The banner reacts only when a jump URL exists; it dismisses first and then hands the
            // bean to the operation callback.
            if (!b?.operat_jump_url.isNullOrEmpty()) {
                dismiss()
                operationListener?.invoke(b)
            }
        }
        when (b?.type) {
            1 -> showMoneyPrize(b)
            2 -> showCouponPrize(b)
            0 -> showThanksPrize(b)
            3 -> showDoublePrize(b)
            4 -> showDoublePrize(b)
            5 -> showPropPrize(b)
        }

    }

    /**
     * Prop panel: shows the prop's name and logo, and its button asks the user to edit personal
     * info, dismissing the dialog before passing the bean on.
     */
    private fun showPropPrize(b: RedPacketPrizeBean?) {
        rlRedPacket.setBackgroundResource(R.drawable.rain_red_packet_opend)
        rlProp.setVisibility(View.VISIBLE)
        tvPropGot.setVisibility(View.VISIBLE)
        ivPropDouble.setVisibility(View.GONE)
        llOpening.setVisibility(View.GONE)
        rlMoney.setVisibility(View.GONE)
        if (b != null) {
            tvPropAndCount.text = b.name
            ivProp.setImageURI(b.logo)
        }
        tvPropGot.text = getString(R.string.edit_red_packet_person_info)
        tvPropGot.setTextColor(ContextCompat.getColor(context!!, com.torvevia.task.R.color.red_packet_text_red))
        tvPropGot.setBackgroundResource(R.drawable.shape_red_packet_person_info_commit)
        tvPropGot.setOnClickListener {
            dismiss()
            editPersonInfoListener?.invoke(b)
        }

    }

    /**
     * Used for both type 3 and type 4. Without a double_jump_url it shows a "got it" button that
     * only dismisses; with one it shows the double icon, which calls moneyDoubleListener and
     * leaves the dialog open.
     */
    private fun showDoublePrize(b: RedPacketPrizeBean?) {
        rlRedPacket.setBackgroundResource(R.drawable.rain_red_packet_opend)
        rlProp.visibility = View.VISIBLE
        ivPropDouble.visibility = View.GONE
        llOpening.visibility = View.GONE
        rlMoney.visibility = View.GONE
        tvPropGot.visibility = View.GONE
        ivPropDouble.visibility = View.GONE
        if (b != null) {
            if (b.double_jump_url.isNullOrEmpty()) {
                tvPropGot.visibility = View.VISIBLE
                tvPropGot.text = getString(R.string.i_got_it)
            } else {
                ivPropDouble.visibility = View.VISIBLE
            }
            // A count is appended only above one: gift 3 gives "name*3", while gift 1 shows just
            // the name.
            if (b.gift > 1) {
                tvPropAndCount.text = b.name + "*" + b.gift.toInt()
            } else {
                tvPropAndCount.text = b.name
            }

            ivProp.setImageURI(b.logo)
        }
        ivPropDouble.setOnClickListener {
            moneyDoubleListener?.invoke(b)
        }
        tvPropGot.setOnClickListener {
            dismiss()
        }
    }


    /**
     * Money panel: the amount is gift's string form. The double icon is INVISIBLE rather than GONE
     * when there is no double URL, so the layout keeps its space. Tapping the tip or the double
     * icon calls its callback without dismissing.
     */
    private fun showMoneyPrize(b: RedPacketPrizeBean?) {
        rlRedPacket.setBackgroundResource(R.drawable.rain_red_packet_opend)
        rlMoney.visibility = View.VISIBLE
        llShowMoney.visibility = View.VISIBLE
        tvMoneyTip.visibility = View.VISIBLE
        ivDouble.visibility = if (b?.double_jump_url.isNullOrEmpty()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        tvThanks.visibility = View.GONE
        tvThanksNext.visibility = View.GONE
        llOpening.visibility = View.GONE
        rlProp.visibility = View.GONE
        tvName.text = b?.name
        tvMoney.text = b?.gift?.toString()
        ivLogo.setImageURI(b?.logo)
        tvMoneyTip.setOnClickListener {
            moneyListener?.invoke(b)
        }
        ivDouble.setOnClickListener {
            moneyDoubleListener?.invoke(b)
        }
    }

    /**
     * Coupon panel: it reuses the money container but hides the amount row, and shows gift as an
     * integer inside the get_coupon string. Here the callback runs before dismiss, the reverse of
     * the prop and ad handlers.
     */
    private fun showCouponPrize(b: RedPacketPrizeBean?) {
        rlRedPacket.setBackgroundResource(R.drawable.rain_red_packet_opend)
        rlMoney.visibility = View.VISIBLE
        tvCoupon.visibility = View.VISIBLE
        llOpening.visibility = View.GONE
        llMoneyNum.visibility = View.GONE
        tvMoneyTip.visibility = View.GONE
        rlProp.visibility = View.GONE
        tvThanksNext.visibility = View.GONE
        ivDouble.visibility = View.GONE
        tvName.text = b?.name
        tvCoupon.text = getString(R.string.get_coupon, b?.gift?.toInt())
        ivLogo.setImageURI(b?.logo)
        tvCoupon.setOnClickListener {
            couponListener?.invoke(b)
            dismiss()
        }
    }

    /**
     * Thanks panel: it also hides the ad banner, so for type 0 the banner that openRedPacket just
     * made visible is hidden again.
     */
    private fun showThanksPrize(bean: RedPacketPrizeBean?) {
        rlRedPacket.setBackgroundResource(R.drawable.rain_red_packet_opend)
        rlMoney.visibility = View.VISIBLE
        tvThanks.visibility = View.VISIBLE
        tvThanksNext.visibility = View.VISIBLE
        ivRedPacketAd.visibility = View.GONE
        llOpening.visibility = View.GONE
        llShowMoney.visibility = View.GONE
        tvMoneyTip.visibility = View.GONE
        rlProp.visibility = View.GONE
        ivDouble.visibility = View.GONE
        tvThanksNext.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The setters only store the lambda, which is read when the click happens, so they may be
     * called before or after the dialog is shown.
     */
    fun setOnDialogPositiveListener(l: (() -> Unit)?) {
        listener = l
    }

    fun setMoneyClickListener(l: ((RedPacketPrizeBean?) -> Unit)?) {
        moneyListener = l
    }

    fun setMoneyDoubleClickListener(l: ((RedPacketPrizeBean?) -> Unit)?) {
        moneyDoubleListener = l
    }

    fun setOperationClickListener(l: ((RedPacketPrizeBean?) -> Unit)?) {
        operationListener = l
    }

    fun setEditPersonInfoClickListener(l: ((RedPacketPrizeBean?) -> Unit)?) {
        editPersonInfoListener = l
    }

    fun setCouponClickListener(l: ((RedPacketPrizeBean?) -> Unit)?) {
        couponListener = l
    }

    fun setOnDialogDismissListener(l: (() -> Unit)?) {
        dismissListener = l
    }

    /**
     * The fragment's dismissal is handled by super first, and then the host is notified.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
