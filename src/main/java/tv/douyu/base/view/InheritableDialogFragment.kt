/*
 * Provides a base dialog fragment that subclasses configure through an inner builder, covering
 * layout, placement, size, dismissal and rounded corners. onCreateView calls the subclass's
 * initBuilder, and the builder's build() copies its settings into the fragment's private fields.
 * The root view then comes from the binding, or else from the layout id. onStart reads those same
 * fields to size, place and animate the dialog window, and clips the root to a rounded outline
 * when a radius is set. The show overloads record portraitFix, skip showing when a fragment with
 * the same tag is already attached, and may force the current activity to portrait first.
 */
package tv.douyu.base.view

import log.AppLog
import android.content.pm.ActivityInfo
import android.graphics.Outline
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.tencent.tv.qie.base.SystemBarInsetsHelper
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ScreenUtil
import tv.douyu.base.R

abstract class InheritableDialogFragment : DialogFragment() {

    /**
     * Tag used by the two-argument show overload, and for the duplicate check when show receives a
     * null tag.
     */
    abstract var TAG: String
    /**
     * Root returned from onCreateView and the view applyRoundedOutline clips; it stays null when
     * neither a binding nor a layout id was supplied.
     */
    var mRootView: View? = null
    private var layoutId: Int? = null

    /**
     * dialog 弹出在 gravity
     */
    private var location: Int? = null
    /**
     * Null width and height fall back to MATCH_PARENT and WRAP_CONTENT in onStart, and both are
     * ignored in the room bottom style.
     */
    private var width: Int? = null
    private var height: Int? = null

    /**
     * 点击窗体外是否能关闭
     */
    private var cancelable = true

    /**
     * 注入 viewBinding 可以更好的管理 view与 逻辑
     */
    private var viewBinding: ViewBinding? = null

    /**
     * 是否以房间底部dialog的形式弹出
     */
    private var isRoomBottomDialog = false

    /**
     * 圆角弧度
     */
    private var radius: Float = 0f

    /**
     * 真实的竖屏
     */
    open fun isPortrait(): Boolean {
        // Decided by whether the host activity's class simple name contains Portrait, not by the
        // current configuration orientation.
        return requireActivity().javaClass.simpleName.contains("Portrait")
    }

    /**
     * The with-methods only set the builder's own fields, so nothing reaches the fragment until
     * build() is called, which has to happen inside initBuilder before onCreateView reads the
     * fields.
     */
    inner class InhertedBuilder {
        var location: Int? = null
        var layoutId: Int? = null
        var width: Int? = null
        var height: Int? = null
        var viewBinding: ViewBinding? = null
        var cancelable: Boolean = true
        var roomBottomDialog = false
        var radius: Float = 0f

        fun withViewBinding(viewBinding: ViewBinding): InhertedBuilder {
            this.viewBinding = viewBinding
            return this
        }

        fun withLocation(location: Int): InhertedBuilder {
            this.location = location
            return this
        }

        fun withLayout(layoutId: Int): InhertedBuilder {
            this.layoutId = layoutId
            return this
        }

        fun withHeight(height: Int): InhertedBuilder {
            this.height = height
            return this
        }

        fun withWidth(width: Int): InhertedBuilder {
            this.width = width
            return this
        }

        fun withCalcelable(cancelable: Boolean): InhertedBuilder {
            this.cancelable = cancelable
            return this
        }

        /**
         * 底部栏样式 radius 单位 dp
         */
        fun withRoomBottomDialogStyle(radius: Float = 7f): InhertedBuilder {
            // Sets both the flag and the radius; withRadius alone keeps normal sizing and rounds
            // all four corners.
            roomBottomDialog = true
            this.radius = radius
            return this
        }

        fun withRadius(radius: Float): InhertedBuilder {
            this.radius = radius
            return this
        }

        /**
         * Copies every field, including those never set on the builder, so unset values reset the
         * fragment to the builder defaults.
         */
        fun build(): InhertedBuilder {
            this@InheritableDialogFragment.viewBinding = viewBinding
            this@InheritableDialogFragment.location = location
            this@InheritableDialogFragment.layoutId = layoutId
            this@InheritableDialogFragment.width = width
            this@InheritableDialogFragment.height = height
            this@InheritableDialogFragment.cancelable = cancelable
            this@InheritableDialogFragment.isRoomBottomDialog = roomBottomDialog
            this@InheritableDialogFragment.radius = radius

            return this
        }
    }

    /**
     * Called on each view creation; the returned builder is ignored, so settings take effect only
     * through build().
     */
    abstract fun initBuilder(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): InhertedBuilder?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run before the dialog is created for the style and theme to apply.
        setStyle(STYLE_NO_TITLE, R.style.InhertDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initBuilder(inflater, container)
        // A ViewBinding takes precedence over layoutId; with neither, the error is logged and no
        // content view is returned.
        val root = when {
            this.viewBinding != null -> viewBinding!!.root
            this.layoutId != null -> inflater.inflate(layoutId!!, container, false)
            else -> {
                AppLog.error("no root view created!")
                return null
            }
        }
        mRootView = root
        SystemBarInsetsHelper.applySystemBarInsetsAsPadding(root, false, true)
        return mRootView
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are set here because the dialog window exists only after creation;
        // with no dialog or window nothing changes.
        val dialog = dialog
        if (null != dialog) {
            val window = dialog.window
            if (null != window) {
                val params = window.attributes
                params.dimAmount = 0.3f
                params.gravity = location ?: Gravity.BOTTOM
                if (isRoomBottomDialog) {
                    params.width = WindowManager.LayoutParams.MATCH_PARENT
                    val statusBarHeight: Int = ScreenUtil.getStatusBarHeight(getContext())
                    val windowSize: Point = ScreenUtil.getRealScreenSize(getContext())
                    // Example: a 1080x2340 screen with an 80px status bar gives 2340 - 1080*9/16 -
                    // 80 = 2340 - 607 - 80 = 1653px, leaving uncovered a strip as tall as a 16:9
                    // area of screen width plus the status bar.
                    params.height =
                        windowSize.y - windowSize.x * 9 / 16 - statusBarHeight
                } else {
                    params.width = width ?: WindowManager.LayoutParams.MATCH_PARENT
                    params.height = height ?: WindowManager.LayoutParams.WRAP_CONTENT
                }
                // The slide-up animation is applied only for bottom placement, which includes the
                // default when no location is set.
                if (null == location || location == Gravity.BOTTOM) {
                    // 应用底部出来效果
                    window.setWindowAnimations(R.style.MyBottomDialog)
                }

                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                window.attributes = params
                // cancelable governs only touch-outside dismissal; back-key cancelling is not
                // changed here.
                this.dialog?.setCanceledOnTouchOutside(cancelable)

                // 设置 正面圆角
                if (radius > 0) {
                    // In the room bottom style, corners are rounded only when isPortrait() is
                    // true; other dialogs are rounded whenever the radius is positive.
                    if (!isRoomBottomDialog || isPortrait()) {
                        applyRoundedOutline()
                    }
                }
            }
        }
    }

    /**
     * 设置正面或整个dialog的圆角
     */
    fun applyRoundedOutline() {
        // Does nothing while the root view is null; the radius is in dp and is converted to px on
        // every outline computation.
        mRootView?.apply {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline?) {
                    // 房间底部弹窗把轮廓向下延伸一个圆角的高度，只保留顶部圆角
                    val outlineHeight =
                        if (isRoomBottomDialog)
                            // If the radius converts to 21px, a 600px-high view gets a 621px
                            // outline, so the bottom corners fall outside the view and only the
                            // top two show.
                            view.height + DisPlayUtil.dip2px(requireContext(), radius)
                        else view.height
                    outline?.setRoundRect(
                        0, 0, view.width, outlineHeight,
                        DisPlayUtil.dip2px(requireContext(), radius).toFloat()
                    )
                    // Clipping is switched on from inside getOutline, so it starts when the view
                    // first computes its outline.
                    mRootView?.clipToOutline = true
                }
            }
        }
    }

    /**
     * portraitFix 是否支持竖排 默认true
     */
    private var portraitFix: Boolean = true

    fun show(manager: FragmentManager, portraitFix: Boolean = true, s: String) {
        this.portraitFix = portraitFix
        show(manager, s)
    }

    fun show(manager: FragmentManager, portraitFix: Boolean = true) {
        this.portraitFix = portraitFix
        show(manager, TAG)
    }

    /**
     * Returns without showing when any attached fragment already has the same tag (tag, or TAG
     * when null), so at most one instance per tag appears in a manager.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // 有且只有一个
        for (ft in (manager.fragments)) {
            if (ft.getTag() == (tag ?: TAG)) {
                return
            }
        }
        // 显示前把当前界面切为竖屏
        if (portraitFix) {
            // Orientation is requested only when it differs; with no current activity, nothing
            // happens.
            if (QieActivityManager.getInstance()?.currentActivity()?.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                QieActivityManager.getInstance()?.currentActivity()
                    ?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        // The original tag is passed on, and it may be null even though the duplicate check used
        // TAG.
        super.show(manager, tag)
    }

}
