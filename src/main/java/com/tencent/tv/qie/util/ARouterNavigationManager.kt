/*
 * Wraps ARouter so callers reach screens, dialogs and service objects by route path instead of by
 * class. Each method builds a Postcard for one fixed path, attaches its arguments as extras under
 * fixed keys, and calls navigation(); what happens next depends on what the route resolves to.
 * Activity routes are simply started. Dialog routes are cast to DialogFragment and shown, mostly
 * on the support FragmentManager of QieActivityManager's current activity. Fragment and provider
 * routes are returned to the caller. The class keeps no state of its own, and one shared instance
 * is handed out through the companion object.
 */
package com.tencent.tv.qie.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.tv.qie.base.BaseObjectLinkInterface
import com.tencent.tv.qie.base.BaseObjectProvider
import com.tencent.tv.qie.base.BaseObjectProviderInterface
import com.tencent.tv.qie.base.IHistoryImpl
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.room.common.bean.ImgCommonBean
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.room.model.bean.RoomInfo
import java.io.Serializable
import java.util.TreeMap
import tv.douyu.base.BaseDialogFragment
import tv.douyu.view.view.player.PlayerActivityControl

/**
 * The private constructor leaves the companion's lazy instance as the only way to obtain an
 * object.
 */
class ARouterNavigationManager private constructor() {

    /**
     * intentType defaults to 0 and is sent under the key intent_type, while entranceSource is sent
     * unchanged.
     */
    fun goToPayCenter(entranceSource: String, intentType: Int = 0) {
        ARouter.getInstance().build("/app/paycenter")
            .withString("entranceSource", entranceSource)
            .withInt("intent_type", intentType)
            .navigation()
    }

    companion object {
        /**
         * by lazy builds the instance on first access in its default synchronized mode, so
         * concurrent first calls still get one object. The JvmName keeps this property's getter
         * from clashing on the JVM with the getInstance() function below, which would otherwise
         * have the same name and signature.
         */
        @get:JvmName("lazyInstance")
        val instance: ARouterNavigationManager by lazy { ARouterNavigationManager() }

        // Kotlin callers name it getInstance(), as the Java callers do.
        @JvmStatic
        fun getInstance(): ARouterNavigationManager = instance
    }

    fun gotoWebActivity(url: String, share: Boolean) {
        ARouter.getInstance().build("/app/recoweb")
            .withString("url", url)
            .withBoolean("share", share)
            .navigation()
    }

    /**
     * Uses the same route as gotoWebActivity, but share is always true and time and task_id are
     * added as extras.
     */
    fun gotoWebActivityFromDailyTasks(url: String, time: Int, taskId: String) {
        ARouter.getInstance().build("/app/recoweb")
            .withString("url", url)
            .withBoolean("share", true)
            .withInt("time", time)
            .withString("task_id", taskId)
            .navigation()
    }

    /**
     * navigation(activity, requestCode) starts the page for a result when requestCode is zero or
     * more, so the result returns to that activity's onActivityResult with the same requestCode.
     */
    fun gotoWebWithResult(url: String, title: String, type: Int, activity: Activity, requestCode: Int) {
        ARouter.getInstance().build("/app/webview")
            .withString("url", url)
            .withString("title", title)
            .withInt("type", type)
            .navigation(activity, requestCode)
    }

    // Start the Classify Live Activity
    fun gotoClassifyLive(cateId: String, cateName: String) {
        ARouter.getInstance().build("/app/classify_live")
            .withString("cate_id", cateId)
            .withString("cate_name", cateName)
            .navigation()
    }

    //Start the RMB Exchange for Egan Activity
    fun showRoomEganExchangeWindow(manager: FragmentManager,
                                   from: String, landscape: Boolean = false,
                                   showShadow: Boolean = false) {
        (ARouter.getInstance().build("/app/recharge/window")
            .withString("from", from)
            .withBoolean("landscape", landscape)
            .withBoolean("show_shadow", showShadow)
            .navigation() as DialogFragment)
            .show(manager, "")
    }

    fun gotoNewsList(newsId: String, useCache: Boolean, entranceSource: String,
                     entrancePosition: Int) {
        ARouter.getInstance().build("/app/newslist")
            .withString("news_id", newsId)
            .withBoolean("use_cache", useCache)
            .withString("entranceSource", entranceSource)
            .withInt("entrancePosition", entrancePosition)
            .navigation()
    }

    //Start the Motorcade List Activity
    fun gotoMotorCadeHome() {
        ARouter.getInstance().build("/motorcade/home").navigation()
    }

    //Start the Notify Motorcade Activity
    fun goToNotifyMotorcade(carId: String?) {
        // carId may be null, and withString then stores a null extra under carId.
        ARouter.getInstance().build("/motorcade/notify").withString("carId", carId).navigation()
    }

    fun gotoGuessManagerActivity() {
        ARouter.getInstance().build("/guess/manager").navigation()
    }

    /**
     * as? turns both an unresolved route and an object of another type into null, so callers must
     * handle null.
     */
    fun getLeguessTipsManager(): BaseObjectProvider? {
        return ARouter.getInstance().build("/leguess/tips_manager").navigation() as? BaseObjectProvider
    }

    fun gotoMotorCadeHomeDialog() {
        // The dialog is shown only when the route resolves. The object is then cast without a
        // check, so it must be a DialogFragment, and the current activity must be a
        // FragmentActivity.
        val obj = ARouter.getInstance().build("/motorcade/home_dialog").navigation()
        if (obj != null) {
            (obj as DialogFragment).show((QieActivityManager.getInstance().currentActivity() as FragmentActivity).supportFragmentManager,"motorcade_home_dialog")
        }
    }

    fun gotoSearchActivity(videoLabel: String, activity: Activity) {
        // withTransition(0, 0) combined with navigation(activity) makes ARouter call
        // overridePendingTransition(0, 0), so the search page opens with no window animation.
        ARouter.getInstance().build("/app/search")
            .withString("video_label", videoLabel)
            .withTransition(0, 0)
            .navigation(activity);
    }

    fun gotoNewPictureCollection(type: Int, imgList: List<ImgCommonBean>, imgIndex: Int) {
        ARouter.getInstance().build("/app/new_picture_collection")
            .withInt("type", type)
            .withSerializable("img_list", imgList as Serializable)
            .withInt("img_index", imgIndex)
            .navigation()
    }

    fun gotoOpenRecorder() {
        ARouter.getInstance()
            .build("/recorder/open_record").navigation()
    }

    fun gotoUserInfo() {
        ARouter.getInstance().build("/app/user_info").navigation()
    }

    fun gotoUploadContribute() {
        ARouter.getInstance()
            .build("/upload/contribute").navigation()
    }

    fun gotoContributeActivity(userId: String, fromPlayer: Boolean) {
        ARouter.getInstance().build("/app/contribute")
            .withString("user_id", userId)
            .withBoolean("from_player", fromPlayer)
            .navigation()
    }

    /**
     * With no argument, index 0 is sent.
     */
    fun gotoQieStarRankActivity(index: Int = 0) {
        ARouter.getInstance().build("/app/starrank")
            .withInt("index", index)
            .navigation()
    }

    fun gotoExtractCash() {
        ARouter.getInstance()
            .build("/app/extract_cash").navigation()
    }

    fun gotoDemandPlayer(videoId: String) {
        ARouter.getInstance().build("/demandvideo/demand_player").withString("video_id", videoId).navigation()
    }

    fun showPropsMallList() {
        val obj = ARouter.getInstance().build("/props_mall/main_list").navigation()
        // The is check skips showing when the route yields null or a non-dialog object. The
        // current activity is still cast directly to FragmentActivity.
        if (obj is DialogFragment) {
            obj.show((QieActivityManager.getInstance().currentActivity() as FragmentActivity).supportFragmentManager,"props_mall_list")
        }
    }

    //Start the Half Web Dialog
    fun showHalfWeb(url: String, title: String? = null) {
        val obj = ARouter.getInstance().build("/app/half_web").navigation()
        // The bundle becomes the fragment's arguments before show(), because a fragment whose
        // state is already saved rejects new arguments. A null title is stored as a null string.
        if (obj is DialogFragment) {
            var bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("title", title)
            obj.apply {
                arguments = bundle
                show((QieActivityManager.getInstance().currentActivity() as FragmentActivity).supportFragmentManager, "half_web")
            }
        }
    }

    fun showMagicBox(info: RoomInfo?, entranceSource: String) {
        // A null info skips the whole dialog, and nothing is built or shown.
        info?.let {
            // isInPortrait is true only when showStyle equals "2". For example, "1" or a null
            // showStyle gives false.
            val obj = ARouter.getInstance().build("/magicbox/dilog")
                    .withString("room_id", it.id)
                    .withBoolean("isInPortrait", it.showStyle == "2")
                    .withString("nickName", it.nick)
                    .withString("anchorID", it.owner_uid)
                    .withString("anchorType", it.gameName)
                    .withString("entranceSource", entranceSource)
                    .navigation()
            // The dialog is shown only if the route produced a DialogFragment, with tag magicBox
            // on the current activity's manager.
            if (obj is DialogFragment) {
                obj.show((QieActivityManager.getInstance().currentActivity() as FragmentActivity).supportFragmentManager, "magicBox")
            }
        }
    }

    /**
     * In this overload entranceType comes first, unlike the others. newTask is always false.
     */
    fun goToPlayerActivity(entranceType: String?, roomId: String?, showStyle: String?, entranceSource: String, entrancePosition: Int) {
        goToPlayerActivity(roomId, showStyle, entranceSource, entrancePosition, entranceType, false)
    }

    /**
     * With the default, entranceType is an empty string, whereas the newTask overload passes null.
     */
    fun goToPlayerActivity(roomId: String?, showStyle: String?, entranceSource: String, entrancePosition: Int, entranceType: String? = "") {
        goToPlayerActivity(roomId, showStyle, entranceSource, entrancePosition, entranceType, false)
    }

    fun goToPlayerActivity(roomId: String?, showStyle: String?, entranceSource: String, entrancePosition: Int, newTask: Boolean) {
        goToPlayerActivity(roomId, showStyle, entranceSource, entrancePosition, null, newTask)
    }

    /**
     * Every overload ends here, and this overload alone decides between the two player routes.
     */
    fun goToPlayerActivity(roomId: String?, showStyle: String?, entranceSource: String, entrancePosition: Int, entranceType: String?, newTask: Boolean) {
        // "1".equals(showStyle) is false for null, so a missing showStyle goes to the portrait
        // route. For example, showStyle "1" opens /app/player with cate_type "0" and no
        // show_style, while "2" opens /app/portrait_player with show_style "2".
        if ("1".equals(showStyle)) {

            val postcard: Postcard = ARouter.getInstance().build("/app/player")
                .withString("entranceSource", entranceSource)
                .withString("entranceType", entranceType)
                .withInt("entrancePosition", entrancePosition)
                .withString("roomId", roomId)
                .withString("cate_type", "0")
            // newTask adds FLAG_ACTIVITY_NEW_TASK to the postcard's intent flags before
            // navigation. Both branches handle the flag the same way.
            if (newTask) {
                postcard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            postcard.navigation()
        } else {
            val postcard: Postcard = ARouter.getInstance().build("/app/portrait_player")
                .withString("entranceSource", entranceSource)
                .withString("entranceType", entranceType)
                .withString("show_style", showStyle)
                .withInt("entrancePosition", entrancePosition)
                .withString("roomId", roomId)
            if (newTask) {
                postcard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            postcard.navigation()
        }
    }

    /**
     * start record
     */
    fun goToPortraitRecorderActivity(bean: RoomBean, fmsVal: String,
                                     rtmpList: TreeMap<Int, String>, match: Serializable?) {
        // RoomBean and rtmpList travel as Serializable extras, since TreeMap implements
        // Serializable. match may be null.
        ARouter.getInstance()
                .build("/recorder/portrait_recorder")
                .withSerializable("RoomBean", bean)
                .withString("fms_val", fmsVal)
                .withSerializable("rtmpList", rtmpList)
                .withSerializable("match", match)
                .navigation()
    }

    /**
     * start recorder
     */
    fun goToRecorderActivcity(fromType: Int, bean: RoomBean?,
                              fmsVal: String, rtmpList: TreeMap<Int, String>?, match: Serializable?,
                              roomId: String = "") {
        // The route is chosen from fromType, which is also sent as an extra. For example, 0 opens
        // /recorder/landscape_recorder, and 1 or any other value opens /pk/landscape_recorder.
        // roomId defaults to an empty string.
        val gameType = fromType
        ARouter.getInstance()
                .build(if (fromType == 0) "/recorder/landscape_recorder" else "/pk/landscape_recorder")
                .withSerializable("RoomBean", bean)
                .withString("fms_val", fmsVal)
                .withSerializable("rtmpList", rtmpList)
                .withSerializable("match", match)
                .withInt("fromType", gameType)
                .withString("roomId", roomId)
                .navigation()
    }

    fun showRecorderManageListActivity(roomId: String) {
        ARouter.getInstance().build("/recorder/manage_list_activity").withString("roomId", roomId).navigation()
    }

    fun gotoScan() {
        ARouter.getInstance().build("/app/scan_ac").navigation()
    }

    /**
     * Sends only room_id to the report route, which reportAccusation reuses with other keys.
     */
    fun gotoReport(room_id: String) {
        ARouter.getInstance()
                .build("/app/report")
                .withString("room_id", room_id)
                .navigation()
    }

    /**
     * 举报：uid 为被举报用户，entityId 为被举报内容，type 为内容类别（如"动态"）
     */
    fun reportAccusation(uid: String?, entityId: String?, type: String) {
        // Uses the same /app/report route as gotoReport but sets uid, entity_id and type instead
        // of room_id.
        ARouter.getInstance()
                .build("/app/report")
                .withString("uid", uid)
                .withString("entity_id", entityId)
                .withString("type", type)
                .navigation()
    }

    fun openQrcodeScan(share: Boolean) {
        // The path /app/scan_act differs from gotoScan's /app/scan_ac.
        ARouter.getInstance()
                .build("/app/scan_act")
                .withBoolean("share", share).navigation()
    }

    fun showSiginWebActivity(entranceSource: String) {
        // The URL is QieNetClient.BASE_H5_URL plus a fixed sign-in path, with entranceSource as
        // its only query parameter. share is always false.
        ARouter.getInstance()
                .build("/app/sign_in_web")
                .withString("url", "${QieNetClient.BASE_H5_URL}/promotion/2021/signin?entranceSource=${entranceSource}")
                .withBoolean("share", false).navigation()
    }

    fun jumpUserCenter() {
        ARouter.getInstance().build("/app/user_center").navigation()
    }

    fun jumpToMatchDetail(gameId: String) {
        ARouter.getInstance().build("/match/match_detail").withString("game_id", gameId).navigation()
    }

    fun showAnchorDialog(anchorJson: String, manager: FragmentManager) {
        val dialog = ARouter.getInstance().build("/app/author_dialog").navigation()
        // After the is check, dialog is already a DialogFragment. anchorJson reaches it only
        // through the arguments bundle under anchor_json, and it is shown on the given manager
        // with tag match_anchors.
        if (dialog is DialogFragment) {
            val fragment:DialogFragment? = dialog
            val bundle = Bundle()
            bundle.putString("anchor_json", anchorJson)
            fragment?.arguments = bundle
            fragment?.show(manager, "match_anchors")
        }
    }

    fun initShanYanManager(): BaseObjectProviderInterface {
        // The direct cast throws when the route yields null or another type. setData(0) is called
        // on the provider before it is returned.
        val provider = ARouter.getInstance().build("/user/shanyan_manager").navigation() as BaseObjectProviderInterface
        provider?.setData(0)
        return provider
    }
    
    /**
     * loginTitle and extra default to empty strings.
     */
    fun login(entryName: String) {
        login(entryName, "", "")
    }
    
    fun login(entryName: String, loginTitle: String) {
        login(entryName, loginTitle, "")
    }

    fun login(entryName: String, loginTitle: String, extra: String) {
        // navigation(currentActivity) together with withTransition(0, 0) opens quick login from
        // the foreground activity with no window animation.
        ARouter.getInstance().build("/user/quick_login")
                .withString("entryName", entryName)
                .withString("login_title", loginTitle)
                .withTransition(0, 0)
                .navigation(QieActivityManager.getInstance().currentActivity())
    }

    /**
     * ARouter creates a new fragment instance on each navigation and sets the postcard extras as
     * its arguments, so room_id and is_public reach the fragment through getArguments().
     */
    fun getRoomRightSchemeListFragment(roomId: String?, isPublic: String): Fragment? {
        val obj = ARouter.getInstance().build("/leguess/room_right_scheme_list")
                .withString("room_id", roomId)
                .withString("is_public", isPublic)
                .navigation()
        return if(obj is Fragment){
            obj as Fragment
        } else null
    }

    fun getRoomRightSchemeDetailFragment(
            id: String,
            isPublic: String,
            isReveser: Boolean
    ): Fragment? {
        return ARouter.getInstance()
                .build("/leguess/room_right_scheme_detail")
                .withString("id", id)
                .withString("is_public", isPublic)
                .withBoolean("isReveser", isReveser)
                .navigation() as? Fragment
    }

    /**
     * The let block returns the navigation result only if it is a DialogFragment and null
     * otherwise, the same as as?.
     */
    fun getRoomSchemeDialog(roomId: String, height: Int, roomInfo: RoomInfo): DialogFragment? =
            ARouter.getInstance().build("/leguess/room_scheme_dialog")
                    .withString("room_id", roomId)
                    .withSerializable("room_info", roomInfo)
                    .withInt("height", height)
                    .navigation().let {
                        if(it is DialogFragment) it
                        else null
                    }


    fun getCommentRoomSchemeDialog(screen: Int,roomId: String,
                                   isPublic: String,height: Int, roomInfo: RoomInfo): DialogFragment? {
        // In landscape, the current activity is asked to switch to portrait before the dialog is
        // built. The dialog is returned rather than shown, so the caller must show it.
        if (PlayerActivityControl.isLandscape(SoraApplication.getInstance())) {
            QieActivityManager.getInstance().currentActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        }
        return  ARouter.getInstance().build("/leguess/comment_room_scheme")
                .withInt("screen", screen)
                .withString("room_id", roomId)
                .withInt("height", height)
                .withString("is_public", isPublic)
                .withSerializable("room_info", roomInfo)
                .navigation().let {
                    if(it is DialogFragment) it
                    else null
                }
    }

    fun getYtsHomePage(): Fragment? {
        return ARouter.getInstance().build("/yts/homepage").navigation() as? Fragment
    }

    fun getOpenLiveEntry(activity: FragmentActivity): BaseObjectLinkInterface? {
        // navigation(activity) uses the activity as the navigation context.
        val managerProvider = ARouter.getInstance()
            .build("/pk/recorder_entry")
            .navigation(activity)
        // A BaseObjectProvider receives 0 and the activity via setData, and the result must be a
        // BaseObjectLinkInterface or the cast throws. Any other navigation result gives null.
        return if (managerProvider is BaseObjectProvider) {
            managerProvider.setData(0, activity) as BaseObjectLinkInterface
        } else null
    }

    /**
     * Unlike the as? lookups, this cast throws when navigation returns null or another type.
     */
    fun getMagicBoxManager(): BaseObjectProviderInterface {
        return ARouter.getInstance().build("/magicbox/manager").navigation() as BaseObjectProviderInterface
    }

    /**
     * The cast throws when the route does not resolve to a BaseObjectLinkInterface.
     */
    fun getOpenLiveController(): BaseObjectLinkInterface {
        return ARouter.getInstance().build("/recorder/open_live_controller").navigation() as BaseObjectLinkInterface
    }

    /**
     * This getter has no backing field, so each read runs a new navigation. It returns null when
     * the route doesn't resolve to the expected type.
     */
    val recordProvider: BaseObjectProvider?
        get() = ARouter.getInstance().build("/recorder/function").navigation() as? BaseObjectProvider

    /**
     * Like recordProvider, each read navigates again and returns null on an unresolved or
     * mismatched route.
     */
    val historyManager: IHistoryImpl?
        get() = ARouter.getInstance().build("/app/historymanager").navigation() as? IHistoryImpl

    fun showAnchorLevelUpgradeDialog(context: Context,anchorLevel:Int): BaseDialogFragment {
        // The dialog is built with the given context and anchor_level but not shown. The cast
        // throws if the route yields null or another type.
        return ARouter.getInstance()
            .build("/room/normal/dialog/anchor_levele_upgrade_dialog")
            .withInt("anchor_level", anchorLevel)
            .navigation(context) as BaseDialogFragment
    }

    fun openNobleDialogFragment(context: Context): BaseDialogFragment {
        // Returns the dialog unshown, and the cast throws on null or a mismatched type.
        return ARouter.getInstance()
            .build("/room/fragment/noble_list_fragment")
            .navigation(context) as BaseDialogFragment
    }

    //跳转预约消息列表
    fun jumpToNotifyCenter() {
        ARouter.getInstance().build("/app/notifyCenter").navigation()
    }

    /**
     * This overload just starts the page. The overload below starts it for a result, and both send
     * intent_flag, which defaults to 0.
     */
    fun gotoBindPhone(intentFlag: Int = 0) {
        ARouter.getInstance().build("/app/bind_mobile")
            .withInt("intent_flag", intentFlag)
            .navigation()
    }

    fun gotoBindPhone(activity: Activity, requestCode: Int, intentFlag: Int = 0) {
        // Passing activity and requestCode delivers the result to that activity's
        // onActivityResult.
        ARouter.getInstance().build("/app/bind_mobile")
            .withInt("intent_flag", intentFlag)
            .navigation(activity, requestCode)
    }

    fun getPrizeEntryDialog(url: String, height: Int, bean: RoomBean, boxID: String): DialogFragment? {
        // as? returns null instead of throwing when the route does not yield a DialogFragment.
        return ARouter.getInstance().build("/h5prize/dialog_entry")
            .withString("url", url)
            .withString("box_id", boxID)
            .withInt("height", height)
            .withSerializable("room_bean", bean)
            .navigation() as? DialogFragment
    }

    fun getH5PrizeDialog(): DialogFragment? {
        return ARouter.getInstance().build("/h5prize/dialog_prize")
            .navigation() as? DialogFragment
    }
    /**
     * With as? and ?.show, an unresolved or non-dialog route shows nothing and raises no error.
     */
    fun showActHongbaoDialog(manager: FragmentManager, roomId:String){
        (ARouter.getInstance().build("/redpacket/act_hongbao")
            .withString("room_id", roomId)
            .navigation()
                as? DialogFragment)?.show(manager,"act_hongbao_dialog")
    }

    fun getVoiceUserManageDialog(): BaseDialogFragment{
        // The cast throws if the route does not produce a BaseDialogFragment.
        return ARouter.getInstance().build("/voice_room/user_manage")
                .navigation() as BaseDialogFragment
    }

    fun getPhoneNumberDialog(): DialogFragment {
        // The cast throws if the route does not produce a DialogFragment. The dialog is returned
        // unshown.
        return ARouter.getInstance().build("/recorder/phone_number")
                .navigation() as DialogFragment
    }
}
