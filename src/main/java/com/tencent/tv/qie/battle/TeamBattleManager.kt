/*
 * Shows the team-battle popups for one room. initManager must run first, because it sets the
 * lateinit fields and subscribes to battleInfo and to login events. joinRoom then stores the room
 * id and asks BattleInfoModel to load data. Each battleInfo update goes to handleBattleInfoChange,
 * which branches on bean.type: a result window, a preparation window, or an in-place team update.
 * A login change re-offers the current battle to showBattleWindow, and updataBattleWindow re-lays
 * out a visible window after rotation.
 */
package com.tencent.tv.qie.battle

import android.content.res.Configuration
import android.text.TextUtils
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel
import com.tencent.tv.qie.room.model.bean.BattleInfoBean
import com.tencent.tv.qie.room.normal.viewmodel.BattleInfoModel
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.misc.util.Constants
import tv.douyu.user.manager.UserInfoManager

/**
 * 房间内队战管理类
 */
class TeamBattleManager : BaseViewModel() {

    private lateinit var mRoomId: String
    /**
     * Created once, on the first call to showBattleWindow that passes its checks, and reused after
     * that; later beans only replace its battleInfoBean.
     */
    private var mBattleWindow: BattleWindow? = null
    /**
     * Height used in portrait. In landscape the full screen height is used instead.
     */
    private var windowHeight: Int = 0
    private lateinit var mContext: FragmentActivity
    private lateinit var battleViewModle: BattleInfoModel
    private lateinit var mRoomViewModel: RoomViewModel
    private var listener: (() -> Unit)? = null
    private lateinit var mViewParent: ViewGroup
    private lateinit var owner: LifecycleOwner

    private fun handleBattleInfoChange(bean: BattleInfoBean?) {
        // When type 0 writes null back into battleInfo, the observer calls this handler again, and
        // that call stops here.
        if (bean == null) return

        when (bean.type) {

            0 -> {
                //对战结果展示
                QieDanmuManager.getInstance(mContext).getGiftInfo(mRoomId)
                // BattleInfoBean.id is read from the class itself, so the result window shows only
                // for the game whose id it currently holds.
                if (TextUtils.equals(BattleInfoBean.id, bean.game_id)) {
                    showBattleResultWindow(bean)
                }
                // Taking the game out of SUPPORT_TEAM lets a later type 1 bean with the same
                // game_id show the preparation window again.
                if (Constants.SUPPORT_TEAM.containsKey(bean.game_id)) {
                    Constants.SUPPORT_TEAM.remove(bean.game_id)
                    battleViewModle.battleInfo.value = null
                }
            }
            1 -> {
                //收到预备开始
                QieDanmuManager.getInstance(mContext).getGiftInfo(mRoomId)
                // showBattleWindow repeats both checks, using isLogin.
                if (!Constants.SUPPORT_TEAM.containsKey(bean.game_id) && UserInfoManager.instance.hasLogin()) {

                    showBattleWindow(bean)
                }

            }
            2 -> {
                //对手队数据更新
                if (BattleInfoBean.id != bean.game_id) {
                    // A different game reloads the room's data. The new battleInfo value then
                    // comes back through this handler.
                    battleViewModle.loadBattleInfoData(mRoomId)
                } else {
                    // For the same game, the teams are patched on the current object without
                    // assigning a new value, so observers are not notified.
                    battleViewModle.battleInfo.value?.teama = bean.teama
                    battleViewModle.battleInfo.value?.teamb = bean.teamb
                }

            }
        }
    }

    //登录状态发生变化就会触发队战的加载
    private fun handleUserLoginChange(event: Any?) {
        // Runs on any login event, whatever its payload. showBattleWindow drops the call if the
        // user is not logged in.
        if (battleViewModle.battleInfo.value != null) {
            val value = battleViewModle.battleInfo.value
            showBattleWindow(value!!)
        }
    }

    private fun showBattleWindowDeferred() {
        val battleWindow = mBattleWindow
        // The landscape flag is read when the window shows, not when it is built.
        battleWindow?.show(mViewParent, mContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    private fun initObserveEvent() {
        battleViewModle.observeSocket(owner)
        // Both observers use the activity's lifecycle, so LiveData delivers only while it is
        // active and removes them when it is destroyed.
        battleViewModle.battleInfo.observe(owner, { battleInfoBean -> handleBattleInfoChange(battleInfoBean) })
        LiveEventBus.get<Any>("event_user_login_change").observe(owner, { aBoolean -> handleUserLoginChange(aBoolean) })
    }

    /**
     * 显示对战结果弹窗
     */
    private fun showBattleResultWindow(bean: BattleInfoBean) {
        val resultWindow = BattleResultWindow(mContext)
        resultWindow.show(bean, mViewParent, mContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * 预备开始弹窗展示
     */
    private fun showBattleWindow(bean: BattleInfoBean) {
        if (UserInfoManager.instance.isLogin && !Constants.SUPPORT_TEAM.containsKey(bean.game_id)) {

            if (mBattleWindow == null) {
                // The window's height is fixed at creation: windowHeight in portrait, screen
                // height in landscape. Later rotations are handled by updataBattleWindow.
                mBattleWindow = if (mContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    BattleWindow(mContext, windowHeight)
                } else {
                    BattleWindow(mContext, DisPlayUtil.getScreenHeight(mContext))
                }
            }
            mBattleWindow?.battleInfoBean = bean
            // 延后到父布局的消息队列中再显示窗口
            mViewParent.post { showBattleWindowDeferred() }
            // The listener runs right away, before the posted show executes.
            listener?.invoke()
        }
    }

    /**
     * 进行初始化操作
     */
    fun initManager(owner: FragmentActivity, windowHeight: Int, mViewParent: ViewGroup) {
        // Both view models are scoped to the activity, so other code using the same activity
        // shares them.
        battleViewModle = ViewModelProviders.of(owner).get(BattleInfoModel::class.java)
        mRoomViewModel = ViewModelProviders.of(owner).get(RoomViewModel::class.java)
        this.windowHeight = windowHeight
        this.owner = owner
        mContext = owner
        this.mViewParent = mViewParent
        initObserveEvent()
    }

    /**
     * 记录房间号并加载队战信息
     */
    fun joinRoom(mRoomId: String?) {
        // A null id is ignored, and any earlier id stays in place.
        if (mRoomId == null) return
        this.mRoomId = mRoomId
        battleViewModle.loadBattleInfoData(mRoomId)

    }

    /**
     * 设置window显示监听
     */
    fun setOnWindowShowListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun updataBattleWindow() {
        if (mBattleWindow?.isShowing == true) {
            //横竖屏切换重新绘制一下窗口大小
            if (mContext.isFinishing) {
                return
            }
            // Width is always the screen width. Height is windowHeight in portrait or the screen
            // height in landscape. dismiss and show then re-attach the window with the matching
            // orientation flag.
            if (mContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mBattleWindow?.update(DisPlayUtil.getScreenWidth(mContext), windowHeight)
                mBattleWindow?.dismiss()
                mBattleWindow?.show(mViewParent, false)
            } else {
                mBattleWindow?.update(DisPlayUtil.getScreenWidth(mContext), DisPlayUtil.getScreenHeight(mContext))
                mBattleWindow?.dismiss()
                mBattleWindow?.show(mViewParent, true)
            }

        }
    }

}
