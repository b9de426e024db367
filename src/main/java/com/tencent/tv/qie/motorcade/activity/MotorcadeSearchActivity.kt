/*
 * Shows a search screen that looks up motorcades by name, lists the results and lets the user
 * apply to join or cancel an application from each row. Pressing the keyboard's search action
 * stores the query in searchText and calls search, which GETs v1/motorcade and fills
 * MotocadeSearchAdapter or shows an empty view. A join-button click goes through
 * MotorcadeModel.commitMotorcadeApply, and the observed motorcadeApplyResult patches applyStatus
 * on the matching rows in place. The event "motorcade_info_apply_success" re-runs the last query,
 * and onDestroy posts "motorcade_search_activity_finish".
 */
package com.tencent.tv.qie.motorcade.activity

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.motorcade.R
import com.tencent.tv.qie.motorcade.bean.MotorcadeInfoBean
import com.tencent.tv.qie.motorcade.bean.MotorcadeSearchResultBean
import com.tencent.tv.qie.motorcade.databinding.ActivityMotocadeSearchBinding
import com.tencent.tv.qie.motorcade.dialog.MotorcadeInfoDialog
import com.tencent.tv.qie.motorcade.viewmodel.MotorcadeModel
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import tv.douyu.misc.util.DeviceUtils
import com.tencent.tv.qie.util.ImageResUtils
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.tencent.tv.qie.util.loadImage
import com.tencent.tv.qie.util.setDrawableRight
import tv.douyu.base.util.ToastUtils
import tv.douyu.view.view.roundedimageview.RoundedImageView

class MotorcadeSearchActivity : SoraActivity() {

    /**
     * Created once on first use and attached to the RecyclerView in initView.
     */
    private val mAdapter by lazy { MotocadeSearchAdapter() }

    /**
     * Obtained for this activity; the same instance both sends apply requests and exposes
     * motorcadeApplyResult.
     */
    private val mViewModel by lazy {
        ViewModelProviders.of(this).get(MotorcadeModel::class.java)
    }

    /**
     * Null until onCreate inflates it; every access uses safe calls, so calls made earlier do
     * nothing.
     */
    private var binding: ActivityMotocadeSearchBinding? = null
    /**
     * Last submitted query, kept so the event-bus handler can repeat the same search; empty until
     * the first search action.
     */
    private var searchText = ""

    /**
     * Making the search bar root focusable and requesting focus for it pulls focus away from the
     * EditText.
     */
    private fun clearFocus() {
        binding?.layoutSearchBar?.root?.isFocusable = true
        binding?.layoutSearchBar?.root?.requestFocus()
    }

    private fun initListener() {

        // The clear icon tracks the text: empty text hides it, any character shows it.
        binding?.layoutSearchBar?.etSearchContent?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val isContentEmpty = TextUtils.isEmpty(s.toString())

                if (isContentEmpty) {
                    binding?.layoutSearchBar?.ivSearchClear?.visibility = View.GONE
                } else {
                    binding?.layoutSearchBar?.ivSearchClear?.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding?.layoutSearchBar?.tvSearchCancel?.setOnClickListener {
            finish()
        }

        binding?.layoutSearchBar?.ivSearchClear?.setOnClickListener {
            // Setting empty text fires afterTextChanged above, which hides the clear icon again.
            binding?.layoutSearchBar?.etSearchContent?.setText("")
        }

        // Only IME_ACTION_SEARCH is consumed; returning false for other actions leaves them to the
        // default handling.
        binding?.layoutSearchBar?.etSearchContent?.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    val text = binding?.layoutSearchBar?.etSearchContent?.text.toString()
                    // Hides the clear icon, moves focus off the field and hides the keyboard
                    // before the request goes out.
                    updateClearDrawable()
                    searchText = text
                    search(searchText)
                    return@setOnEditorActionListener true
                }
                else -> {
                    return@setOnEditorActionListener false
                }
            }
        }

        // Any scroll state change, including the start of a drag, hides the keyboard and the clear
        // icon.
        binding?.rvList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                updateClearDrawable()
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // A row tap opens the detail dialog for that row's carId.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter?.getItem(position) as MotorcadeInfoBean
            MotorcadeInfoDialog.newInstance(true, bean.carId)
                .show(supportFragmentManager, "MotorcadeInfoDialog")
        }


        // Only clicks on the join view reach here, because convert registers just R.id.join.
        // Status 0 sends 0 and status 1 sends 1 as the second argument; statuses 2 and 3 send
        // nothing.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter?.getItem(position) as MotorcadeInfoBean
            if (view?.id == R.id.join) {
                when (bean.applyStatus) {
                   /* 申请状态 0-可申请，1-申请中，2-不符合，3-已加入 */
                    0 -> {
                        mViewModel.commitMotorcadeApply(bean.carId, 0)
                    }
                    1 -> {
                        mViewModel.commitMotorcadeApply(bean.carId, 1)
                    }

                }
            }
        }

        // On success, every row whose carId equals the result's carId is updated: cancel 1 sets
        // status back to 0, cancel 0 sets it to 1, and any other value only refreshes the row. On
        // failure the message is toasted and no row changes.
        mViewModel.motorcadeApplyResult.observe(this, Observer {
            if (it.isOk) {
                mAdapter.data.forEachIndexed { index, motorcadeInfoBean ->
                    if (TextUtils.equals(motorcadeInfoBean?.carId, it.carId)) {
                        //1  取消
                        if (it.cancel == 1) {
                            motorcadeInfoBean?.applyStatus = 0
                        } else if (it.cancel == 0) {
                            //申请
                            motorcadeInfoBean?.applyStatus = 1
                        }
                        mAdapter.refreshNotifyItemChanged(index)
                    }
                }
            } else {
                ToastUtils.getInstance().toast(it.msg)
            }
        })

        // Reloads the list with the stored searchText when this key is posted, so rows show
        // statuses changed elsewhere.
        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve("motorcade_info_apply_success")
            override fun onReceive(key: String, value: Any?) {
                search(searchText)
            }
        })
    }

    /**
     * The query is sent as the "search" parameter; both failure and an empty result leave the
     * adapter with no data and the empty view set.
     */
    private fun search(search: String) {
        QieNetClient2.getIns().put("search", search)
            .GET("v1/motorcade", object : QieEasyListener2<MotorcadeSearchResultBean>() {
                override fun onFailure(result: QieResult<MotorcadeSearchResultBean>) {
                    mAdapter.setNewData(null)
                    showEmptyView()
                }

                override fun onQieSuccess(result: QieResult<MotorcadeSearchResultBean>) {
                    // A failed request, a null list or an empty list clears the adapter data and
                    // sets the empty view.
                    if (result?.data?.list.isNullOrEmpty()) {
                        mAdapter.setNewData(null)
                        showEmptyView()
                    } else {
                        // A non-empty list replaces the adapter data.
                        mAdapter.setNewData(result?.data?.list)
                    }
                }
            })
    }

    private fun setClearDrawableVisible(isVisible: Boolean) {
        if (isVisible) {
            binding?.layoutSearchBar?.ivSearchClear?.visibility = View.VISIBLE
        } else {
            binding?.layoutSearchBar?.ivSearchClear?.visibility = View.GONE
        }
    }

    /**
     * Inflates a fresh empty view with no parent on each call and replaces its tip text before
     * handing it to the adapter.
     */
    private fun showEmptyView() {
        val emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_goal, null)
        emptyView.findViewById<TextView>(R.id.tv_empty_tips).text = "抱歉，暂无相关名称车队"
        mAdapter.setEmptyView(emptyView)
    }

    /**
     * Shared by the search action and the scroll listener so both end in the same state: clear
     * icon gone, no focus in the field, keyboard hidden.
     */
    private fun updateClearDrawable() {
        setClearDrawableVisible(false)
        clearFocus()
        DeviceUtils.hideKeyboard(getActivity())
    }

    override fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
            .statusBarColor(R.color.color_background)
            .statusBarDarkFont(true, 0.2f)
            .navigationBarColor(R.color.color_white, 0.0f)
        mImmersionBar.init()
    }

    /**
     * Listeners are wired before the adapter is bound; each step reads binding, so it only takes
     * effect once onCreate has set it.
     */
    override fun initView() {
        initListener()
        val manager = LinearLayoutManager(this)
        binding?.rvList?.layoutManager = manager
        mAdapter.bindToRecyclerView(binding?.rvList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMotocadeSearchBinding.inflate(LayoutInflater.from(this))
        setContentView(binding?.root)
    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted after the base class has handled destruction, so observers learn this screen is
        // gone.
        QieBaseEventBus.post("motorcade_search_activity_finish", null)
    }

    /**
     * Binds every result row to one layout; rows are recycled, so convert resets each view it
     * changes conditionally.
     */
    class MotocadeSearchAdapter :
        BaseQuickAdapter<MotorcadeInfoBean, BaseViewHolder>(R.layout.item_motorcade_unjoin) {
        override fun convert(helper: BaseViewHolder?, item: MotorcadeInfoBean) {
            helper?.setText(R.id.name, item.name)
            helper?.setText(R.id.captain, "队长 ${item.captain.nickname}")
            val level = item.captain.nobelLevel
            // A result of -1 means no icon for this level, and a transparent drawable is used
            // instead.
            val iconSrcId = ImageResUtils.getNobleSimpleIconByLevel(mContext, level)

            val captainView = helper?.getView<TextView>(R.id.captain)

            val drawable = if (iconSrcId != -1) {
                val drawable = ContextCompat.getDrawable(mContext, iconSrcId)
                captainView?.setDrawableRight(iconSrcId)
                drawable
            } else {
                ContextCompat.getDrawable(mContext, R.drawable.icon_trasparent)
            }

            // The chosen drawable is sized to a 22dp square and set as the captain text's right
            // drawable.
            drawable?.setBounds(0, 0, Util.dp2px(22f).toInt(), Util.dp2px(22f).toInt())
            captainView?.setCompoundDrawables(null, null, drawable, null)

            helper?.setText(R.id.announcement, item.announcement)
            // Bold current count, then smaller "/max人"; for example, member 12 and maxMember 50
            // render as bold "12" followed by small "/50人".
            helper?.setText(
                R.id.peopleNumber,
                Html.fromHtml("<b>${item.member}</b><small>/${item.maxMember}人</small>")
            )
            helper?.getView<TextView>(R.id.name)?.paint?.isFakeBoldText = true
            helper?.getView<TextView>(R.id.power)?.paint?.isFakeBoldText = true
            helper?.setText(
                R.id.power,
                NumberUtils.dw(item.power)
            )
            // The limit text comes from getApplyLimit and is used only if that call returns a
            // value.
            helper?.setText(R.id.tv_limit, item.getApplyLimit()?.limitText)

            helper?.getView<RoundedImageView>(R.id.pic)
                ?.loadImage(item.levelIcon)

            var join = helper?.getView<TextView>(R.id.join)

            // The join button's layout params are changed in place below to switch between a
            // fixed-size pill and wrap-content text.
            val params = join?.layoutParams as ConstraintLayout.LayoutParams

            // Resets these two views because only status 1 changes them, and a recycled row could
            // otherwise keep the hidden power and hint.
            helper?.setVisible(R.id.power, true)
            helper?.setText(R.id.powerHint, "")

            //item.applyStatus 申请状态 0-可申请，1-申请中，2-不符合，3-已加入
            when (item.applyStatus) {
                // Status 0 uses a fixed 76×30dp button, with a grey background when isHasCar is
                // true and yellow otherwise.
                0 -> {
                    params.width = Util.dp2px(76f).toInt()
                    params.height = Util.dp2px(30f).toInt()
                    if (item.isHasCar) {
                        join?.setBackgroundResource(R.drawable.bg_f5f5f5_24)
                    } else {
                        join?.setBackgroundResource(R.drawable.bg_yellow_24)
                    }

                    join?.setTextColor(ContextCompat.getColor(mContext, R.color.color_black))
                    join?.text = "申请加入"
                }
                // Status 1 hides the power value, shows the review hint, and turns the button into
                // a grey cancel action.
                1 -> {
                    params.width = Util.dp2px(76f).toInt()
                    params.height = Util.dp2px(30f).toInt()
                    join?.setBackgroundResource(R.drawable.bg_f5f5f5_15_radius_shape)
                    join?.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_02))
                    helper?.setText(R.id.powerHint, "申请审核中")
                    helper?.setVisible(R.id.power,  false)
                    join?.text = "取消申请"
                }
                // Statuses 2 and 3 show plain wrap-content text on a white background; any other
                // value leaves the join view's settings untouched in this call.
                2 -> {
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    join?.setBackgroundResource(R.drawable.bg_ffffff)
                    join?.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe6432))
                    join?.text = "不符合"
                }
                3 -> {
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    join?.setBackgroundResource(R.drawable.bg_ffffff)
                    join?.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_02))
                    join?.text = "我的车队"

                }
            }

            helper?.setText(R.id.picName, item.flag)
            // Registers the join view for child clicks, which the listener set up in initListener
            // handles.
            helper?.addOnClickListener(R.id.join)

        }
    }
}
