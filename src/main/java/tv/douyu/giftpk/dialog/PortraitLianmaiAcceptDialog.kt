/*
 * The portrait layout of the dialog for accepting or refusing a lianmai request. This class only
 * binds its own views and exposes them to BaseLianmaiAcceptDialog through overridden properties:
 * title, avatar, name, anchor tag, device icon, user id, timer, and the accept and refuse
 * controls. It also defines how the remaining time is shown on the timer text.
 */
package tv.douyu.giftpk.dialog

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.live.R

class PortraitLianmaiAcceptDialog : BaseLianmaiAcceptDialog() {
    private lateinit var titleText: TextView;
    private lateinit var userAvatarView: SimpleDraweeView;
    private lateinit var avatarContainer: FrameLayout;
    private lateinit var userNameText: TextView;
    private lateinit var anchorTagView: TextView;
    private lateinit var deviceTypeView: ImageView;
    private lateinit var anchorInfoLayout: LinearLayout
    private lateinit var userIdText: TextView
    private lateinit var guideline: Guideline
    private lateinit var timerText: TextView
    private lateinit var refuseButton: LinearLayout
    private lateinit var acceptButton: TextView

    /**
     * Each getter reads a lateinit field, so access before initViews has run throws
     * UninitializedPropertyAccessException.
     */
    override val acceptBtn: View
        get() = acceptButton
    override val anchorTag: TextView
        get() = anchorTagView
    override val deviceType: ImageView
        get() = deviceTypeView
    /**
     * The refuse control is typed as View, so a LinearLayout can serve as the refuse button.
     */
    override val refuseBtn: View
        get() = refuseButton
    override val timerView: TextView
        get() = timerText
    override val titleView: TextView
        get() = titleText
    override val userAvatorView: SimpleDraweeView
        get() = userAvatarView
    override val userIdView: TextView
        get() = userIdText
    override val userNameView: TextView
        get() = userNameText

    override fun setLayoutId(): Int {
        return R.layout.dialog_portrait_lianmai_accept
    }

    override fun initView() {
        // The views are bound before super.initView, so the base class can already use the
        // overridden properties inside its own initView.
        initViews(requireView())
        super.initView()
    }

    private fun initViews(view: View) {
        titleText = view.findViewById(R.id.tv_title)
        userAvatarView = view.findViewById(R.id.iv_avatar)
        avatarContainer = view.findViewById(R.id.fl_avatar)
        userNameText = view.findViewById(R.id.tv_nick_name)
        anchorTagView = view.findViewById(R.id.tv_tag)
        deviceTypeView = view.findViewById(R.id.open_type)
        anchorInfoLayout = view.findViewById(R.id.ll_anchor_info)
        userIdText=view.findViewById(R.id.tv_anchor_id)
        guideline = view.findViewById(R.id.guideline)
        timerText = view.findViewById(R.id.tv_timer)
        refuseButton = view.findViewById(R.id.btn_refused)
        acceptButton = view.findViewById(R.id.btn_accept)
    }

    /**
     * The time is shown as the raw number with a capital S appended, without padding or conversion
     * to minutes: 15 becomes "15S" and 90 becomes "90S".
     */
    override fun getTimerText(time: Long): String {
        return "${time}S"
    }

    companion object {
        fun newInstance(): PortraitLianmaiAcceptDialog {
            return PortraitLianmaiAcceptDialog()
        }
    }
}
