/*
 * Shows a list of anchors who can take part in a PK or a mic link, and starts one when a row's
 * button is tapped. When the fragment becomes visible it asks AnchorPKViewModule for the list. The
 * three LiveData observers registered in initDatas then drive the rest: the list result fills the
 * adapter, and a launch result opens a waiting dialog and closes the enclosing dialog. The mode
 * flag read from AnchorPKController picks the button labels, the "0"/"1" request flag and which
 * launch call is made. The lateinit views must be bound in initView before initUI or initDatas
 * touch them.
 */
package tv.douyu.giftpk.rtcpk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.RecyclerViewHolder
import tv.douyu.base.util.ToastUtils
import tv.douyu.giftpk.AnchorPKController
import tv.douyu.giftpk.AnchorPKViewModule
import tv.douyu.giftpk.bean.LaunchPkBean
import tv.douyu.giftpk.bean.PKAnchorBean
import tv.douyu.giftpk.dialog.CustomDialog
import tv.douyu.giftpk.dialog.PortraitLianmaiWaittingDialog

class PkRtcListFragment : SoraFragment() {

    /**
     * Set only when a row's button is clicked, and read by showWaitingDialog, so a launch result
     * that arrives before any click would throw on this lateinit field.
     */
    private lateinit var userUid: String
    /**
     * Device type that selects the computer icon; any other non-empty device type gets the phone
     * icon.
     */
    private val clientType = "pc_web"

    private lateinit var trtcListView: RecyclerView
    private lateinit var adapter: AbstractCommonSingleTypeAdapter<PKAnchorBean>
    private lateinit var contentProgressBar: ProgressBar

    /**
     * Read once on first access, so later changes to AnchorPKController.isAnchorPK are not seen by
     * this fragment instance.
     */
    private val anchorPkFlag by lazy { isAnchorPkController() }
    private val typeArg by lazy { readTypeArgument() }
    private val viewModelLazy by lazy { createViewModel() }

    private fun createViewModel() =
        ViewModelProviders.of(this).get(AnchorPKViewModule::class.java)

    private fun isAnchorPkController(): Boolean {
        return AnchorPKController.isAnchorPK
    }

    private fun isAnchorPk(): Boolean = anchorPkFlag

    private fun getType(): String = typeArg

    private fun readTypeArgument(): String {
        // Falls back to "0" when the "type" key is absent; requireArguments throws if no arguments
        // bundle was set at all.
        return requireArguments().getString("type", "0")
    }

    /**
     * Closes the DialogFragment two levels up, so this fragment must sit inside a fragment that
     * itself sits inside a DialogFragment, or the cast throws.
     */
    private fun dismiss() {
        (parentFragment?.parentFragment as DialogFragment).dismiss()
    }

    /**
     * The spinner is hidden whatever the outcome. An error code of 0 counts as success, and any
     * other code, or a null result, shows the server message as a toast.
     */
    private fun onAnchorListLoaded(result: QieResult<*>?) {
        contentProgressBar.visibility = View.GONE
        if (result != null && result.error == 0) {
            adapter.setmDatas(result.data as List<PKAnchorBean>)
        } else {
            ToastUtils.getInstance().toast(result?.msg)
        }
    }

    private fun handlePubPkResult(result: QieResult<*>?) {
        if (result != null && result.error == 0) {
            // invalidTime arrives as a string: "30" becomes 30L, and a non-numeric value becomes
            // 0L.
            showWaitingDialog(false, (result.data as LaunchPkBean).invalidTime.toLongOrNull() ?: 0L)
        } else {
            ToastUtils.getInstance().toast(result?.msg)
        }
        // The enclosing dialog closes after both success and failure.
        dismiss()
    }

    private fun handleLaunchAnchorPk(result: QieResult<*>?) {
        if (result != null && result.error == 0) {
            showWaitingDialog(true, (result.data as LaunchPkBean).invalidTime.toLongOrNull() ?: 0L)
        } else {
            ToastUtils.getInstance().toast(result?.msg)
        }
        dismiss()
    }

    private fun showWaitingDialog(isAnchorLaunch: Boolean, invalidTime: Long) {
        val waitingDialog = PortraitLianmaiWaittingDialog()
        // The arguments are attached after show() is called. They carry the uid stored on click
        // and the parsed invalid time.
        waitingDialog.show(activity!!.supportFragmentManager, "lianmai_waitting_dialog")
        val args = Bundle()
        args.putString("uid", userUid)
        args.putLong("time", invalidTime)
        waitingDialog.arguments = args
    }

    fun getViewModel() = viewModelLazy

    override fun onVisibleToUserChanged(visibleToUser: Boolean, fromUser: Boolean) {
        super.onVisibleToUserChanged(visibleToUser, fromUser)
        if (visibleToUser) {
            // Refetches every time the page becomes visible, sending the "type" argument and "0"
            // in anchor mode or "1" otherwise.
            getViewModel().getPKAnchorList(getType(), if (isAnchorPk()) "0" else "1")
        }
    }

    override fun initDatas() {
        super.initDatas()
        // The observers are tied to this fragment's lifecycle. The spinner set visible below stays
        // up until onAnchorListLoaded runs.
        getViewModel().pkAnchorList.observe(this) { onAnchorListLoaded(it) }
        contentProgressBar.visibility = View.VISIBLE
        getViewModel().launchAnchorPk.observe(this) { handleLaunchAnchorPk(it) }
        getViewModel().launchPubPk.observe(this) { handlePubPkResult(it) }
    }

    override fun initUI() {
        super.initUI()
        val layoutManager = LinearLayoutManager(activity)
        trtcListView.layoutManager = layoutManager
        adapter = object : AbstractCommonSingleTypeAdapter<PKAnchorBean>(
            activity,
            R.layout.pk_list_item, layoutManager
        ) {
            override fun convert(holder: RecyclerViewHolder, item: PKAnchorBean) {
                bindItem(holder, item)
            }
        }
        trtcListView.adapter = adapter
    }

    private fun bindItem(holder: RecyclerViewHolder, item: PKAnchorBean) {
        // Two labels alternate per mode. Only pkStatus "3", "4" or "5" makes the button active;
        // any other status, including null, shows the busy label.
        holder.setText(R.id.tv_name, "" + item.uid)
        (holder.getView(R.id.iv_avatar) as SimpleDraweeView).setImageURI(QieNetClient.getUserAvatar(item.uid))
        holder.setText(R.id.tv_name, item.nickname)
        val cateView = holder.getView(R.id.tv_tag) as TextView
        if (item.cateName.isNullOrEmpty()) {
            cateView.visibility = View.GONE
        } else {
            cateView.visibility = View.VISIBLE
            cateView.text = item.cateName
        }
        holder.setText(R.id.tv_anchor_id, "ID:" + item.roomId)
        val pkButton = holder.getView(R.id.btn_pk) as TextView
        if (listOf("3", "4", "5").contains(item.pkStatus)) {
            pkButton.isSelected = false
            pkButton.text = if (isAnchorPk()) "挑战" else "连麦"
            // Stores the uid for the waiting dialog. A null uid makes requireNotNull throw and a
            // null roomId makes !! throw. An empty device type asks for confirmation first;
            // otherwise the PK starts straight away.
            pkButton.setOnClickListener { clickItem ->
                val uid = item.uid
                requireNotNull(uid)
                userUid = uid
                if (item.deviceType.isNullOrEmpty()) {
                    showUnknownDeviceHint(item.roomId!!)
                } else {
                    launchPk(item.roomId!!)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(clickItem)
            }
        } else {
            pkButton.text = if (isAnchorPk()) "挑战中" else "连麦中"
            pkButton.isSelected = true
            // Recycled holders may carry the listener of an earlier active row, so busy rows clear
            // it explicitly.
            pkButton.setOnClickListener(null)
        }
        val deviceIcon = holder.getView(R.id.open_type) as ImageView
        // An empty device type hides the icon and ends binding early.
        if (item.deviceType.isNullOrEmpty()) {
            deviceIcon.visibility = View.GONE
            return
        }
        if (item.deviceType == clientType) {
            deviceIcon.visibility = View.VISIBLE
            deviceIcon.setImageResource(R.drawable.icon_pk_computer)
        } else {
            deviceIcon.visibility = View.VISIBLE
            deviceIcon.setImageResource(R.drawable.icon_pk_phone)
        }
    }

    override fun initView() {
        super.initView()
        initViews(requireView())
    }

    private fun initViews(rootView: View) {
        trtcListView = rootView.findViewById(R.id.mRcTrtcList)
        contentProgressBar = rootView.findViewById(R.id.mContentProgressBar)
    }

    /**
     * The room id passed in goes to launchAnchorPk in anchor mode or to launchPubPk otherwise. The
     * result comes back through the matching observer set in initDatas.
     */
    fun launchPk(uid: String) {
        if (isAnchorPk()) {
            getViewModel().launchAnchorPk(uid, if (isAnchorPk()) "0" else "1")
        } else {
            getViewModel().launchPubPk(uid, if (isAnchorPk()) "0" else "1")
        }
    }

    fun showUnknownDeviceHint(uid: String) {
        val dialog = CustomDialog()
        val args = Bundle()
        // The title is this prefix followed by "PK" or "连麦" and then "功能", depending on mode.
        val prefix = if (isAnchorPk()) "对方使用未知设备开播，可能\n无法使用" else "对方使用未知设备开播，可能\n无法使用"
        args.putString("title", "${prefix}${if (isAnchorPk()) "PK" else "连麦"}功能")

        dialog.arguments = args
        dialog.show(childFragmentManager, "launch_hint")
        // Only a true confirmation from the dialog goes on to launchPk; a false one does nothing.
        dialog.onConfirmListener = { onHintConfirmed(uid, it) }
    }

    private fun onHintConfirmed(uid: String, isConfirmed: Boolean) {
        if (isConfirmed) {
            launchPk(uid)
        }
    }

    /**
     * Delegates to the SoraFragment overload that inflates pk_trtc_list_fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = onCreateView(inflater, container, null, R.layout.pk_trtc_list_fragment)
}
