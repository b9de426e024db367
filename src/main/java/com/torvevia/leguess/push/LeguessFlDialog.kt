/*
 * Shows a centred popup listing one or two cards from a LeguessSchemeCardBean passed in the
 * arguments under "data". onCreateView adjusts the window, onStart fixes its width, and
 * onViewCreated binds the views, fills in the card names and wires the click handlers. Every
 * button dismisses the dialog and reports the click to SensorsDataAutoTrackHelper. The use buttons
 * and the my-card button open LeGuessActivity first.
 */
package com.torvevia.leguess.push

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torvevia.leguess.LeGuessActivity
import com.torvevia.tv.leguess.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.base.BaseDialogFragment

/*
* 福利卡推送
* */
class LeguessFlDialog : BaseDialogFragment() {

    /**
     * These are bound in initViews, which onViewCreated calls; reading any of them before then
     * throws because they are lateinit.
     */
    private lateinit var closeButton:AppCompatImageView
    private lateinit var titleImage:AppCompatImageView
    private lateinit var flName1Text:TextView
    private lateinit var dateline1Text:TextView
    private lateinit var use1Text:TextView
    private lateinit var name2Text:TextView
    private lateinit var dateline2Text:TextView
    private lateinit var use2Text:TextView
    private lateinit var myCardText:TextView
    private lateinit var card2Layout:ConstraintLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Sets the window type and centre gravity on the existing dialog window before view
        // creation is delegated to the superclass.
        dialog?.window?.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)
        val params = dialog?.window?.attributes
        params?.gravity = Gravity.CENTER

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart so the size is applied once the dialog exists: 270 dp wide,
        // with the height wrapping the content.
        dialog?.window?.setLayout(DisPlayUtil.dip2px(context, 270f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // A missing or wrongly typed argument makes this non-null cast throw. The list must also
        // hold at least one entry, or the index below throws.
        val data = arguments?.getSerializable("data") as LeguessSchemeCardBean
        data.list[0].run {
            // Name and count are joined by an asterisk; for example, name "Card" with num 3 gives
            // "Card*3".
            flName1Text.text = name + "*" + num
            // this@LeguessFlDialog is needed because inside run the receiver is the list item, not
            // the dialog.
            use1Text.setOnClickListener{ onUse1Clicked(this@LeguessFlDialog,it) }
        }
        // The second card is only shown when the push carries more than one
        if(data.list.size>1){
            data.list[1].run {
                card2Layout.visibility = View.VISIBLE
                name2Text.text = name + "*" + num
                use2Text.setOnClickListener{ onUse2Clicked(this@LeguessFlDialog,it) }
            }
        }
        closeButton.setOnClickListener{ onCloseClicked(this,it) }
        myCardText.setOnClickListener{ onMyCardClicked(this,it) }
    }

    private fun initViews(view:View){
        closeButton = view.findViewById(R.id.iv_close)
        titleImage = view.findViewById(R.id.leguess_fl_title)
        flName1Text = view.findViewById(R.id.tv_fl_name1)
        dateline1Text = view.findViewById(R.id.tv_fl_dateline1)
        use1Text = view.findViewById(R.id.tv_use_1)
        name2Text = view.findViewById(R.id.tv_fl_name2)
        dateline2Text = view.findViewById(R.id.tv_fl_dateline2)
        use2Text = view.findViewById(R.id.tv_use_2)
        card2Layout = view.findViewById(R.id.layout_card2)
        myCardText = view.findViewById(R.id.tv_my_card)
    }

    private fun onCloseClicked(dialog: LeguessFlDialog, it: View?) {
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    private fun onMyCardClicked(dialog: LeguessFlDialog, it: View?) {
        dialog.gotoLeGuessActivity()
        // requireActivity is called before dismiss, while the fragment is still attached, since it
        // throws otherwise. The event carries no payload and is scheduled with a 500 ms delay.
        QieBaseEventBus.postDelay(dialog.requireActivity(),"event_change_leguess_card",null,500L)
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    private fun onUse1Clicked(dialog: LeguessFlDialog, it: View?) {
        dialog.gotoLeGuessActivity()
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    private fun onUse2Clicked(dialog: LeguessFlDialog, it: View?) {
        dialog.gotoLeGuessActivity()
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * Starts LeGuessActivity through QieActivityManager with an empty Intent, so no extras are
     * passed.
     */
    fun gotoLeGuessActivity(){
            QieActivityManager.startAct(
                Intent(),
                LeGuessActivity::class.java
            )
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_leguess_fl
    }
}
