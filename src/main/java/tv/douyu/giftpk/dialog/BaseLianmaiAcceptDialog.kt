/*
 * Base class for the dialog shown when another anchor sends an invitation. initView fills the
 * avatar, name, room ID, title, category tag and device icon from the fragment arguments and
 * starts a countdown. initData subscribes to the two result LiveData of AnchorPKViewModule.
 * Accepting only hands the mode to the registered listener and then closes the dialog. Refusing
 * sends PK_REFUSE through the view module, and the result that comes back closes the dialog
 * whether it succeeds or fails. Subclasses supply the views and the timer text.
 */
package tv.douyu.giftpk.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.RxUtil
import com.tencent.tv.qie.util.ViewModelProviders
import io.reactivex.disposables.Disposable
import tv.douyu.base.util.ToastUtils
import tv.douyu.giftpk.AnchorPKController
import tv.douyu.giftpk.AnchorPKViewModule

abstract class BaseLianmaiAcceptDialog : BaseLianmaiDialog() {
    private var pkInviationListener: ((isAnchorPk: Boolean) -> Unit)? = null

    /**
     * Built on first use and scoped to this dialog through ViewModelProviders.of(this), so the
     * LiveData observed in initData belongs to this dialog's model.
     */
    val anchorPKViewModule by lazy {
        createViewModule()
    }

    private fun createViewModule(): AnchorPKViewModule {
        return ViewModelProviders.of(this).get(AnchorPKViewModule::class.java)
    }

    /**
     * Assigned in initView and disposed in onDestroyView, so initView must have run before the
     * view is destroyed.
     */
    private lateinit var mTimer: Disposable
    override fun initData() {
        super.initData()
        anchorPKViewModule.anchorPKInviatedResult.observe(this, Observer {
            onAnchorPKInviatedResult(it)
        })
        anchorPKViewModule.pubPkOperate.observe(this, Observer {
            onPubPkOperateResult(it)
        })
    }

    abstract val userAvatorView: SimpleDraweeView
    abstract val userNameView: TextView
    abstract val userIdView: TextView
    abstract val anchorTag: TextView
    abstract val deviceType: ImageView
    abstract val titleView: TextView
    abstract val timerView: TextView
    abstract val acceptBtn: View
    abstract val refuseBtn: View

    /**
     * Copied from AnchorPKController.isAnchorPK once in initView. Later changes to that flag do
     * not affect this dialog's title or requests.
     */
    private var anchorPk = true
    override fun initView() {
        super.initView()
        val uid = arguments?.getString("uid", "")
        val roomId = arguments?.getString("room_id", "")
        userAvatorView.setImageURI(QieNetClient.getUserAvatar(uid))
        userNameView.setText(arguments?.getString("nickname"))
        userIdView.setText("ID:" + roomId)
        // Bundle.getLong returns 0 for a missing "time" key, so the fallback of 15 applies only
        // when arguments itself is null.
        mTimer = RxUtil.countDown(arguments?.getLong("time")
                ?: 15).subscribe(this::onTimerTick)
        anchorPk = AnchorPKController.isAnchorPK
        val tag = arguments?.getString("category") ?: ""
        val activity = arguments?.getString("activity") ?: ""
        // With activity "X" and anchorPk true, the title reads "来自「X」主播的PK邀请". With an empty
        // activity and anchorPk false, it reads "连麦邀请".
        titleView.setText(
                (if (activity.isEmpty()) "" else "来自「$activity」主播的")
                        + if (anchorPk) "PK邀请" else "连麦邀请")
        acceptBtn.setOnClickListener(this::onAcceptClick)
        refuseBtn.setOnClickListener(this::onRefuseClick)
        if (tag.isEmpty()) {
            anchorTag.setVisibility(View.GONE)
        } else {
            anchorTag.setVisibility(View.VISIBLE)
            anchorTag.setText(tag)
        }
        val dtype = arguments!!.getString("device_type")
        // "pc_web" shows the computer icon, any other non-empty value shows the phone icon, and
        // null or empty hides the icon.
        if (dtype.isNullOrEmpty()) {
            deviceType.visibility = View.GONE
        } else {
            if (dtype == "pc_web") {
                deviceType.visibility = View.VISIBLE
                deviceType.setImageResource(R.drawable.icon_pk_computer)
            } else {
                deviceType.visibility = View.VISIBLE
                deviceType.setImageResource(R.drawable.icon_pk_phone)
            }
        }
    }

    abstract fun getTimerText(time: Long): String

    /**
     * Called with each countdown value. At 0 the dialog closes without sending any accept or
     * refuse request.
     */
    private fun onTimerTick(it: Long) {
        timerView.setText(getTimerText(it))
        if (it == 0L) {
            dismiss()
        }
    }

    /**
     * Makes no view-module call; the listener decides what accepting does. If no listener is set,
     * the click only closes the dialog.
     */
    private fun onAcceptClick(v: View) {
        pkInviationListener?.invoke(anchorPk)
        dismiss()
    }

    /**
     * Unlike accept, this does not dismiss directly. The dialog closes when the result LiveData
     * delivers a value.
     */
    private fun onRefuseClick(v: View) {
        handlePKInviation(PK_REFUSE, anchorPk)
    }

    /**
     * Stops the countdown so that onTimerTick cannot update timerView after the view is gone.
     */
    override fun onDestroyView() {
        if (!mTimer.isDisposed()) {
            mTimer.dispose()
        }
        super.onDestroyView()
    }

    /**
     * Both success and failure dismiss the dialog. Only failure shows a toast, and it shows an
     * empty message when result is null.
     */
    private fun onAnchorPKInviatedResult(result: QieResult<*>?) {
        if (result != null && result.error == 0) {
            dismiss()
        } else {
            ToastUtils.getInstance().toast(result?.msg ?: "")
            dismiss()
        }
    }

    private fun onPubPkOperateResult(result: QieResult<*>?) {
        if (result != null && result.error == 0) {
            dismiss()
        } else {
            ToastUtils.getInstance().toast(result?.msg ?: "")
            dismiss()
        }
    }

    /**
     * Anchor PK goes to handlePKInviation and everything else goes to pubPkOperate. A missing
     * "pk_id" argument is sent as an empty string. Because the method is public, callers can pass
     * PK_ACCEPT as well.
     */
    fun handlePKInviation(status: Int, isAnchorPk: Boolean) {
        if (isAnchorPk) {
            anchorPKViewModule.handlePKInviation(status, arguments?.getString("pk_id") ?: "");
        } else {
            anchorPKViewModule.pubPkOperate(status, arguments?.getString("pk_id") ?: "");
        }
    }

    fun setOnHandlePKInviationListener(listener: (Boolean) -> Unit) {
        this.pkInviationListener = listener
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    /**
     * Status codes for handlePKInviation. Within this class, only PK_REFUSE is sent.
     */
    companion object {
        const val PK_ACCEPT = 1
        const val PK_REFUSE = 2
    }
}
