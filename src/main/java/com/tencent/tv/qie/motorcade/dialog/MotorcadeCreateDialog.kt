/*
 * Builds a dialog fragment that either creates a new motorcade or edits an existing one, depending
 * on whether a carId argument was supplied. In edit mode it asks MotorcadeModel for the current
 * details, observes the result and copies it into the form; in create mode the form starts from
 * the layout defaults. The apply-condition pickers keep applyLimitType and the visible condition
 * widgets in step. On submit, commitCreate sends the trimmed fields, the type code and the value
 * from getLimitByType, and a successful creation result toasts and dismisses. The window is laid
 * out either full screen or as a bottom sheet, according to isFullScreen.
 */
package com.tencent.tv.qie.motorcade.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.motorcade.MotorcadeUtils
import com.tencent.tv.qie.motorcade.R
import com.tencent.tv.qie.motorcade.bean.MotorcadeDetailBean
import com.tencent.tv.qie.motorcade.viewmodel.MotorcadeModel
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.util.ToastUtils
import tv.douyu.view.dialog.QieBottomToolsDialog
import tv.douyu.view.view.CleanEditText

/**
 * The empty-or-not state of carId is checked again in checkCardId, handleCreationResult and
 * onCreateClick, and those checks pick between create and edit behaviour.
 */
class MotorcadeCreateDialog : BaseDialogFragment() {
    companion object {
        /**
         * These four labels are both the options shown in the condition sheet and the keys that
         * the when branches match on, so changing a label's text also changes which branch it
         * selects.
         */
        const val OPERATION_APPLY_NO = "无限制";
        const val OPERATION_APPLY_LEVEL = "用户等级";
        const val OPERATION_APPLY_FANS = "主播粉丝";
        const val OPERATION_APPLY_NOBLE = "贵族";
        /**
         * A null or empty carId opens the dialog in create mode; any other value opens it in edit
         * mode for that motorcade.
         */
        fun newInstance(isFullScreen: Boolean = false, carId: String?): MotorcadeCreateDialog {
            return MotorcadeCreateDialog().apply {
                arguments = Bundle()
                    .apply {
                        putBoolean("isFullScreen", isFullScreen)
                        putString("carId", carId)
                    }
            }
        }
    }

    /**
     * Both fields are read from arguments in onCreate, before initView uses them to choose the
     * layout style and the mode.
     */
    private var isFullScreen = false
    private var carId: String = ""

    private lateinit var view_title_bg: View
    private lateinit var iv_title_back: AppCompatImageView
    private lateinit var tv_title_name: TextView
    private lateinit var view_bg: View
    private lateinit var tv_motorcade_create_name: TextView
    private lateinit var et_motorcade_create_name: CleanEditText
    private lateinit var view_bg1: View
    private lateinit var tv_motorcade_create_flag: TextView
    private lateinit var et_motorcade_create_flag: CleanEditText
    private lateinit var view_bg2: View
    private lateinit var tv_motorcade_create_notice: TextView
    private lateinit var et_motorcade_create_notice: CleanEditText
    private lateinit var view_condition_bg: View
    private lateinit var tv_motorcade_create_request_condition: TextView
    private lateinit var tv_motorcade_create_condition: TextView
    private lateinit var view_right: View
    private lateinit var view_detail_condition_bg: View
    private lateinit var tv_motorcade_create_detail_condition_prefix: TextView
    private lateinit var tv_motorcade_create_detail_condition: TextView
    private lateinit var et_motorcade_create_detail_condition: CleanEditText
    private lateinit var view_right1: View
    private lateinit var group_detail_condition: Group
    private lateinit var guideline: Guideline
    private lateinit var sv_motorcade_create: ScrollView
    private lateinit var tv_motorcade_create: TextView
    private lateinit var cl_root: ConstraintLayout
    /**
     * The model is created on first use and is scoped to this fragment through
     * ViewModelProviders.of(this), so both observers and both requests share one instance.
     */
    private val motorcadeViewModel by lazy { createMotorcadeModel() }
    /**
     * Stays null in create mode and until a successful detail result arrives; onCreateClick
     * compares the edited name and flag against it.
     */
    private var motorcadeDetailBean: MotorcadeDetailBean? = null
    /**
     * Holds the apply-condition code: 0 none, 1 user level, 2 anchor fans (room id), 3 noble. It
     * is sent as a string on submit and also picks how getLimitByType reads the limit.
     */
    private var applyLimitType: Int = 1

    override fun setLayoutId(): Int {
        return R.layout.dialog_motorcade_create
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getString with a default returns "" even when null was put for carId, so carId is
        // never null here.
        arguments?.let {
            isFullScreen = it.getBoolean("isFullScreen")
            carId = it.getString("carId", "")
        }
        // The style is set in onCreate because it must be in place before the dialog is created.
        setStyle(STYLE_NORMAL, tv.douyu.base.R.style.MyDialogFragmentStyleWithoutDim)
    }

    override fun initView() {
        super.initView()
        // Binds every lateinit view first, because the listeners and checkCardId below touch those
        // fields.
        initViews(requireView())

        iv_title_back.setOnClickListener {
            onCloseClick(it)
        }

        // Full screen uses a plain white 44dp title bar; the bottom-sheet form uses the rounded
        // motorcade drawable for both the title and the root, with a 50dp title bar.
        if (isFullScreen) {
            tv_title_name.gravity = Gravity.CENTER_VERTICAL
            view_title_bg.setBackgroundColor(Color.WHITE)
            view_title_bg.layoutParams.height = Util.dp2px(44f).toInt()
            cl_root.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))
        } else {
            tv_title_name.gravity = Gravity.CENTER
            view_title_bg.setBackgroundResource(R.drawable.shape_dialog_motorcade_info_bg)
            view_title_bg.layoutParams.height = Util.dp2px(50f).toInt()
            cl_root.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.shape_dialog_motorcade_info_bg)
        }
        // In edit mode this also starts the detail request whose result fills the form through
        // handleDetailResult.
        checkCardId()

        view_condition_bg.setOnClickListener {
            onConditionClick(it)
        }
        view_detail_condition_bg.setOnClickListener {
            onDetailConditionClick(it)
        }
        tv_motorcade_create.setOnClickListener {
            onCreateClick(it)
        }


    }

    private fun initViews(view: View) {
        view_title_bg = view.findViewById(R.id.view_title_bg)
        iv_title_back = view.findViewById(R.id.iv_title_back)
        tv_title_name = view.findViewById(R.id.tv_title_name)
        view_bg = view.findViewById(R.id.view_bg)
        tv_motorcade_create_name = view.findViewById(R.id.tv_motorcade_create_name)
        et_motorcade_create_name = view.findViewById(R.id.et_motorcade_create_name)
        view_bg1 = view.findViewById(R.id.view_bg1)
        tv_motorcade_create_flag = view.findViewById(R.id.tv_motorcade_create_flag)
        et_motorcade_create_flag = view.findViewById(R.id.et_motorcade_create_flag)
        view_bg2 = view.findViewById(R.id.view_bg2)
        tv_motorcade_create_notice = view.findViewById(R.id.tv_motorcade_create_notice)
        et_motorcade_create_notice = view.findViewById(R.id.et_motorcade_create_notice)
        view_condition_bg = view.findViewById(R.id.view_condition_bg)
        tv_motorcade_create_request_condition = view.findViewById(R.id.tv_motorcade_create_request_condition)
        tv_motorcade_create_condition = view.findViewById(R.id.tv_motorcade_create_condition)
        view_right = view.findViewById(R.id.view_right)
        view_detail_condition_bg = view.findViewById(R.id.view_detail_condition_bg)
        tv_motorcade_create_detail_condition_prefix = view.findViewById(R.id.tv_motorcade_create_detail_condition_prefix)
        tv_motorcade_create_detail_condition = view.findViewById(R.id.tv_motorcade_create_detail_condition)
        et_motorcade_create_detail_condition = view.findViewById(R.id.et_motorcade_create_detail_condition)
        view_right1 = view.findViewById(R.id.view_right1)
        group_detail_condition = view.findViewById(R.id.group_detail_condition)
        guideline = view.findViewById(R.id.guideline)
        sv_motorcade_create = view.findViewById(R.id.sv_motorcade_create)
        tv_motorcade_create = view.findViewById(R.id.tv_motorcade_create)
        cl_root = view.findViewById(R.id.cl_root)
    }

    /**
     * Both results reach the UI only through these observers, which are registered with the
     * fragment as lifecycle owner.
     */
    override fun initData() {
        super.initData()
        motorcadeViewModel.motorcadeDetailResult.observe(this) {
            handleDetailResult(it)
        }
        motorcadeViewModel.motorcadeCreationResult.observe(this) {
            handleCreationResult(it)
        }
    }

    /**
     * A failed detail result is dropped with no message, and the form keeps its layout defaults;
     * on success the data is cast directly to MotorcadeDetailBean.
     */
    private fun handleDetailResult(result: QieResult<*>) {
        if (result.isOK) {
            this.motorcadeDetailBean = result.data as MotorcadeDetailBean
            updateUI()
        }
    }

    /**
     * Copies the loaded motorcade into the form and sets the condition widgets the way the
     * matching picker branch in showBottomCondition would.
     */
    private fun updateUI() {
        motorcadeDetailBean?.let {
            et_motorcade_create_name.setText(it.info?.name)
            et_motorcade_create_flag.setText(it.info?.flag)
            // An empty announcement is swapped for a placeholder string that is set as real text,
            // so commitCreate submits that placeholder unless the user edits it.
            val content: String? = if (TextUtils.isEmpty(it.info?.announcement)) {
                getString(R.string.motorcade_create_notice_empty)
            } else {
                it.info?.announcement
            }
            et_motorcade_create_notice.setText(content)
            // A missing limitType keeps the current code, which starts at 1.
            applyLimitType = it.info?.applyLimit?.limitType ?: applyLimitType
            // For example, limitType 2 with limit 12345 shows the room-ID prefix and puts "12345"
            // into the editable field, which getLimitByType reads back on submit.
            when (it.info?.applyLimit?.limitType) {
                0 -> {
                    tv_motorcade_create_condition.text = OPERATION_APPLY_NO
                    group_detail_condition.visibility = View.GONE
                }
                1 -> {
                    tv_motorcade_create_condition.text = OPERATION_APPLY_LEVEL
                    tv_motorcade_create_detail_condition_prefix.text = "最低等级"
                    tv_motorcade_create_detail_condition.text = it.info?.applyLimit?.limit?.toString()
                    group_detail_condition.visibility = View.VISIBLE
                    et_motorcade_create_detail_condition.visibility = View.GONE
                }
                2 -> {
                    tv_motorcade_create_condition.text = OPERATION_APPLY_FANS
                    tv_motorcade_create_detail_condition_prefix.text = "房间ID"
                    et_motorcade_create_detail_condition.setText(it.info?.applyLimit?.limit?.toString())
                    group_detail_condition.visibility = View.VISIBLE
                    tv_motorcade_create_detail_condition.visibility = View.GONE
                    et_motorcade_create_detail_condition.visibility = View.VISIBLE
                    view_right1.visibility = View.GONE
                }
                3 -> {
                    tv_motorcade_create_condition.text = OPERATION_APPLY_NOBLE
                    tv_motorcade_create_detail_condition_prefix.text = "贵族等级"
                    // The stored limit is a noble level number; it is turned into a name here, and
                    // getLimitByType turns the name back into a level on submit.
                    tv_motorcade_create_detail_condition.text =
                        MotorcadeUtils.getNobleNameByLevel(it.info?.applyLimit?.limit
                            ?: 0)
                }
                else -> {
                }
            }
        }
    }

    /**
     * The toast text depends only on whether carId is empty. On failure the server message is
     * shown and the dialog stays open so the user can retry.
     */
    private fun handleCreationResult(result: QieResult<*>) {
        if (result.isOK) {
            if (TextUtils.isEmpty(carId)) {
                ToastUtils.getInstance().showNewToast("创建成功")
            } else {
                ToastUtils.getInstance().showNewToast("修改成功")
            }

            dismiss()
        } else {
            ToastUtils.getInstance().showNewToast(result.msg)
        }
    }

    /**
     * Every close through this override, whether from the back button or a successful submit,
     * posts the dismiss event after the fragment is dismissed.
     */
    override fun dismiss() {
        super.dismiss()
        QieBaseEventBus.post("motorcade_create_dialog_dismiss", null)
    }

    /**
     * Creation and edits share this one request; the empty or non-empty carId is what tells the
     * model which case it is.
     */
    private fun commitCreate() {
        val name = et_motorcade_create_name?.text?.trim().toString()
        val flag = et_motorcade_create_flag?.text?.trim().toString()
        val notice = et_motorcade_create_notice?.text?.trim().toString()
        // For example, noble condition "骑士" goes out as type "3" with the level that
        // MotorcadeUtils maps that name to, and no-limit goes out as "0" with an empty limit.
        motorcadeViewModel.commitMotorcadeCreation(carId, name, flag, notice, applyLimitType.toString(), getLimitByType(applyLimitType))
    }

    /**
     * Opens a sheet of the four condition labels; the selected label becomes the condition text
     * and sets applyLimitType plus the visibility of the detail row.
     */
    private fun showBottomCondition() {
        val arrayListOf = arrayListOf<String>(OPERATION_APPLY_NO
            , OPERATION_APPLY_LEVEL
            , OPERATION_APPLY_FANS
            , OPERATION_APPLY_NOBLE
        )
        val ad = QieBottomToolsDialog.newInstance("申请条件", arrayListOf)
        ad.show(childFragmentManager, "QieBottomToolsDialog")
        // The listener is attached right after show; the choice is applied only through
        // onFuncClick.
        ad.setOnFunctionClickListener(object : QieBottomToolsDialog.OnFunctionClickListener {
            override fun onFuncClick(arg: String?) {
                tv_motorcade_create_condition.text = arg
                // Each branch sets visibility on both the fixed text and the editable field,
                // because the previous choice may have left either one hidden.
                when (arg) {
                    OPERATION_APPLY_NO -> {
                        group_detail_condition.visibility = View.GONE
                        et_motorcade_create_detail_condition.visibility = View.GONE
                        applyLimitType = 0
                    }
                    OPERATION_APPLY_LEVEL -> {
                        tv_motorcade_create_detail_condition_prefix.text = "最低等级"
                        // These defaults match the first entries of the lists in
                        // showBottomDetailCondition, so a fresh choice always starts from a valid
                        // option.
                        tv_motorcade_create_detail_condition.text = "5"
                        group_detail_condition.visibility = View.VISIBLE
                        et_motorcade_create_detail_condition.visibility = View.GONE
                        tv_motorcade_create_detail_condition.visibility = View.VISIBLE
                        view_right1.visibility = View.VISIBLE
                        applyLimitType = 1
                    }
                    OPERATION_APPLY_FANS -> {
                        tv_motorcade_create_detail_condition_prefix.text = "房间ID"
                        // A room ID left over from an earlier choice is cleared, and the user
                        // types a new one straight into the field.
                        et_motorcade_create_detail_condition.setText("")
                        group_detail_condition.visibility = View.VISIBLE
                        et_motorcade_create_detail_condition.visibility = View.VISIBLE
                        tv_motorcade_create_detail_condition.visibility = View.GONE
                        view_right1.visibility = View.GONE
                        applyLimitType = 2
                    }
                    OPERATION_APPLY_NOBLE -> {
                        tv_motorcade_create_detail_condition_prefix.text = "贵族等级"
                        tv_motorcade_create_detail_condition.text = "游侠"
                        group_detail_condition.visibility = View.VISIBLE
                        et_motorcade_create_detail_condition.visibility = View.GONE
                        tv_motorcade_create_detail_condition.visibility = View.VISIBLE
                        view_right1.visibility = View.VISIBLE
                        applyLimitType = 3
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Picks the list from the displayed condition label, not from applyLimitType. The fans and
     * no-limit choices open nothing, because the room ID is typed in directly.
     */
    private fun showBottomDetailCondition() {
        val createCondition: String? = tv_motorcade_create_condition.text?.trim().toString()
        when (createCondition) {
            OPERATION_APPLY_LEVEL -> {
                // The chosen string is written to the text view, and getLimitByType sends it as is
                // for type 1.
                val arrayListOf = arrayListOf<String>("5", "10", "15", "20")
                val ad = QieBottomToolsDialog.newInstance("最低等级", arrayListOf)
                ad.show(childFragmentManager, "QieBottomToolsDialog")
                ad.setOnFunctionClickListener(object : QieBottomToolsDialog.OnFunctionClickListener {
                    override fun onFuncClick(arg: String?) {
                        tv_motorcade_create_detail_condition.text = arg
                    }
                })
            }
            OPERATION_APPLY_NOBLE -> {
                // These names must be ones MotorcadeUtils.getNobleLevelByName can map, because
                // type 3 submits the level looked up from the chosen name.
                val arrayListOf = arrayListOf<String>("游侠", "骑士", "子爵", "公爵", "国王")
                val ad = QieBottomToolsDialog.newInstance("贵族等级", arrayListOf)
                ad.show(childFragmentManager, "QieBottomToolsDialog")
                ad.setOnFunctionClickListener(object : QieBottomToolsDialog.OnFunctionClickListener {
                    override fun onFuncClick(arg: String?) {
                        tv_motorcade_create_detail_condition.text = arg
                    }
                })
            }
            else -> {

            }
        }
    }

    /**
     * Sets the button and title text for the mode; only edit mode fetches existing details.
     */
    private fun checkCardId() {
        if (TextUtils.isEmpty(carId)) {
            tv_motorcade_create.text = "创建车队"
            tv_title_name.text = "创建车队"
        } else {
            loadData()
            tv_motorcade_create.text = "修改"
            tv_title_name.text = "车队信息"
        }
    }

    private fun loadData() {
        motorcadeViewModel.getMotorcadeDetail(carId, "simple_info")
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConditionClick(view: View) {
        showBottomCondition()
    }

    private fun onDetailConditionClick(view: View) {
        showBottomDetailCondition()
    }

    /**
     * Create mode submits without checks here. Edit mode rejects an empty name or flag, submits
     * directly when both match the loaded values, and asks for confirmation when either has
     * changed.
     */
    private fun onCreateClick(view: View) {
        if (TextUtils.isEmpty(carId)) {
            commitCreate()
        } else {
            val name = et_motorcade_create_name?.text?.trim().toString()
            val flag = et_motorcade_create_flag?.text?.trim().toString()
            // If the details never loaded, the bean is null and these comparisons are false, so a
            // non-empty name leads to the confirmation dialog.
            val nameBean = TextUtils.equals(name, motorcadeDetailBean?.info?.name)
            val flagBean = TextUtils.equals(flag, motorcadeDetailBean?.info?.flag)
            when {
                TextUtils.isEmpty(name) -> {
                    ToastUtils.getInstance().showNewToast("车队昵称不能为空")
                    return
                }
                TextUtils.isEmpty(flag) -> {
                    ToastUtils.getInstance().showNewToast("车队队旗不能为空")
                    return
                }
                nameBean && flagBean -> {
                    commitCreate()
                }
                else -> {
                    showConfirmDialog()
                }
            }
        }

    }

    /**
     * Only the confirm button submits; cancel does nothing, which leaves this form open with its
     * edits intact.
     */
    private fun showConfirmDialog() {
        val content = getString(R.string.motorcade_modify_tips)
        val confirmDialog = MotorcadeConfirmDialog.newInstance(content, 270f, 139f, true, "确认")
        confirmDialog.show(childFragmentManager, "MotorcadeConfirmDialog")
        confirmDialog.setOnConfirmDialogClickListener(object : MotorcadeConfirmDialog.OnConfirmDialogClickListener {
            override fun onConfirmClick(view: View) {
                commitCreate()
            }

            override fun onCancelClick(view: View) {}
        })
    }

    /**
     * Reads the limit from whichever widget the current type shows: type 1 the level text (for
     * example "10"), type 2 the typed room ID, type 3 the noble name converted to its level, and
     * anything else an empty string.
     */
    private fun getLimitByType(limitType: Int): String {
        return when (limitType) {
            1 -> {
                tv_motorcade_create_detail_condition.text?.trim().toString()
            }
            2 -> {
                et_motorcade_create_detail_condition.text?.trim().toString()
            }
            3 -> {
                MotorcadeUtils.getNobleLevelByName(tv_motorcade_create_detail_condition.text?.trim().toString()).toString()
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Uses the fragment as the ViewModelStoreOwner, so the model lasts as long as this dialog
     * does.
     */
    private fun createMotorcadeModel(): MotorcadeModel {
        return ViewModelProviders.of(this).get(MotorcadeModel::class.java)
    }

    /**
     * Full screen gets a white status bar with dark icons; the sheet form keeps the status bar
     * transparent.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar = ImmersionBar.with(mActivity)
            .statusBarColor(if (isFullScreen) R.color.white else R.color.transparent)
            .statusBarDarkFont(isFullScreen, 0.2f)
            .navigationBarColor(R.color.white, 0f)
            .apply {
                init()
            }
    }

    /**
     * Window sizing runs in onStart, once the dialog's window exists; mWidth and mHeight come from
     * the base class.
     */
    override fun onStart() {
        super.onStart()
        if (isFullScreen) {
            mWindow.setGravity(Gravity.BOTTOM)
            mWindow.setWindowAnimations(R.style.RightDialog)
            // The full-screen height removes the status bar so the window sits below it, anchored
            // at the bottom.
            mWindow.setLayout(mWidth, mHeight - ImmersionBar.getStatusBarHeight(mActivity))
        } else {
            mWindow.setGravity(Gravity.BOTTOM)
            mWindow.setWindowAnimations(R.style.MyBottomDialog)
            // For a 1080x2340 screen with a 72px status bar: 1080*9/16 = 607 in integer math, so
            // mHeight = 2340 - 607 - 72 = 1661.
            val statusBarHeight = ScreenUtil.getStatusBarHeight(context)
            val realScreenSize = ScreenUtil.getRealScreenSize(context)
            // fill the space below a 16:9 area at the top of the screen
            mHeight = realScreenSize.y - realScreenSize.x * 9 / 16 - statusBarHeight
            mWindow.setLayout(mWidth, mHeight)
        }
    }
}
