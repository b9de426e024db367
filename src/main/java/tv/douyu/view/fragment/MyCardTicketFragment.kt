/*
 * Shows one tab of the user's card tickets, chosen by typeTicket, in a paged RecyclerView, and for
 * type 1 also shows a redeem input row. initUI builds the adapter, whose load-more callback bumps
 * currentPage and calls loadTicketList, and initViewModel then starts the first load.
 * loadTicketList maps typeTicket to a getConvertList request, whose success path hands the page to
 * onConvertListLoaded, which rewrites currentPage and hasMoreData and fills or extends the
 * adapter. A successful redeem, observed through the activity-scoped UserCenterViewModel, clears
 * the input, resets to page 1 and reloads. typeTicket must be set before initUI and initViewModel
 * run, because both branch on it.
 */
package tv.douyu.view.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.torvevia.task.MainActivityJumpEvent
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.model.UserCenterViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult

import de.greenrobot.event.EventBus

import net.lucode.hackware.magicindicator.buildins.UIUtil

import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.RecyclerViewHolder
import tv.douyu.base.util.SoftKeyboardUtil
import tv.douyu.model.bean.MyCardTicketBean
import tv.douyu.model.bean.MyCardTicketListBean
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.activity.MyCardTicketActivity

class MyCardTicketFragment : SoraFragment() {


    /**
     * Scoped to the host activity, so the redeem LiveData is shared with that activity; it is
     * resolved on first use, which requires the fragment to be attached.
     */
    private val viewModel: UserCenterViewModel by lazy { ViewModelProviders.of(activity!!).get(UserCenterViewModel::class.java) }

    private lateinit var adapter: AbstractCommonSingleTypeAdapter<MyCardTicketBean>

    /**
     * Read by initUI, initViewModel, loadTicketList and both item binders; a value outside 1..3
     * makes loadTicketList send no request and leaves item styling untouched.
     */
    var typeTicket = 1//卡券类型：1.已获取，2.已使用，3.已过期

    //当前页码
    private var currentPage: Int = 1
    //是否还有更多数据
    private var hasMoreData: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passes a null savedInstanceState to the base inflate helper, together with this
        // fragment's layout.
        return onCreateView(inflater, container, null, R.layout.my_card_ticket_fragment)
    }

    override fun initUI() {
        super.initUI()
        // Only the obtained-tickets tab shows the redeem row; the cast requires the input's
        // background to be a shape drawable, which is tinted white here.
        if (typeTicket == 1) {
            var et_conversion_num = requireView().findViewById<EditText>(R.id.et_conversion_num)
            var background = et_conversion_num.background as GradientDrawable
            background.setColor((activity!!.resources.getColor(R.color.white)))
            requireView().findViewById<LinearLayout>(R.id.ll_conversion_layout).visibility = View.VISIBLE
        }


        var layoutManager = LinearLayoutManager(activity)
        var recyclerView = requireView().findViewById<RecyclerView>(R.id.rcv_card_ticket)
        recyclerView.layoutManager = layoutManager
        // The recycler is handed to the adapter along with a LoadMoreListener, so the adapter can
        // trigger paging on its own.
        adapter = object : AbstractCommonSingleTypeAdapter<MyCardTicketBean>(
                activity,
                R.layout.my_card_ticket_item,
                requireView().findViewById(R.id.rcv_card_ticket),
                object : AbstractCommonSingleTypeAdapter.LoadMoreListener {
                    override fun onLodingMore() {
                        Log.i("yd", "加载更多")
                        // When the last response reported no further pages, reaching the end only
                        // hides the footer instead of requesting another page.
                        if (hasMoreData) {
                            // Incremented before the request so getConvertList sends the next page
                            // number; onFailure undoes this if the request fails.
                            currentPage++
                            loadTicketList(true)
                        } else {
                            adapter.setLoadMoreVisibility(false)
                        }
                    }
                }
        ) {
            override fun convert(helper: RecyclerViewHolder, item: MyCardTicketBean) {
                bindTicketItem(helper, item)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rcv_card_ticket).adapter = adapter

        initListeners()
    }

    private fun initListeners() {
        var tv_conversion = requireView().findViewById<TextView>(R.id.tv_conversion)
        //非法输入和合法输入样式不一样
        var background = tv_conversion.background as GradientDrawable
        // Starts in the empty-input style, with a gray fill and white text, before any text is
        // typed.
        applyButtonStyle(background, com.torvevia.task.R.color.color_text_gray_02, com.torvevia.task.R.color.color_white)
        //监听内容改变，有值时切换按钮样式
        requireView().findViewById<EditText>(R.id.et_conversion_num)
                .addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    // The style follows emptiness on every change: any character switches to a
                    // yellow fill with black text, and clearing back to empty restores gray and
                    // white.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        if (s == null || s.isEmpty()) {
                            applyButtonStyle(background, com.torvevia.task.R.color.color_text_gray_02, com.torvevia.task.R.color.color_white)
                        } else {
                            applyButtonStyle(background, com.torvevia.task.R.color.color_yellow_ffd800, com.torvevia.task.R.color.black)
                        }

                    }
                })
        // Returning false leaves the touch unconsumed, so views beneath still receive it; only
        // ACTION_DOWN hides the keyboard.
        requireView().findViewById<View>(R.id.hide_soft_key_bord).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event != null) {
                    var action = event.action
                    if (action == MotionEvent.ACTION_DOWN) {
                        //点击软键盘外隐藏软键盘
                        hideSoftKeyboard()
                    }
                }
                return false
            }
        })
        requireView().findViewById<TextView>(R.id.tv_conversion).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //内容不为空
                var text = requireView().findViewById<EditText>(R.id.et_conversion_num).text.toString()
                // Blank input sends nothing; results posted to convertVideoCard are handled by the
                // observer registered in initViewModel.
                if (!TextUtils.isEmpty(text)) {
                    viewModel.convertVideoCard(text)
                }
            }
        })
    }

    private fun hideSoftKeyboard() {
        // Acts only while the keyboard is showing, then drops focus from the redeem input.
        if (SoftKeyboardUtil.isSoftShowing(activity)) {
            SoftKeyboardUtil.hideSoftKeyboardForWindow(activity)
            requireView().findViewById<EditText>(R.id.et_conversion_num).clearFocus()
        }
    }

    /**
     * Both arguments are color resource ids resolved through the activity; the fill goes on the
     * passed drawable, and the text color always goes on tv_conversion.
     */
    private fun applyButtonStyle(background: GradientDrawable, color: Int, textColor: Int) {
        background.setColor(activity!!.resources.getColor(color))
        requireView().findViewById<TextView>(R.id.tv_conversion).setTextColor(activity!!.resources.getColor(textColor))
    }


    override fun initViewModel() {
        super.initViewModel()
        //兑换结果
        if (typeTicket == 1) {
            // The lifecycle owner is the activity, not the fragment view, and the cast requires
            // the host to be MyCardTicketActivity.
            viewModel.convertVideoCard.observe((activity as MyCardTicketActivity), Observer { result ->
                run {
                    // error == 0 counts as success; only then is the input cleared and the list
                    // reset to page 1 and reloaded from scratch. The toast shows result.msg in
                    // either case.
                    if (result != null && result.error == 0) {
                        //兑换成功后的操作
                        //隐藏软键盘
                        requireView().findViewById<EditText>(R.id.et_conversion_num).setText("")
                        hideSoftKeyboard()
                        //重置页码
                        currentPage = 1
                        //清空列表
                        adapter.clearnAdapter()
                        //重新查询列表
                        loadTicketList(false)
                    }
                    mToastUtils.toast(result?.msg)
                }
            }
            )
        }
        // Initial load for every type, using whatever currentPage holds, which is 1 unless it was
        // changed earlier.
        loadTicketList(false)

    }

    /**
     * Sends token, page and type as string parameters. On success, the reply is used only if
     * typeTicket still equals the requested type, so a reply for another type is dropped.
     */
    fun getConvertList(loadMore: Boolean, page: Int, type: Int) {

        QieNetClient.getIns()
                .put("token", UserInfoManger.getInstance()?.token)
                .put("page", "${page}")
                .put("type", "$type")
                .GET("app_api/convert_card_list/get_convert_list", object : QieEasyListener<MyCardTicketListBean>(this) {

                    override fun onQieSuccess(result: QieResult<MyCardTicketListBean>) {
                        if (adapter != null && typeTicket == type) {
                            onConvertListLoaded(loadMore, result)
                        }
                    }

                    override fun onFailure(result: QieResult<MyCardTicketListBean>) {
                        super.onFailure(result)

                        // A failed load-more rolls currentPage back so the next scroll retries the
                        // same page, while a failed first load shows the empty label instead.
                        // adapter.onLoadSuccess is called on both branches, just as on success.
                        if (loadMore) {
                            currentPage--
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_empty_data).visibility = View.VISIBLE
                        }
                        adapter.onLoadSuccess()

                    }
                }
                )
    }

    /**
     * Trusts the server's current_page over the local counter. hasMoreData compares it with
     * page_size: current_page 2 with page_size 5 gives true and shows the footer, while
     * current_page 5 gives false.
     */
    private fun onConvertListLoaded(loadMore: Boolean, result: QieResult<MyCardTicketListBean>) {

        var myCardTicketLitBean = result.data;
        if (myCardTicketLitBean != null) {

            currentPage = myCardTicketLitBean.current_page
            hasMoreData = currentPage < myCardTicketLitBean.page_size
            adapter.setLoadMoreVisibility(hasMoreData)

            // A load-more appends the page's rows, and a fresh load replaces the whole list.
            if (loadMore) {
                adapter.addmDatas(myCardTicketLitBean.list)
            } else {
                adapter.setmDatas(myCardTicketLitBean.list)
            }

            // The empty label appears only when the list is empty on page 1 or lower; an empty
            // later page keeps the earlier rows and hides the label.
            if (myCardTicketLitBean.list.size == 0 && currentPage <= 1) {
                requireView().findViewById<TextView>(R.id.tv_empty_data).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tv_empty_data).visibility = View.GONE

            }
        } else {
            // A success with no data body is treated like an empty result and shows the empty
            // label.
            requireView().findViewById<TextView>(R.id.tv_empty_data).visibility = View.VISIBLE
        }
        adapter.onLoadSuccess()

    }

    private fun loadTicketList(loadMore: Boolean) {
        // Each branch sends the type number equal to typeTicket and sets the matching empty-state
        // text for that tab.
        when (typeTicket) {
            1 -> {
                getConvertList(loadMore, currentPage, 1)
                requireView().findViewById<TextView>(R.id.tv_empty_data).setText("您没有可使用的优惠券")
            }
            2 -> {
                getConvertList(loadMore, currentPage, 2)
                requireView().findViewById<TextView>(R.id.tv_empty_data).setText("您没有已使用的优惠券")
            }
            3 -> {
                getConvertList(loadMore, currentPage, 3)
                requireView().findViewById<TextView>(R.id.tv_empty_data).setText("您没有已过期的优惠券")
            }
        }
    }


    /**
     * Runs for each bound row: it applies the tab's styling first, then fills in the name,
     * description and validity text.
     */
    private fun bindTicketItem(helper: RecyclerViewHolder, card: MyCardTicketBean?) {
        styleTicketItem(helper)
        helper.setText(R.id.tv_card_name, card?.card_name)
        helper.setText(R.id.tv_card_des, card?.card_desc)
        helper.setText(R.id.tv_valid_time, "有效期至" + card?.unvalid_time)
        // Only the obtained tab reacts to the status button: it finishes the host activity and
        // posts MainActivityJumpEvent(8) on the default EventBus. Clicks in the other tabs do
        // nothing.
        helper.setOnClickListener(R.id.tv_card_status, object : View.OnClickListener {
            override fun onClick(v: View?) {
                when (typeTicket) {
                    1 -> {//去购买
                        activity?.finish()
                        EventBus.getDefault().post(MainActivityJumpEvent(8));
                    }
                }
            }
        })
    }

    /**
     * Branches on typeTicket, not on the item, so every row in a tab looks alike. Type 3 sets the
     * status view to 51dp square and clears its text, leaving only the expired drawable visible.
     */
    private fun styleTicketItem(helper: RecyclerViewHolder) {
        var tv_card_status = helper.getView(R.id.tv_card_status) as TextView
        var tv_card_name = helper.getView(R.id.tv_card_name) as TextView
        var tv_card_des = helper.getView(R.id.tv_card_des) as TextView
        var tv_valid_time = helper.getView(R.id.tv_valid_time) as TextView
        when (typeTicket) {
            1 -> {//已获取
                tv_card_status.setBackgroundResource(R.drawable.shape_use_card_bg)
                tv_card_status.setTextColor(activity!!.resources.getColor(com.torvevia.task.R.color.color_dark_black))
                tv_card_status.setText("立即使用")
                setTextColors(tv_card_name, tv_card_des, tv_valid_time, com.torvevia.task.R.color.color_dark_black, com.torvevia.task.R.color.color_text_gray_01, com.torvevia.task.R.color.color_text_gray_02)
            }
            2 -> {//已使用
                tv_card_status.setBackgroundResource(R.drawable.shape_use_card_cbcbcb_bg)
                tv_card_status.setTextColor(activity!!.resources.getColor(com.torvevia.task.R.color.color_white))
                tv_card_status.setText("已使用")
                setTextColors(tv_card_name, tv_card_des, tv_valid_time, com.torvevia.task.R.color.CBCBCB, com.torvevia.task.R.color.CBCBCB, com.torvevia.task.R.color.CBCBCB)
            }
            3 -> {//已过期
                tv_card_status.layoutParams.width = UIUtil.dip2px(activity, 51.0)
                tv_card_status.layoutParams.height = UIUtil.dip2px(activity, 51.0)
                tv_card_status.setBackgroundResource(R.drawable.card_ticket_outofdata)
                tv_card_status.setText("")
                setTextColors(tv_card_name, tv_card_des, tv_valid_time, com.torvevia.task.R.color.CBCBCB, com.torvevia.task.R.color.CBCBCB, com.torvevia.task.R.color.CBCBCB)
            }

        }
    }

    /**
     * The three ints are color resource ids, resolved through the activity and applied in order to
     * the name, description and validity views.
     */
    private fun setTextColors(tv_card_name: TextView, tv_card_des: TextView, tv_valid_time: TextView, cbcbcb: Int, cbcbcb2: Int, cbcbcb3: Int) {
        tv_card_name.setTextColor(activity!!.resources.getColor(cbcbcb))
        tv_card_des.setTextColor(activity!!.resources.getColor(cbcbcb2))
        tv_valid_time.setTextColor(activity!!.resources.getColor(cbcbcb3))
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
