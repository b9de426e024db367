/*
 * A bottom sheet that lists paid videos. ARouter fills mPayVideo in onCreate, and onViewCreated
 * hands the list to a PayVideoAdapter. Tapping a row posts a VideoSelectEvent on the default
 * EventBus and closes the sheet; the close icon also dismisses it.
 */
package tv.douyu.demand_part

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.ScreenUtil
import de.greenrobot.event.EventBus
import tv.douyu.base.android.BaseBottomDialogFragment
import com.tencent.tv.qie.demandvideo.player.PayVideo

@Route(path = "/tv/douyu/demand_part/PayVideoBottomDialog")
class PayVideoBottomDialog: BaseBottomDialogFragment(){

    /**
     * Reading this before injection, or when the argument was missing, throws
     * UninitializedPropertyAccessException.
     */
    @Autowired(name="pay_video")
  lateinit  var mPayVideo:ArrayList<PayVideo>

    private val mPayVideoAdapter by lazy {  PayVideoAdapter() }


    override fun getLayoutRes(): Int = R.layout.dialog_payvideobottom

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * The height is the screen height minus dp_270. For example, a 1920 px screen with an 810 px
     * offset gives 1110 px.
     */
    override fun getHeight(): Int  = DisPlayUtil.getScreenHeight(activity)-resources.getDimensionPixelOffset(com.torvevia.task.R.dimen.dp_270)

    /**
     * Uses the same subtraction, but takes the screen height from ScreenUtil.
     */
    override fun peekHeight(): Int {
        return ScreenUtil.getScreenHeight()-resources.getDimensionPixelOffset(com.torvevia.task.R.dimen.dp_270)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onViewCreated reads mPayVideo.
        ARouter.getInstance().inject(this)
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        val imageView = view?.findViewById<View>(R.id.image_close)
        val recyclerView = view?.findViewById<RecyclerView>(R.id.mList)
        imageView?.setOnClickListener {
            dialog?.dismiss()
        }
        recyclerView?.adapter=mPayVideoAdapter
        mPayVideoAdapter.setNewData(mPayVideo)
        // position indexes mPayVideo directly, which lines up because the adapter was given that
        // same list.
        mPayVideoAdapter.setOnItemClickListener { _, _, position ->
                    EventBus.getDefault().post(VideoSelectEvent(mPayVideo[position]))
                    val dialogStateShow = dialog
                    // Dismisses only a dialog that exists and is showing.
                    if (dialogStateShow != null && dialogStateShow.isShowing) {
                        dialogStateShow.dismiss()
                    }
        }

    }
    override fun onDestroyView() {
        super.onDestroyView()

    }

}
