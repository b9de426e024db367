/*
 * Bottom-anchored confirmation dialog shown after joining a match's guessing game. Callers set
 * matchId and joinBean before the view is built, because initView reads them once to fill the info
 * line. The bet button then hands off to KingGuessListDialog for the same match and closes this
 * dialog. Window placement and hiding the navigation bar are re-applied on every start and resume.
 */
package com.tencent.tv.qie.kingguess

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.kingguess.bean.KingGuessJionBean
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.base.BaseDialogFragment
import tv.douyu.view.view.player.PlayerActivityControl

class KingGuessBaomingSuccessDialog : BaseDialogFragment() {

    /**
     * Passed to KingGuessListDialog as a string; a null id stays null through the safe call.
     */
    var matchId: Int? = null
    /**
     * Read only in initView; if it is unset, both team names appear as the text "null" in the info
     * line.
     */
    var joinBean: KingGuessJionBean? = null
    private lateinit var tv_info: TextView
    private lateinit var tv_reward: TextView
    private lateinit var tv_touzhu: TextView
    private lateinit var iv_close: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, tv.douyu.base.R.style.MyDialogFragmentStyleWithoutDim)
    }

    override fun initView() {
        // Views must be bound before the text and listeners below are set, or the lateinit fields
        // throw.
        initViews(requireView())
        tv_info.text = "您已报名“${joinBean?.away_name}vs${joinBean?.home_name}”王者猜猜比赛"

        iv_close.setOnClickListener {
            dismiss()
        }
        tv_touzhu.setOnClickListener {
            // In landscape, PLAYER_CONTROL_3 is posted to the activity before the list dialog
            // opens.
            if (PlayerActivityControl.isLandscape(context)) {
                QieBaseEventBus.postActivity(activity, "PLAYER_CONTROL_3", null)
            }
            // Shown on the activity's fragment manager, not a child manager, so it outlives the
            // dismiss below.
            KingGuessListDialog.newInstance(matchId?.toString())
                .show(requireActivity().supportFragmentManager, "KingGuessListDialog")
            SensorsManager.SensorsHelper().put("caicai_click","弹框").track("app_caicai_entry")
            dismiss()
        }
    }

    private fun initViews(rootView: View) {
        tv_info = rootView.findViewById(R.id.tv_info)
        tv_reward = rootView.findViewById(R.id.tv_reward)
        tv_touzhu = rootView.findViewById(R.id.tv_touzhu)
        iv_close = rootView.findViewById(R.id.iv_close)
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, when the dialog window exists; mWidth and mHeight come from
        // BaseDialogFragment.
        mWindow.run {
            setGravity(Gravity.BOTTOM)
            setLayout(mWidth, mHeight)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on each resume so the navigation bar stays hidden after returning to the
        // dialog.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_king_guess_baoming_success
    }
}
