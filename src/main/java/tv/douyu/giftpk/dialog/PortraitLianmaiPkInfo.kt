/*
 * Shows a portrait dialog for an anchor PK, with both anchors' avatars and names and one action
 * button. The hint and the button label depend on whether the punishment phase is on. initView
 * binds the views, fills them from the fragment arguments, then wires the button to the registered
 * callback. Unlike the link-up info dialog, the button does not dismiss the dialog itself.
 */
package tv.douyu.giftpk.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.live.R

class PortraitLianmaiPkInfo : BaseLianmaiDialog() {

    lateinit var titleView: AppCompatImageView
    lateinit var hintView: AppCompatTextView
    lateinit var leftAvatarView: SimpleDraweeView
    lateinit var leftNameView: AppCompatTextView
    lateinit var rightAvatarView: SimpleDraweeView
    lateinit var rightNameView: AppCompatTextView
    lateinit var giveUpButton: TextView
    var onEndPKClickedListener: (() -> Unit)? = null

    private fun initViews(view: View) {
        titleView = view.findViewById(R.id.pk_title)
        hintView = view.findViewById(R.id.pk_hint)
        leftAvatarView = view.findViewById(R.id.anchor_left_avatar)
        leftNameView = view.findViewById(R.id.anchor_left_name)
        rightAvatarView = view.findViewById(R.id.anchor_right_avatar)
        rightNameView = view.findViewById(R.id.anchor_right_name)
        giveUpButton = view.findViewById(R.id.btn_give_up)
    }

    override fun initView() {
        super.initView()
        val view = requireView()
        initViews(view)
        val bundle = arguments
        if (bundle != null) {
            leftAvatarView.setImageURI(bundle.getString("left"))
            rightAvatarView.setImageURI(bundle.getString("right"))
            leftNameView.text = bundle.getString("left_name")
            rightNameView.text = bundle.getString("right_name")
            // A missing "punish" key counts as false, which is the normal PK state. A missing
            // "punish_name" gives an empty name, so the hint then begins directly with the
            // punishment text.
            val punish = bundle.getBoolean("punish", false)
            val hintName = bundle.getString("punish_name", "")
            // In the punishment phase the hint names "punish_name" and the button offers to end
            // the match. Otherwise the hint names the right-side anchor and the button offers to
            // forfeit.
            if (punish) {
                hintView.text = hintName + "正在接受惩罚"
                giveUpButton.text = "结束比赛"
            } else {
                hintView.text = "正在与" + bundle.getString("right_name") + "PK中"
                giveUpButton.text = "弃权"
            }
        }
        giveUpButton.setOnClickListener {
            onEndPKClickedListener?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_portrait_lianmai_pk_info
    }

    fun setonEndPKClickedListener(onEndPKClickedListener: () -> Unit) {
        this.onEndPKClickedListener = onEndPKClickedListener
    }
}
