/*
 * Binds a list of lottery winners to expandable rows: each row shows a nickname, a level icon and
 * the winner's name, phone, address, WeChat and Alipay fields, each with a copy action. `convert`
 * formats each field through `checkData`, and `checkDataCopy` decides whether a copy label
 * appears. It then sets the detail toggle's label through `updateWinnerDetailTextView` and wires
 * click listeners. Whether a row is expanded is not stored per item. It lives only in the detail
 * `Group`'s visibility, which `convert` and `toggleWinnerDetail` both read and
 * `toggleWinnerDetail` flips. Every click handler ends by reporting the click to
 * `SensorsDataAutoTrackHelper`.
 */
package com.tencent.tv.qie.live.recorder.lottery.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryLuckyBean
import tv.douyu.floating.utils.DensityUtil
import tv.douyu.misc.util.BitmapUtil

/**
 * Every row inflates `item_expandable_lottery_winner_lv0`, and the list may be null, in which case
 * it is passed to `BaseQuickAdapter` as null.
 */
class LotteryWinnersAdapter(data: List<LotteryLuckyBean>?) : BaseQuickAdapter<LotteryLuckyBean, BaseViewHolder>(R.layout.item_expandable_lottery_winner_lv0,data) {

    override fun convert(holder: BaseViewHolder, item: LotteryLuckyBean?) {
        // A null item returns before any view is touched, so the holder keeps whatever it showed
        // before.
        item ?: return
        var formatName = mContext.getString(R.string.lottery_winner_name)
        // Each missing link in `winner_address_info?.name` becomes "" and `checkData` then swaps
        // it for the no-data string, so the format placeholder always receives text.
        formatName = String.format(formatName,checkData(item.winner_address_info?.name?:""))

        var formatPhone = mContext.getString(R.string.lottery_winner_phone)
        formatPhone = String.format(formatPhone,checkData(item.winner_address_info?.phone?:""))

        var formatAddress = mContext.getString(R.string.lottery_winner_address)
        formatAddress = String.format(formatAddress,checkData(item.winner_address_info?.address?:""))

        var formatWechat = mContext.getString(R.string.lottery_winner_wechat)
        formatWechat = String.format(formatWechat,checkData(item.winner_address_info?.wechat_account?:""))

        var formatAlipay = mContext.getString(R.string.lottery_winner_alipay)
        formatAlipay = String.format(formatAlipay,checkData(item.winner_address_info?.alipay_account?:""))

        holder.setText(R.id.tv_lottery_winner_nickname,item.nickname)
            .setText(R.id.tv_lottery_winner_name,formatName)
            .setText(R.id.tv_lottery_winner_phone,formatPhone)
            .setText(R.id.tv_lottery_winner_address,formatAddress)
            .setText(R.id.tv_lottery_winner_wechat,formatWechat)
            .setText(R.id.tv_lottery_winner_alipay,formatAlipay)
            .setText(R.id.tv_lottery_winner_wechat_copy,checkDataCopy(item.winner_address_info?.wechat_account?:""))
            .setText(R.id.tv_lottery_winner_alipay_copy,checkDataCopy(item.winner_address_info?.alipay_account?:""))
        holder.getView<ImageView>(R.id.iv_lottery_winner_level).setImageResource(BitmapUtil.getPicID(item.level))

        val detailTextView = holder.getView<TextView>(R.id.tv_lottery_winner_detail)
        val group = holder.getView<Group>(R.id.group_lottery_winner_detail)
        // 检查数据是否存在
        val dataExist = !TextUtils.isEmpty(item.winner_address_info?.address)
        if (dataExist) {
            //数据存在需要根据当前的显示状态判断
            if (group.visibility == View.GONE) {
                updateWinnerDetailTextView(type = 1,detailTextView)
            } else {
                updateWinnerDetailTextView(type = 2,detailTextView)
            }
        } else {
            group.visibility = View.GONE
            // Type 0 also clears the arrow drawable that types 1 and 2 may have left on a recycled
            // view.
            updateWinnerDetailTextView(type = 0,detailTextView)
        }

        // The lambda captures this bind's `dataExist`, and each rebind replaces the listener, so a
        // recycled view never toggles with an old item's flag.
        detailTextView.setOnClickListener{
            toggleWinnerDetail(dataExist, group, detailTextView,it)
        }
        holder.getView<View>(R.id.tv_lottery_winner_phone_copy).setOnClickListener {
            val content = item.winner_address_info?.phone?:""
            copyPhone(content, it)
        }
        holder.getView<View>(R.id.tv_lottery_winner_address_copy).setOnClickListener {
            val content = item.winner_address_info?.address?:""
            copyAddress(content, it)
        }
        holder.getView<View>(R.id.tv_lottery_winner_wechat_copy).setOnClickListener {
            val content = item.winner_address_info?.wechat_account?:""
            copyWechatAccount(content, it)
        }
        holder.getView<View>(R.id.tv_lottery_winner_alipay_copy).setOnClickListener {
            val content = item.winner_address_info?.alipay_account?:""
            copyAlipayAccount(content, it)
        }
    }

    /**
     * Flips the detail group between hidden and shown and sets the matching label: hidden becomes
     * visible with type 2, and visible becomes hidden with type 1.
     */
    private fun toggleWinnerDetail(dataExist: Boolean, group: Group, textView: TextView,view: View) {
        if(!dataExist){
            // When there is no data, the click is still reported to tracking but the group and
            // label are left unchanged.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        if (group.visibility == View.GONE) {
            group.visibility = View.VISIBLE
            updateWinnerDetailTextView(type = 2,textView)
        } else {
            group.visibility = View.GONE
            updateWinnerDetailTextView(type = 1,textView)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Returns the value unchanged when it is non-empty, otherwise the no-data string. For example,
     * "" gives `check_detail_no_data` and "abc" stays "abc".
     */
    private fun checkData(content:String):String{
        return content.takeIf { !TextUtils.isEmpty(it) }?:mContext.getString(R.string.check_detail_no_data)
    }

    /**
     * Returns "" for an empty value and the `lottery_winner_copy` string otherwise. The result is
     * used only as the copy label's text.
     */
    private fun checkDataCopy(content:String):String{
        return if(TextUtils.isEmpty(content)) "" else mContext.getString(R.string.lottery_winner_copy)
    }

    /**
     * Puts the text on the system clipboard as plain text, shows a short toast quoting it, then
     * reports the click to tracking. The three copy methods below repeat these same steps.
     */
    private fun copyPhone(content: String, view: View){
        val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", content))
        Toast.makeText(mContext, "$content 已复制", Toast.LENGTH_SHORT).show()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun copyAddress(content: String, view: View){
        val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", content))
        Toast.makeText(mContext, "$content 已复制", Toast.LENGTH_SHORT).show()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun copyWechatAccount(content: String, view: View){
        val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", content))
        Toast.makeText(mContext, "$content 已复制", Toast.LENGTH_SHORT).show()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun copyAlipayAccount(content: String, view: View){
        val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", content))
        Toast.makeText(mContext, "$content 已复制", Toast.LENGTH_SHORT).show()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Sets the toggle text by state: 0 shows the no-data label with no icon, 1 shows the
     * `check_detail_expand` label with the down icon, and 2 shows the `check_detail` label with
     * the up icon. Any other value changes nothing.
     */
    private fun updateWinnerDetailTextView(type: Int, textView: TextView) {
        when (type) {
            0 -> {
                textView.text = mContext.getString(R.string.check_detail_user_no_data)
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            1 -> {
                textView.text = mContext.getString(R.string.check_detail_expand)
                val drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_lottery_down)
                // The 3dp gap is converted to pixels so the space between text and icon stays the
                // same across screen densities.
                textView.compoundDrawablePadding = DensityUtil.dip2px(mContext, 3f)
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            }
            2 -> {
                textView.text = mContext.getString(R.string.check_detail)
                val drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_lottery_up)
                textView.compoundDrawablePadding = DensityUtil.dip2px(mContext, 3f)
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            }
        }
    }


}
