/*
 * A host dialog with no content of its own: initView places a PkRtcFragment into the place_holder
 * container. The inherited fromPortrait flag is passed on to that fragment in its arguments, under
 * the same key.
 */
package tv.douyu.giftpk.dialog

import android.os.Bundle
import com.tencent.tv.qie.live.R
import tv.douyu.giftpk.adapter.GiftPkListAdapter
import tv.douyu.giftpk.rtcpk.PkRtcFragment

class GiftPkListDialog : BaseLianmaiDialog() {

    private val adapter by lazy {
        createAdapter()
    }

    companion object {
        const val TAG = "show_pk_list_dialog"
        fun newInstance(): GiftPkListDialog {
            return GiftPkListDialog()
        }

        private fun createAdapter(): GiftPkListAdapter {
            return GiftPkListAdapter()
        }

    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun initView() {
        super.initView()
        // A new PkRtcFragment is created on each initView, and the replace call swaps out whatever
        // the container held before.
        val pkRtcFragment = PkRtcFragment()
        val bundle = Bundle()
        bundle.putBoolean("fromPortrait",fromPortrait)
        pkRtcFragment.arguments=bundle
        childFragmentManager.beginTransaction().apply {
            replace(R.id.place_holder, pkRtcFragment, "PkRtcDialogFragment")
            // The transaction is added to the child back stack under the same name as its tag, so
            // popping that entry removes the fragment from the container.
            addToBackStack("PkRtcDialogFragment")
            commit()
        }
    }

    override fun setLayoutId(): Int = R.layout.giftpk_dialog_pk_list
}
