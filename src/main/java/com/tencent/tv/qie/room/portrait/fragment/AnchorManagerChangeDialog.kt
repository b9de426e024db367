/*
 * Shows a small centred dialog that lets an admin change one property of a live room: its
 * category, violation reminder, hidden state, closed state or forced multi-bitrate. The argument
 * enum picks both the window height in onStart and the content and confirm action in initView, so
 * both places must handle the same cases. Most branches look at a 0/1 flag on the PlayerUserBean.
 * A flag of 0 shows an input form that turns the feature on, and any other value shows a
 * confirmation sentence that turns it off. Confirming posts a request, and only a successful
 * response shows a toast and dismisses the dialog, which in turn fires the caller's refresh
 * callback.
 */
package com.tencent.tv.qie.room.portrait.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.net.CallBack
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.room.common.bean.SuperAdminCategory
import com.tencent.tv.qie.room.model.bean.PlayerUserBean
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.NumRangeInputFilter
import com.tencent.tv.qie.util.Util
import java.util.Calendar
import tv.douyu.user.manager.UserInfoManager

/**
 * Needs the arguments "title", "room_info", "operate_list" and "room_status_type_enum" before
 * onCreate runs. A missing key makes onCreate throw.
 */
@Suppress("IMPLICIT_CAST_TO_ANY")
class AnchorManagerChangeDialog : DialogFragment() {

    /**
     * These four views are bound in initViews from onViewCreated. Touching them earlier throws,
     * because they are lateinit.
     */
    private lateinit var tv_dialog_title: TextView
    private lateinit var fl_dialog_content: FrameLayout
    private lateinit var tv_cancel: TextView
    private lateinit var tv_confirm: TextView

    /**
     * Holds the most recently built time picker. customizePickerLayout wires its buttons while the
     * picker is still being built, before this field is assigned, so the button handlers must read
     * the field at click time rather than capture the picker.
     */
    private var mTimePickerView: TimePickerView? = null
    private var mRoomBean: RoomBean? = null
    private var mPlayerUserBean: PlayerUserBean? = null

    private var title: String? = null

    /**
     * Read in onStart for the window size and in initView for the content. When no branch matches,
     * the dialog keeps the short size and an empty body.
     */
    private var mRoomStatusTypeEnum: RoomStatusTypeEnum? = null

    /**
     * Runs on every dismiss, whether from the cancel button or a successful request. The caller
     * therefore refreshes even when nothing changed.
     */
    private var callBackAndUpdate: (() -> Unit)? = null

    /**
     * Rebuilt from scratch on every successful category fetch. Only the latest picker is kept
     * here.
     */
    var mProvincePicker: OptionsPickerView<SuperAdminCategory>? = null

    /**
     * Filled only when the category picker's selection callback runs. Until then it stays null,
     * and the category confirm sends an empty cate_id.
     */
    var options1Item: SuperAdminCategory? = null
    /**
     * Stays null when the chosen top category has no subcategories, because the picker callback
     * uses getOrNull.
     */
    var options2Item: SuperAdminCategory? = null

    /**
     * Passing null, or calling with no argument, clears any earlier callback.
     */
    fun setCallBackAndUpdate(callBackAndUpdate: (() -> Unit)? = null) {
        this.callBackAndUpdate = callBackAndUpdate
    }

    fun setLayoutId(): Int {
        return R.layout.dialog_room_operate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every serializable argument is forced with !!, so a missing or null value throws here.
        // The enum argument must be a RoomStatusTypeEnum, or the cast fails.
        title = requireArguments().getString("title")
        mRoomBean = requireArguments().getSerializable("room_info")!! as RoomBean
        mPlayerUserBean =
                requireArguments().getSerializable("operate_list")!! as PlayerUserBean
        mRoomStatusTypeEnum =
                requireArguments().getSerializable("room_status_type_enum")!! as RoomStatusTypeEnum
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(setLayoutId(), container, false)
        // Removes the title bar and makes the window background transparent, so the inflated
        // layout alone draws the dialog's shape.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = true;
        return view;
    }

    /**
     * dialog 隐藏
     * @param dialog DialogInterface
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the superclass has dismissed the dialog. This lets the caller reload room
        // state once the dialog is gone.
        callBackAndUpdate?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Starts from a short 270x169 dp window, which fits a single confirmation sentence.
        val window = dialog?.window!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        window.setGravity(Gravity.CENTER)
        window.setLayout(
                Util.dip2px(context, 270f).toInt(),
                Util.dip2px(context, 169f).toInt()
        )
        // Only the form layouts get the taller 279 dp height. For example, ROOM_HIDE with hide ==
        // 0 shows the date and hour pickers and grows, while hide == 1 shows one sentence and
        // stays at 169 dp. The category branch always shows its form, so it always grows.
        when (mRoomStatusTypeEnum) {
            //房间分类修改
            RoomStatusTypeEnum.ROOM_CATEGORY -> {
                window.setLayout(
                        Util.dip2px(context, 270f).toInt(),
                        Util.dip2px(context, 279f).toInt()
                )
            }
            RoomStatusTypeEnum.ROOM_VIOLATION_STATUS -> {
                if (mPlayerUserBean?.violation_status == 0) {
                    window.setLayout(
                            Util.dip2px(context, 270f).toInt(),
                            Util.dip2px(context, 279f).toInt()
                    )
                }
            }
            RoomStatusTypeEnum.ROOM_HIDE -> {
                if (mPlayerUserBean?.hide == 0) {
                    window.setLayout(
                            Util.dip2px(context, 270f).toInt(),
                            Util.dip2px(context, 279f).toInt()
                    )
                }
            }
            RoomStatusTypeEnum.ROOM_CLOSE_STATUS -> {
                if (mPlayerUserBean?.close_status == 0) {
                    window.setLayout(
                            Util.dip2px(context, 270f).toInt(),
                            Util.dip2px(context, 279f).toInt()
                    )
                }
            }
            else -> {
            }
        }
        //设置显示
        window.attributes = window.attributes
        //设置false 返回键和外面都点击不消失
        dialog?.setCancelable(false)
        // From here on, neither the back key nor an outside touch closes the dialog, despite
        // isCancelable being set in onCreateView. Only the cancel button or a successful request
        // dismisses it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initView, because initView reads the lateinit views that initViews
        // binds.
        initViews(view)
        initView()
    }


    /**
     * 描述：初始化view
     */
    @SuppressLint("SetTextI18n")
    private fun initViews(view: View) {
        tv_dialog_title = view.findViewById(R.id.tv_dialog_title)
        fl_dialog_content = view.findViewById(R.id.fl_dialog_content)
        tv_cancel = view.findViewById(R.id.tv_cancel)
        tv_confirm = view.findViewById(R.id.tv_confirm)
    }

    /**
     * 描述：初始化
     */
    @SuppressLint("SetTextI18n")
    fun initView() {

        // Clears any earlier content so that repeated calls to this public method do not stack
        // layouts or extra description TextViews in the container.
        fl_dialog_content.removeAllViews()

        tv_dialog_title.text = title
        // Each branch fills the content area and replaces the confirm listener. Flags are read
        // again when confirm is clicked, so the request always matches the content shown for the
        // same bean.
        when (mRoomStatusTypeEnum) {
            //房间分类修改
            RoomStatusTypeEnum.ROOM_CATEGORY -> {
                LayoutInflater.from(requireContext())
                        .inflate(R.layout.layout_room_category_change, fl_dialog_content)
                val tv_category: TextView = fl_dialog_content.findViewById(R.id.tv_category)
                val tv_hours_des: TextView = fl_dialog_content.findViewById(R.id.tv_hours_des)
                val et_hour: EditText = fl_dialog_content.findViewById(R.id.et_hour)
                // Shows "game/child" only when a child name exists. For example, gameName "A" with
                // childName "B" shows "A/B", and an empty childName shows just "A".
                mRoomBean?.let { bean ->
                    tv_category.text = "${bean.roomInfo?.gameName ?: ""}${
                        if (bean.roomInfo?.childName?.isNotEmpty() == true) "/${bean.roomInfo?.childName}" else ""
                    }"
                }
                et_hour.filters = arrayOf(NumRangeInputFilter(1))
                et_hour.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    // Reads the field's current text rather than s, so the hint shows again
                    // whenever the field becomes empty.
                    override fun afterTextChanged(s: Editable?) {
                        //未输入时长时显示说明文字
                        tv_hours_des.visibility = if (et_hour.text.isNullOrEmpty()) View.VISIBLE else View.GONE
                    }
                })
                tv_category.setOnClickListener {
                    // Every tap issues a fresh request and builds a new picker. The label changes
                    // only after the user confirms a selection in that picker.
                    getCategoryList { category1: SuperAdminCategory, category2: SuperAdminCategory ->
                        tv_category.text = category1.name + "/" + category2.name
                    }
                }
                //确认点击事件
                tv_confirm.setOnClickListener {
                    // When the selected second-level id equals the first-level id, child_id is
                    // sent as "" so that only the top category is set. The hour value is sent as
                    // raw text, which may be empty.
                    QieNetClient2.getIns()
                            .put("cate_id", options1Item?.id ?: "")
                            .put(
                                    "child_id",
                                    if (options2Item?.id == options1Item?.id) "" else options2Item?.id
                            )
                            .put("room_id", mRoomBean?.roomInfo?.id ?: "")
                            .put("token", UserInfoManager.instance.token).put(
                                    "time",
                                    et_hour.text.toString()
                            )
                            .POST("v1/room/modify_cate_by_admin",
                                    object : CallBack<String>() {
                                        override fun onSuccess(t: String?) {
                                            // Failures are ignored. The dialog stays open and the
                                            // user can press confirm again.
                                            this@AnchorManagerChangeDialog.dismiss()
                                        }

                                        override fun onFailed(e: Throwable?) {
                                        }

                                    })
                }

            }

            //犯规提醒
            RoomStatusTypeEnum.ROOM_VIOLATION_STATUS -> {
                var et_violation_reason: EditText? = null
                // The reason field exists only when the reminder is being switched on. In the
                // other branch it stays null, and the confirm handler never reads it there.
                if (mPlayerUserBean?.violation_status == 0) {
                    LayoutInflater.from(requireContext())
                            .inflate(R.layout.layout_room_reminder_violations, fl_dialog_content)
                    et_violation_reason = fl_dialog_content.findViewById(R.id.et_violation_reason)
                } else {
                    setTextDesLayout("是否确定关闭违规提醒？")
                }

                tv_confirm.setOnClickListener {

                    QieNetClient2.getIns()
                            .put("token", UserInfoManager.instance.token)
                            .put("room_id", mRoomBean?.roomInfo?.id ?: "").apply {
                                var mToast = ""
                                // The same flag picks the extra parameters, the toast text and the
                                // endpoint, so all three always describe the same action.
                                if (mPlayerUserBean?.violation_status == 0) {
                                    mToast = "开启违规提醒成功"
                                    put("notice_type", "2")
                                    // The notice type is always sent as "2", alongside the text
                                    // the admin typed.
                                    put("notice_message", et_violation_reason?.text.toString())
                                } else {
                                    mToast = "关闭违规提醒成功"
                                }
                                POST(
                                        if (mPlayerUserBean?.violation_status == 0) "v1/room/violation" else "v1/room/cancel_violation",
                                        object : CallBack<String>() {
                                            override fun onSuccess(t: String?) {
                                                // The context can be null if the fragment detached
                                                // before the response arrived. In that case the
                                                // toast is skipped, but dismiss is still called.
                                                this@AnchorManagerChangeDialog.context?.let {
                                                    Toast.makeText(it, mToast, Toast.LENGTH_SHORT).show()
                                                }
                                                this@AnchorManagerChangeDialog.dismiss()
                                            }

                                            override fun onFailed(e: Throwable?) {

                                            }

                                        }
                                )
                            }

                }
            }
            //隐藏房间
            RoomStatusTypeEnum.ROOM_HIDE -> {
                var tv_date: TextView? = null
                var tv_hour: TextView? = null
                // These locals are captured by both the picker callbacks and the confirm handler.
                // The handler therefore sends whatever was picked last, or the initial "" if
                // nothing was picked.
                var hideDate: String = ""
                var hideHour: String = ""
                if (mPlayerUserBean?.hide == 0) {
                    LayoutInflater.from(requireContext())
                            .inflate(R.layout.layout_room_hide_change, fl_dialog_content)
                    tv_date = fl_dialog_content.findViewById(R.id.tv_date)
                    tv_hour = fl_dialog_content.findViewById(R.id.tv_hour)
                    tv_date.setOnClickListener {
                        // Opens the picker in year/month/day mode. The label uses the
                        // formatDateYMDE format, while the request stores the formatDateYMD form.
                        showDatePicker { onDateSelected ->
                            tv_date.text = DateUtils.formatDateYMDE(onDateSelected)
                            hideDate = DateUtils.formatDateYMD(onDateSelected)
                        }
                    }
                    tv_hour.setOnClickListener {
                        showDatePicker(true) { onHourSelected ->
                            tv_hour.text = DateUtils.formatToHourMinute(onHourSelected)
                            // The hour value is copied from the label, so the label text and the
                            // value sent always match.
                            hideHour = tv_hour.text.toString()
                        }
                    }
                } else {
                    setTextDesLayout("是否确定取消隐藏房间?")
                }

                //确认点击事件
                tv_confirm.setOnClickListener {

                    QieNetClient.getIns()
                            .put("token", UserInfoManager.instance.token)
                            .put("room_id", mRoomBean?.roomInfo?.id ?: "")
                            .apply {
                                var mToast = ""
                                if (mPlayerUserBean?.hide == 0) {
                                    // The end time is built as the date, a space, then the hour.
                                    put("endtime", "$hideDate $hideHour")
                                    mToast = "隐藏房间成功"
                                } else {
                                    mToast = "取消隐藏房间成功"
                                }
                                POST(
                                        if (mPlayerUserBean?.hide == 0) "room/my_admin/room_hide" else "room/my_admin/del_room_hide",
                                        object : CallBack<String>() {
                                            override fun onSuccess(t: String?) {
                                                this@AnchorManagerChangeDialog.context?.let {
                                                    Toast.makeText(it, mToast, Toast.LENGTH_SHORT).show()
                                                }
                                                this@AnchorManagerChangeDialog.dismiss()
                                            }

                                            override fun onFailed(e: Throwable?) {

                                            }

                                        }
                                )
                            }


                }

            }
            //修改房间关闭限制状态
            RoomStatusTypeEnum.ROOM_CLOSE_STATUS -> {
                // Like the violation branch, these fields are assigned only when the form is
                // inflated and read only when close_status is 0.
                var et_change_hour: EditText? = null
                var et_change_reason: EditText? = null
                if (mPlayerUserBean?.close_status == 0) {
                    LayoutInflater.from(requireContext())
                            .inflate(R.layout.layout_room_status_change, fl_dialog_content)
                    et_change_hour = fl_dialog_content.findViewById(R.id.et_change_hour)
                    et_change_hour.filters = arrayOf(NumRangeInputFilter(1))
                    et_change_reason = fl_dialog_content.findViewById(R.id.et_change_reason)
                } else {
                    setTextDesLayout("是否确定解除该房间的关闭限制吗？\n" +
                            "时间限制将被清空")
                }

                //确认点击事件
                tv_confirm.setOnClickListener {

                    QieNetClient.getIns()
                            .put("token", UserInfoManager.instance.token)
                            .put("room_id", mRoomBean?.roomInfo?.id ?: "").apply {
                                var mToast = ""
                                if (mPlayerUserBean?.close_status == 0) {
                                    mToast = "关闭房间成功"
                                    put("reason", et_change_reason?.text.toString())
                                    // close_id is the same room id that is already sent as
                                    // room_id.
                                    put("close_id", mRoomBean?.roomInfo?.id)
                                    put("time", et_change_hour?.text.toString())
                                } else {
                                    mToast = "开启房间成功"
                                }
                                POST(
                                        if (mPlayerUserBean?.close_status == 0) "room/my_admin/new_super_close_room" else "room/my_admin/new_super_open_room",
                                        object : CallBack<String>() {
                                            override fun onSuccess(t: String?) {
                                                this@AnchorManagerChangeDialog.context?.let {
                                                    Toast.makeText(it, mToast, Toast.LENGTH_SHORT).show()
                                                }
                                                this@AnchorManagerChangeDialog.dismiss()
                                            }

                                            override fun onFailed(e: Throwable?) {

                                            }

                                        }
                                )
                            }


                }

            }
            //强制多码率
            RoomStatusTypeEnum.ROOM_IS_MULTIBIT -> {
                var mToast = ""
                // The prompt and toast depend on the flag. When is_multibit is 0 they describe
                // cancelling, and otherwise they describe enabling.
                if (mPlayerUserBean?.is_multibit == 0) {
                    setTextDesLayout("是否确定取消强制多码率")
                    mToast = "取消强制多码率成功"
                } else {
                    setTextDesLayout("是否确定开启强制多码率")
                    mToast = "开启强制多码率成功"
                }
                //确认点击事件
                tv_confirm.setOnClickListener {
                    // Sends the current is_multibit value as status, plus the room id, with no
                    // token parameter.
                    QieNetClient.getIns().put("status", "${mPlayerUserBean?.is_multibit}")
                            .put("room_id", mRoomBean?.roomInfo?.id ?: "")
                            .POST(
                                    "room/my_admin/super_multibit",
                                    object : CallBack<String>() {
                                        override fun onSuccess(t: String?) {
                                            this@AnchorManagerChangeDialog.context?.let {
                                                Toast.makeText(it, mToast, Toast.LENGTH_SHORT).show()
                                            }
                                            this@AnchorManagerChangeDialog.dismiss()
                                        }

                                        override fun onFailed(e: Throwable?) {

                                        }

                                    }
                            )
                }
            }
            else -> {
            }
        }
        // Set after the when block, so every branch, including unmatched ones, gets a working
        // cancel button.
        tv_cancel.setOnClickListener { this.dismiss() }
    }


    /**
     * 获取品类
     * @param actionCategoryList Function2<SuperAdminCategory, SuperAdminCategory, Unit>?
     */
    private fun getCategoryList(actionCategoryList: ((SuperAdminCategory, SuperAdminCategory) -> Unit)? = null) {
        // Asks for the super-admin category tree of this room. Nothing happens on failure.
        QieNetClient2.getIns().put("room_id", (mRoomBean?.roomInfo?.id ?: ""))
                .GET("v1/room/cate/super_admin", object :
                        CallBack<List<SuperAdminCategory>>() {
                    override fun onSuccess(mCategoryList: List<SuperAdminCategory>?) {
                        // The response can arrive after the dialog closes. Returning here avoids
                        // requireContext and activity!! throwing on a detached fragment.
                        if (!this@AnchorManagerChangeDialog.isAdded) return
                        // Builds a second-level list parallel to the top list, where index i holds
                        // the subcategories of top category i. For example, A with subs a1 and a2
                        // plus B with none gives [[a1, a2], []]. The picker needs this index match
                        // to link its two columns.
                        var mCategoryList2List = ArrayList<List<SuperAdminCategory>>()
                        mCategoryList?.forEach { topLevelValue ->
                            var secondLevelValue = ArrayList<SuperAdminCategory>()
                            topLevelValue.sub_cate?.forEach { children ->
                                secondLevelValue.add(children)
                            }
                            // A top category with no sub_cate still adds an empty list, which
                            // keeps the indexes aligned.
                            secondLevelValue.let {
                                mCategoryList2List.add(secondLevelValue)
                            }
                        }
                        //条件选择器
                        mProvincePicker =
                                OptionsPickerBuilder(requireContext()) { options1, option2, options3, v ->
                                    //返回的分别是三个级别的选中位置
                                    options1Item = mCategoryList?.get(options1)
                                    // getOrNull guards the case where the chosen top category has
                                    // an empty second column.
                                    options2Item = mCategoryList2List.getOrNull(options1)?.getOrNull(option2)
                                    // The display callback receives empty default objects in place
                                    // of nulls, but the option fields keep their nulls for the
                                    // confirm request.
                                    actionCategoryList?.invoke(options1Item ?: SuperAdminCategory(), options2Item ?: SuperAdminCategory())
                                }.apply {
                                    setOutSideCancelable(false)
                                    // Attaches the picker to the activity's decor view, so it
                                    // draws above this dialog's window.
                                    setDecorView((activity!!.window.decorView as FrameLayout?)!!)

                                }.build<SuperAdminCategory>().apply {
                                    // Uses the two levels only. The third column stays unused.
                                    setPicker(mCategoryList, mCategoryList2List)
                                }
                        mProvincePicker?.show()
                    }

                    override fun onFailed(e: Throwable?) {

                    }
                }
                )
    }

    /**
     * Adds a centred description TextView to the content container. Callers rely on initView
     * having cleared the container first.
     */
    private fun setTextDesLayout(des: String) {
        val mTv = TextView(requireContext()).apply {
            setTextColor(resources.getColor(R.color.color_black_333333))
            textSize = 13f
            text = des
            layoutParams =
                    FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        this.gravity = Gravity.CENTER
                    }
        }
        fl_dialog_content.addView(mTv)
    }

    /**
     * 显示时间选择器
     * @param timeSelectListener Function1<Long, Unit>?
     */
    private fun showDatePicker(headTimeUist: Boolean = false, timeSelectListener: ((Long) -> Unit)? = null) {
        // The picker opens on the current moment and cannot go earlier than it.
        val selectedDate = Calendar.getInstance()//系统当前时间
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Months are zero-based in Calendar, so the latest selectable day is January 1 of the year
        // fifty years after the current one.
        endDate.set(selectedDate.get(Calendar.YEAR) + 50, 0, 1)

        // The selected Date reaches the caller as epoch milliseconds.
        mTimePickerView = TimePickerBuilder(requireContext()) { date, _ ->
            timeSelectListener?.invoke(date.time)
        }.setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time) {
                    customizePickerLayout(it)
                }.apply {
                    setLineSpacingMultiplier(2.0f)
                    // The flags follow the library's year, month, day, hour, minute, second column
                    // order. False shows year, month and day, and true shows only hour and minute.
                    // Seconds are never shown.
                    setType(booleanArrayOf(!headTimeUist, !headTimeUist, !headTimeUist, headTimeUist, headTimeUist, false))
                    isCenterLabel(false)
                    setOutSideColor(0)
                    setOutSideCancelable(true)
                    isDialog(true)
                    isAlphaGradient(true)
                }.build()
        //设置左右边距为0
        val params = mTimePickerView?.dialogContainerLayout?.layoutParams as FrameLayout.LayoutParams
        params.leftMargin = 0
        params.rightMargin = 0
        mTimePickerView?.dialogContainerLayout?.layoutParams = params
        mTimePickerView?.dialog?.window?.apply {
            //背景不变暗
            setDimAmount(0f)
            //让dialog从下方弹出
            setGravity(Gravity.BOTTOM)
            //设置进入退出动画
            setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim)
            // Spans the full width at the bottom of the screen, with a transparent window
            // background so that the custom layout's rounded top is visible.
            setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        // Each call builds and shows a new picker and replaces the field, so the custom buttons
        // always act on the picker that is currently visible.
        mTimePickerView?.show()
    }

    //自定义时间选择器
    private fun customizePickerLayout(view: View) {
        // Called by the library while it inflates the custom layout, so these ids must exist in
        // pickerview_custom_time.
        view.setBackgroundResource(R.drawable.bg_ffffff_top_radius_14)
        val tvCancel: TextView = view.findViewById(R.id.tv_cancel)
        val tvConfirm: TextView = view.findViewById(R.id.tv_confirm)
        view.findViewById<TextView>(R.id.tv_title).visibility = View.GONE
        //取消
        tvCancel.setOnClickListener {
            mTimePickerView?.dismiss()
        }
        //确认
        tvConfirm.setOnClickListener {
            // returnData makes the library run the selection callback given to TimePickerBuilder
            // before the picker closes. Dismissing first would skip the selection.
            mTimePickerView?.returnData()
            mTimePickerView?.dismiss()
        }
    }
}
