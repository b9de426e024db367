/*
 * Dialog that collects a score and passes it as a Float to the listener set through
 * setOnConfirmListener. newInstance stores the bean in arguments. In onViewCreated, initView wires
 * the buttons first, then initData reads the bean and chooses a mode. A null or empty plan_model
 * shows a free-input field; otherwise a grid of preset scores is shown. The confirm handler
 * branches on which of the two views is visible. The keyboard opens after the first layout in
 * input mode, and the preset list is capped at half the screen height.
 */
package com.tencent.tv.qie.pingfen.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.pingfen.DecimalInputTextWatcher
import com.tencent.tv.qie.pingfen.R
import com.tencent.tv.qie.pingfen.adapter.GridDividerItemDecoration
import com.tencent.tv.qie.pingfen.adapter.PingFenScoreDialogAdapter
import com.tencent.tv.qie.pingfen.formatScore
import com.tencent.tv.qie.qiedanmu.data.rec.PingFenSocBean
import com.tencent.tv.qie.util.Util

import kotlinx.android.synthetic.main.pingfen_dialog_score.*

import tv.douyu.base.util.ToastUtils

class PingFenScoreDialog : DialogFragment() {

    /**
     * Created in initData only when preset scores exist; confirm treats a selectedIndex of -1 as
     * nothing chosen.
     */
    var pingFenScoreDialogAdapter: PingFenScoreDialogAdapter? = null
    /**
     * Filled from arguments in initData and read by the confirm handler for plan_cap and
     * plan_model.
     */
    var pingFenSocBean: PingFenSocBean? = null
    /**
     * Only the latest listener set is kept; if it is null, confirm still dismisses without
     * reporting a score.
     */
    private var listener: ((score:Float) -> Unit)? = null

    companion object {
        /**
         * The bean travels in arguments under key "bean", which initData reads back, so it must be
         * Serializable.
         */
        fun newInstance(bean: PingFenSocBean): PingFenScoreDialog {
            val dialog = PingFenScoreDialog()
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Android requires window features to be requested before the dialog's content is set, so
        // the title is removed here.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.run {
            window?.run {
                setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this@PingFenScoreDialog.context!!, R.color.pingfen_gray_000000)))
            }
        }
        // Back presses and outside taps don't close the dialog; only the cancel and confirm
        // buttons do.
        isCancelable = false
        return LayoutInflater.from(context).inflate(R.layout.pingfen_dialog_score, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    fun initView() {
        val decimalInputTextWatcher = DecimalInputTextWatcher(et_ping_fen_dialog_score, 15, 1)
        et_ping_fen_dialog_score.addTextChangedListener(decimalInputTextWatcher)
        tv_ping_fen_dialog_cancel.setOnClickListener {
            dismiss()
        }
        tv_ping_fen_dialog_confirm.setOnClickListener {
            // initData's visibility choice decides the mode: a visible field means free input,
            // otherwise preset selection.
            if (et_ping_fen_dialog_score.visibility == View.VISIBLE) {
                val score = et_ping_fen_dialog_score.text.toString().trim()
                // Blank input does nothing and leaves the dialog open.
                if (score.isEmpty()) return@setOnClickListener
                val confirmScore = score.toFloat()
                pingFenSocBean?.run {
                    // A score above plan_cap shows a toast with the formatted cap and keeps the
                    // dialog open. For example, with a cap of 10, an input of 12.5 is rejected and
                    // 10 is accepted.
                    if (confirmScore > pingFenSocBean?.plan_cap!!) {
                        ToastUtils.getInstance().showNewToast(String.format(context!!.getString(R.string.pingfen_score_higher_limit), (pingFenSocBean?.plan_cap!!).formatScore()))
                        return@setOnClickListener
                    }
                }
                // Hides the keyboard while the dialog window still exists, before dismiss removes
                // it.
                hideKeyBoard()
                listener?.invoke(confirmScore)
                dismiss()
            } else {
                pingFenSocBean?.run {
                    pingFenScoreDialogAdapter?.run {
                        // A value of -1 means no item has been tapped since the list was built.
                        val selectedIndex = pingFenScoreDialogAdapter?.selectedIndex!!
                        if (selectedIndex == -1) {
                            ToastUtils.getInstance().showNewToast(getString(R.string.pingfen_please_select_score))
                            return@setOnClickListener
                        }
                        // The position indexes plan_model, the same list the adapter was built
                        // from. For example, index 1 in ["5","8","10"] reports 8.0.
                        val scoreString = pingFenSocBean?.plan_model!![selectedIndex]
                        listener?.invoke(scoreString.toFloat())
                        dismiss()
                    }
                }
            }
        }
        et_ping_fen_dialog_score.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes this run only on the first layout, so later
                // layouts don't force the keyboard again.
                et_ping_fen_dialog_score.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (et_ping_fen_dialog_score.visibility == View.VISIBLE) {
                    showKeyBoard(et_ping_fen_dialog_score)
                }
            }
        })
    }

    fun hideKeyBoard() {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.run {
            hideSoftInputFromWindow(dialog!!.window!!.decorView.windowToken, 0)
        }
    }

    fun showKeyBoard(view: View) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        // Keeps the soft keyboard open while the dialog window has focus.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    fun setOnConfirmListener(listener: ((score:Float) -> Unit)?) {
        this.listener = listener
    }

    fun initData() {
        val scoreList = ArrayList<String>()
        arguments?.run {
            pingFenSocBean = getSerializable("bean") as PingFenSocBean
            if (pingFenSocBean == null) {
                return
            }
            // A null or empty preset list switches to free input. The return skips the adapter and
            // grid setup, so pingFenScoreDialogAdapter stays null.
            if (pingFenSocBean?.plan_model.isNullOrEmpty()) {
                rv_ping_fen_dialog_score.visibility = View.GONE
                et_ping_fen_dialog_score.visibility = View.VISIBLE
                tv_ping_fen_dialog_title.text = context?.getString(R.string.pingfen_please_input_score)
                return
            } else {
                rv_ping_fen_dialog_score.visibility = View.VISIBLE
                et_ping_fen_dialog_score.visibility = View.GONE
                tv_ping_fen_dialog_title.text = context?.getString(R.string.pingfen_please_select_score)
                scoreList.addAll(pingFenSocBean?.plan_model!!)
            }
        }
        // In preset mode the adapter shows a copy of plan_model, so list positions match
        // plan_model indexes.
        pingFenScoreDialogAdapter = PingFenScoreDialogAdapter(R.layout.pingfen_dialog_item_score, scoreList)
        setTopAndBottomMargin(scoreList.size)
        val gridDividerItemDecoration = GridDividerItemDecoration(Util.dp2px(15F).toInt(), Util.dp2px(15F).toInt(), -0x1)
        rv_ping_fen_dialog_score.addItemDecoration(gridDividerItemDecoration)
        // The column count equals the item count, up to three. Two presets give 2 columns; five
        // presets give 3 columns in two rows.
        val span = if (scoreList.size < 3) scoreList.size else 3
        rv_ping_fen_dialog_score.layoutManager = GridLayoutManager(context, span)
        pingFenScoreDialogAdapter?.bindToRecyclerView(rv_ping_fen_dialog_score)
        // Must follow binding so the height check sees the list's first laid-out size.
        setMaxHeight(rv_ping_fen_dialog_score)
        pingFenScoreDialogAdapter?.setOnItemClickListener { adapter, view, position ->
            pingFenScoreDialogAdapter?.run {
                // Tapping another item replaces the stored position, and only the last tap counts
                // at confirm.
                this.selectedIndex = position
            }
        }
    }

    private fun setTopAndBottomMargin(dataSize: Int) {
        val layoutParams = rv_ping_fen_dialog_score.layoutParams as ViewGroup.MarginLayoutParams
        val topMargin: Float
        val bottomMargin: Float
        // Three or fewer presets fit on one row and get roomier 35.5dp/44.5dp margins. Larger
        // lists use 12dp/21dp.
        if (dataSize <= 3) {
            topMargin = Util.dp2px(35.5F)
            bottomMargin = Util.dp2px(44.5F)
        } else {
            topMargin = Util.dp2px(12F)
            bottomMargin = Util.dp2px(21F)
        }
        layoutParams.topMargin = topMargin.toInt()
        layoutParams.bottomMargin = bottomMargin.toInt()
        rv_ping_fen_dialog_score.layoutParams = layoutParams
    }

    private fun setMaxHeight(recyclerView: RecyclerView) {
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // keeps the score list within half of the screen height
                val maxHeight = recyclerView.resources.displayMetrics.heightPixels / 2
                // On a 1920px-high screen the cap is 960px, so a 1200px list is shrunk to 960px.
                // Shorter lists keep their height.
                if (recyclerView.height > maxHeight) {
                    val layoutParams = recyclerView.layoutParams
                    layoutParams.height = maxHeight
                    recyclerView.layoutParams = layoutParams
                }
            }
        })
    }


    override fun onDetach() {
        super.onDetach()
        // Re-hides the system bars once the dialog leaves, so the host activity stays full-screen.
        ImmersionBar.with(activity!!).hideBar(BarHide.FLAG_HIDE_BAR).init()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hides the system bars as the dialog attaches, so they stay hidden while it is shown.
        ImmersionBar.with(activity!!).hideBar(BarHide.FLAG_HIDE_BAR).init()
    }
}
