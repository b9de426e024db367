/*
 * Binds a mixed list of date headers and match rows to a RecyclerView. The init block maps each
 * MatchListMultiItemEntry type code to a layout. convert then picks a background from the entry's
 * position marker and dispatches by type to a builder. Builders are layered: team or program text
 * first, then a started or unstarted status helper, which also fills the anchor avatars. Because
 * holders are recycled, most helpers set both the shown and the hidden state of the views they
 * touch. Two public mutators edit the shared data list and redraw it: removeMatchAt drops a row
 * and its orphaned date header, and updataReservation flips the reservation flag and rebinds one
 * row.
 */
package com.tencent.tv.qie.match

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil
import com.tencent.tv.qie.match.bean.MatchListAnchorData
import com.tencent.tv.qie.match.bean.MatchListBean

class MatchListAdapter: BaseMultiItemQuickAdapter<MatchListMultiItemEntry, BaseViewHolder>(null) {
    /**
     * Program rows reuse the single-team layouts. So MATCH_PROGRAM and SINGLE_TEAM share a layout
     * and differ only in which bean fields buildSingleTeam reads.
     */
    init {
        addItemType(MatchListMultiItemEntry.MATCH_DATE,R.layout.item_match_date)
        addItemType(MatchListMultiItemEntry.DOUBLE_TEAM,R.layout.item_match_double)
        addItemType(MatchListMultiItemEntry.DOUBLE_TEAM_UNSTART,R.layout.item_match_double_unstart)
        addItemType(MatchListMultiItemEntry.SINGLE_TEAM,R.layout.item_match_single)
        addItemType(MatchListMultiItemEntry.SINGLE_TEAM_UNSTART,R.layout.item_match_single_unstart)
        addItemType(MatchListMultiItemEntry.MATCH_PROGRAM,R.layout.item_match_single)
        addItemType(MatchListMultiItemEntry.MATCH_PROGRAM_UNSTART,R.layout.item_match_single_unstart)
    }
    /**
     * These are status codes compared against playStatus as strings. The started-match helper
     * branches on "4", "1" and "2".
     */
    private val NOT_START = "3"
    private val END = "2"
    private val ON_LIVE = "1"
    private val ON_PREPARE ="4"

    /**
     * Shows up to three anchor avatars, taken from the list's first three entries; any extra
     * entries are ignored. With two anchors, slots 1 and 2 get images and slot 3 is set GONE, so a
     * recycled holder does not keep an old third avatar.
     */
    private fun buildAnchorsInfo(holder: BaseViewHolder,anchor_lst: List<MatchListAnchorData>?){
        val anchor_1 = holder.getView<SimpleDraweeView>(R.id.match_anchor_1)
        val anchor_2 = holder.getView<SimpleDraweeView>(R.id.match_anchor_2)
        val anchor_3 = holder.getView<SimpleDraweeView>(R.id.match_anchor_3)

        if(anchor_lst.isNullOrEmpty()){
            anchor_1.visibility = View.GONE
            anchor_2.visibility = View.GONE
            anchor_3.visibility = View.GONE
        }else{
            anchor_1.visibility = View.VISIBLE
            anchor_1.setImageURI(anchor_lst[0].avatar)

            if(anchor_lst.size>1){
                anchor_2.visibility = View.VISIBLE
                anchor_2.setImageURI(anchor_lst[1].avatar)
            }else{
                anchor_2.visibility = View.GONE
            }
            if(anchor_lst.size>2){
                anchor_3.visibility = View.VISIBLE
                anchor_3.setImageURI(anchor_lst[2].avatar)
            }else{
                anchor_3.visibility = View.GONE
            }
        }
        // The status area becomes a child-click target only when at least one anchor exists. With
        // a null or empty list, no listener is added here.
        if(!anchor_lst.isNullOrEmpty())
            holder.addOnClickListener(R.id.layout_match_status)
    }


    /**
     * Started two-team row. The bean may be null, and every field read goes through a safe call.
     */
    private fun buildDoubleTeam(holder: BaseViewHolder, matchlistdata: MatchListBean?) {
        holder.getView<SimpleDraweeView>(R.id.teamA_icon).setImageURI(matchlistdata?.team1Icon)
        holder.getView<SimpleDraweeView>(R.id.teamB_icon).setImageURI(matchlistdata?.team2Icon)



        holder.getView<TextView>(R.id.teamA_name).apply {
            text = matchlistdata?.team1Name
            setTextColor(ContextCompat.getColor(mContext,R.color.text_color_black))
        }
        holder.getView<TextView>(R.id.teamB_name).apply {
            text = matchlistdata?.team2Name
            setTextColor(ContextCompat.getColor(mContext,R.color.text_color_black))
        }
        val team1_score = holder.getView<TextView>(R.id.teamA_score)
        val team2_score = holder.getView<TextView>(R.id.teamB_score)
        val team1_arrow = holder.getView<View>(R.id.teamA_arrow)
        val team2_arrow = holder.getView<View>(R.id.teamB_arrow)


        // Scores are shown only when isShowScore is exactly "1". Any other value, including null,
        // shows "-" for both sides with black text and no arrows.
        if(matchlistdata?.isShowScore=="1"){
            team1_score.text = matchlistdata.team1Score
            team2_score.text = matchlistdata.team2Score
            var team1_score_int = 0
            var team2_score_int = 0
            // Null or non-numeric score text counts as 0 for the comparison, while the raw text is
            // still displayed. For example, "3" against "abc" compares 3 > 0, so team A is black
            // with its arrow shown.
            team1_score_int = matchlistdata.team1Score?.toIntOrNull()?:0
            team2_score_int = matchlistdata.team2Score?.toIntOrNull()?:0
            // The higher score is black with its arrow visible, and the lower score is grey. A tie
            // shows both scores black with no arrows.
            if(team1_score_int>team2_score_int){
                team1_score.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_black))
                team2_score.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_grey))
                team1_arrow.visibility= View.VISIBLE
                team2_arrow.visibility= View.GONE
            }else if(team1_score_int<team2_score_int){
                team1_score.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_grey))
                team2_score.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_black))
                team1_arrow.visibility= View.GONE
                team2_arrow.visibility= View.VISIBLE
            }else{
                team1_score.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_black))
                team2_score.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_black))
                team1_arrow.visibility= View.GONE
                team2_arrow.visibility= View.GONE
            }
        }else{
            team1_score.text = "-"
            team2_score.text = "-"
            team1_score.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_black))
            team2_score.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_black))
            team1_arrow.visibility= View.GONE
            team2_arrow.visibility= View.GONE
        }

        // Status, match name and anchors come from the shared started-match helper, the same one
        // that single-team and program rows use.
        buildStartedMatchStatus(holder,matchlistdata)
    }

    /**
     * Unstarted two-team row. Unlike buildDoubleTeam, it needs a non-null bean, and a reservation
     * button takes the place of the score area.
     */
    private fun buildDoubleTeamUnStart(holder: BaseViewHolder, matchlistdata: MatchListBean) {
        holder.getView<SimpleDraweeView>(R.id.teamA_icon).setImageURI(matchlistdata.team1Icon)
        holder.getView<SimpleDraweeView>(R.id.teamB_icon).setImageURI(matchlistdata.team2Icon)

        val team1_txt = holder.getView<TextView>(R.id.teamA_name)
        val team2_txt = holder.getView<TextView>(R.id.teamB_name)

        team1_txt.text=matchlistdata.team1Name
        team2_txt.text=matchlistdata.team2Name

        team1_txt.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_black))
        team2_txt.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_black))

        val reservation_btn= holder.getView<ImageView>(R.id.match_reservation_btn)
        // The icon reflects isYuYue at bind time. Registering the button as a child-click view
        // lets the adapter's owner handle the tap, and updataReservation later rebinds the row
        // with the new value.
        buildResversionBtn(reservation_btn,matchlistdata.isYuYue=="1")
        holder.addOnClickListener(R.id.match_reservation_btn)


        buildUnStartMatchStatus(holder,matchlistdata)
    }

    /**
     * Only swaps the drawable; the reservation state itself lives in the bean's isYuYue string.
     */
    private fun buildResversionBtn(userVerifyBtn: ImageView, isYuYue: Boolean) {
        if(isYuYue){
            userVerifyBtn.setImageResource(R.drawable.ic_reservation_yet)
        }else{
            userVerifyBtn.setImageResource(R.drawable.ic_reservation_not)
        }
    }

    /**
     * Fills the two text lines shared by single-team and program rows. When isProgram is true it
     * reads programTitle and programDesc; when false it reads gameTeamName and gameDesc. A null or
     * empty value hides its line instead of showing blank text.
     */
    private fun buildSingleTeam(holder: BaseViewHolder, matchlistdata: MatchListBean,isProgram:Boolean) {
        val game_desc_txt = holder.getView<TextView>(R.id.program_name)
        val game_text = holder.getView<TextView>(R.id.program_desc)

        if(isProgram){
            val program_title=matchlistdata.programTitle
            if(program_title.isNullOrEmpty()||program_title.length<=0){
                game_desc_txt.visibility = View.GONE
            }else{
                game_desc_txt.text = matchlistdata.programTitle
                game_desc_txt.visibility = View.VISIBLE
            }

            val program_desc = matchlistdata.programDesc
            if(program_desc.isNullOrEmpty()||program_desc.length<=0){
                game_text.visibility = View.GONE
            }else{
                game_text.visibility = View.VISIBLE
                game_text.text = matchlistdata.programDesc
            }
        }else{
            val gamr_team_name=matchlistdata.gameTeamName
            if(gamr_team_name.isNullOrEmpty()||gamr_team_name.length<=0){
                game_desc_txt.visibility = View.GONE
            }else{
                game_desc_txt.text = matchlistdata.gameTeamName
                game_desc_txt.visibility = View.VISIBLE
            }

            val game_desc = matchlistdata.gameDesc
            if(game_desc.isNullOrEmpty()||game_desc.length<=0){
                game_text.visibility = View.GONE
            }else{
                game_text.visibility = View.VISIBLE
                game_text.text = matchlistdata.gameDesc
            }
        }

        // When gameDescIsRed is "1", the title is black and bold and the description is dark;
        // otherwise the title is regular and the description grey. The description colour is set
        // only when that line is visible, so a hidden line keeps whatever colour the recycled view
        // had.
        val isRed = matchlistdata.gameDescIsRed=="1"
        if(isRed){
            game_desc_txt.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            game_desc_txt.setTypeface(Typeface.DEFAULT_BOLD)
            if(game_text.visibility==View.VISIBLE)
                game_text.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_black))
        }else{
            game_desc_txt.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black))
            game_desc_txt.setTypeface(Typeface.DEFAULT)
            if(game_text.visibility==View.VISIBLE)
                game_text.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_grey))
        }
    }

    /**
     * Text lines are filled first, then status, match name and anchors.
     */
    private fun buildSingleTeamStart(holder: BaseViewHolder, matchlistdata: MatchListBean,isProgram:Boolean) {
        buildSingleTeam(holder, matchlistdata,isProgram)
        buildStartedMatchStatus(holder,matchlistdata)
    }

    /**
     * Unstarted variant: after the text lines it adds the reservation button and the unstarted
     * status block.
     */
    private fun buildSingleTeamUnStart(holder: BaseViewHolder, matchlistdata: MatchListBean,isProgram:Boolean) {
        buildSingleTeam(holder, matchlistdata,isProgram)

        val reservation_btn= holder.getView<ImageView>(R.id.match_reservation_btn)
        buildResversionBtn(reservation_btn,matchlistdata.isYuYue=="1")
        holder.addOnClickListener(R.id.match_reservation_btn)

        buildUnStartMatchStatus(holder,matchlistdata)
    }

    /**
     * Picks the status label from playStatus. "4" shows a grey preparing label with no icon, "1"
     * shows an orange bold live label, and "2" shows the ended state. Any other value leaves the
     * label untouched.
     */
    private fun buildStartedMatchStatus(holder: BaseViewHolder, matchlistdata: MatchListBean?) {
        val match_status_txt = holder.getView<TextView>(R.id.match_status)
        if(matchlistdata?.playStatus== ON_PREPARE){//即将开播
            match_status_txt.text = mContext.resources.getString(R.string.match_prepare)
            match_status_txt.setTypeface(Typeface.DEFAULT)
            match_status_txt.setCompoundDrawables(null,null,null,null)
            match_status_txt.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_grey))
        }else if(matchlistdata?.playStatus==ON_LIVE) {//直播中
            // A liveType of "1" selects the graphic-live label and icon. Anything else, including
            // null, falls through to the video-live label.
            val liveType = matchlistdata?.liveType=="1"
            if(liveType){
                match_status_txt.text = mContext.resources.getString(R.string.graphic_live)
                match_status_txt.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        mContext.resources.getDrawable(R.drawable.ic_graphic_live),
                        null,null,null)
            }else{
                match_status_txt.text = mContext.resources.getString(R.string.video_live)
                match_status_txt.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        mContext.resources.getDrawable(R.drawable.vector_drawable_video_live),
                    null,null,null)
            }
            match_status_txt.setTextColor(ContextCompat.getColor(mContext,R.color.match_orange))
            match_status_txt.setTypeface(Typeface.DEFAULT_BOLD)
        }else if(matchlistdata?.playStatus==END){//直播已结束
            // For ended matches, the label depends on hasCollection and hasRecording. "1"/"0"
            // gives collection, "0"/"1" gives playback, and "1"/"1" joins both with "/". Any other
            // pair, such as one with a null flag, gives the plain ended text with no icon.
            if(matchlistdata?.hasCollection=="1"&&matchlistdata?.hasRecording=="0"){
                //支持合集
                match_status_txt.text = mContext.resources.getString(R.string.collection)
                match_status_txt.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        mContext.resources.getDrawable(R.drawable.vector_drawable_video_gray),
                        null,null,null)
            }else if(matchlistdata?.hasCollection=="0"&&matchlistdata?.hasRecording=="1"){
                //支持录播
                match_status_txt.text = mContext.resources.getString(R.string.play_back)
                match_status_txt.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        mContext.resources.getDrawable(R.drawable.vector_drawable_video_gray),
                        null,null,null)
            }else if(matchlistdata?.hasCollection=="1"&&matchlistdata?.hasRecording=="1"){
                //支持合集和录播
                match_status_txt.text=mContext.resources.getString(R.string.collection)+"/"+
                        mContext.resources.getString(R.string.play_back)
                match_status_txt.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        mContext.resources.getDrawable(R.drawable.vector_drawable_video_gray),
                        null,null,null
                )
            }else{
                //都不支持
                match_status_txt.text = mContext.resources.getString(R.string.match_end)
                match_status_txt.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null)
            }
            match_status_txt.setTypeface(Typeface.DEFAULT)
            match_status_txt.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_black_light))
        }
        // The match name is the category name followed directly by the game label, with each null
        // treated as empty; for example, category "A" and label "B" give "AB".
        holder.setText(R.id.match_name,matchlistdata?.categoryName.orEmpty()+matchlistdata?.gameLabel.orEmpty())
        // Anchors are filled last here but first in the unstarted helper. The order has no effect,
        // because buildAnchorsInfo touches only the anchor views and the status click target.
        buildAnchorsInfo(holder,matchlistdata?.anchorData)
    }

    /**
     * Unstarted status block. The match name line is hidden when gameLabel is null or empty, even
     * if categoryName is set; otherwise it shows categoryName followed by gameLabel.
     */
    private fun buildUnStartMatchStatus(holder: BaseViewHolder, matchlistdata: MatchListBean) {
        buildAnchorsInfo(holder,matchlistdata.anchorData)
        val match_name_txt = holder.getView<TextView>(R.id.match_name)
        val gamr_label=matchlistdata.gameLabel
        if(gamr_label.isNullOrEmpty()||gamr_label.length<=0){
            match_name_txt.visibility = View.GONE
        }else{
            match_name_txt.visibility = View.VISIBLE
            match_name_txt.text=matchlistdata.categoryName.orEmpty()+matchlistdata.gameLabel
        }
        // startTime is shown as given, with no formatting.
        holder.setText(R.id.match_time,matchlistdata.startTime)

        // Uses the same liveType rule as started matches, but with the grey graphic and video
        // icons and a light black text colour.
        val liveType = matchlistdata.liveType=="1"
        val match_status_txt = holder.getView<TextView>(R.id.match_status)
        if(liveType){
            match_status_txt.text = mContext.resources.getString(R.string.graphic_live)
            match_status_txt.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    mContext.resources.getDrawable(R.drawable.ic_graphic),
                    null,null,null)
        }else{
            match_status_txt.text = mContext.resources.getString(R.string.video_live)
            match_status_txt.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    mContext.resources.getDrawable(R.drawable.vector_drawable_video_gray),
                    null,null,null)
        }
        match_status_txt.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_black_light))
    }

    /**
     * Binds one row. The position marker picks the background first: FIRST, LAST and MIDDLE each
     * have their own drawable, and anything else, including UNIQUE_MATCH or a null item, uses the
     * unique background.
     */
    override fun convert(holder: BaseViewHolder?, item: MatchListMultiItemEntry?) {
        val item_drawable = when(item?.position){
            MatchListMultiItemEntry.FIRST_MATCH ->{
                ContextCompat.getDrawable(mContext,R.drawable.match_list_item_first_bg)
            }
            MatchListMultiItemEntry.LAST_MATCH->{
                ContextCompat.getDrawable(mContext,R.drawable.match_list_item_last_bg)
            }
            MatchListMultiItemEntry.MIDDLE_MATCH->{
                ContextCompat.getDrawable(mContext,R.drawable.match_list_middle_bg)
            }
            else->{
                ContextCompat.getDrawable(mContext,R.drawable.match_list_unique_bg)
            }
        }
        // A type code not listed here binds nothing and keeps the recycled view's content.
        when (item?.itemType) {
            MatchListMultiItemEntry.MATCH_DATE->{
                // Date rows ignore the position background and get a plain white colour; their
                // data is shown through toString.
                holder?.itemView?.setBackgroundColor(ContextCompat.getColor(mContext,R.color.bg_white))
                holder?.setText(R.id.match_start_date,item.data.toString())
            }
            MatchListMultiItemEntry.DOUBLE_TEAM_UNSTART -> {
                // Match types cast data to MatchListBean, so any other object here throws
                // ClassCastException. The background is applied after the builder runs.
                if (holder != null) buildDoubleTeamUnStart(holder, item.data as MatchListBean)
                holder?.itemView?.background = item_drawable
            }
            MatchListMultiItemEntry.SINGLE_TEAM -> {
                if (holder != null) buildSingleTeamStart(holder, item.data as MatchListBean,false)
                holder?.itemView?.background = item_drawable
            }
            MatchListMultiItemEntry.SINGLE_TEAM_UNSTART -> {
                if (holder != null) buildSingleTeamUnStart(holder, item.data as MatchListBean,false)
                holder?.itemView?.background = item_drawable
            }
            MatchListMultiItemEntry.DOUBLE_TEAM -> {
                if (holder != null) buildDoubleTeam(holder, item.data as MatchListBean)
                holder?.itemView?.background = item_drawable
            }
            MatchListMultiItemEntry.MATCH_PROGRAM -> {
                if (holder != null) buildSingleTeamStart(holder, item.data as MatchListBean,true)
                holder?.itemView?.background = item_drawable
            }
            MatchListMultiItemEntry.MATCH_PROGRAM_UNSTART -> {
                if (holder != null) buildSingleTeamUnStart(holder, item.data as MatchListBean,true)
                holder?.itemView?.background = item_drawable
            }
        }
    }

    /**
     * Passes type 0, the MATCH_DATE code, to FullSpanUtil when the adapter attaches. The
     * holder-attach override repeats this for each row as it appears.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        FullSpanUtil.onAttachedToRecyclerView(recyclerView,this, 0)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        FullSpanUtil.onViewAttachedToWindow(holder,this, 0)
    }

    /**
     * Removes a match row and, if it was the last match on its startDate, the date header too,
     * which is taken to sit directly above it. For example, a header at 4 with a lone match at 5
     * removes index 5 and then index 4, which stays valid because only later items shifted.
     * Out-of-range positions and non-bean rows are ignored.
     */
    fun removeMatchAt(position:Int){
        if(position>=data.size){
            return
        }
        if(data[position].data is MatchListBean){
            val positionDate=(data[position].data as MatchListBean).startDate
            // Counts every bean with the same startDate across the whole list, including the row
            // being removed, so a count of 1 means the row is alone under its header.
            val size = data.count {
                it.data is MatchListBean&&(it.data as MatchListBean).startDate==positionDate
            }
            if(size>1){
                data.removeAt(position)
            }else{
                data.removeAt(position)
                data.removeAt(position-1)//删除日期条目
            }
            // A full refresh covers the removal of either one or two rows in a single call.
            notifyDataSetChanged()
        }
    }

    /**
     * Stores the new reservation state as "1" or "0" in the bean and rebinds that row, so
     * buildResversionBtn shows the matching icon. Out-of-range positions and non-bean rows are
     * ignored.
     */
    fun updataReservation(reservation: Boolean, position: Int) {
        //更新预约数据
        if(position>=data.size){
            return
        }
        if(data[position].data is MatchListBean){
            (data[position].data as MatchListBean).isYuYue= if(reservation) "1" else "0"
            notifyItemChanged(position)
            notifyItemRangeChanged(position, 1)
        }
    }
}
