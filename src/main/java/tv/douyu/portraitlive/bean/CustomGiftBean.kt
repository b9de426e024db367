/*
 * Holds one portrait-mode gift display entry, built by merging a live broadcast message (sender,
 * hits, counts) with the gift's catalogue entry (image, name, price, stay time). The two-argument
 * constructor copies from both and falls back to 1500 ms when the stay time is empty or bst is 0.
 * The no-arg constructor keeps every field at its declared default. clearGiftRunnable and
 * showPosition are set by neither constructor.
 */
package tv.douyu.portraitlive.bean

import android.text.TextUtils
import com.evmeto.lib.xdanmuku.bean.GiftNewBroadcastBean
import java.io.Serializable
import tv.douyu.misc.util.UserInfoManager
import tv.douyu.model.bean.GiftBean

//竖直模式，javabean，用来封装礼物信息，礼物连接具体实现
class CustomGiftBean : Serializable {
    /*连击次数*/
    var giftLianjiNum = 0//初始化为0，并非礼物为0
    /*礼物id判断是何种礼物*/
    var giftId: String? = null
    /*礼物图标*/
    var giftImg: String? = null
    /*礼物名称*/
    var giftName: String? = null
    /*赠送人昵称*/
    var giveUserName: String? = null
    /*礼物价格*/
    var giftPC: String? = null
    /*礼物类型*/
    var giftType: String? = null
    /*赠送礼物人id，防止同名*/
    var userId: String? = null
    /*赠送人是否是自己*/
    var isOneSelf: Boolean = false
    /*礼物的背景GiftAnimation*/
    var giftBg: String? = null
    /*赠送的礼物数量*/
    var gfcnt: String? = null
    /*暴击次数*/
    var bcnt: Int? = 0
    /*持续时间*/
    var bst: Int? = 0

    /*礼物的停留时间*/
    var giftExitTime: Long = 0
    /*礼物展示动画时加的线程*/
    var clearGiftRunnable: Runnable? = null
    /*礼物的位置*/
    var showPosition: Int = 0

    constructor(giftNewBroadcastBean: GiftNewBroadcastBean?, mGiftBean: GiftBean?) {
        var shutDownTime: Long = 0
        if (!TextUtils.isEmpty(mGiftBean?.getMobile_stay_time())) {
            // Stay time must be numeric, e.g. "3000" gives 3000 ms; other text makes parseInt
            // throw NumberFormatException.
            shutDownTime = Integer.parseInt(mGiftBean?.getMobile_stay_time()).toLong()
        } else {
            //如果没有关掉的时间，默认1.5秒
            shutDownTime = 1500.toLong()
        }
        giftExitTime = shutDownTime
        // Hits must be a numeric string; a null broadcast bean or non-numeric hits makes parseInt
        // throw.
        giftLianjiNum = Integer.parseInt(giftNewBroadcastBean?.getHits())
        giftId = giftNewBroadcastBean?.getGfid()
        giftImg = mGiftBean?.getMimg()
        giftName = mGiftBean?.getName()
        giveUserName = giftNewBroadcastBean?.getSrc_ncnm()
        giftPC = mGiftBean?.getPC()
        giftType = mGiftBean?.getType()
        userId = giftNewBroadcastBean?.getUid()
        // TextUtils.equals treats two nulls as equal, so a missing local uid and a missing sender
        // uid count as oneself.
        isOneSelf = TextUtils.equals(UserInfoManager.getInstance().uid, giftNewBroadcastBean?.getUid())
        giftBg = mGiftBean?.getMobimg()
        gfcnt = giftNewBroadcastBean?.getGfcnt()
        bcnt = giftNewBroadcastBean?.getBcnt()
        // Only an exact 0 gets the 1500 default; if the broadcast bean is null the comparison is
        // false and bst becomes null.
        if (giftNewBroadcastBean?.getBst() == 0) {
            bst = 1500
        } else {
            bst = giftNewBroadcastBean?.getBst()
        }
    }

    /**
     * Leaves defaults in place, e.g. giftExitTime 0 and bst 0.
     */
    constructor() {

    }


}
