/*
 * Turns one incoming or local danmu message object into a formatted chat line on a ChatBean for
 * DanmukuListView. getChatBean checks the message's runtime type and appends icons, badges, the
 * clickable name and coloured text through ChatBean's chained builder calls, so the call order in
 * each branch is the visual order of the line. Several branches also change shared static state:
 * DanmukuListView's shield, manager, ban and forbidden collections, and
 * RoomManagerDialog.identity. Some show toasts or a dialog when the current user
 * (QieDanmuManager.getUid()) is involved. The helpers map noble levels, colour codes, bubble
 * levels and voice-room play types to drawables, ARGB ints or URLs.
 */
package com.tencent.tv.qie.qiedanmu.style

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.qiedanmu.R
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager
import com.tencent.tv.qie.qiedanmu.data.rec.DanmuFromBean
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveBanUserBean
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveBoxGetBean
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveDanmuBean
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveFanBadgeBean
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveForbidTalkBean
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveForbiddenInBean
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveGiftBean
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveSuperDanmuBean
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveVoiceRoomPlayBean
import com.tencent.tv.qie.qiedanmu.data.rec.RoomAdminBean
import com.tencent.tv.qie.qiedanmu.data.rec.RoomAnnouncementBean
import com.tencent.tv.qie.qiedanmu.data.rec.WelcomeBean
import com.tencent.tv.qie.qiedanmu.data.rec.MagicBoxDanmuPrizesBean
import com.tencent.tv.qie.qiedanmu.data.send.SendLocalDanmuBean
import com.tencent.tv.qie.qiedanmu.room.RoomManagerDialog
import com.tencent.tv.qie.qiedanmu.room.UserForbiddenInDialog
import com.tencent.tv.qie.room.model.bean.BattleInfoBean
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.AnchorLevelUtils
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.Util
import java.util.Date

object DanmuStyleManager {
    /**
     * Path under the image base URL for medal gifs; for example, medal index 7 becomes base +
     * "upload/effect_info/7_app.gif" in getChatBean.
     */
    val DANMU_IMG = "upload/effect_info/"
    private val NOBLE_IMG = "upload/barrage_bubble/apppic_"

    /**
     * Resolves the drawable by name at runtime, so diceIndex 4 looks up "icon_voice_room_dice_4";
     * Resources.getIdentifier returns 0 when no such drawable exists.
     */
    private fun getDiceIcon(context: Context, diceIndex: Int): Int {
        return context.resources.getIdentifier("icon_voice_room_dice_$diceIndex", "drawable", context.packageName)
    }

    /**
     * Type 0 gives the light icon, 1 the dice face for diceValue and 2 the marquee; any other type
     * leaves 0, which is still passed on to addLocalPicture.
     */
    private fun getVoiceRoomPlayIcon(type: Int, context: Context, diceValue: Int): Int {
        var icon = 0
        when (type) {
            0 -> icon = R.drawable.icon_voice_room_light
            1 -> icon = getDiceIcon(context, diceValue)
            2 -> icon = R.drawable.icon_voice_room_marquee
        }
        return icon
    }

    /**
     * Appends the lucky-egg line only when atype is 1 and the gift's rid equals the current room
     * id, compared as strings. A null roomBean gives a null rrid, the comparison fails and nothing
     * is added. The trailing newline makes the normal gift text start on the next line.
     */
    private fun sendLuckyEggText(
        chatBean: ChatBean,
        atype: Int,
        roomBean: RoomBean?,
        rid: Int,
        nickname: String,
        giftName: String,
        count: Int
    ) {
        val rrid = roomBean?.roomInfo?.id
        val equals = TextUtils.equals(rrid, rid.toString())
        //全站播报
        if (atype == 1 && equals) {
            chatBean.addSpecail1Text("${nickname}从\"幸运彩蛋\"中开出\"$giftName\"X$count")
            chatBean.addNormalText("\n")
        }
    }

    /**
     * Level 3 yields image base + "upload/barrage_bubble/apppic_3.png?time=" + Date().day, and
     * Date.getDay returns the weekday number 0 to 6.
     */
    fun getBubble(level: Int): String {
        return QieNetClient.getImgUrl() + NOBLE_IMG + level + ".png?time=" + Date().day
    }

    /**
     * Returns the same chatBean after filling it, or null only when a super danmu is addressed to
     * another room; a type matched by no branch comes back with only danmuBean set.
     */
    fun getChatBean(
        text: String,
        o: Any,
        chatBean: ChatBean,
        view: DanmukuListView,
        roomBean: RoomBean?
    ): ChatBean? {
        // Set before any type check, so the raw message is attached for every type, including the
        // filtered and unmatched cases.
        chatBean.danmuBean = o
        val context = view.context
        if (o is ReceiveDanmuBean) {
            // ReceiveSuperDanmuBean is handled inside this branch as a kind of ReceiveDanmuBean; a
            // super danmu with no target room is shown, while one whose to.rid differs from
            // DanmukuListView.mRoomId is dropped.
            val senior = o is ReceiveSuperDanmuBean
            if (senior) {
                val to = (o as ReceiveSuperDanmuBean).to
                if (to != null && !TextUtils.equals(to.rid, DanmukuListView.mRoomId)
                ) {
                    return null
                }
            }
            val from = o.from
            val msg = o.msg
            var msgContent: String = msg.content
            //消息以换行结尾时去掉其中的换行
            if (msgContent.endsWith("\n")) {
                // Removes every newline, not only the final one; for example "a\nb\n" becomes
                // "ab".
                msgContent = msgContent.replace("\n", "")
            }
            //贵族
            chatBean.addLocalPicture(context, getNobleIcon(from.nb))
            //群牌
            chatBean.addGroupBitmap(context, from.r)
            //粉丝牌
            var medals: IntArray? = from.ms
            // Medal values of 3 or less are kept as a single fan level, and the last one wins.
            // Larger values are drawn at once as network gifs followed by a space. For example, ms
            // = [2, 15] draws gif 15 first and then medal bitmap 2 after the loop.
            var fan = 0
            if (medals != null) {
                //插入粉丝牌
                for (medalIndex in medals) {
                    if (medalIndex <= 3) {
                        fan = medalIndex
                    } else {
                        chatBean.addNetWorkPicture(
                            QieNetClient.getImgUrl() + DANMU_IMG + medalIndex + "_app.gif",
                            1f
                        )
                        chatBean.addNormalText(" ")
                    }
                }
            }
            // A fan level of 0 means no built-in medal was found, so no medal bitmap is added.
            if (fan != 0) {
                chatBean.addMedalBitmap(context, fan)
            }
            // The team icon needs an active BattleInfoBean.currentBean and a teamId that matches
            // team a or team b as a string; any other teamId adds nothing.
            if (msg.teamId != 0 && BattleInfoBean.currentBean != null) {
                if (TextUtils.equals(
                        msg.teamId.toString(), BattleInfoBean.currentBean.teama.team_id
                    )
                ) {
                    chatBean.addNetWorkPicture(BattleInfoBean.currentBean.teama.chat_icon, 1f)
                    chatBean.addNormalText(" ")
                } else if (TextUtils.equals(
                        msg.teamId.toString(), BattleInfoBean.currentBean.teamb.team_id
                    )
                ) {
                    chatBean.addNetWorkPicture(BattleInfoBean.currentBean.teamb.chat_icon, 1f)
                    chatBean.addNormalText(" ")
                }
            }
            // With role 3, the room owner gets the anchor level drawable from alv; everyone else,
            // including other role-3 senders, gets the user level bitmap from lv.
            if (from.r == 3) {
                //房主显示主播等级标，否则显示用户等级
                val owerId = roomBean?.roomInfo?.owner_uid
                if (TextUtils.equals(owerId, from.u.toString())) {
                    chatBean.addLocalPicture(
                        context,
                        AnchorLevelUtils.getAnchorLevelDrawable(context, from.alv)
                    )
                } else {
                    chatBean.addLeverBitmap(context, from.lv)
                }
            } else {
                //等级
                chatBean.addLeverBitmap(context, from.lv)
            }
            // The fan card and fleet spans take as their offsets the length of chatBean.style at
            // the time they are created. The fleet offset adds imgLen, the fan-card title length,
            // so the fleet is placed after the fan card's title.
            var imgLen = 0
            // 粉丝卡片
            val medal: DanmuFromBean.Fans? = from.f
            if (medal != null) {
                val title: String = medal.t
                // A blank title skips the fan card entirely and leaves imgLen at 0.
                if (!title.isBlank()) {
                    val icon = medal.i
                    val heightRound = Util.dp2px(9f)
                    val offset = chatBean.style.length
                    chatBean.fanCard = FanCardDanmu(
                        context,
                        icon,
                        heightRound,
                        -0x1,
                        offset,
                        title
                    )
                    imgLen = medal.t.length
                    chatBean.addText(" ")
                }
            }
            // 舰队
            val fleetMedal: DanmuFromBean.Fleet? = from.ft
            // The fleet badge needs both from.ft and its title to be non-null.
            if (fleetMedal != null && fleetMedal.t != null) {
                val icon = fleetMedal.l
                val heightRound = Util.dp2px(9f)
                val offset = chatBean.style.length + imgLen
                val title = from.ft.t
                chatBean.fleet = FleetDanmu(context, icon, heightRound, -0x1, offset, title)
                chatBean.addText(" ")
            }
            // Ordinary danmu use type 1, and the four super danmu event codes map to types 2 to 5;
            // an unknown event code stays 1. The gift branch uses 6.
            var type = 1
            if (senior) {
                when ((o as ReceiveSuperDanmuBean).type) {
                    "DANMU_EVENT_2201" -> type = 2
                    "DANMU_EVENT_22001" -> type = 3
                    "DANMU_EVENT_22000" -> type = 4
                    "DANMU_EVENT_20040" -> type = 5
                }
            }
            val bean = RoomManagerDialog.RoomManagerBean(
                from.nb,
                from.u.toString(),
                from.n,
                msg.id,
                msg.content,
                from.lv,
                from.r,
                DanmukuListView.mRoomId,
                type
            )
            val span = NameSpan(bean, chatBean, view)
            val color = getColor(msg.color)
            val isMine = TextUtils.equals(from.u.toString(), QieDanmuManager.getUid())
            // With no bubble, colour code 0 or an unmapped code writes the name in specialColor1
            // and the body as normal text; otherwise both use the mapped colour. A bubble forces
            // the -0x1 colour, adds padding and sets the bubble image URL as the background.
            if (msg.bubble == 0) {
                if (color == 0) {
                    chatBean.addName(span, "${from.n}: ", chatBean.specialColor1)
                    chatBean.addNormalText(msgContent)
                } else {
                    chatBean.addName(span, "${from.n}: ", color)
                    chatBean.addText(msgContent, color)
                }
            } else {
                chatBean.addName(span, "${from.n}: ", -0x1)
                chatBean.addText(msgContent, -0x1)
                chatBean.paddingLeft = 12f
                chatBean.paddingRight = 34f
                chatBean.paddingTop = 8f
                chatBean.paddingBottom = 8f
                chatBean.nobleBgUrl = getBubble(msg.bubble)
            }
        } else if (o is ReceiveGiftBean) {
            val giftBean = o.giftBean
            // Runs first so the lucky-egg announcement and its newline come before the gift
            // sender's badges.
            sendLuckyEggText(chatBean, o.atype, roomBean, o.rid, o.nn, giftBean.name, o.cnt)
            //贵族
            chatBean.addLocalPicture(context, getNobleIcon(o.nb))
            chatBean.addLeverBitmap(context, o.level)
            val bean = RoomManagerDialog.RoomManagerBean(
                o.nb,
                o.uid.toString(),
                o.nn,
                -1,
                null,
                o.level,
                o.r,
                DanmukuListView.mRoomId,
                6
            )
            val span = NameSpan(bean, chatBean, view)
            val bcnt = o.bcnt
            // Used when the name span is reported, and summarises the gift name and the bcnt batch
            // count.
            span.reportText = "赠送${giftBean.name}礼物${bcnt}次"
            chatBean.addName(span, o.nn, chatBean.specialColor1)
            var count = ""
            // The count suffix appears only for batches above 1; for example, bcnt 3 gives " ×3",
            // placed after the gift image.
            if (bcnt > 1) {
                count = " ×$bcnt"
            }
            // rt 1 names the recipient vpn; any other value says the gift went to the anchor and
            // repeats the gift name.
            if (o.rt == 1) {
                chatBean.addSpecail1Text("赠送给 " + o.vpn)
            } else {
                chatBean.addSpecail1Text("赠送给主播 " + giftBean.name)
            }
            chatBean.addNetWorkPicture(giftBean.mimg, 0.4f)
                .addSpecail1Text(count)
        } else if (o is ReceiveBoxGetBean) {
            chatBean.addLocalPicture(context, R.drawable.icon_broadcast)
                .addSpecail2Text(o.dnk)
                .addSpecail1Text("领取了")
                .addSpecail2Text(o.snk)
                .addSpecail1Text("派送的")
                .addSpecail2Text(o.cnt.toString() + "个" + o.pnm)
        } else if (o is RoomAnnouncementBean) {
            // The portrait variant is detected by the ChatBean subclass name containing
            // "Portrait", so renaming those classes changes which lines show the broadcast icon.
            if (!chatBean.javaClass.name.contains("Portrait")) {
                chatBean.addLocalPicture(
                    context, R.drawable.icon_broadcast
                )
            }
            chatBean.addSpecail1Text(o.announcement)
        } else if (o is WelcomeBean) {
            // nb 0 is the ordinary welcome. It gets the full-width layout, coloured background and
            // gray text unless the bean class name contains "Portrait" or "RecordChatBean", in
            // which case the 50% white text and the default layout are kept.
            if (o.nb == 0) {
                //普通用户欢迎
                var textColor = chatBean.getColor(R.color.color_white_percent_50)
                if (!chatBean.javaClass.name.contains("Portrait")
                    && !chatBean.javaClass.name.contains("RecordChatBean")
                ) {
                    //横屏
                    chatBean.marginLeft = 0f
                    chatBean.marginRight = 0f
                    chatBean.paddingLeft = 12f
                    chatBean.paddingRight = 12f
                    chatBean.paddingTop = 5f
                    chatBean.paddingBottom = 5f
                    chatBean.bgDrawable = ColorDrawable(-0x221003)
                    textColor = chatBean.getColor(R.color.color_text_gray_02)
                    chatBean.width = -1
                }
                chatBean.addNetWorkPicture(QieNetClient.getUserAvatar(o.u.toString()), 0.64f, 0)
                    .addNormalText(" ")
                    .addLeverBitmap(context, o.lv)
                    .addSpecail1Text(o.n)
                    .addText("光临直播间", textColor)
            } else {
                //贵族欢迎，背景特殊处理
                chatBean.marginLeft = 12f
                chatBean.paddingLeft = 1.5f
                chatBean.paddingRight = 0f
                chatBean.paddingTop = 1f
                chatBean.paddingBottom = 0f
                chatBean.width = -2
                chatBean.bgDrawable = context.resources.getDrawable(R.drawable.danmu_noble_welcome)
                chatBean.addNetWorkPicture(QieNetClient.getUserAvatar(o.u.toString()), 0.58f, 0)
                    .addNormalText("      ")
                    .addLocalPicture(context, getNobleIcon(o.nb))
                    .addText(o.n + " 光临直播间", -0x1)
            }
        } else if (o is ReceiveFanBadgeBean) {
            // gt 1, 2 and 3 select copper, silver and gold with thresholds 10, 100 and 1000. Any
            // other gt keeps the gold logo but leaves the threshold and badge name empty.
            val gt = o.gt
            var logo = R.drawable.fans_up_gold
            var clout = ""
            var name = ""
            if (gt == 1) {
                logo = R.drawable.fans_up_copper
                clout = "10"
                name = "铜牌"
            } else if (gt == 2) {
                logo = R.drawable.fans_up_silver
                clout = "100"
                name = "银牌"
            } else if (gt == 3) {
                logo = R.drawable.fans_up_gold
                clout = "1000"
                name = "金牌"
            }
            chatBean.addLocalPicture(context, logo)
                .addSpecail1Text("恭喜")
                .addSpecail2Text(o.snk)
                .addSpecail1Text("今天在该房间赠送礼物超过" + clout + "鹅肝,获得" + o.dnk + "房间")
                .addSpecail2Text(name + "粉丝")
                .addSpecail1Text("称号")
        } else if (o is SendLocalDanmuBean) {
            chatBean.addSpecail1Text(o.content)
        } else if (o is ReceiveForbidTalkBean) {
            // The nickname goes into the shared shieldList before the notice text is built.
            DanmukuListView.shieldList.add(o.user_nickname)
            val str = context.resources.getString(
                R.string.shield_user_done,
                o.user_nickname,
                o.op_user_nickname
            )
            chatBean.addSpecail1Text(str)
        } else if (o is RoomAdminBean) {
            val str: String
            // grant_type 0 grants admin and any other value revokes it. managerList is keyed by
            // the user id string and records true or false to match.
            str = if (o.grant_type == 0) {
                context.resources.getString(R.string.set_admin_done, o.user_nickname)
            } else {
                context.resources.getString(R.string.cancel_admin_done, o.user_nickname)
            }
            chatBean.addSpecail1Text(str)
            if (o.grant_type == 0) {
                DanmukuListView.managerList.put(o.user_id.toString(), true)
            } else {
                DanmukuListView.managerList.put(o.user_id.toString(), false)
            }
            // The operator sees the same notice as a toast. The target user gets a "你" version and
            // RoomManagerDialog.identity is set to 2 or 0. A user who is both operator and target
            // gets two toasts.
            if (TextUtils.equals(o.op_user_id.toString(), QieDanmuManager.getUid())) {
                Toast.makeText(
                    view.context,
                    str, Toast.LENGTH_SHORT
                ).show()
            }
            if (TextUtils.equals(o.user_id.toString(), QieDanmuManager.getUid())) {
                val toast: String
                if (o.grant_type == 0) {
                    toast = context.resources.getString(R.string.set_admin_done, "你")
                    //管理员
                    RoomManagerDialog.identity = 2
                } else {
                    toast = context.resources.getString(R.string.cancel_admin_done, "你")
                    //普通观众
                    RoomManagerDialog.identity = 0
                }
                Toast.makeText(view.context, toast, Toast.LENGTH_SHORT).show()
            }
        } else if (o is ReceiveBanUserBean) {
            // The banned uid string is added to the shared mGbmres collection before the notice is
            // appended.
            DanmukuListView.mGbmres.add(o.uid.toString())
            val str1 = "\"%s\" 已被一键封号"
            chatBean.addSpecail1Text(String.format(str1, o.nickname))
        } else if (o is ReceiveForbiddenInBean) {
            DanmukuListView.forbiddenList.add(o.user_nickname)
            chatBean.addSpecail1Text(o.user_nickname + "被" + o.op_user_nickname + "踢出直播间")
            // Only a kicked current user sees the dialog, with o.expire_at as its time. The dialog
            // is shown on the current activity, which must be a FragmentActivity, or the cast
            // throws ClassCastException.
            if (TextUtils.equals(o.user_id, QieDanmuManager.getUid())) {
                val dialog = UserForbiddenInDialog()
                dialog.time = o.expire_at
                val hostTop: Activity = QieActivityManager.getInstance().currentActivity()
                dialog.show((hostTop as FragmentActivity).supportFragmentManager, "UserForbiddenInDialog")
            }
        } else if (o is MagicBoxDanmuPrizesBean) {
            if (!chatBean.javaClass.name.contains("Portrait")) {
                chatBean.addLocalPicture(
                    context, R.drawable.icon_broadcast
                )
            }
            chatBean.addSpecail1Text(
                "系统：" + o.nn + "从\"魔盒\"中开出\"" + o.gn
                        + "\"X" + o.gcnt
            )
        } else if (o is ReceiveVoiceRoomPlayBean) {
            val uid = o.uid.toString()
            val owerId = roomBean?.roomInfo?.owner_uid
            // Only the room owner gets group bitmap 3 here; other users get no group badge.
            if (TextUtils.equals(uid, owerId)) {
                //主播群牌
                chatBean.addGroupBitmap(context, 3)
            }
            chatBean.addLeverBitmap(context, o.ll)
            chatBean.addSpecail1Text(o.nn)
            chatBean
                .addText(
                    if (o.type == 2) "发起轮盘抽中了" else "发送了表情",
                    chatBean.getColor(R.color.color_white_percent_50)
                )
            // Only type 2 names the target dnn after the roulette text. The icon then comes from
            // getVoiceRoomPlayIcon, and o.re picks the dice face for type 1.
            if (o.type == 2) {
                chatBean.addSpecail1Text(o.dnn)
            }
            chatBean.addLocalPicture(context, getVoiceRoomPlayIcon(o.type, context, o.re))
        }
        return chatBean
    }

    /**
     * Levels 1 to 5 map to the noble icons; any other level returns 0, which is passed unchanged
     * to addLocalPicture.
     */
    fun getNobleIcon(level: Int): Int {
        return when (level) {
            5 -> R.drawable.danmu_icon_noble_wang
            4 -> R.drawable.danmu_icon_noble_gong
            3 -> R.drawable.danmu_icon_noble_zi
            2 -> R.drawable.danmu_icon_noble_qi
            1 -> R.drawable.danmu_icon_noble_xia
            else -> 0
        }
    }

    /**
     * Codes 1 to 6 map to fixed ARGB ints. Codes -1, 0 and any unlisted code return 0, which
     * getChatBean treats as "use the default colours".
     */
    fun getColor(color: Int): Int {
        var danmuColor = 0
        when (color) {
            -1, 0 -> danmuColor = 0
            1 -> danmuColor = -0x3bed9
            2 -> danmuColor = -0xd56f10
            3 -> danmuColor = -0x551c99
            4 -> danmuColor = -0x136d1
            5 -> danmuColor = -0x487b15
            6 -> danmuColor = -0x7935e
        }
        return danmuColor
    }
}
