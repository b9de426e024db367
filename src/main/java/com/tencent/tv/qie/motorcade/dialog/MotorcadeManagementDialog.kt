/*
 * Shows a motorcade's management screen as a dialog, with pending applications, administrators and
 * ordinary members in one RecyclerView whose rows are tagged with type codes: 1 apply title, 2
 * applicant, 9 more applicants, 3 admin title, 4 admin, 5 common title, 6 common member and 7 next
 * common page. initData sets up the adapter and the MotorcadeModel observers, then requests all
 * data. The per-list observers cache MotorcadeMemberBean results, and the all-management observer
 * rebuilds the whole list from those caches. Member actions pass through a bottom menu and a
 * confirm dialog to commitOperation, which records the operation code. When the result returns,
 * the matching handler edits the adapter rows in place at selectedPosition instead of reloading.
 */
package com.tencent.tv.qie.motorcade.dialog

import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.motorcade.R
import com.tencent.tv.qie.motorcade.adapter.MotorcadeManagementAdapter
import com.tencent.tv.qie.motorcade.bean.MotorcadeManagementBean
import com.tencent.tv.qie.motorcade.bean.MotorcadeMemberBean
import com.tencent.tv.qie.motorcade.viewmodel.MotorcadeModel
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.util.ToastUtils
import tv.douyu.view.dialog.QieBottomToolsDialog

/**
 * Runs on BaseDialogFragment's hooks: onCreate reads the arguments, initView styles the title bar,
 * initData loads the data and onStart sizes the window. The lateinit views are assigned in
 * initViews, so nothing may touch them before initView runs.
 */
class MotorcadeManagementDialog : BaseDialogFragment() {
    companion object {
        /**
         * Page size for every page after the first. The code treats the first page of applicants
         * and of common members as 4 rows, so paging offsets go 0, 4, 14, 24 and so on.
         */
        const val LIMIT = 10
        /**
         * Menu labels shown in the bottom tools dialog. onFuncClick matches the clicked string
         * against these same constants to pick operation codes 3 to 6, so one constant serves both
         * sides.
         */
        const val OPERATION_OWNER = "转让队长"
        const val OPERATION_MANAGER = "升为管理员"
        const val OPERATION_COMMON = "降为普通成员"
        const val OPERATION_KICK = "踢出车队"
        /**
         * Packs the three values under the keys that onCreate reads back; a null carId is read
         * back there as an empty string.
         */
        fun newInstance(
            isFullScreen: Boolean = false,
            carId: String?,
            userRole: Int
        ): MotorcadeManagementDialog {
            val fragment = MotorcadeManagementDialog()
            val args = Bundle()
            args.putBoolean("isFullScreen", isFullScreen)
            args.putString("carId", carId)
            args.putInt("userRole", userRole)
            fragment.arguments = args
            return fragment
        }
    }

    var isFullScreen: Boolean = false
    var carId: String = ""
    /**
     * userRole 2 is treated as captain: it shows the more button and enables the member menus in
     * onItemClick.
     */
    var userRole: Int = 0

    /**
     * Code of the last committed operation, from "1" agree to "6" transfer captain.
     * handleOperationResult dispatches on it, so it must be set before the request goes out, which
     * commitOperation does.
     */
    private var operationType: String = "" // 每次操作的类型
    /**
     * Adapter position of the last clicked row. The operation handlers later read and remove the
     * row at this index, so it must still point at the same row when the result arrives.
     */
    private var selectedPosition = 0 // 选中的 position
    /**
     * The first apply-list result belongs to the initial load and is rendered by updateUI; only
     * later results patch the list in place.
     */
    private var isFirstApply = true

    /**
     * Start offset of the last requested common page. 0 means the initial load, so
     * handleCommonResult appends only when this is non-zero.
     */
    private var commonOffset = 0 //普通成员偏移量
    /**
     * Start offset of the last requested applicant page. 0 makes handleApplyListResult replace the
     * first page; any other value appends.
     */
    private var applyOffset = 0 // 待审核的车队申请偏移量

    /**
     * These caches are filled by the list observers and read by generateData. commonMemberBean's
     * maxMember is also reused whenever a common title row has to be created.
     */
    private var adminMemberBean: MotorcadeMemberBean? = null // 管理员列表
    private var commonMemberBean: MotorcadeMemberBean? = null // 普通成员列表

    private var applyMemberBean: MotorcadeMemberBean? = null

    private var adapter: MotorcadeManagementAdapter? = null

    //==========================================UI===========================================
    private lateinit var view_title_bg: View
    private lateinit var iv_title_back: AppCompatImageView
    private lateinit var tv_title_name: TextView
    private lateinit var iv_title_more: AppCompatImageView
    private lateinit var rv_motorcade_management: RecyclerView
    private lateinit var cl_root: androidx.constraintlayout.widget.ConstraintLayout

    override fun setLayoutId(): Int {
        return R.layout.dialog_motorcade_management
    }

    /**
     * carId falls back to an empty string when it is missing or null; isFullScreen and userRole
     * fall back to false and 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            isFullScreen = args.getBoolean("isFullScreen")
            carId = args.getString("carId", "")
            userRole = args.getInt("userRole")
        }
        // Set in onCreate, before the dialog itself is created, so the style without dim takes
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, tv.douyu.base.R.style.MyDialogFragmentStyleWithoutDim)
    }

    override fun initView() {
        super.initView()
        // Binds the lateinit views first, because everything below reads them.
        initViews(requireView())

        iv_title_back.setOnClickListener { view: View -> onBackClick(view) }
        // Full screen uses a white 44dp title bar with the title only vertically centred.
        // Otherwise the title is centred, 16sp, in a 50dp bar.
        if (isFullScreen) {
            tv_title_name.gravity = Gravity.CENTER_VERTICAL
            view_title_bg.setBackgroundColor(Color.WHITE)
            val layoutParams = view_title_bg.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.height = Util.dp2px(44f).toInt()
            cl_root.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))
        } else {
            tv_title_name.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            tv_title_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            view_title_bg.layoutParams.height = Util.dp2px(50f).toInt()
            // Checks the simple class name of the activity that QieActivityManager reports as
            // current. Only names containing PortraitPlayerActivity get the shaped background on
            // both the root and the title bar.
            val isPortrait =
                QieActivityManager.getInstance().currentActivity().javaClass.simpleName.contains(
                    "PortraitPlayerActivity")
            if (isPortrait) {
                val drawableId = R.drawable.shape_dialog_motorcade_info_bg
                cl_root.background =
                    ContextCompat.getDrawable(requireActivity(), drawableId)
                view_title_bg.setBackgroundResource(drawableId)
            } else {
                cl_root.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))
            }
        }
        // Only a captain (userRole 2) sees and can use the more button.
        iv_title_more.visibility = if (userRole == 2) View.VISIBLE else View.GONE
        iv_title_more.setOnClickListener { view: View -> onMoreClick(view) }
    }

    override fun initData() {
        super.initData()
        // The adapter is created before the observers are added, so that results reaching the
        // handlers are not dropped by their adapter null checks.
        initAdapter()
        addObserver()

        getAllData()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar = ImmersionBar.with(mActivity)
        // Full screen gives a white status bar with dark icons; otherwise the status bar is
        // transparent. The navigation bar is white in both cases.
        mImmersionBar.statusBarColor(if (isFullScreen) R.color.white else R.color.transparent)
            .statusBarDarkFont(isFullScreen, 0.2f)
            .navigationBarColor(R.color.white, 0f)
            .init()
    }

    private fun initViews(view: View) {
        view_title_bg = view.findViewById(R.id.view_title_bg)
        iv_title_back = view.findViewById(R.id.iv_title_back)
        tv_title_name = view.findViewById(R.id.tv_title_name)
        iv_title_more = view.findViewById(R.id.iv_title_more)
        rv_motorcade_management = view.findViewById(R.id.rv_motorcade_management)
        cl_root = view.findViewById(R.id.cl_root)
    }

    /**
     * Every observer is bound to this fragment's lifecycle. updateUI builds only from the caches
     * that the apply, admin and common observers store, so those results must be delivered before
     * allManagementResult for their rows to appear.
     */
    private fun addObserver() {
        motorcadeViewModel.allManagementResult.observe(this,
            { qieResult -> handleAllManagementResult(qieResult) })
        motorcadeViewModel.motorcadeOperationResult.observe(this,
            { qieResult -> handleOperationResult(qieResult) })
        motorcadeViewModel.motorcadeCommonResult.observe(this,
            { qieResult -> handleCommonResult(qieResult) })
        motorcadeViewModel.motorcadeAdminResult.observe(this,
            { qieResult -> handleAdminResult(qieResult) })
        motorcadeViewModel.motorcadeApplyListResult.observe(this,
            { qieResult -> handleApplyListResult(qieResult) })
    }

    /**
     * The payload is not read; this result only triggers a full rebuild from the cached beans.
     */
    private fun handleAllManagementResult(qieResult: QieResult<*>?) {
        updateUI()
    }

    /**
     * Dispatches on the operationType recorded by commitOperation. Agree (1) and refuse (2) share
     * one handler, 3 kicks, 4 demotes, 5 promotes, and 6 (transfer captain) closes the dialog. A
     * failure only shows the server message and leaves the list unchanged.
     */
    private fun handleOperationResult(qieResult: QieResult<*>) {
        if (qieResult.isOK) {
            when (operationType) {
                "1", "2" -> {
                    handleOperationRequest()
                }

                "3" -> {
                    handleOperationKick()
                }

                "4" -> {
                    handleOperationDowngrade()
                }

                "5" -> {
                    handleOperationUpgrade()
                }

                "6" -> {
                    dismiss()
                }

                else -> {}
            }
        } else {
            ToastUtils.getInstance().showNewToast(qieResult.msg)
        }
    }

    /**
     * On success the page is cached. With commonOffset 0 it is the initial load and updateUI
     * renders it; otherwise it is appended as a further page.
     */
    private fun handleCommonResult(qieResult: QieResult<*>) {
        if (qieResult.isOK) {
            commonMemberBean = qieResult.data as MotorcadeMemberBean?
            if (commonOffset != 0) {
                addCommonList()
            }
        } else {
            ToastUtils.getInstance().showNewToast(qieResult.msg)
        }
    }

    /**
     * For example, after an agree with 7 pending, getApplyList(0, 4) resets applyOffset to 0, so
     * this response replaces the applicant rows through updateApplyList.
     */
    private fun handleApplyListResult(qieResult: QieResult<*>) {
        if (qieResult.isOK) {
            applyMemberBean = qieResult.data as MotorcadeMemberBean?
            if (!isFirstApply) {
                if (applyOffset == 0) updateApplyList() else addApplyList()
            }
            isFirstApply = false
        } else {
            ToastUtils.getInstance().showNewToast(qieResult.msg)
        }
    }

    /**
     * There is no admin paging here; the result is only cached for updateUI.
     */
    private fun handleAdminResult(qieResult: QieResult<*>) {
        if (qieResult.isOK) {
            adminMemberBean = qieResult.data as MotorcadeMemberBean?
        } else {
            ToastUtils.getInstance().showNewToast(qieResult.msg)
        }
    }

    private fun initAdapter() {
        // Starts empty; rows arrive through setNewData in updateUI. Both click listeners record
        // selectedPosition before acting.
        adapter = MotorcadeManagementAdapter(null)
        rv_motorcade_management.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter?.bindToRecyclerView(rv_motorcade_management)
        adapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            onItemClick(
                adapter,
                view,
                position
            )
        }
        adapter?.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            onItemChildClick(
                adapter,
                view,
                position
            )
        }
    }

    /**
     * 操作请求处理
     */
    private fun handleOperationRequest() {
        // Handles agree (1) and refuse (2) of an applicant. bean is read before any removal, so
        // the applicant can be copied into the common section afterwards.
        val data = adapter ?: return
        val bean = data.getItem(selectedPosition) as MotorcadeManagementBean?
        val total = applyMemberBean?.total ?: 0
        // With more than 4 pending, the first page is fetched again with limit 4 and
        // updateApplyList rebuilds those rows, so the row is not removed here. Otherwise the row
        // is removed locally.
        if (total > 4) {
            //重新请求第一页
            getApplyList(0, 4)
        } else {
            data.remove(selectedPosition)
            // If index 1 no longer holds an applicant, the apply title at index 0 is removed too.
            // For example, title, one applicant, admin title: after the removal index 1 holds the
            // type-3 admin title, so the empty apply title goes.
            if (adapter!!.data.size > 1) {
                val type = (adapter!!.data[1] as MotorcadeManagementBean).itemType
                if (type != 2) data.remove(0)
            }
        }
        // Only agree adds the applicant to the common section, and the last row decides where. A
        // common member (6) means append, and the next-page footer (7) means insert before it;
        // both raise the common title count by one. Any other last row means there is no common
        // section yet, so a title with count 1 is created first.
        if (operationType != "2") {
            if (adapter!!.data.size > 1) {
                val lastItem = data.getItem(data.data.size - 1) as MotorcadeManagementBean
                val lastItemType = lastItem.itemType
                when (lastItemType) {
                    6 -> {
                        val position5 = getFirstPositionByItemType(5)
                        val bean1 = data.getItem(position5) as MotorcadeManagementBean
                        bean1.current = bean1.current + 1
                        data.notifyItemChanged(position5)

                        // 添加普通成员【待审核 - 普通成员】
                        val bean2 = MotorcadeManagementBean()
                        bean2.motorcadeMember = bean!!.motorcadeMember
                        bean2.itemViewType = 6
                        data.addData(bean2)
                    }

                    7 -> {
                        val commonTitlePosition = getFirstPositionByItemType(5)
                        val commonTitleBean =
                            data.getItem(commonTitlePosition) as MotorcadeManagementBean
                        commonTitleBean.current = commonTitleBean.current + 1
                        data.notifyItemChanged(commonTitlePosition)

                        // 添加普通成员【待审核 - 普通成员】
                        val bean2 = MotorcadeManagementBean()
                        bean2.motorcadeMember = bean!!.motorcadeMember
                        bean2.itemViewType = 6
                        // Inserted at size - 1, so the footer stays the last row.
                        data.addData(data.data.size - 1, bean2)
                    }

                    else -> {
                        // 添加普通成员标题【待审核 - 普通成员】
                        val bean3 = MotorcadeManagementBean()
                        bean3.current = 1
                        // maxMember is taken from the cached common list.
                        bean3.maxMember = commonMemberBean!!.maxMember
                        bean3.itemViewType = 5
                        data.addData(bean3)

                        // 添加普通成员【待审核 - 普通成员】
                        val bean2 = MotorcadeManagementBean()
                        bean2.motorcadeMember = bean!!.motorcadeMember
                        bean2.itemViewType = 6
                        data.addData(bean2)
                    }
                }
            }
        }
    }

    /**
     * 踢出操作处理
     */
    private fun handleOperationKick() {
        // The row is removed first, so the positions looked up afterwards refer to the shortened
        // list.
        val data = adapter ?: return
        val bean = data.getItem(selectedPosition) as MotorcadeManagementBean?
        var position: Int
        var bean1: MotorcadeManagementBean
        data.remove(selectedPosition)
        if (bean!!.itemType == 6) { // 踢出普通成员时需刷新普通成员标题
            position = getFirstPositionByItemType(5)
            bean1 = data.getItem(position) as MotorcadeManagementBean
            bean1.current = bean1.current - 1
            data.notifyItemChanged(position)

            // If the last remaining row is the common title, the section is empty and its title is
            // removed. In this method the admin title is only decremented, never removed.
            bean1 = data.getItem(data.data.size - 1) as MotorcadeManagementBean
            if (bean1.itemType == 5) {
                data.remove(data.data.size - 1)
            }
        } else { // 踢出管理员时需刷新管理员标题
            position = getFirstPositionByItemType(3)
            bean1 = data.getItem(position) as MotorcadeManagementBean
            bean1.current = bean1.current - 1
            data.notifyItemChanged(position)
        }
    }

    /**
     * 降级操作处理
     */
    private fun handleOperationDowngrade() {
        val data: MotorcadeManagementAdapter = adapter ?: return
        // Demotes an admin: the row is removed, the admin title count drops by one, and the same
        // object is reused as a common member with role 0.
        var lastManager = data.getItem(selectedPosition) as MotorcadeManagementBean?
        data.remove(selectedPosition)

        // 刷新管理员标题
        var position = getFirstPositionByItemType(3)
        var bean1 = data.getItem(position) as MotorcadeManagementBean
        bean1.current = bean1.current - 1
        data.notifyItemChanged(position)

        // 添加降级成员到成员里
        if (lastManager != null) {
            lastManager.itemViewType = 6
            lastManager.motorcadeMember.role = 0
            var bean = data.getItem(data.data.size - 1) as MotorcadeManagementBean
            var type = bean.itemType
            // Placement follows the last row, as in handleOperationRequest: before the footer (7),
            // appended after the members (6), or after a new title with count 1 when no common
            // section exists.
            when (type) {
                7 -> {
                    // This data is the adapter's row list and shadows the adapter variable; its
                    // size - 1 is the footer's index.
                    val data = data.data
                    adapter!!.addData(data.size - 1, lastManager)

                    // 刷新普通成员标题
                    position = getFirstPositionByItemType(5)
                    bean1 = adapter!!.getItem(position) as MotorcadeManagementBean
                    bean1.current = bean1.current + 1
                    adapter!!.notifyItemChanged(position)
                }

                6 -> {
                    adapter!!.addData(lastManager)

                    // 刷新普通成员标题
                    position = getFirstPositionByItemType(5)
                    bean1 = adapter!!.getItem(position) as MotorcadeManagementBean
                    bean1.current = bean1.current + 1
                    adapter!!.notifyItemChanged(position)
                }

                else -> {
                    // 添加普通成员标题
                    val bean3 = MotorcadeManagementBean()
                    bean3.current = 1
                    bean3.maxMember = commonMemberBean!!.maxMember
                    bean3.itemViewType = 5
                    adapter!!.addData(bean3)
                    adapter!!.addData(lastManager)
                }
            }
        }
    }

    /**
     * Promotes a common member. It removes the row, decrements the common title and drops that
     * title if it became the last row. Then it increments the admin title and inserts the bean as
     * an admin (type 4, role 1) just before the common title, or at the end when there is none, so
     * it lands after the existing admins.
     */
    private fun handleOperationUpgrade() {
        val data = adapter ?: return
        val bean = data.getItem(selectedPosition) as MotorcadeManagementBean?
        data.remove(selectedPosition)
        var position = getFirstPositionByItemType(5)
        var bean1 = data.getItem(position) as MotorcadeManagementBean
        bean1.current = bean1.current - 1
        data.notifyItemChanged(position)

        bean1 = data.getItem(data.data.size - 1) as MotorcadeManagementBean
        if (bean1.itemType == 5) {
            data.remove(data.data.size - 1)
        }
        if (bean != null) {
            position = getFirstPositionByItemType(3)
            bean1 = data.getItem(position) as MotorcadeManagementBean
            bean1.current = bean1.current + 1
            data.notifyItemChanged(position)
            bean.itemViewType = 4
            bean.motorcadeMember.role = 1
            val firstPositionByItemType5 = getFirstPositionByItemType(5)
            if (firstPositionByItemType5 == -1) {
                data.addData(bean)
            } else {
                data.addData(firstPositionByItemType5, bean)
            }
        }
    }

    /**
     * Replaces the first page of applicants. differenceSize starts at 1 and counts every applicant
     * row after index 0, so the removal loop runs once per applicant, each time at index 1. For
     * example, title, 4 applicants and footer give differenceSize 5 and 4 removals, leaving the
     * title followed by the footer.
     */
    private fun updateApplyList() {
        applyMemberBean ?: return
        if (applyMemberBean!!.list.size < 1) return
        var data = adapter ?: return
        val dataList: MutableList<MotorcadeManagementBean?> = data.data
        // 减去其他标题，剩余应该移除的条目数
        var differenceSize = 1
        for (i in 1 until dataList.size) { // 从 1 开始，跳过第一项
            val item = dataList[i]
            if (item!!.itemType == 2) differenceSize++
        }
        // 开始移除
        for (i in 1 until differenceSize) {
            data.remove(1)
        }

        var position = 1
        // Rows go straight into the adapter's backing list, so the change is announced by hand;
        // the range is a fixed 4 items from index 1, matching the first-page size.
        for (memberBean in applyMemberBean!!.list) {
            val bean = MotorcadeManagementBean()
            bean.motorcadeMember = memberBean
            bean.itemViewType = 2
            dataList.add(position++, bean)
        }
        data.notifyItemRangeInserted(1, 4)
        // position now indexes the row right after the new applicants, the more footer. With 4 or
        // fewer pending it is no longer needed and is removed.
        if (applyMemberBean!!.total <= 4) data.remove(position)
    }

    /**
     * Appends a further applicant page. The title sits at 0, followed by applyOffset applicants,
     * so the page starts at index applyOffset + 1, just before the more footer.
     */
    private fun addApplyList() {
        applyMemberBean ?: return
        if (applyMemberBean!!.list.size < 1) return
        var data = adapter ?: return
        var position = applyOffset + 1
        for (memberBean in applyMemberBean!!.list) {
            val bean1 = MotorcadeManagementBean()
            bean1.motorcadeMember = memberBean
            bean1.itemViewType = 2
            data.data.add(position++, bean1)
        }
        data.notifyItemRangeInserted(position - applyMemberBean!!.list.size, applyMemberBean!!.list.size)
        // For example, with applyOffset 4, 10 rows returned and total 12, the rows fill 5 to 14
        // and position is 15, the footer. Since 12 <= 14, the footer is removed.
        if (applyMemberBean!!.total <= applyOffset + LIMIT) data.remove(position)
    }

    /**
     * Appends a further common page before the last row, which is the next-page footer (type 7)
     * while more pages exist.
     */
    private fun addCommonList() {
        commonMemberBean ?: return
        if (commonMemberBean!!.list.size < 1) return
        var data = adapter ?: return
        var position = data.data.size - 1
        for (memberBean in commonMemberBean!!.list) {
            val item = MotorcadeManagementBean()
            item.motorcadeMember = memberBean
            item.itemViewType = 6
            data.data.add(position++, item)
        }
        data.notifyItemRangeInserted(
            position - commonMemberBean!!.list.size,
            commonMemberBean!!.list.size
        )
        // For example, with commonOffset 4, total 9 and 5 rows returned, position points at the
        // footer after insertion. Since 9 <= 14, the footer is removed.
        if (commonMemberBean!!.total <= commonOffset + LIMIT) data.remove(position)
    }

    /**
     * One request for the whole screen; the results come back through the observers registered in
     * addObserver.
     */
    private fun getAllData() {
        motorcadeViewModel.getMotorcadeAllManagementData(carId)
    }

    /**
     * page is a row offset, not a page number. Storing it lets handleApplyListResult tell a reload
     * (0) from an append.
     */
    private fun getApplyList(page: Int, limit: Int) {
        applyOffset = page
        motorcadeViewModel.getMotorcadeApply(
            carId,
            applyOffset.toString(),
            limit.toString()
        )
    }

    /**
     * As in getApplyList, the offset is stored before the request so handleCommonResult knows
     * whether to append.
     */
    private fun getCommonList(page: Int, limit: Int) {
        commonOffset = page
        motorcadeViewModel.getMotorcadeMember(
            carId,
            commonOffset.toString(),
            limit.toString(), "common")
    }

    /**
     * 根据 itemType 获取该 itemType 首次出现的 position
     *
     * @param itemType
     * @return 返回首次出现的 position
     */
    private fun getFirstPositionByItemType(itemType: Int): Int {
        // Linear scan over the adapter rows. It returns -1 when there is no adapter, no rows or no
        // row of that type; callers that index with the result expect the section title to exist.
        if (adapter == null || adapter!!.data.size == 0) return -1
        for ((position, item) in adapter!!.data.withIndex()) {
            val bean = item as MotorcadeManagementBean
            if (bean.itemType == itemType) return position
        }
        return -1
    }

    /**
     * Closing goes through the overridden dismiss, so the dismiss event is posted as well.
     */
    private fun onBackClick(view: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Opens MotorcadeCreateDialog for this carId as a child dialog; the more button is only
     * visible to a captain.
     */
    private fun onMoreClick(view: View) {
        val createDialog = MotorcadeCreateDialog.newInstance(true, carId)
        createDialog.show(childFragmentManager, "MotorcadeCreateDialog")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * selectedPosition is recorded for every clicked row, footers included. A captain gets kick,
     * demote and transfer for admins whose own role is not 2, and kick, promote and transfer for
     * common members; nobody else gets a menu.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.getItem(position) as MotorcadeManagementBean? ?: return
        selectedPosition = position
        val arrayList: ArrayList<String>
        when (data.itemType) {
            4 -> {
                if (userRole == 2 && data.motorcadeMember.role != 2) {
                    arrayList = arrayListOf(OPERATION_KICK, OPERATION_COMMON, OPERATION_OWNER)
                    showOperationDialog(arrayList, data)
                }
            }

            6 -> {
                //普通成员列表
                if (userRole == 2) {
                    //队长
                    arrayList = arrayListOf(
                        OPERATION_KICK, OPERATION_MANAGER, OPERATION_OWNER
                    )
                    showOperationDialog(arrayList, data)
                }
            }

            9 -> { //待审核列表
                // The next offset is 4 after the first page, then LIMIT more each time (0, 4, 14);
                // getApplyList stores it again.
                applyOffset = if (applyOffset == 0) 4 else applyOffset + LIMIT
                getApplyList(applyOffset, LIMIT)
            }

            7 -> {
                //下一页
                commonOffset = if (commonOffset == 0) 4 else commonOffset + LIMIT
                getCommonList(commonOffset, LIMIT)
            }
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The agree and refuse buttons on applicant rows commit at once, with no confirm step.
        val data = adapter.getItem(position) as MotorcadeManagementBean? ?: return
        selectedPosition = position
        when (view.id) {
            R.id.tv_item_motorcade_management_agree -> {
                commitOperation(data.motorcadeMember.uid, "1")
            }

            R.id.tv_item_motorcade_management_refuse -> {
                commitOperation(data.motorcadeMember.uid, "2")
            }
        }
    }

    private fun showOperationDialog(arrayList: ArrayList<String>, data: MotorcadeManagementBean) {
        // Each label maps to an operation code from 3 to 6 and a confirm prompt; the uid comes
        // from the row that was clicked to open this menu.
        val dialog = QieBottomToolsDialog.newInstance("", arrayList)
        dialog.show(childFragmentManager, "QieBottomToolsDialog")
        dialog.setOnFunctionClickListener(object : QieBottomToolsDialog.OnFunctionClickListener {
            override fun onFuncClick(string: String?) {
                when (string) {
                    OPERATION_KICK -> {
                        showConfirmDialog(data.motorcadeMember.uid, "3", "是否确认踢出车队")
                    }

                    OPERATION_COMMON -> {
                        showConfirmDialog(data.motorcadeMember.uid, "4", "是否确认降为普通成员")
                    }

                    OPERATION_MANAGER -> {
                        showConfirmDialog(data.motorcadeMember.uid, "5", "是否确认升为管理员")
                    }

                    OPERATION_OWNER -> {
                        showConfirmDialog(data.motorcadeMember.uid, "6", "是否确认转让队长")
                    }
                }
            }
        })
    }

    private fun showConfirmDialog(uid: String, type: String, content: String) {
        // Only confirm sends the request. Cancel does nothing, so operationType and the list stay
        // as they were.
        val dialog = MotorcadeConfirmDialog.newInstance(content)
        dialog.show(childFragmentManager, "MotorcadeConfirmDialog")
        dialog.setOnConfirmDialogClickListener(object : MotorcadeConfirmDialog.OnConfirmDialogClickListener {
            override fun onConfirmClick(view: View) {
                commitOperation(uid, type)
            }

            override fun onCancelClick(view: View) {}
        })
    }

    /**
     * Created on first use and scoped to this fragment through ViewModelProviders.of(this).
     */
    private val motorcadeViewModel: MotorcadeModel by lazy {
        createMotorcadeModel()
    }

    private fun createMotorcadeModel(): MotorcadeModel {
        return ViewModelProviders.of(this).get(MotorcadeModel::class.java)
    }

    private fun commitOperation(uid: String, type: String) {
        // Each call overwrites operationType, so the result handler acts on whichever operation
        // was committed last.
        operationType = type
        motorcadeViewModel.commitMotorcadeOperation(uid, type, carId)
    }

    private fun updateUI() {
        // Replaces all rows with a fresh list built from the three caches; rows added by paging or
        // by in-place edits are dropped.
        val data = generateData(applyMemberBean, adminMemberBean, commonMemberBean)
        adapter?.setNewData(data)
    }

    private fun generateData(
        applyMemberBean: MotorcadeMemberBean?,
        adminMemberBean: MotorcadeMemberBean?,
        commonMemberBean: MotorcadeMemberBean?
    ): ArrayList<MotorcadeManagementBean> {
        // Builds the sections in a fixed order: applicants, admins, common members. A section
        // appears only when its total is above 0, with a title carrying current and maxMember and
        // one row per member. The applicant and common sections also get a footer when their total
        // is above 4; for example, a common total of 9 with 4 listed gives a title, 4 member rows
        // and a type-7 footer.
        val dataList = ArrayList<MotorcadeManagementBean>()
        if (applyMemberBean != null && applyMemberBean.total > 0) {
            var bean = MotorcadeManagementBean()
            bean.current = applyMemberBean.current
            bean.maxMember = applyMemberBean.maxMember
            bean.itemViewType = 1
            dataList.add(bean)
            val size = applyMemberBean.list.size
            for (i in 0 until size) {
                bean = MotorcadeManagementBean()
                bean.motorcadeMember = applyMemberBean.list[i]
                bean.itemViewType = 2
                dataList.add(bean)
            }
            if (applyMemberBean.total > 4) {
                bean = MotorcadeManagementBean()
                bean.itemViewType = 9
                dataList.add(bean)
            }
        }
        if (adminMemberBean != null && adminMemberBean.total > 0) {
            var bean = MotorcadeManagementBean()
            bean.current = adminMemberBean.current
            bean.maxMember = adminMemberBean.maxMember
            bean.itemViewType = 3
            dataList.add(bean)
            val size = adminMemberBean.list.size
            for (i in 0 until size) {
                bean = MotorcadeManagementBean()
                bean.motorcadeMember = adminMemberBean.list[i]
                bean.itemViewType = 4
                dataList.add(bean)
            }
        }
        if (commonMemberBean != null && commonMemberBean.total > 0) {
            var bean = MotorcadeManagementBean()
            bean.current = commonMemberBean.current
            bean.maxMember = commonMemberBean.maxMember
            bean.itemViewType = 5
            dataList.add(bean)
            val size = commonMemberBean.list.size
            for (i in 0 until size) {
                bean = MotorcadeManagementBean()
                bean.motorcadeMember = commonMemberBean.list[i]
                bean.itemViewType = 6
                dataList.add(bean)
            }
            if (commonMemberBean.total > 4) {
                bean = MotorcadeManagementBean()
                bean.itemViewType = 7
                dataList.add(bean)
            }
        }
        return dataList
    }

    override fun dismiss() {
        // The motorcade_management_dialog_dismiss event is posted after closing, also when a
        // captain transfer closes the dialog.
        super.dismiss()
        QieBaseEventBus.post(
            "motorcade_management_dialog_dismiss", null
        )
    }

    override fun onStart() {
        super.onStart()
        // Both modes anchor the window at the bottom. Full screen uses mHeight less the status
        // bar; otherwise the height is what remains below a 16:9 area as wide as the screen, less
        // the status bar.
        val statusBarHeight = ScreenUtil.getStatusBarHeight(context)
        val realScreenSize: Point = ScreenUtil.getRealScreenSize(context)
        val realWidth = realScreenSize.x
        val realHeight = realScreenSize.y
        if (isFullScreen) {
            mWindow.setGravity(Gravity.BOTTOM)
            mWindow.setWindowAnimations(R.style.RightDialog)
            mWindow.setLayout(mWidth, mHeight - ImmersionBar.getStatusBarHeight(mActivity))
        } else {
            // For example, a real size of 1080 x 2340 gives 1080 * 9 / 16 = 607 by integer
            // division, so 2340 - 607 = 1733. With an 80 px status bar, mHeight becomes 1653.
            val height = realHeight - realWidth * 9 / 16
            mWindow.setGravity(Gravity.BOTTOM)
            mWindow.setWindowAnimations(R.style.MyBottomDialog)
            mHeight = height - statusBarHeight
            mWindow.setLayout(mWidth, mHeight)
        }
    }
}
