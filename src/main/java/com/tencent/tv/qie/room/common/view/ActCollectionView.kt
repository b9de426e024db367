/*
 * A button that appears only when there are interactive activities to offer, and that opens a
 * dialog listing them. On attach it hides itself, binds its children and subscribes to two
 * sources: a bus event that shows or hides it directly, and the room view model's room-info
 * response. A valid room info stores the category, room id and show style, styles the icon and,
 * unless the live has started, requests the activity list. A non-empty result is kept in
 * mActCollection and reveals the view. A click records a tracking event and opens the dialog with
 * that list. The context must be a FragmentActivity.
 */
package com.tencent.tv.qie.room.common.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.common.bean.ActCollectionBean
import com.tencent.tv.qie.room.common.faceinput.ActCollectionDialog
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel
import com.tencent.tv.qie.room.lottery.ActCollectionPoint
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus

class ActCollectionView : FrameLayout {

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_act_collection, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_act_collection, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.view_act_collection, this)
    }

    /**
     * Resolved lazily on first use in onAttachedToWindow, scoped to the hosting activity.
     */
    private val mViewModel by lazy { createRoomViewModel() }
    private lateinit var mIvCollection: ImageView
    private lateinit var mPointView: ActCollectionPoint
    private var mCateID: String? = null
    private var mRoomID: String? = null
    private var mShowStyle: String? = null
    /**
     * Holds the last non-empty activity list and is set to null after a failed load. It is passed
     * to the dialog as is, so the dialog can receive null.
     */
    var mActCollection: ActCollectionBean? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Stays hidden until the bus event or a successful load reveals it.
        this.visibility = GONE
        mIvCollection = findViewById(R.id.iv_collection)
        mPointView = findViewById(R.id.point_view)
        mPointView.observeLocate(ActCollectionPoint.LOCATE_ALL)

        // This event can override the load result either way. A null value hides the view, like
        // false.
        LiveEventBus.get("event_act_collection_show", Boolean::class.java)
            .observe(context as FragmentActivity) {
                this@ActCollectionView.visibility =
                    if (it == true) VISIBLE else GONE

            }

        setOnClickListener {
            // Takes the first element stored under this bus key. The !! throws if no RoomBean is
            // stored there.
            val room = EventObserver.getAt<RoomBean>(QieBaseEventBus.getData("PLAYER_CONTROL_29"), 0)!!
            SensorsManager.SensorsHelper()
                .put("anchorID", room.roomInfo.owner_uid)
                .put("anchorType", room.roomInfo.cateType)
                .put("nickName", room.roomInfo.nick)
                .track("interactionList")
            ActCollectionDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("acts", mActCollection)
                }
                show((this@ActCollectionView.context as FragmentActivity).supportFragmentManager, "act_collection")
            }
        }

        mViewModel.roomInfoRsp.observe(context as FragmentActivity) {
            // Hiding first means a new room info with no activities clears any earlier reveal.
            this.visibility = GONE
            if (it != null && it.isOK && it.data?.roomInfo != null) {
                with(it.data!!.roomInfo) {
                    mCateID = cateID
                    mRoomID = id
                    mShowStyle = showStyle
                    // The portrait player uses its own icon without padding
                    val shortName = context.javaClass.simpleName
                    // The check uses the class simple name, so a differently named subclass takes
                    // the padded branch.
                    if (shortName.contains("PortraitPlayerActivity")) {
                        mIvCollection.setPadding(0, 0, 0, 0)
                        mIvCollection.setImageResource(R.drawable.portrait_act_ic)
                    } else {
                        // On a screen with density 2.0, 6 dp becomes 12 px of padding on each
                        // side.
                        val margin = DisPlayUtil.dip2px(context, 6f)
                        mIvCollection.setPadding(margin, margin, margin, margin)
                    }

                    // Activities are only fetched when the live has not started; otherwise the
                    // view stays hidden.
                    if (!mViewModel.isLiveStart) {
                        loadActCollections()
                    }
                }
            } else {
                this.visibility = GONE
            }
        }
    }

    private fun loadActCollections() {
        QieNetClient2.getIns()
            .put("cate_id", mCateID)
            .put("show_style", mShowStyle)
            .GET("v1/room/interactive_activities",
                object : QieEasyListener2<ActCollectionBean>(context as FragmentActivity) {
                    override fun onFailure(result: QieResult<ActCollectionBean>) {
                        super.onFailure(result)
                        mActCollection = null
                        this@ActCollectionView.visibility = GONE
                    }

                    override fun onQieSuccess(result: QieResult<ActCollectionBean>) {
                        // A null or empty list leaves the view in its current state and keeps the
                        // previous mActCollection.
                        if (result.data?.activities?.isNotEmpty() == true) {
                            mActCollection = result.data
                            this@ActCollectionView.visibility = VISIBLE
                        }
                    }
                })
    }

    private fun createRoomViewModel() =
        ViewModelProviders.of(context as FragmentActivity).get(RoomViewModel::class.java)
}
