/*
 * Binds PingFenMemberScore entries into landscape rows whose layout and decoration depend on how
 * many entries there are and on one grading status shared by every row. The view type comes from
 * the list size, so every row uses the same one-, two- or multi-entry layout. convert first resets
 * the score, edit and ranking views. In a two-entry list it then highlights the signed-in user.
 * Finally it branches on PingFenMemberScore.status: 0 shows a placeholder, 3 shows the result with
 * a rank mark, and any other value shows an editable score. The rank comes from each entry's
 * position, so list order is treated as rank order.
 */
package com.tencent.tv.qie.pingfen.adapter

import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.pingfen.R
import com.tencent.tv.qie.pingfen.formatScore
import com.tencent.tv.qie.qiedanmu.data.rec.PingFenMemberScore
import tv.douyu.user.manager.UserInfoManager

class PingFenLandscapeAdapter(data: List<PingFenMemberScore>) : BaseMultiItemQuickAdapter<PingFenMemberScore, BaseViewHolder>(data) {
    init {
        addItemType(LANDSCAPE_IMG_ONE, R.layout.pingfen_land_one)
        addItemType(LANDSCAPE_IMG_TWO, R.layout.pingfen_land_two)
        addItemType(LANDSCAPE_IMG_THREE, R.layout.pingfen_landscape_item_score)
    }

    /**
     * The type ignores position and depends only on size: one entry gives LANDSCAPE_IMG_ONE, two
     * give LANDSCAPE_IMG_TWO, and three or more give LANDSCAPE_IMG_THREE for every row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            data.size == 1 -> {
                LANDSCAPE_IMG_ONE
            }
            data.size == 2 -> {
                LANDSCAPE_IMG_TWO
            }
            else -> {
                LANDSCAPE_IMG_THREE
            }
        }
    }

    companion object{
        /**
         * Each constant is paired with a layout in init, so getItemViewType must return only these
         * values.
         */
        const val LANDSCAPE_IMG_ONE = 11

        const val LANDSCAPE_IMG_TWO = 12

        const val LANDSCAPE_IMG_THREE = 13
    }

    /**
     * A null item binds nothing and leaves the recycled views as they were.
     */
    public override fun convert(helper: BaseViewHolder, item: PingFenMemberScore?) {
        item?.let {
            // indexOf returns the first equal element, so entries that compare equal all get the
            // rank of the first one.
            val index=data.indexOf(item)
            helper.setText(R.id.tv_ping_fen_name,it.nickname)
            helper.getView<SimpleDraweeView>(R.id.sdv_ping_fen_avatar)
                .setImageURI(QieNetClient.getUserAvatar(it.player_uid))
            // The click is registered even while the edit view is hidden, and it reaches the
            // adapter's child-click listener.
            helper.addOnClickListener(R.id.tv_ping_fen_edit)
            // Visibility is reset on every bind because holders are recycled and may carry state
            // from another row.
            setVisible(helper,R.id.tv_ping_fen_edit,false)
            setVisible(helper,R.id.tv_ping_fen_score,true)
            setVisible(helper,R.id.iv_ping_fen_ranking,false)
            setVisible(helper,R.id.tv_ping_fen_ranking,false)

            // Only the two-entry layout colours by user: the signed-in player is yellow with the
            // avatar light shown, and the other player is white or half-white.
            if (data.size==2){
                if (UserInfoManager.instance.isSameUser(it.player_uid)) {
                    setVisible(helper,R.id.pingfen_avatar_light,true)
                    helper.setTextColor(R.id.tv_ping_fen_score,SoraApplication.getInstance().resources.getColor(R.color.color_yellow_ffb500))
                    helper.setTextColor(R.id.tv_ping_fen_name,SoraApplication.getInstance().resources.getColor(R.color.color_yellow_ffb500))
                }else{
                    setVisible(helper,R.id.pingfen_avatar_light,false)
                    helper.setTextColor(R.id.tv_ping_fen_score,SoraApplication.getInstance().resources.getColor(R.color.color_white_percent_50))
                    helper.setTextColor(R.id.tv_ping_fen_name,SoraApplication.getInstance().resources.getColor(R.color.white))
                }
            }

            when {
                // status is read from PingFenMemberScore itself, not from the item, so all rows
                // switch state together.
                PingFenMemberScore.status==0->{
                    helper.setText(R.id.tv_ping_fen_score,"-").setTextColor(R.id.tv_ping_fen_score,SoraApplication.getInstance().resources.getColor(R.color.color_white_percent_50))
                }
                PingFenMemberScore.status==3->{
                    // An abstain_mark of 1 replaces the score with the abstain label.
                    if (it.abstain_mark==1) {
                        helper.setText(R.id.tv_ping_fen_score,"弃权").setTextColor(R.id.tv_ping_fen_score,SoraApplication.getInstance().resources.getColor(R.color.color_yellow_ffb500))
                    } else {
                        helper.setText(R.id.tv_ping_fen_score,it.score.formatScore() + "分").setTextColor(R.id.tv_ping_fen_score,SoraApplication.getInstance().resources.getColor(R.color.color_yellow_ffb500))
                    }

                    // With two entries, index 0 and index 1 get medal images.
                    if (data.size==2){
                        setVisible(helper,R.id.iv_ping_fen_ranking,true)
                        if (index==0){
                            helper.setImageResource(R.id.iv_ping_fen_ranking,R.drawable.pingfen_icon_ranking_first)
                        }else if(index==1){
                            helper.setImageResource(R.id.iv_ping_fen_ranking,R.drawable.pingfen_icon_ranking_second)
                        }
                    }else if (data.size>2){
                        // With more than two entries, text and background are cleared first so a
                        // recycled row keeps no old rank. The top three get backgrounds, and later
                        // rows show a number, so index 3 shows "4".
                        helper.setTextColor(R.id.tv_ping_fen_score,SoraApplication.getInstance().resources.getColor(R.color.white))
                        setVisible(helper,R.id.tv_ping_fen_ranking,true)
                        helper.setText(R.id.tv_ping_fen_ranking,"").setBackgroundRes(R.id.tv_ping_fen_ranking,0)
                        if (index==0){
                            helper.setBackgroundRes(R.id.tv_ping_fen_ranking,R.drawable.pingfen_rank_first)
                        }else if(index==1){
                            helper.setBackgroundRes(R.id.tv_ping_fen_ranking,R.drawable.pingfen_rank_second)
                        }else if(index==2){
                            helper.setBackgroundRes(R.id.tv_ping_fen_ranking,R.drawable.pingfen_rank_third)
                        }else{
                            helper.setText(R.id.tv_ping_fen_ranking,(index+1).toString())
                        }
                    }
                }
                else->{
                    //显示编辑按钮,隐藏分数
                    setVisible(helper,R.id.tv_ping_fen_edit,true)
                    // This branch covers every status other than 0 and 3: the score is hidden and
                    // the edit field shows it instead.
                    setVisible(helper,R.id.tv_ping_fen_score,false)
                    // A score of -1 counts as not yet scored, so the edit field is left blank.
                    if (it.score==-1f){
                        helper.setText(R.id.tv_ping_fen_edit,"")
                    }else{
                        helper.setText(R.id.tv_ping_fen_edit, it.score.formatScore())
                    }
                    // Status 1 shows the edit text in white, and any other status here shows it
                    // half-white.
                    if (PingFenMemberScore.status==1){
                        helper.setTextColor(R.id.tv_ping_fen_edit,SoraApplication.getInstance().resources.getColor(R.color.white))
                    }else {
                        helper.setTextColor(R.id.tv_ping_fen_edit,SoraApplication.getInstance().resources.getColor(R.color.color_white_percent_50))
                    }
                }
            }
        }
    }


    /**
     * Views missing from the current row's layout are skipped, and hidden views use GONE so they
     * take no space.
     */
    private fun setVisible(helper: BaseViewHolder,id:Int,visible:Boolean){
        if (helper.getView<View>(id)!=null) {
            if (visible){
                helper.getView<View>(id).visibility=View.VISIBLE
            }else{
                helper.getView<View>(id).visibility=View.GONE
            }
        }
    }
}
