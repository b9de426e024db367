/*
 * Shows one tab of the user's card tickets as a paged list and, on the first tab, lets the user
 * redeem a code for a new card. typeTicket selects the tab and drives which list type is
 * requested, how each row is styled, what the empty text says and whether the redeem bar is shown.
 * getData issues a request for the current page. updateData then fills the adapter and the
 * load-more state, and the adapter's load-more callback advances page and requests again.
 * Redeeming goes through the activity-scoped VideoOrderViewModel, and a successful result resets
 * the list to page 1.
 */
package com.tencent.tv.qie.usercenter.card.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torvevia.task.MainActivityJumpEvent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.usercenter.card.activity.MyCardTicketActivity
import com.tencent.tv.qie.usercenter.card.bean.MyCardTicketBean
import com.tencent.tv.qie.usercenter.card.bean.MyCardTicketListBean
import com.tencent.tv.qie.usercenter.card.viewmodel.VideoOrderViewModel
import com.tencent.tv.qie.util.ViewModelProviders

import de.greenrobot.event.EventBus

import net.lucode.hackware.magicindicator.buildins.UIUtil

import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.RecyclerViewHolder
import tv.douyu.base.util.SoftKeyboardUtil
import tv.douyu.user.manager.UserInfoManager

class MyCardTicketFragment : SoraFragment() {

    /**
     * Read once by initViewModel and initUI, and on every bind and request, so it must be set
     * before the view lifecycle runs. Values other than 1 to 3 fetch nothing and leave rows
     * unstyled.
     */
    var typeTicket = 1 //1:未使用, 2:已使用, 3:已过期

    /**
     * Lazy, so the ViewModel is first fetched when the first tab observes it or when the redeem
     * button is pressed.
     */
    private val viewModel: VideoOrderViewModel by lazy { createViewModel(this) }

    private lateinit var et_conversion_num: EditText
    private lateinit var tv_conversion: TextView
    private lateinit var ll_conversion_layout: LinearLayout
    private lateinit var tv_empty_data: TextView
    private lateinit var rcv_card_ticket: RecyclerView

    private lateinit var adapterAbstract: AbstractCommonSingleTypeAdapter<MyCardTicketBean>
    /**
     * Written only by updateData from the server's paging fields and read by the load-more
     * callback.
     */
    private var isMoreData = false
    /**
     * Page to request next. It starts at 1, is incremented before a load-more, is replaced by the
     * server's currentPage on success, is decremented when a load-more fails, and is reset to 1
     * after a successful redeem.
     */
    private var page = 1
    private lateinit var hide_soft_key_bord: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Hands the layout id to the base class and passes null in place of the saved state.
        return super.onCreateView(inflater, container, null, R.layout.my_card_ticket_fragment)
    }

    override fun initView() {
        super.initView()
        // Assigns the lateinit view fields; anything that reads them before this call throws
        // UninitializedPropertyAccessException.
        initViews(requireView())
    }

    override fun initViewModel() {
        super.initViewModel()
        // Only the unused tab has a redeem bar, so only it listens for redeem results. The
        // observer is bound to the activity's lifecycle, not the fragment's.
        if (typeTicket == 1) {
            viewModel.convertVideoCard.observe(requireActivity() as MyCardTicketActivity, {
                handleConvertResult(this, it)
            })
        }
        // The first request replaces the list rather than appending, so it passes false.
        getData(false)
    }

    override fun initUI() {
        super.initUI()

        if (typeTicket == 1) {
            // Assumes the input's background is a GradientDrawable; any other drawable type throws
            // ClassCastException here.
            val gradientDrawable = et_conversion_num.background as GradientDrawable
            gradientDrawable.setColor(Color.WHITE)
            ll_conversion_layout.visibility = View.VISIBLE
        }

        rcv_card_ticket.layoutManager = LinearLayoutManager(activity)
        adapterAbstract = object : AbstractCommonSingleTypeAdapter<MyCardTicketBean>(
            activity, R.layout.my_card_ticket_item, rcv_card_ticket,
            object : AbstractCommonSingleTypeAdapter.LoadMoreListener {
                override fun onLodingMore() {
                    // For example, with page 2 and more data, page becomes 3 and that page is
                    // appended. Otherwise the load-more footer is hidden and nothing is requested.
                    if (isMoreData) {
                        page++
                        getData(true)
                    } else {
                        adapterAbstract.setLoadMoreVisibility(false)
                    }
                }
            }
        ) {
            override fun convert(holder: RecyclerViewHolder, bean: MyCardTicketBean) {
                setDataBindView(holder, bean)
            }

        }

        rcv_card_ticket.adapter = adapterAbstract
        initEditText()
    }

    /**
     * 处理转换结果
     * @param fragment MyCardTicketFragment
     * @param result QieResult<*>?
     */
    private fun handleConvertResult(fragment: MyCardTicketFragment, result: QieResult<*>?) {
        // An error code of 0 counts as success. The input is cleared, the keyboard hidden and the
        // list emptied, and then page 1 is fetched again so the new card appears.
        if (result != null && result.error == 0) {
            fragment.et_conversion_num.setText("")
            fragment.hideSoftKeyBord()
            fragment.page = 1
            fragment.adapterAbstract.clearnAdapter()
            fragment.getData(false)
        }
        // The toast runs for both success and failure, using the server message, or null when
        // there is no result.
        fragment.mToastUtils.toast(result?.msg)
    }

    /**
     * 创建视频订单的ViewModel
     * @param fragment MyCardTicketFragment
     * @return VideoOrderViewModel
     */
    private fun createViewModel(fragment: MyCardTicketFragment): VideoOrderViewModel {
        // Scoped to the activity, so every fragment in it that asks for this ViewModel gets the
        // same instance.
        return ViewModelProviders.of(fragment.requireActivity())
            .get(VideoOrderViewModel::class.java)
    }

    private fun initViews(view: View) {
        et_conversion_num = view.findViewById(R.id.et_conversion_num)
        tv_conversion = view.findViewById(R.id.tv_conversion)
        ll_conversion_layout = view.findViewById(R.id.ll_conversion_layout)
        tv_empty_data = view.findViewById(R.id.tv_empty_data)
        rcv_card_ticket = view.findViewById(R.id.rcv_card_ticket)
        hide_soft_key_bord = view.findViewById(R.id.hide_soft_key_bord)
    }

    /**
     * 设置bind的数据
     *
     * @param holder RecyclerViewHolder
     * @param ticketBean MyCardTicketBean
     */
    private fun setDataBindView(holder: RecyclerViewHolder, ticketBean: MyCardTicketBean) {

        // Styling depends only on typeTicket, so recycled rows in one fragment always get the same
        // look.
        setCardStatus(holder)

        holder.setText(R.id.tv_card_name,ticketBean.cardName)
        holder.setText(R.id.tv_card_des,ticketBean.cardDesc)
        // The date string is shown as the server sends it, after a fixed prefix.
        holder.setText(R.id.tv_valid_time,"有效期至"+ticketBean.unValidTime)
        // The listener is set again on every bind, replacing the one left on a recycled view.
        holder.setOnClickListener(R.id.tv_card_status){
            onCardStatusClick(this, it)
        }
    }

    /**
     * 设置card的状态
     * @param holder RecyclerViewHolder
     */
    private fun setCardStatus(holder: RecyclerViewHolder) {
        val tv_card_status = holder.getView<TextView>(R.id.tv_card_status)
        val tv_card_name = holder.getView<TextView>(R.id.tv_card_name)
        val tv_card_des = holder.getView<TextView>(R.id.tv_card_des)
        val tv_valid_time = holder.getView<TextView>(R.id.tv_valid_time)

        when (typeTicket) {
            1 -> {
                tv_card_status.setBackgroundResource(R.drawable.shape_use_card_bg)
                tv_card_status.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.color_dark_black)
                )
                tv_card_status.setText(getString(R.string.immediate_use))
                setCardUiColor(
                    tv_card_name,
                    tv_card_des,
                    tv_valid_time,
                    R.color.color_dark_black,
                    R.color.color_text_gray_01,
                    R.color.color_text_gray_02
                )
            }
            2 -> {
                tv_card_status.setBackgroundResource(R.drawable.shape_use_card_cbcbcb_bg)
                tv_card_status.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.color_white)
                )
                tv_card_status.setText(getString(R.string.used))
                setCardUiColor(
                    tv_card_name,
                    tv_card_des,
                    tv_valid_time,
                    R.color.CBCBCB,
                    R.color.CBCBCB,
                    R.color.CBCBCB
                )
            }
            3 -> {
                // Expired rows turn the status view into a fixed 51dp square stamp with no text,
                // by changing its existing layout params.
                tv_card_status.layoutParams.width = UIUtil.dip2px(activity,51.0)
                tv_card_status.layoutParams.height = UIUtil.dip2px(activity,51.0)
                tv_card_status.setBackgroundResource(R.drawable.card_ticket_outofdata)
                tv_card_status.setText("")
                setCardUiColor(
                    tv_card_name,
                    tv_card_des,
                    tv_valid_time,
                    R.color.CBCBCB,
                    R.color.CBCBCB,
                    R.color.CBCBCB
                )
            }
        }
    }

    private fun setCardUiColor(
        nameView: TextView,
        descView: TextView,
        validTimeView: TextView,
        nameColorRes: Int,
        descColorRes: Int,
        validTimeColorRes: Int
    ) {
        nameView.setTextColor(ContextCompat.getColor(requireContext(), nameColorRes))
        descView.setTextColor(ContextCompat.getColor(requireContext(), descColorRes))
        validTimeView.setTextColor(ContextCompat.getColor(requireContext(), validTimeColorRes))
    }

    /**
     * 卡片的状态点击事件
     * @param fragment MyCardTicketFragment
     * @param view View
     */
    private fun onCardStatusClick(fragment: MyCardTicketFragment, view: View){
        // On the unused tab, pressing the status finishes this activity and posts a jump event to
        // the main screen. The other tabs only record the click.
        if (fragment.typeTicket == 1) {
            activity?.finish()
            EventBus.getDefault().post(MainActivityJumpEvent(8))
        }
        // Reports the click to the Sensors analytics helper for every tab.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 获取到数据后更新
     *
     * @param isMore 是否加载更多
     * @param result QieResult<MyCardTicketListBean>
     */
    private fun updateData(isMore: Boolean, result: QieResult<MyCardTicketListBean>) {
        // A response with no data body shows the empty text but leaves the current list and paging
        // state unchanged.
        result.data?.let {
            page = it.currentPage
            // Compares the current page with the pageSize field; for example, currentPage 2 and
            // pageSize 5 give isMoreData true, which keeps the load-more footer shown.
            isMoreData = page < it.pageSize
            adapterAbstract.setLoadMoreVisibility(isMoreData)
            if (isMore) {
                // Load-more appends the new page; any other load replaces the whole list.
                adapterAbstract.addmDatas(it.list)
            } else {
                adapterAbstract.setmDatas(it.list)
            }
            // The empty text appears only when the first page comes back empty. An empty later
            // page keeps the rows already shown and hides the text.
            if (it.list.size == 0 && page <= 1) {
                tv_empty_data.visibility = View.VISIBLE
            } else {
                tv_empty_data.visibility = View.GONE
            }
        } ?: run {
            tv_empty_data.visibility = View.VISIBLE
        }
        // Ends the adapter's loading state whether or not data was present.
        adapterAbstract.onLoadSuccess()
    }

    /**
     * 获取数据
     *
     * @param loadMore Boolean
     */
    private fun getData(loadMore: Boolean) {
        // The tab number is sent as the request's type. The matching empty-state text is set at
        // once, before the response arrives.
        when (typeTicket) {
            1 -> {
                getConvertList(loadMore, page, 1)
                tv_empty_data.setText(getString(R.string.no_use_coupons))
            }
            2 -> {
                getConvertList(loadMore, page, 2)
                tv_empty_data.setText(getString(R.string.no_used_coupons))
            }
            3 -> {
                getConvertList(loadMore, page, 3)
                tv_empty_data.setText(getString(R.string.no_expired_coupons))
            }
        }
    }

    /**
     * 获取票卷列表
     * @param isMore Boolean
     * @param pageNo Int
     * @param typeCard Int
     */
    private fun getConvertList(isMore: Boolean, pageNo: Int, typeCard: Int) {
        // Each request carries the current user's token, the page and the type as string
        // parameters. Both the failure and the success callback run on the listener bound to this
        // fragment.
        QieNetClient.getIns().put("token", UserInfoManager.getInstance().token)
            .put("page", pageNo.toString() + "")
            .put("type", typeCard.toString() + "")
            .GET("app_api/convert_card_list/get_convert_list",
                object : QieEasyListener<MyCardTicketListBean>(this) {
                    override fun onFailure(result: QieResult<MyCardTicketListBean>) {
                        super.onFailure(result)
                        // The current list is left unchanged. A failed first page shows the empty
                        // text; a failed later page is asked for again on the next load-more.
                        if (isMore) {
                            page--
                        } else {
                            tv_empty_data.visibility = View.VISIBLE
                        }
                        adapterAbstract.onLoadSuccess()
                    }

                    // typeCard is the value captured when the request was sent, so it is compared
                    // with the tab's current type.
                    override fun onQieSuccess(result: QieResult<MyCardTicketListBean>) {
                        // 只处理与当前页签类型一致的返回结果
                        if (typeTicket == typeCard) {
                            updateData(isMore, result)
                        }
                    }
                })
    }

    /**
     * 隐藏键盘
     */
    private fun hideSoftKeyBord() {
        // Does nothing when the keyboard is already hidden. Otherwise it also clears focus from
        // the input.
        if (SoftKeyboardUtil.isSoftShowing(activity)) {
            SoftKeyboardUtil.hideSoftKeyboardForWindow(activity)
            et_conversion_num.clearFocus()
        }
    }

    /**
     * 初始化editview
     */
    private fun initEditText() {
        // The redeem button starts in its disabled look (grey background, white text) before any
        // text is entered.
        val gradientDrawable = tv_conversion.background as GradientDrawable
        setConversionUI(gradientDrawable, R.color.color_text_gray_02, R.color.color_white)

        et_conversion_num.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-empty text gives the button its active look. For example, typing one
                // character turns it yellow with black text, and deleting it turns it grey again.
                if (s != null && s.length > 0) {
                    setConversionUI(gradientDrawable, R.color.color_yellow_ffd800, R.color.black)
                } else {
                    setConversionUI(gradientDrawable, R.color.color_text_gray_02, R.color.color_white)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {


            }

        })

        // Touching the area outside the input closes the keyboard.
        hide_soft_key_bord.setOnTouchListener { v, event ->
            onHideKeyboardTouch(this, v, event)
        }

        tv_conversion.setOnClickListener {
            onConvertClick(this, it)
        }


    }

    /**
     * 点击到兑换事件
     * @param fragment MyCardTicketFragment
     * @param view View
     */
    private fun onConvertClick(fragment: MyCardTicketFragment, view: View) {
        val convertNumber = et_conversion_num.text.toString()
        // An empty code sends no request, but the click is still tracked.
        if (!TextUtils.isEmpty(convertNumber)) {
            viewModel.convertVideoCard(convertNumber)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 隐藏键盘点击
     * @param fragment MyCardTicketFragment
     * @param view View?
     * @param event MotionEvent
     * @return Boolean
     */
    private fun onHideKeyboardTouch(
        fragment: MyCardTicketFragment,
        view: View?,
        event: MotionEvent?
    ): Boolean {
        if (event?.getAction() == MotionEvent.ACTION_DOWN) {
            hideSoftKeyBord()
        }
        // Returns false so the touch is not consumed and still reaches the normal handling.
        return false
    }

    /**
     * 设置兑换按钮的背景色和文字颜色
     *
     * @param gradientDrawable GradientDrawable
     * @param color Int
     * @param textColor Int
     */
    private fun setConversionUI(gradientDrawable: GradientDrawable, color: Int, textColor: Int) {
        // Both arguments are color resource ids, resolved against the current context.
        gradientDrawable.setColor(ContextCompat.getColor(requireContext(), color))
        tv_conversion.setTextColor(ContextCompat.getColor(requireContext(), textColor))
    }

}
