/*
 * Shows a list of online rooms in a two-column grid. A room card takes one column and a picture
 * item takes the full row. The view type of each row picks the layout registered in init, and
 * convert binds data only for room cards. A tap on a card passes its bean to the listener set
 * through setOnItemClickListener. The span rules apply only if the RecyclerView uses a
 * GridLayoutManager, whose span count they set to 2.
 */
package com.tencent.tv.qie.nbpk.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.bean.NbpkOnlineBean
import com.tencent.tv.qie.net.QieNetClient

import tv.douyu.control.adapter.home.reco.BaseMultiItem

class NbpkTerrainAdapter : BaseMultiItemQuickAdapter<BaseMultiItem<NbpkOnlineBean>, BaseViewHolder>(null) {
    companion object {
        val REAL_ITEM = 0
        /**
         * Callers can read this value but only this class can change it, and init registers the
         * layout under the value it holds at construction.
         */
        var PIC_ITEM = 1
            private set
    }

    init {
        addItemType(REAL_ITEM, R.layout.nbpk_item_terrain)
        addItemType(PIC_ITEM, R.layout.nbpk_item_pic)
    }

    override fun convert(
        helper: BaseViewHolder?,
        item: BaseMultiItem<NbpkOnlineBean>?
    ) {
        val pos = helper!!.adapterPosition
        // The type is read back from the position rather than from the item, and only a room card
        // is bound here.
        val type = getItemViewType(pos)
        if (type == REAL_ITEM) {
            helper.setText(R.id.tv_terrain, item?.data()?.roomName)
            val image = helper.getView<SimpleDraweeView>(R.id.iv_terrain)
            image.setImageURI(item?.data()?.coverImage)
            helper.setText(R.id.tv_nickname, item?.data()?.userName)
            helper.setText(R.id.tv_address, item?.data()?.position)
            val avatar = helper.getView<SimpleDraweeView>(R.id.iv_avatar)
            // The avatar address is built from the uid rather than taken from the bean.
            avatar.setImageURI(QieNetClient.getUserAvatar(item?.data()?.uid))

            helper.getView<ConstraintLayout>(R.id.cl_item).setOnClickListener {
                // The field is read when the tap happens, so a listener set after binding still
                // receives it.
                mOnItemClickListener?.onItemClick(item?.data())
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            manager.spanCount = 2
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With the types [room, room, picture, room], rows come out as two rooms, then
                    // the picture alone, then one room.
                    return if (getItemViewType(position) == REAL_ITEM) {
                        1
                    } else {
                        2
                    }
                }
            }
        }
    }

    /**
     * This stays null until setOnItemClickListener runs, and taps are dropped until then.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(data: NbpkOnlineBean?)
    }

}
