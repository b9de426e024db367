/*
 * Shows the prizes of a magic box draw in a fixed-size, centred, untitled dialog with a
 * transparent background. The prize data is not passed in. Instead, onViewCreated reads the join
 * result already held by a MagicBoxViewModel shared with the parent fragment and fills a
 * three-column grid from its prize list, and onDestroyView clears that value again. Arguments
 * carry the reopen count and a flag that chooses between two sets of button and close drawables.
 * Each button dismisses the dialog through a top-level helper that also reports the click to
 * Sensors Analytics, and the reopen button first hands the count to onPrizesReopenListener.
 */
package com.torvevia.magicbox

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvevia.magicbox.bean.MagicBoxJoinBean
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.getDp

class MagicBoxPrizeDialog : DialogFragment() {
    private val adapter: MagicBoxPrizeAdapter by lazy { com.torvevia.magicbox.MagicBoxPrizeDialog.Companion.createAdapter() }
    /**
     * The view model is scoped to the parent fragment, so this dialog must be added as a child
     * fragment; requireParentFragment throws otherwise, on the first access in onViewCreated.
     */
    private val viewModel: MagicBoxViewModel by lazy { com.torvevia.magicbox.MagicBoxPrizeDialog.Companion.obtainViewModel(this) }
    /**
     * Internal rather than private so the top-level reopen helper at the end of the file can read
     * it; when it is null, reopening only dismisses the dialog.
     */
    internal var onPrizesReopenListener: ((Int) -> Unit)? = null

    private lateinit var prizeBgView: ImageView
    private lateinit var prizesList: RecyclerView
    private lateinit var confirmButton: TextView
    private lateinit var reopenButton: TextView
    private lateinit var closeButton: ImageView

    companion object {
        private fun obtainViewModel(fragment: com.torvevia.magicbox.MagicBoxPrizeDialog): MagicBoxViewModel {
            return ViewModelProviders.of(fragment.requireParentFragment())
                .get(MagicBoxViewModel::class.java)
        }

        private fun createAdapter(): MagicBoxPrizeAdapter {
            return MagicBoxPrizeAdapter()
        }
    }

    private fun initViews(view: View) {
        prizeBgView = view.findViewById(R.id.prize_bg)
        prizesList = view.findViewById(R.id.prizes_content)
        confirmButton = view.findViewById(R.id.prizes_confirm)
        reopenButton = view.findViewById(R.id.prizes_reopen)
        closeButton = view.findViewById(R.id.prizes_close)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window setup happens here because requestFeature must run before the dialog's content
        // view is set, which DialogFragment does only after onCreateView returns.
        val winlp: WindowManager.LayoutParams = dialog!!.window!!.attributes
        winlp.gravity = Gravity.CENTER
        dialog!!.window!!.attributes = winlp
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window!!.setWindowAnimations(R.style.MagicBoxDialog)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_magic_box_prizes, container)
    }

    override fun onDestroyView() {
        // Clears the shared result so a later prize dialog under the same parent does not show
        // these prizes again unless a new result has been posted.
        viewModel.magicBoxJoin.value = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window?.let {
            // Sized in onStart, after super.onStart has shown the dialog, to a fixed getDp(332) by
            // getDp(387).
            it.setLayout(getDp(332), getDp(387))
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // Falls back to 1 when there are no arguments or no "times" key; requireArguments below
        // still throws if arguments are null, and a missing isEGan key reads as false.
        val times = arguments?.getInt("times", 1) ?: 1
        val isEGan = requireArguments().getBoolean("isEGan")
        if (isEGan) {
            closeButton.setImageResource(R.drawable.magic_prizes_close)
            reopenButton.setBackgroundResource(R.drawable.magic_egan_btn_bg)
            confirmButton.setBackgroundResource(R.drawable.magic_egan_btn_bg)
        } else {
            closeButton.setImageResource(R.drawable.edan_prize_close)
            reopenButton.setBackgroundResource(R.drawable.magic_btn_bg)
            confirmButton.setBackgroundResource(R.drawable.magic_btn_bg)
        }
        prizesList.layoutManager = GridLayoutManager(context, 3)
        adapter.bindToRecyclerView(prizesList)
        // Unchecked cast of whatever the shared LiveData holds; a null value or missing data
        // leaves prizeList null.
        val magicBoxJoin = viewModel.magicBoxJoin.value as QieResult<MagicBoxJoinBean>?
        val prizeList = magicBoxJoin?.data?.prize_list
        adapter.setNewData(prizeList)

        closeButton.setOnClickListener {
            dismissOnClose(this, it)
        }

        // The label embeds the same count that the reopen click passes on, e.g. times = 10 puts 10
        // into the text.
        reopenButton.text = "再开${times}次"
        reopenButton.setOnClickListener {
            onReopenClick(this, times, it)
        }
        confirmButton.setOnClickListener {
            dismissOnConfirm(this, it)
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    fun setOnPrizesReopenListener(listener: (Int) -> Unit) {
        onPrizesReopenListener = listener
    }

    /**
     * These lifecycle overrides only forward each state change to Sensors Analytics after the
     * normal fragment behaviour.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}

private fun dismissOnClose(prizeDialog: com.torvevia.magicbox.MagicBoxPrizeDialog, it: View) {
    prizeDialog.dismiss()
    SensorsDataAutoTrackHelper.trackViewOnClick(it)
}

private fun onReopenClick(prizeDialog: com.torvevia.magicbox.MagicBoxPrizeDialog, times: Int, it: View) {
    // The listener runs first with the count shown on the button; dismiss follows whether or not a
    // listener is set.
    prizeDialog.onPrizesReopenListener?.invoke(times)
    prizeDialog.dismiss()
    SensorsDataAutoTrackHelper.trackViewOnClick(it)
}

private fun dismissOnConfirm(prizeDialog: com.torvevia.magicbox.MagicBoxPrizeDialog, it: View) {
    prizeDialog.dismiss()
    SensorsDataAutoTrackHelper.trackViewOnClick(it)
}
