/*
 * Shows a fleet's detail as a dialog, reloading it from the view model on every resume. The
 * response is flattened into typed rows for a RecyclerView, and a bottom area shows either the
 * user's contribution or a join/cancel button. Load-more rows page in further online members or
 * news at the clicked position; offsets track the paging and roll back on failure. News rows open
 * a room or a response list, and the title bar offers share plus a popup with quit and manage
 * actions. Window size, status bar, background and animation all depend on isFullScreen.
 */
package com.tencent.tv.qie.motorcade.dialog

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.motorcade.R
import com.tencent.tv.qie.motorcade.activity.MotorCadeRulesActivity
import com.tencent.tv.qie.motorcade.adapter.MotorcadeInfoAdapter
import com.tencent.tv.qie.motorcade.bean.MotorcadeApplyResult
import com.tencent.tv.qie.motorcade.bean.MotorcadeDetailBean
import com.tencent.tv.qie.motorcade.bean.MotorcadeMemberBean
import com.tencent.tv.qie.motorcade.bean.MotorcadeNews
import com.tencent.tv.qie.motorcade.bean.MotorcadeNewsBean
import com.tencent.tv.qie.motorcade.view.MotorcadeManagerPop
import com.tencent.tv.qie.motorcade.viewmodel.MotorcadeModel
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Objects
import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.util.ToastUtils
import tv.douyu.share.ShareUtil
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.view.player.PlayerActivityControl

/**
 * isFullScreen, isBackShow and carId are overwritten from the arguments bundle in onCreate, so
 * instances should come from newInstance rather than from setting the fields directly.
 */
class MotorcadeInfoDialog : BaseDialogFragment() {

    //是否全屏展示，全屏时点击直播动态会跳转到直播间，否则切换当前直播间并关闭弹窗
    var isFullScreen = false

    /**
     * Last successful detail response. It is set before handleCapture runs, since that method
     * reads it. Sharing, the more menu and the popup read it too, and addNewsList/addOnlineList
     * force-unwrap it for their totals.
     */
    internal var motorcadeDetailBean: MotorcadeDetailBean? = null

    /**
     * Created in initAdapter from initData; until then every adapter?. call does nothing.
     */
    private var adapter: MotorcadeInfoAdapter? = null
    var isBackShow = true
    var carId: String = ""

    private lateinit var view_title_bg: View
    private lateinit var iv_title_back: AppCompatImageView
    private lateinit var tv_title_name: AppCompatTextView
    private lateinit var iv_title_more: AppCompatImageView
    private lateinit var iv_share: AppCompatImageView
    private lateinit var view_more_point: View

    private lateinit var rv_motorcade_info: RecyclerView
    private lateinit var guideline1: Guideline
    private lateinit var group_user: Group
    private lateinit var group_motorcade: Group

    private lateinit var sdv_motorcade_info_avatar: SimpleDraweeView
    private lateinit var tv_motorcade_info_user_nickname: TextView
    private lateinit var tv_motorcade_info_user_contribution: TextView

    private lateinit var tv_motorcade_info_members: TextView
    private lateinit var tv_motorcade_info_condition: TextView
    private lateinit var tv_motorcade_info_request_status: TextView

    private lateinit var cl_root: ConstraintLayout

    /**
     * Adapter position of the last clicked row. For a load-more row this is the insertion point
     * for the next page, so the page lands just above that row.
     */
    private var selectedPosition = 0

    private val motorcadeViewModel by lazy { createMotorcadeViewModel() }

    /**
     * Number of online members already shown beyond the first batch; 0 means only the rows from
     * the detail response are present.
     */
    private var onlineOffset = 0
    /**
     * Same paging counter for news rows; reset to 0 with onlineOffset whenever updateUI rebuilds
     * the list.
     */
    private var newsOffset = 0
    /**
     * Level icon bitmap loaded by handleCapture; sharing is skipped while it is still null.
     */
    internal var shareBitmap: Bitmap? = null

    companion object {

        /**
         * Message id MyHandler reacts to; any other what value is ignored.
         */
        const val HANDLER_WHAT_ADD_ANIMATION = 1

        /**
         * Page size sent with every member and news request, and added to the offsets on each
         * further page.
         */
        const val LIMIT = 10

        /**
         * carId may be null here. onCreate reads it with getString(key, ""), which returns the
         * default for a null value, so carId then becomes "".
         */
        fun newInstance(isFullScreen: Boolean = false,
                        carId: String?,
                        isBackShow: Boolean = true): MotorcadeInfoDialog {
            val bundle = Bundle()
            bundle.putBoolean("isFullScreen", isFullScreen)
            bundle.putBoolean("isBackShow", isBackShow)
            bundle.putString("carId",carId)
            val motorcadeInfoDialog = MotorcadeInfoDialog()
            motorcadeInfoDialog.arguments = bundle
            return motorcadeInfoDialog
        }
    }

    /**
     * The factory is given this fragment, so the model is scoped to the dialog rather than to the
     * hosting activity.
     */
    private fun createMotorcadeViewModel(): MotorcadeModel {
        val factory = ViewModelProviders.of(this)
        return factory[MotorcadeModel::class.java]
    }

    /**
     * Inserts a news page at selectedPosition, which pushes the load-more row down. Example:
     * load-more at 12, 10 items go to 12..21, the load-more row moves to 22, and index ends at 22.
     */
    private fun addNewsList(bean: MotorcadeNewsBean?) {
        if (bean == null || bean.newsList.isEmpty()) return
        val list = adapter?.data ?: return
        var index = selectedPosition
        bean.newsList.forEach {
            val detailBean = MotorcadeDetailBean().apply {
                this.motorcadeNews = it
                //动态条目
                this.itemViewType = 6
            }
            list.add(index++, detailBean)
        }
        // index minus the page size is the first inserted position, 12 in the example above.
        adapter?.notifyItemRangeInserted(index - bean.newsList.size, bean.newsList.size)
        // Example with newsTotal 20: the first page is at offset 7, and 7 + 10 = 17 < 20 keeps
        // load-more. The next is at 17, and 27 >= 20 removes the row now at index.
        if (motorcadeDetailBean!!.newsTotal <= newsOffset + LIMIT) {
            //没有更多数据，移除加载更多
            adapter?.remove(index)
        }

    }

    /**
     * All five LiveData results use this fragment as lifecycle owner, so callbacks stop when it is
     * destroyed. initData registers them after the adapter exists.
     */
    private fun addObserver() {
        //初始化详情结果
        motorcadeViewModel.motorcadeDetailResult.observe(this) {
            handleDetailResult(it)
        }
        //初始化退出结果
        motorcadeViewModel.motorcadeQuitResult.observe(this) {
            handleQuitResult(it)
        }
        //初始化在线成员结果
        motorcadeViewModel.motorcadeOnlineResult.observe(this) {
            handleOnlineResult(it)
        }
        //动态列表
        motorcadeViewModel.motorcadeNewsResult.observe(this) { handleNewsResult(it) }
        //加入车队
        motorcadeViewModel.motorcadeApplyResult.observe(this) { handleApplyResult(it) }
        // Whenever the management-dismiss event arrives, the whole detail is reloaded so roles,
        // members and the notice dot are refreshed.
        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve("motorcade_management_dialog_dismiss")
            override fun onReceive(event: String, data: Any?) {
                when (event) {
                    "motorcade_management_dialog_dismiss" -> {
                        loadData()
                    }
                }
            }
        })
    }

    /**
     * Mirror of addNewsList for online members: rows of type 3 go in at selectedPosition, and the
     * load-more row ends up at index.
     */
    private fun addOnlineList(bean: MotorcadeMemberBean?) {
        if (bean == null || bean.list.isEmpty()) return
        val list = adapter?.data ?: return
        var index = selectedPosition
        bean.list.forEach {
            val detailBean = MotorcadeDetailBean().apply {
                this.motorcadeMember = it
                //在线成员条目
                this.itemViewType = 3
            }
            list.add(index++, detailBean)
        }
        adapter?.notifyItemRangeInserted(index - bean.list.size, bean.list.size)
        // Example with onlineTotal 12: the first page is at offset 5, and 5 + 10 = 15 >= 12, so
        // the load-more row is removed after that page.
        if (motorcadeDetailBean!!.onlineTotal <= onlineOffset + LIMIT) {
            //没有更多数据，移除加载更多
            adapter?.remove(index)
        }
    }

    /**
     * Child clicks inside rows. The question icon opens the rules screen, and the news description
     * acts by news type; other types do nothing.
     */
    private fun handleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as MotorcadeDetailBean
        when (view.id) {
            R.id.iv_item_motorcade_info_level_question -> {
                val intent = Intent(mActivity, MotorCadeRulesActivity::class.java)
                startActivity(intent)
            }
            R.id.tv_item_motorcade_info_dynamic_desc -> {

                // Type 9 news carries roomInfo and leads into that live room; 10 and 11 carry
                // summonInfo for the response list.
                if (item.motorcadeNews.type==9){

                    // In full screen the player is opened as a new screen and this dialog stays
                    // open.
                    if (isFullScreen){
                        ARouterNavigationManager.getInstance().goToPlayerActivity( "",item.motorcadeNews?.roomInfo?.roomId,item.motorcadeNews?.roomInfo?.showStyle,"车队动态",0)
                    }else{
                        //这里判断当前是否处于播放的直播间，直接跳转的不同处理
                        val data = QieBaseEventBus.getData("PLAYER_CONTROL_29") as RoomBean?
                        //判断是否是同一直播间
                        if (!TextUtils.equals(item.motorcadeNews?.roomInfo?.roomId, data?.roomInfo?.id)) {
                            // Only switches the room when the news room id differs from the room
                            // the player holds under PLAYER_CONTROL_29; for the same room it just
                            // closes. A null current room never matches a non-null id.
                            PlayerActivityControl.post("PLAYER_CONTROL_6",  item.motorcadeNews?.roomInfo?.roomId, item.motorcadeNews?.roomInfo?.showStyle,  "",  "车队动态")
                        }
                        //进入直播间强制关闭车队详情弹窗
                        QieBaseEventBus.post("motorcade_main_dialog_dismiss",null)
                        // Runs whether or not the room was switched, after the main fleet dialog
                        // is told to close as well.
                        dismiss()
                    }
                    //上报响应动态进入直播间
                    uploadSensorResponse(item.motorcadeNews)

                }else if (item.motorcadeNews.type==10||item.motorcadeNews.type==11){

                    // Shown on the activity's fragment manager rather than childFragmentManager,
                    // so it is not tied to this dialog's lifetime.
                    val dialog = MotorcadeResponeListDialog.newInstance(item.motorcadeNews.summonInfo.summonId)
                    dialog.show((context as AppCompatActivity).supportFragmentManager, "MotorcadeResponeListDialog")
                }

            }
        }

    }

    /**
     * onRequestStatusClick passes 0 to apply and 1 to cancel a pending request; the result arrives
     * in handleApplyResult.
     */
    private fun commitApply(joinType: Int) {
        motorcadeViewModel.commitMotorcadeApply(carId, joinType)
    }

    /**
     * Internal so other code in the module can trigger a quit; the result arrives in
     * handleQuitResult, which closes the dialog on success.
     */
    internal fun commitQuit() {
        motorcadeViewModel.commitMotorcadeQuit(carId)
    }

    private fun onBackClick(view: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Uses the fleet name, the captain's nickname and a link built from carId and the current
     * user's nickname. Nothing is shared until handleCapture has stored the bitmap, but the click
     * is tracked either way.
     */
    private fun onShareClick(view: View) {

        if (shareBitmap != null) {
            ShareUtil
                .get()
                .shareTitle(motorcadeDetailBean?.info?.name!! + "车队邀请您加入～")
                .weiboShareContent(QieNetClient.BASE_H5_URL +
                        "/promotion/2021/carfleet?carId=$carId&inviter=${UserInfoManager.getInstance().nickName}" +
                        "企鹅车队邀请你加入～")
                .wechatShareTitle(motorcadeDetailBean?.info?.name!! + "车队邀请您加入～")
                .wechatShareContent("邀请人："+motorcadeDetailBean?.info?.captain?.nickname)
                .shareMediaBitmap(shareBitmap!!)
                .shareMedia(motorcadeDetailBean?.info?.levelIcon.toString())
                .isRoomShare(false)
                .shareUrl(QieNetClient.BASE_H5_URL + "/promotion/2021/carfleet?carId=" + carId + "&inviter=" + UserInfoManager.getInstance().nickName)
                .showScreenshots(false)
                .showShareTitle(false).share(false)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Holds the dialog weakly so a delayed message cannot keep a closed dialog alive; a cleared
     * reference makes the message a no-op.
     */
    class MyHandler(dialog: MotorcadeInfoDialog) : Handler() {
        private val weakReference: WeakReference<MotorcadeInfoDialog> = WeakReference(dialog)

        override fun handleMessage(msg: Message) {
            val dialog = weakReference.get()
            if (msg.what == HANDLER_WHAT_ADD_ANIMATION && dialog != null) {
                dialog.setDialogAnimation()
            }
        }
    }

    /**
     * Created with the fragment; onDestroy drops its pending messages.
     */
    private val handler = MyHandler(this)

    /**
     * Flattens the detail into rows: 1 info, 2 online header, 3 per member (or 8 if none),
     * optional 4 load-more, then 5 news header, 6 per news item and optional 7 load-more. Example:
     * 3 members with onlineTotal 8 and 2 news with newsTotal 2 give 1,2,3,3,3,4,5,6,6.
     */
    private fun generateData(bean: MotorcadeDetailBean): ArrayList<MotorcadeDetailBean> {
        val list = ArrayList<MotorcadeDetailBean>()
        //添加详情
        list.add(MotorcadeDetailBean().apply {
            this.info = bean.info
            this.itemViewType = 1
        })
        //添加在线人数
        val onlineList = bean.online.list
        list.add(MotorcadeDetailBean().apply {
            this.info = bean.info
            this.online = bean.online
            this.itemViewType = 2
        })
        //有在线成员则逐条添加，否则添加空视图
        if (onlineList.size > 0) {
            onlineList.forEach {
                val onlineBean = MotorcadeDetailBean().apply {
                    this.motorcadeMember = it
                    this.itemViewType = 3
                }
                list.add(onlineBean)
            }
            //如果有超过的话加载更过
            if (bean.onlineTotal > 5) {
                list.add(MotorcadeDetailBean().apply {
                    this.info = bean.info
                    this.itemViewType = 4
                })
            }
        } else {
            list.add(MotorcadeDetailBean().apply {
                this.info = bean.info
                this.itemViewType = 8
            })
        }
        //添加动态
        val newsList = bean.news
        // With no news at all, neither the news header nor any news rows are added.
        if (newsList.size > 0) {
            list.add(MotorcadeDetailBean().apply {
                this.info = bean.info
                this.itemViewType = 5
            })
            newsList.forEach {
                val newsBean: MotorcadeDetailBean = MotorcadeDetailBean()
                        .apply {
                            this.motorcadeNews = it
                            this.itemViewType = 6
                        }
                list.add(newsBean)
            }
            //如果有超过的话加载更过
            if (bean.newsTotal > 7) {
                list.add(MotorcadeDetailBean().apply {
                    this.info = bean.info
                    this.itemViewType = 7
                })
            }
        }
        return list
    }

    /**
     * Offsets and LIMIT are sent as strings; the result comes back through handleNewsResult.
     */
    private fun getNews() {
        motorcadeViewModel.getMotorcadeNews(carId, newsOffset.toString(), LIMIT.toString())
    }

    /**
     * Requests the "online" member list; the result comes back through handleOnlineResult.
     */
    private fun getOnlineMember() {
        motorcadeViewModel.getMotorcadeMember(carId, onlineOffset.toString(), LIMIT.toString(),
                "online")
    }

    /**
     * Loads the level icon through Glide asynchronously and stores it in the shareBitmap field
     * when ready. Until then the field keeps its old value, null on first load.
     */
    private fun handleCapture() {
        val levelIcon = motorcadeDetailBean?.info?.levelIcon!!
        var shareBitmap : Bitmap? =null
        Glide.with(mActivity).asBitmap().load(levelIcon).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                shareBitmap=resource
                this@MotorcadeInfoDialog.shareBitmap = shareBitmap
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })


    }

    /**
     * On success the apply event is posted and the detail is reloaded, which redraws the request
     * button with the new applyStatus.
     */
    private fun handleApplyResult(result: MotorcadeApplyResult) {
        if (result.isOk()) {
            //通知申请加入成功（满足条件）
            QieBaseEventBus.post("motorcade_info_apply_success", null)
            loadData()
        } else {
            ToastUtils.getInstance().showNewToast(result.msg)
        }
    }

    /**
     * Stores the bean first because handleCapture and uploadSensor read the field rather than the
     * argument; updateUI rebuilds the list in between.
     */
    private fun handleDetailResult(result: QieResult<*>) {
        if (result.isOK()) {
            motorcadeDetailBean = result.data as MotorcadeDetailBean?
            handleCapture()
            updateUI(result.data as MotorcadeDetailBean)
            uploadSensor()
        } else {
            ToastUtils.getInstance().showNewToast(result.msg)
        }
    }

    /**
     * Example: the first news load-more click sets newsOffset 0 → 7, later clicks add 10 (17,
     * 27…). Members go 0 → 5 → 15. Other row types only update selectedPosition.
     */
    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectedPosition = position
        val item = adapter.getItem(position) as MotorcadeDetailBean
        when (item.itemType) {
            //动态加载更多
            7 -> {
                //加载更多
                newsOffset = if (newsOffset == 0) 7 else newsOffset + LIMIT
                getNews()
            }
            //在线成员加载更多
            4 -> {
                onlineOffset = if (onlineOffset == 0) 5 else onlineOffset + LIMIT
                getOnlineMember()
            }
        }
    }

    /**
     * On failure the offset is rolled back the way it was raised: 7 → 0, otherwise minus LIMIT (17
     * → 7), so the next click asks for the same page again.
     */
    private fun handleNewsResult(result: QieResult<*>) {
        if (result.isOK()) {
            addNewsList(result.data as MotorcadeNewsBean?)
        } else {
            newsOffset = if (newsOffset == 7) 0 else newsOffset - LIMIT
            ToastUtils.getInstance().showNewToast(result.msg)
        }
    }

    /**
     * Same rollback for members: 5 → 0, otherwise minus LIMIT.
     */
    private fun handleOnlineResult(result: QieResult<*>) {
        if (result.isOK()) {
            addOnlineList(result.data as MotorcadeMemberBean?)

        } else {
            onlineOffset = if (onlineOffset == 5) 0 else onlineOffset - LIMIT
            ToastUtils.getInstance().showNewToast(result.msg)
        }
    }

    /**
     * A successful quit closes the dialog, and onDismiss then posts the info-dismiss event.
     */
    private fun handleQuitResult(result: QieResult<*>) {
        if (result.isOK()) {
            dismiss()
        } else {
            ToastUtils.getInstance().showNewToast(result.msg)
        }
    }

    /**
     * The adapter starts with no data; setNewData in updateUI fills it. Row clicks drive paging
     * and child clicks drive navigation.
     */
    private fun initAdapter() {
        adapter = MotorcadeInfoAdapter(null)
        rv_motorcade_info.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter?.bindToRecyclerView(rv_motorcade_info)
        adapter?.setOnItemClickListener { adapter, view, position ->
            handleItemClick(adapter, view, position)
        }
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            handleItemChildClick(adapter, view, position)
        }
    }

    /**
     * Binds every view field; initView calls it first, since the lateinit fields throw if read
     * before this runs.
     */
    private fun initViews(view: View) {
        view_title_bg = view.findViewById(R.id.view_title_bg)
        iv_title_back = view.findViewById(R.id.iv_title_back)
        tv_title_name = view.findViewById(R.id.tv_title_name)
        iv_title_more = view.findViewById(R.id.iv_title_more)
        iv_share = view.findViewById(R.id.iv_share)
        view_more_point = view.findViewById(R.id.view_more_point)

        rv_motorcade_info = view.findViewById(R.id.rv_motorcade_info)
        guideline1 = view.findViewById(R.id.guideline1)
        sdv_motorcade_info_avatar = view.findViewById(R.id.sdv_motorcade_info_avatar)
        tv_motorcade_info_user_nickname = view.findViewById(R.id.tv_motorcade_info_user_nickname)
        tv_motorcade_info_user_contribution = view.findViewById(R.id.tv_motorcade_info_user_contribution)

        tv_motorcade_info_members = view.findViewById(R.id.tv_motorcade_info_members)
        tv_motorcade_info_condition = view.findViewById(R.id.tv_motorcade_info_condition)
        tv_motorcade_info_request_status = view.findViewById(R.id.tv_motorcade_info_request_status)
        group_user = view.findViewById(R.id.group_user)
        group_motorcade = view.findViewById(R.id.group_motorcade)
        cl_root = view.findViewById(R.id.cl_root)
    }

    /**
     * Each call replaces the whole list via handleDetailResult and resets paging. It runs on
     * resume, after a successful apply and after the management dialog closes.
     */
    private fun loadData() {
        motorcadeViewModel.getMotorcadeDetail(carId)
    }

    /**
     * Only statuses 0 (apply) and 1 (cancel) send a request; status 2 or anything else just
     * records the click.
     */
    private fun onRequestStatusClick(bean: MotorcadeDetailBean, view: View) {
        if (bean.info?.applyStatus == 0) {
            //申请
            commitApply(0)
        } else if (bean.info?.applyStatus == 1) {
            //取消申请
            commitApply(1)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onMoreClick(view: View) {
        showPop(view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * RightDialog for full screen, MyBottomDialog otherwise; called before the view is created and
     * again by MyHandler after resume.
     */
    private fun setDialogAnimation() {
        if (isFullScreen) {
            dialog?.window?.setWindowAnimations(R.style.RightDialog)
        } else {
            dialog?.window?.setWindowAnimations(R.style.MyBottomDialog)
        }
    }


    /**
     * isShow is true only for userRole 1 or 2 and is handed to the popup; the popup is placed 5 dp
     * up from its default drop-down spot under the anchor.
     */
    private fun showPop(view: View) {
        var isShow = motorcadeDetailBean?.userRole == 1 || motorcadeDetailBean?.userRole == 2
        val motorcadeManagerPop = MotorcadeManagerPop(Objects.requireNonNull(mActivity), isShow)
        motorcadeManagerPop.showAsDropDown(view, 0, -Util.dp2px(5F).toInt(), 5)
        //退出
        motorcadeManagerPop.setOnExitButtonClickListener {
            motorcadeManagerPop.dismiss()
            val member = motorcadeDetailBean?.online?.member
            // Online member count 1 picks the disband wording, any other value the quit wording.
            var confirm = if (member == 1) "是否确认解散车队" else "是否确认退出车队"
            val dialog = MotorcadeConfirmDialog.newInstance(confirm)
            dialog.show(childFragmentManager, "MotorcadeConfirmDialog")
            dialog.setOnConfirmDialogClickListener(MotorcadeManagerPopConfirmListener(this))
        }
        //管理
        motorcadeManagerPop.setOnManagerButtonClickListener {
            motorcadeManagerPop.dismiss()
            // A null userRole is passed as 0. When this dialog closes, the event observer in
            // addObserver reloads the detail if the event arrives.
            val dialog = MotorcadeManagementDialog.newInstance(isFullScreen, carId, motorcadeDetailBean?.userRole
                    ?: 0)
            dialog.show(childFragmentManager, "MotorcadeManagementDialog")
        }
    }

    /**
     * applyStatus 3 shows the user's avatar, nickname and contribution; any other status shows the
     * request button via updateRequestStatus. Member count and join condition are set in both
     * cases.
     */
    private fun updateBottomView(bean: MotorcadeDetailBean?) {
        bean?.let {
            //显示底部
            if (it.info.applyStatus == 3) {
                //如果是成员则显示用户贡献
                group_user.visibility = View.VISIBLE
                group_motorcade.visibility = View.GONE
                sdv_motorcade_info_avatar.setImageURI(QieNetClient.getUserAvatar(UserInfoManager.getInstance().uid))
                tv_motorcade_info_user_nickname.text = UserInfoManager.getInstance().nickName
                val contributeText = String.format(getString(R.string.motorcade_info_contribution), NumberUtils.dw(it.info?.myPower))
                tv_motorcade_info_user_contribution.text = contributeText
            } else {
                group_user.visibility = View.GONE
                group_motorcade.visibility = View.VISIBLE
                updateRequestStatus(it.info.applyStatus)
            }
            val onlineText = String.format(getString(R.string.motorcade_info_online), it.info?.member, it.info?.maxMember)
            tv_motorcade_info_members.text = onlineText
            val mStringBuilder = SpannableStringBuilder(tv_motorcade_info_members.text.toString())
            // Bolds as many leading characters as member has digits: member 12 bolds the first 2.
            // A null member prints as "null", so 4 are bolded.
            mStringBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, it.info?.member.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv_motorcade_info_members.text = mStringBuilder
            val conditionText = it.info?.applyLimit?.limitText
            tv_motorcade_info_condition.text = conditionText
            // The listener captures this bean, so it is replaced on each updateUI to act on the
            // latest applyStatus.
            tv_motorcade_info_request_status.setOnClickListener { view ->
                onRequestStatusClick(it, view)
            }
        }
    }

    /**
     * The more button appears only for applyStatus 3. Its dot shows whenever notice is not 0,
     * which includes a null bean or notice.
     */
    private fun updateMoreView() {
        if (motorcadeDetailBean?.info?.applyStatus == 3) {
            iv_title_more.visibility = View.VISIBLE
            view_more_point.visibility = if (motorcadeDetailBean?.notice != 0) View.VISIBLE else View.GONE
        } else {
            iv_title_more.visibility = View.GONE
            view_more_point.visibility = View.GONE
        }
    }

    /**
     * Changes the existing layout params in place, so the new size applies on the next layout
     * pass. Statuses other than 0, 1 and 2 leave the button as it was.
     */
    private fun updateRequestStatus(status: Int) {
        val lp = tv_motorcade_info_request_status.layoutParams as ViewGroup.MarginLayoutParams
        when (status) {
            //未申请
            0 -> {
                lp.width = Util.dp2px(76F).toInt()
                lp.height = Util.dp2px(30F).toInt()
                tv_motorcade_info_request_status.background = ContextCompat.getDrawable(requireActivity(), R.drawable.shape_dialog_motorcade_info_request_yellow_bg)
                tv_motorcade_info_request_status.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_black))
                tv_motorcade_info_request_status.text = getString(R.string.motorcade_request)
            }
            //已申请
            1 -> {
                lp.width = Util.dp2px(76F).toInt()
                lp.height = Util.dp2px(30F).toInt()
                tv_motorcade_info_request_status.background = ContextCompat.getDrawable(requireActivity(), R.drawable.shape_dialog_motorcade_info_request_gray_bg)
                tv_motorcade_info_request_status.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_black))
                tv_motorcade_info_request_status.text = getString(R.string.motorcade_request_cancel)
            }
            //拒绝申请
            2 -> {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                tv_motorcade_info_request_status.background = null
                tv_motorcade_info_request_status.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_fe6432))
                tv_motorcade_info_request_status.text = getString(R.string.motorcade_request_disable)
            }
        }
    }

    /**
     * Offsets are reset here because setNewData replaces every paged row, so paging restarts from
     * the first batch.
     */
    private fun updateUI(bean: MotorcadeDetailBean) {
        val generateData = generateData(bean)
        newsOffset = 0
        onlineOffset = 0
        adapter?.setNewData(generateData)
        updateBottomView(bean)
        updateMoreView()
    }

    /**
     * Tracks a details view with the fleet name, only when both the bean and its info are present.
     */
    private fun uploadSensor(){
         motorcadeDetailBean?.let { bean ->
             bean.info?.let { detail ->
                 SensorsManager.put("CarFleet_Name",detail.name).track("CarFleet_Details")

             }
         }
    }


    /**
     * Missing fields are sent as empty strings, so the event always has all six properties.
     */
    private fun uploadSensorResponse(bean: MotorcadeNews?) {
        var roomId=bean?.roomInfo?.roomId?:""
        var anchorId=bean?.anchorId?:""
        var nickname=bean?.roomInfo?.nickname?:""
        var captainName=bean?.captionName?:""
        var carName=bean?.carName?:""


        SensorsManager
            .put("roomID",roomId)
            .put("anchorID",anchorId)
            .put("nickName",nickname)
            .put("Captain_Name",captainName)
            .put("CarFleet_Name",carName)
            .put("entranceSource","车队动态")
            .track("Respond_totheroom")
    }



    /**
     * The adapter has to exist before the observers, since every result handler writes into it.
     */
    override fun initData() {
        super.initData()
        initAdapter()
        addObserver()
    }

    /**
     * Full screen gets a white status bar with dark icons; otherwise it is transparent. The
     * navigation bar is white in both modes.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar = ImmersionBar.with(mActivity)
        mImmersionBar.statusBarColor(if (isFullScreen) R.color.white else R.color.transparent)
            .statusBarDarkFont(isFullScreen, 0.2f)
            .navigationBarColor(R.color.white, 0.0f)
            .init()
    }

    /**
     * When isBackShow is false the back button is INVISIBLE rather than GONE, so it still takes
     * its space in the title layout.
     */
    override fun initView() {
        super.initView()
        val view = requireView()
        initViews(view)
        iv_title_back.setOnClickListener {
            onBackClick(it)
        }
        iv_title_back.visibility = if (isBackShow) View.VISIBLE else View.INVISIBLE
        if (isFullScreen) {
            tv_title_name.gravity = Gravity.CENTER_VERTICAL
            view_title_bg.setBackgroundColor(Color.WHITE)
            view_title_bg.layoutParams.height = Util.dp2px(44F).toInt()
            cl_root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        } else {
            tv_title_name.gravity = Gravity.CENTER
            tv_title_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            view_title_bg.layoutParams.height = Util.dp2px(50F).toInt()
            // Decided by the current activity's class simple name: inside a portrait player the
            // dialog gets a drawable background, elsewhere plain white.
            var isPlayer = QieActivityManager.getInstance().currentActivity().javaClass.simpleName.contains("PortraitPlayerActivity")
            if (isPlayer) {
                cl_root.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_dialog_motorcade_info_bg)
                view_title_bg.setBackgroundResource(R.drawable.shape_dialog_motorcade_info_bg)
            } else {
                cl_root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
        }
        iv_title_more.setOnClickListener {
            onMoreClick(it)
        }
        iv_share.setOnClickListener {
            onShareClick(it)
        }
    }

    /**
     * Reads the same three keys newInstance writes; a missing bundle leaves the field defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            //全屏还是竖屏
            isFullScreen = it.getBoolean("isFullScreen")
            //返回键是否展示
            isBackShow = it.getBoolean("isBackShow")
            carId=it.getString("carId","")
        }
        setStyle(STYLE_NORMAL, tv.douyu.base.R.style.MyDialogFragmentStyleWithoutDim)
    }

    /**
     * Sets the window animation before the base view is inflated, so it is already in place when
     * the dialog first shows.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setDialogAnimation()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Drops the pending animation message so MyHandler never runs after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Posted on every dismissal, whether by back, quit, share flow or entering a room.
     */
    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        QieBaseEventBus.post("motorcade_info_dialog_dismiss", null)
    }

    /**
     * Animations are cleared in onStop and set again 500 ms after each resume. The detail is
     * reloaded on every resume as well.
     */
    override fun onResume() {
        super.onResume()
        handler.sendEmptyMessageDelayed(HANDLER_WHAT_ADD_ANIMATION, 500)
        loadData()
    }

    /**
     * Full screen fills the height minus the status bar. Otherwise the window leaves room at the
     * top for a 16:9 area the width of the screen.
     */
    override fun onStart() {
        super.onStart()
        if (isFullScreen) {
            mWindow.setGravity(Gravity.BOTTOM)
            mWindow.setLayout(mWidth, mHeight - ImmersionBar.getStatusBarHeight(mActivity))
        } else {
            mWindow.setGravity(Gravity.BOTTOM)
            val statusHeight = ScreenUtil.getStatusBarHeight(context)
            val realSize = ScreenUtil.getRealScreenSize(context)
            val width = realSize.x
            // Example: a 1080×2400 real screen with an 80 px status bar gives 1080*9/16 = 607
            // (integer division), so 2400 − 607 − 80 = 1713 px.
            mHeight = (realSize.y - (width * 9 / 16) - statusHeight)
            mWindow.setLayout(mWidth, mHeight)
        }
    }

    /**
     * Setting animations to 0 on stop means no animation plays until MyHandler applies one again
     * after the next resume.
     */
    override fun onStop() {
        super.onStop()
        mWindow.setWindowAnimations(0)
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_motorcade_info
    }
}
