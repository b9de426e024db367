/*
 * Shows one mall prop's details in a bottom dialog, lets the user pick a quantity, and either
 * exchanges it here or hands it to PropsMallSendDialog. onCreate reads the prop id from the
 * arguments, initView binds the views and click listeners, and initData reads the user's balances,
 * requests the detail and observes the detail and exchange results from PropsMallViewModel. The
 * count TextView is the only record of the chosen quantity: the plus and minus handlers rewrite
 * it, and updateTotal and both action buttons parse it back. Detail loading, exchange results and
 * sends each report an analytics event through SensorsManager.
 */
package com.tencent.qie.tv.propsmall

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.qie.tv.propsmall.bean.PropDetailBean
import com.tencent.qie.tv.propsmall.bean.PropExchangeBean
import com.tencent.qie.tv.propsmall.bean.PropsMallSendResultBean
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.QieBaseEventBus
import java.io.Serializable
import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.util.ToastUtils
import tv.douyu.user.manager.UserInfoManager

class PropDetailDialog : BaseDialogFragment() {

    private lateinit var tv_prop_detail_title: TextView
    private lateinit var iv_prop_detail_img: SimpleDraweeView
    private lateinit var tv_prop_detail_name: TextView
    private lateinit var tv_prop_detail_exchange_limit_day: TextView
    private lateinit var tv_prop_detail_exchange_limit: TextView
    private lateinit var tv_prop_detail_price: TextView
    private lateinit var tv_prop_detail_unit: TextView
    private lateinit var view_prop_detail_exchange_bg: View
    private lateinit var tv_prop_detail_exchange_count_prefix: TextView
    private lateinit var tv_prop_detail_exchange_count_minus: ImageView
    private lateinit var tv_prop_detail_exchange_count: TextView
    private lateinit var tv_prop_detail_exchange_count_plus: ImageView
    private lateinit var tv_prop_detail_introduction: TextView
    private lateinit var tv_prop_detail_info: TextView
    private lateinit var guideline4: Guideline
    private lateinit var tv_prop_detail_total_prefix: TextView
    private lateinit var tv_prop_detail_total_count: TextView
    private lateinit var tv_prop_detail_total_unit: TextView
    private lateinit var tv_prop_detail_send: TextView
    private lateinit var tv_prop_detail_exchange: TextView
    private lateinit var tv_prop_detail_limit_count_tips: TextView
    /**
     * Balance in the UNIT_EDAN currency, compared against total price before sending or
     * exchanging; set once in initData.
     */
    private var edan = 0
    /**
     * Balance in the UNIT_EGAN currency, derived in initData from the user's yuChiCountStr.
     */
    private var egan = 0
    private var propId: String = ""
    /**
     * Null until a successful detail result arrives; the minus and plus handlers do nothing while
     * it is null.
     */
    private var propDetailBean: PropDetailBean? = null

    companion object {
        /**
         * A Double cap (9999999.9) on the total price of one UNIT_EGAN order, checked in
         * onPlusButtonClick against price times count rather than the count alone.
         */
        const val MAX_LIMIT_EGAN_COUNT = 99999999 / 10.0
        const val MAX_LIMIT_EDAN_COUNT = 99999999
        /**
         * Codes compared with PropDetailBean.unit; getUnit and the price display treat any value
         * other than 0 as the second currency.
         */
        const val UNIT_EDAN = 0
        const val UNIT_EGAN = 1

        /**
         * The id is stored under "prop_id" and read back in onCreate; a null pid ends up as an
         * empty propId.
         */
        fun newInstance(pid: String?) = PropDetailDialog().apply {
            val bundle = Bundle()
            bundle.putString("prop_id", pid)
            arguments = bundle
        }
    }

    private fun getUnit(unit: Int) = if (unit == 0) "鹅蛋" else "鹅肝"

    private val viewModel: PropsMallViewModel by lazy {
        createViewModel()
    }

    private fun createViewModel(): PropsMallViewModel {
        return ViewModelProviders.of(this)[PropsMallViewModel::class.java]
    }

    /**
     * On success, posts the new limit status and prop id on the event bus, opens
     * PropsMallExchangeNotifyDialog with the whole result data, and closes this dialog. If there
     * is no parent fragment, the early return also skips dismiss and the analytics upload. On
     * failure, it only shows the server message as a toast.
     */
    private fun onExchangeResult(result: QieResult<*>) {
        if (result.isOK) {
            QieBaseEventBus.post(PropsMallSendDialog.EVENT_PROPS_MALL_SEND_SUCCESSED, PropsMallSendResultBean().apply {
                limit_status = (result.data as PropExchangeBean).limitStatus
                pid = propId
            })
            val dialog = PropsMallExchangeNotifyDialog()
            val bundle = Bundle()
            bundle.putSerializable("bean", result.data as Serializable)
            dialog.arguments = bundle
            dialog.show(parentFragment?.childFragmentManager ?: return)
            dismiss()
        } else {
            result.msg.let { ToastUtils.getInstance().showNewToast(it) }
        }

        uploadSensorExchange(result.isOK)
    }

    /**
     * The bean is stored before updateUi because updateTotal and the click handlers read the field
     * rather than a parameter.
     */
    private fun onDetailResult(result: QieResult<*>) {
        if (result.isOK) {
            propDetailBean = result.data as PropDetailBean
            updateUi(propDetailBean)
            uploadSensorDetail()
        } else {
            result.msg.let { ToastUtils.getInstance().showNewToast(it) }
        }
    }

    override fun initData() {
        super.initData()
        // Integer division: a yuChiCountStr of "12345" gives egan 123, and a non-numeric or empty
        // string gives 0.
        egan = (UserInfoManager.instance.yuChiCountStr.toIntOrNull() ?: 0) / 100
        edan = UserInfoManager.instance.eggCountStr.toIntOrNull() ?: 0

        // The detail request is issued here, and its result comes back through the propDetail
        // observer registered below.
        loadData()

        viewModel.propDetail.observe(this) { onDetailResult(it) }
        viewModel.propExchange.observe(this) { onExchangeResult(it) }
    }

    private fun updateUi(propDetailBean: PropDetailBean?) {
        propDetailBean?.let {
            // Any URL containing "gif" is loaded as an animated GIF through Glide; other images go
            // to the SimpleDraweeView's own loader.
            if (it.propImg.contains("gif")) {
                Glide.with(requireContext())
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .load(it.propImg)
                    .into(iv_prop_detail_img)
            } else {
                iv_prop_detail_img.setImageURI(it.propImg)
            }
            tv_prop_detail_name.text = it.name
            tv_prop_detail_exchange_limit_day.text =
                String.format(getString(R.string.prop_detail_exchange_limit_day), it.dayBuy, it.dayMax)
            // INVISIBLE rather than GONE keeps the line's space in the layout when there is no
            // daily limit (dayMax of 0 or less).
            tv_prop_detail_exchange_limit_day.visibility = if (it.dayMax > 0) View.VISIBLE else View.INVISIBLE
            tv_prop_detail_exchange_limit.text =
                String.format(getString(R.string.prop_detail_exchange_limit), it.allBuy, it.allMax)
            tv_prop_detail_exchange_limit.visibility = if (it.allMax > 0) View.VISIBLE else View.INVISIBLE
            // Unit 0 prices are shown as the raw string; other prices are parsed, so "5" shows as
            // "5.0", and a non-numeric price would throw here.
            tv_prop_detail_price.text = if (it.unit == 0) it.price else it.price.toFloat().toString()
            tv_prop_detail_unit.text = getUnit(it.unit)
            tv_prop_detail_info.text = it.propDes
            updateTotal()
            // Both actions are enabled only when limitStatus is 0; the tip text below explains the
            // other statuses.
            tv_prop_detail_exchange.isEnabled = it.limitStatus == 0
            tv_prop_detail_send.isEnabled = it.limitStatus == 0
            tv_prop_detail_total_unit.text = getUnit(it.unit)
            tv_prop_detail_send.visibility =
                if (it.dayMax > 0 || it.allMax > 0) View.GONE else View.VISIBLE // 有每日赠送/兑换限制的商品展示兑换按钮; 没有限制的商品展示赠送兑换按钮
            updateBottomStatusTip(it.limitStatus)
        }
    }

    /**
     * Recomputes the total from the count text and the price, and returns without changes if the
     * text is not an integer. For UNIT_EDAN the price must parse as an Int: price "30" with count
     * 400 gives 12000, above 9999, so the text shrinks to 16sp. Otherwise a float product is shown
     * with one decimal: price "2.5" with count 3 shows "7.5".
     */
    private fun updateTotal() {
        val count = tv_prop_detail_exchange_count.text.trim().toString().toIntOrNull() ?: return
        propDetailBean?.let {
            if (it.unit == UNIT_EDAN) {
                val total = count * (it.price.toInt())
                if (total > 9999) {
                    tv_prop_detail_total_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                } else {
                    tv_prop_detail_total_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
                }
                tv_prop_detail_total_count.text = total.toString()
            } else {
                val total = it.price.toFloat() * count

                if (total > 999.9) {
                    tv_prop_detail_total_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                } else {
                    tv_prop_detail_total_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
                }

                tv_prop_detail_total_count.text = String.format("%.1f", total)
            }
        }
    }

    /**
     * Statuses 1 to 3 show a fixed tip; status 0 hides it, and any other value leaves the tip as
     * it was.
     */
    private fun updateBottomStatusTip(limitStatus: Int) {
        when (limitStatus) {
            0 -> {
                tv_prop_detail_limit_count_tips.visibility = View.GONE
            }
            1 -> {
                tv_prop_detail_limit_count_tips.visibility = View.VISIBLE
                tv_prop_detail_limit_count_tips.text =
                    "已达兑换数量限制"
            }
            2 -> {
                tv_prop_detail_limit_count_tips.visibility = View.VISIBLE
                tv_prop_detail_limit_count_tips.text =
                    "今日已达兑换数量限制，明天再来吧~"
            }
            3 -> {
                tv_prop_detail_limit_count_tips.visibility = View.VISIBLE
                tv_prop_detail_limit_count_tips.text =
                    "当前商品已售罄"
            }
        }
    }

    private fun loadData() {
        viewModel.getPropDetail(propId)
    }

    /**
     * The views must be bound by initViews before the listeners are attached; each listener
     * reports the click to SensorsData after handling it.
     */
    override fun initView() {
        super.initView()
        val view = requireView()

        initViews(view)

        tv_prop_detail_exchange_count_minus.setOnClickListener {
            onMinusButtonClick()

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tv_prop_detail_exchange_count_plus.setOnClickListener {
            onPlusButtonClick()

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tv_prop_detail_send.setOnClickListener {
            onSendButtonClick()

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tv_prop_detail_exchange.setOnClickListener {
            onExchangeButtonClick()

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * An insufficient balance shows a toast and returns from the whole method, so no send
     * analytics is recorded. If the detail has not loaded, the let block is skipped but
     * uploadSensorSend still runs. The comparison uses the float total price against the Int
     * balance, e.g. price "2.5", count 3, egan 7 gives 7.5 > 7, which is refused.
     */
    private fun onSendButtonClick() {
        val count = tv_prop_detail_exchange_count.text.trim().toString().toIntOrNull() ?: return

        propDetailBean?.let {
            val currentPrice = it.price.toFloat() * count
            if (it.unit == UNIT_EDAN && currentPrice > edan || it.unit == UNIT_EGAN && currentPrice > egan) {
                ToastUtils.getInstance().showNewToast("${getUnit(it.unit)}不足，无法赠送")
                return
            }
            /** 赠送礼物 */
            PropsMallSendDialog().apply {
                // Parsed leniently here, so an unparsable price sends a price of 0 rather than
                // throwing.
                val per = it.price.toFloatOrNull() ?: 0f
                val unit = if (it.unit == 0) "鹅蛋" else "鹅肝"

                arguments = Bundle().apply {
                    putString("name", it.name)
                    putString("pid", propId)
                    putString("propImg", it.propImg)
                    putString("count", count.toString())
                    // The total is formatted with one decimal and then ".0" is removed, so price
                    // 10 and count 3 give "30.0" plus the unit, which becomes "30" plus the unit,
                    // while 7.5 stays "7.5".
                    putString("price", String.format("%.1f", per * count).plus(unit).replace(".0", ""))
                    putString("desc", it.sendDes)
                }
            }.show(parentFragment?.childFragmentManager ?: return, false)
            dismiss()
        }

        uploadSensorSend()
    }

    /**
     * The balance check runs only when the detail is loaded; otherwise the request is sent
     * unchecked. The result arrives through the propExchange observer and onExchangeResult.
     */
    private fun onExchangeButtonClick() {
        val count = tv_prop_detail_exchange_count.text.trim().toString().toIntOrNull() ?: return

        propDetailBean?.let {
            val currentPrice = it.price.toFloat() * count
            if (it.unit == UNIT_EDAN && currentPrice > edan || it.unit == UNIT_EGAN && currentPrice > egan) {
                ToastUtils.getInstance().showNewToast("${getUnit(it.unit)}不足，兑换失败")
                return
            }
        }

        requestPropExchange(count)
    }

    private fun requestPropExchange(count: Int) {
        viewModel.requestPropExchange(propId, count.toString())
    }

    private fun onMinusButtonClick() {
        // Ignored until the detail is loaded and only while limitStatus is 0, so the count cannot
        // change for limited or sold-out props.
        if (propDetailBean == null || propDetailBean!!.limitStatus != 0) return
        val count =
            tv_prop_detail_exchange_count.text.trim().toString().toIntOrNull() ?: return
        // The count never goes below 1.
        if (count == 1) {
            return
        }
        tv_prop_detail_exchange_count.text = "${count - 1}"
        updateTotal()
    }

    /**
     * Checks run in order: the daily and total purchase limits, then the single-order price cap,
     * then the balance. Only the first two refuse the increment; a low balance just shows a
     * warning and the count still rises. Example: dayMax 5, dayBuy 3, count 2 gives newCount 3,
     * and 3 + 3 > 5, so the count stays 2.
     */
    private fun onPlusButtonClick() {
        if (propDetailBean == null || propDetailBean!!.limitStatus != 0) return
        val count =
            tv_prop_detail_exchange_count.text.trim().toString().toIntOrNull() ?: return
        val newCount = count + 1
        propDetailBean?.let {
            // a limit of 0 or less means no limit
            if ((it.dayMax > 0 && (it.dayBuy + newCount) > it.dayMax) || (it.allMax > 0 && (it.allBuy + newCount) > it.allMax)) {
                ToastUtils.getInstance().showNewToast("超过兑换数量限制！")
                return
            }

            val currentPrice = newCount * it.price.toFloat()
            // Example: a UNIT_EDAN price of 1000 allows newCount up to 99999, since 100000 × 1000
            // exceeds 99999999.
            if (it.unit == UNIT_EDAN && currentPrice > MAX_LIMIT_EDAN_COUNT || it.unit == UNIT_EGAN && currentPrice > MAX_LIMIT_EGAN_COUNT) {
                ToastUtils.getInstance().showNewToast("已达单次兑换数量上限！")
                return
            }
            if (it.unit == UNIT_EDAN && currentPrice > edan || it.unit == UNIT_EGAN && currentPrice > egan) {
                ToastUtils.getInstance().showNewToast("${getUnit(it.unit)}余额不足！")
            }
        }
        tv_prop_detail_exchange_count.text = "$newCount"
        updateTotal()
    }

    private fun initViews(view: View) {
        tv_prop_detail_title = view.findViewById(R.id.tv_prop_detail_title)
        iv_prop_detail_img = view.findViewById(R.id.iv_prop_detail_img)
        tv_prop_detail_name = view.findViewById(R.id.tv_prop_detail_name)
        tv_prop_detail_exchange_limit_day = view.findViewById(R.id.tv_prop_detail_exchange_limit_day)
        tv_prop_detail_exchange_limit = view.findViewById(R.id.tv_prop_detail_exchange_limit)
        tv_prop_detail_price = view.findViewById(R.id.tv_prop_detail_price)
        tv_prop_detail_unit = view.findViewById(R.id.tv_prop_detail_unit)
        view_prop_detail_exchange_bg = view.findViewById(R.id.view_prop_detail_exchange_bg)
        tv_prop_detail_exchange_count_prefix = view.findViewById(R.id.tv_prop_detail_exchange_count_prefix)
        tv_prop_detail_exchange_count_minus = view.findViewById(R.id.tv_prop_detail_exchange_count_minus)
        tv_prop_detail_exchange_count = view.findViewById(R.id.tv_prop_detail_exchange_count)
        tv_prop_detail_exchange_count_plus = view.findViewById(R.id.tv_prop_detail_exchange_count_plus)
        tv_prop_detail_introduction = view.findViewById(R.id.tv_prop_detail_introduction)
        tv_prop_detail_info = view.findViewById(R.id.tv_prop_detail_info)
        guideline4 = view.findViewById(R.id.guideline4)
        tv_prop_detail_total_prefix = view.findViewById(R.id.tv_prop_detail_total_prefix)
        tv_prop_detail_total_count = view.findViewById(R.id.tv_prop_detail_total_count)
        tv_prop_detail_total_unit = view.findViewById(R.id.tv_prop_detail_total_unit)
        tv_prop_detail_send = view.findViewById(R.id.tv_prop_detail_send)
        tv_prop_detail_exchange = view.findViewById(R.id.tv_prop_detail_exchange)
        tv_prop_detail_limit_count_tips = view.findViewById(R.id.tv_prop_detail_limit_count_tips)
    }

    /**
     * The window is reapplied on every start as a full-width, 400dp-high panel anchored to the
     * bottom with the bottom-dialog animation.
     */
    override fun onStart() {
        super.onStart()

        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        isCancelable = true
        val layoutParams = mWindow.attributes
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = (Util.dp2px(400f)).toInt()
        mWindow.attributes = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // propId must be set here, before initData calls loadData with it.
            propId = it.getString("prop_id", "")
        }
        setStyle(STYLE_NORMAL, tv.douyu.base.R.style.MyDialogFragmentStyle)
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_prop_detail
    }

    /**
     * Reads the current room from the event bus key "PLAYER_CONTROL_29", and any missing room
     * field becomes an empty string. exchange_Result is 0 for success and 1 for failure,
     * source_Mall is the prop's unit code, and an unparsable or missing price is sent as the Int
     * 0.
     */
    private fun uploadSensorExchange(success: Boolean) {
        val roomBean = QieBaseEventBus.getData("PLAYER_CONTROL_29") as RoomBean?

        val anchorType = roomBean?.roomInfo?.gameName ?: ""
        val anchorID = roomBean?.roomInfo?.owner_uid ?: ""
        val nickname = roomBean?.roomInfo?.nick ?: ""
        val productID = propId
        val productName = propDetailBean?.name ?: ""
        val productPrice: Number = propDetailBean?.price?.toFloatOrNull() ?: 0
        val exchangeResult = if (success) 0 else 1
        val sourceMall = propDetailBean?.unit ?: 0

        SensorsManager
            .put("anchorID", anchorID)
            .put("anchorType", anchorType)
            .put("nickName", nickname)
            .put("product_id", productID)
            .put("product_name", productName)
            .put("product_price", productPrice)
            .put("exchange_Result", exchangeResult)
            .put("source_Mall", sourceMall)
            .track("exchange_product")
    }

    /**
     * Sent once per successful detail load, with product_state translated from limitStatus by
     * getSensorProductState.
     */
    private fun uploadSensorDetail() {
        val roomBean = QieBaseEventBus.getData("PLAYER_CONTROL_29") as RoomBean?

        val anchorType = roomBean?.roomInfo?.gameName ?: ""
        val anchorID = roomBean?.roomInfo?.owner_uid ?: ""
        val nickname = roomBean?.roomInfo?.nick ?: ""
        val productID = propId
        val productName = propDetailBean?.name ?: ""
        val productPrice: Number = propDetailBean?.price?.toFloatOrNull() ?: 0
        val productStatus = getSensorProductState(propDetailBean?.limitStatus ?: 0)
        val sourceMall = propDetailBean?.unit ?: 0

        SensorsManager
            .put("anchorID", anchorID)
            .put("anchorType", anchorType)
            .put("nickName", nickname)
            .put("product_id", productID)
            .put("product_name", productName)
            .put("product_price", productPrice)
            .put("product_state", productStatus)
            .put("source_Mall", sourceMall)
            .track("productDetail")
    }

    /**
     * Sent after a send attempt that passes the balance check, or when no detail has loaded yet.
     */
    private fun uploadSensorSend() {
        val roomBean = QieBaseEventBus.getData("PLAYER_CONTROL_29") as RoomBean?

        val anchorType = roomBean?.roomInfo?.gameName ?: ""
        val anchorID = roomBean?.roomInfo?.owner_uid ?: ""
        val nickname = roomBean?.roomInfo?.nick ?: ""
        val productID = propId
        val productName = propDetailBean?.name ?: ""
        val productPrice: Number = propDetailBean?.price?.toFloatOrNull() ?: 0
        val sourceMall = propDetailBean?.unit ?: 0

        SensorsManager
            .put("anchorID", anchorID)
            .put("anchorType", anchorType)
            .put("nickName", nickname)
            .put("product_id", productID)
            .put("product_name", productName)
            .put("product_price", productPrice)
            .put("source_Mall", sourceMall)
            .track("give_product")
    }

    /**
     * Reorders the status codes for analytics: 1 becomes 2, 2 becomes 3, 3 becomes 1, and 0 or any
     * unknown status becomes 0.
     */
    private fun getSensorProductState(productStatus: Int): Int {
        return when (productStatus) {
            0 -> 0
            1 -> 2
            2 -> 3
            3 -> 1
            else -> 0
        }
    }
}
