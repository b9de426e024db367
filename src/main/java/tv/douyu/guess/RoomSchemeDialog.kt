/*
 * A bottom-anchored dialog with a transparent background shows an expert's profile and their
 * schemes for a room. onCreateView sets up the window before inflating, and onStart sizes it.
 * onViewCreated requests the first page with screen 0 and, on each schemeInfo emission, rebuilds
 * the header, the adapter and the footer. The footer opens the expert's info page and each row
 * opens that scheme's detail page.
 */
package tv.douyu.guess

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.tencent.tv.qie.R
import kotlinx.android.synthetic.main.fragment_sheet_dialog_room_scheme.*
import tv.douyu.guess.mvc.adapter.SchemeListAdapter
import com.tencent.tv.qie.util.DisPlayUtil
import tv.douyu.misc.util.SwitchUtil
import tv.douyu.model.bean.SchemeListItemBean

class RoomSchemeDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mWindowAttributes = dialog.window.attributes
        mWindowAttributes.gravity = Gravity.BOTTOM
        dialog.window.attributes = mWindowAttributes
        // requestFeature has to run before the dialog's content is set, which a DialogFragment
        // does only after this method returns.
        dialog.window.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater?.inflate(R.layout.fragment_sheet_dialog_room_scheme, container)
    }

    override fun onStart() {
        super.onStart()
        // The window's size is set here rather than in onCreateView. Its width fills the screen,
        // and its height comes from the "height" argument in pixels, or 1252 if that argument is
        // absent.
        dialog.window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, arguments?.getInt("height") ?: 1252)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDialogCloseBtn.setOnClickListener { dismiss() }
        val viewModel = ViewModelProviders.of(this).get(RoomSchemeViewModel::class.java)
        val roomId = arguments?.getString("room_id") ?: ""
        viewModel.getRoomSchemeList(roomId, 0)
        viewModel.schemeInfo.observe(this, Observer {
            // If the response or its user_info is null, every field stays null, and the footer
            // then passes a null uid.
            val b = GuessExpertBean()
            b.nickname = it?.user_info?.nickname
            b.uid = it?.user_info?.uid
            b.tag_win = it?.user_info?.tag_win
            b.tag_history = it?.user_info?.tag_history
            mSchemeExpert.setData(b)
            mRoomSchemeList.layoutManager = LinearLayoutManager(context)
            // Each emission builds a new adapter and footer and binds them, replacing the ones
            // already on the list.
            val adapter = SchemeListAdapter(R.layout.item_plan_recorder, false)
            val footView = View.inflate(context, R.layout.item_scheme_goto_all, null)
            // The footer is 45dp tall, converted to pixels for the current screen.
            footView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisPlayUtil.dip2px(context, 45f))
            footView.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("uid", b.uid)
                bundle.putString("from", "直播间")
                SwitchUtil.startActivity(activity, GuessExpertInfoActivity::class.java, bundle)
            }
            adapter.setFooterView(footView)
            adapter.bindToRecyclerView(mRoomSchemeList)
            adapter.setNewData(it?.scheme_list)
            adapter.setOnItemClickListener { baseQuickAdapter, _, i ->
                if (i < baseQuickAdapter.data.size) {
                    val bundle = Bundle()
                    val item = baseQuickAdapter.data[i] as SchemeListItemBean
                    bundle.putString("shceme_id", item.id)
                    bundle.putString("from", "推单直播间")
                    SwitchUtil.startActivity(activity, GuessSchemeDetailActivity::class.java, bundle)
                }
            }
        })
    }

}
