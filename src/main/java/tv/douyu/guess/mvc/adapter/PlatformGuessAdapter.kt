/*
 * Renders a flat list of guess entries in three view types: a team matchup row (type 1), a title
 * row (type 11) and an option row (type 2). Team and title rows cast their payload to
 * GuessCenterChildBean, and option rows cast theirs to GuessCenterOptionBean. A payload of another
 * class becomes null, so every field is then bound from null values.
 */
package tv.douyu.guess.mvc.adapter

import android.text.TextUtils
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.NumberUtils
import tv.douyu.guess.mvc.DoubleLevelMultTypeItem
import tv.douyu.guess.mvc.bean.GuessCenterChildBean
import tv.douyu.guess.mvc.bean.GuessCenterOptionBean

/**
 * 赛事滚球adapter
 */
class PlatformGuessAdapter(val datas:List<DoubleLevelMultTypeItem<Any>>):
        BaseMultiItemQuickAdapter<DoubleLevelMultTypeItem<Any>,BaseViewHolder>(datas){
    /**
     * These type numbers must match the ones dispatchConvert switches on, or rows get no layout or
     * no binding.
     */
    init {
        addItemType(1,R.layout.layout_platform_team)
        addItemType(DoubleLevelMultTypeItem.TYPE_TITLE_2,R.layout.layout_platform_title)
        addItemType(2,R.layout.item_guess)
    }

    override fun convert(helper: BaseViewHolder?, item: DoubleLevelMultTypeItem<Any>?) {
        dispatchConvert(helper,item)
    }

    protected fun dispatchConvert(holder: BaseViewHolder?, item:DoubleLevelMultTypeItem<Any>?) {
        // A null item or any type not listed here binds nothing.
        when(item?.itemType){
            1->bindTeamItem(holder,item)
            DoubleLevelMultTypeItem.TYPE_TITLE_2->bindTitleItem(holder,item)
            2->bindOptionItem(holder,item)
        }
    }

    /**
     * 绑定队伍信息item
     */
    private fun bindTeamItem(holder:BaseViewHolder?,item:DoubleLevelMultTypeItem<Any>?){
        var data=item?.data as? GuessCenterChildBean
        var teamOne=holder?.getView<SimpleDraweeView>(R.id.iv_first_team)
        var teamTwo=holder?.getView<SimpleDraweeView>(R.id.iv_second_team)
        // When subjectFrom is "2", both logos are forced to 35dp square, converted to pixels for
        // the screen density. Their parents must use RelativeLayout params or the casts throw.
        if(TextUtils.equals(data?.subjectFrom,"2")){
            var firstLayout=teamOne?.layoutParams as RelativeLayout.LayoutParams
            firstLayout.height=DisPlayUtil.dip2px(mContext,35f)
            firstLayout.width=DisPlayUtil.dip2px(mContext,35f)
            teamOne?.layoutParams=firstLayout
            var secondLayout=teamTwo?.layoutParams as RelativeLayout.LayoutParams
            secondLayout.height=DisPlayUtil.dip2px(mContext,35f)
            secondLayout.width=DisPlayUtil.dip2px(mContext,35f)
            teamTwo?.layoutParams=secondLayout
        }
        // Date and weekday are joined by a space; calling toString on a missing value yields the
        // text "null".
        holder?.setText(com.torvevia.task.R.id.tv_date,data?.gameDate.toString() +" "+data?.gameWeek.toString())
        //时间要去掉后三位数
        var gameTime=data?.gameTime
        // For example, "20:30:00" becomes "20:30"; a time of three characters or fewer leaves
        // tv_time unchanged.
        if(gameTime!=null&&gameTime.length>3){
            var sub=gameTime.substring(0,gameTime.length-3)
            holder?.setText(R.id.tv_time,sub)
        }
        teamOne?.setImageURI(data?.team1Icon)
        holder?.setText(R.id.tv_first_team,data?.team1Name)
        teamTwo?.setImageURI(data?.team2Icon)
        holder?.setText(R.id.tv_second_team,data?.team2Name)
    }

    /**
     * 绑定title item
     */
    private fun bindTitleItem(holder: BaseViewHolder?,item: DoubleLevelMultTypeItem<Any>?) {
        var data=item?.data as? GuessCenterChildBean
        holder?.setText(com.torvevia.task.R.id.tv_title,data?.subjectTitle)
        // A missing totleJoin counts as 0 before it is formatted.
        holder?.setText(R.id.tv_people_num,NumberUtils.numberFormatW(data?.totleJoin ?: 0)+"人参与")
        //竞猜状态   为1时   title  黑色  且  标签不显示
        if(data?.guessStatus==1){
            holder?.setVisible(R.id.iv_guess_tag,false)
            holder?.setTextColor(com.torvevia.task.R.id.tv_title,mContext.resources.getColor(com.torvevia.task.R.color.text_color_black))
        }else{
            holder?.setVisible(R.id.iv_guess_tag,true)
            holder?.setTextColor(com.torvevia.task.R.id.tv_title,mContext.resources.getColor(com.torvevia.task.R.color.text_color_grey))
        }
    }

    /**
     * Binds one option row: its name, its odds and colours that depend on guessStatus.
     */
    private fun bindOptionItem(holder: BaseViewHolder?,item: DoubleLevelMultTypeItem<Any>?) {
        var data=item?.data as? GuessCenterOptionBean
        holder?.setText(R.id.tv_guess_name,data?.optionName)
        // String concatenation turns a missing odds value into "赔率:null".
        holder?.setText(R.id.tv_odds,"赔率:"+data?.odds)
        // Status 1 shows a black name with blue odds; any other status, or a null payload, greys
        // both texts.
        if(data?.guessStatus==1){
            holder?.setTextColor(R.id.tv_guess_name,mContext.resources.getColor(com.torvevia.task.R.color.black_text))
            holder?.setTextColor(R.id.tv_odds,mContext.resources.getColor(com.torvevia.task.R.color.blue_color))
        }else{
            holder?.setTextColor(R.id.tv_guess_name,mContext.resources.getColor(com.torvevia.task.R.color.text_color_grey))
            holder?.setTextColor(R.id.tv_odds,mContext.resources.getColor(com.torvevia.task.R.color.text_color_grey))
        }
    }
}
