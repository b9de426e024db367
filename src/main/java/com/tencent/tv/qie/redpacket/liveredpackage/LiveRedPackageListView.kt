/*
 * Displays who won a red packet, using an inflated list layout with a count line and a
 * RecyclerView of winners. Nothing is wired or fetched until setRedpacketSign is called. That call
 * binds the views and attaches the adapter, then requests the winners for that sign and fills both
 * the list and the count from the reply.
 */
package com.tencent.tv.qie.redpacket.liveredpackage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.redpacket.R
import com.tencent.tv.qie.redpacket.bean.UserRedPacketWinnerBean
import com.tencent.tv.qie.redpacket.bean.UserRedPacketWinnersBean
import com.tencent.tv.qie.util.QieActivityManager

class  LiveRedPackageListView @JvmOverloads constructor(
context: Context, attributeSet: AttributeSet? = null, i: Int = 0): FrameLayout(context, attributeSet, i) {

    internal val mAdapter: WinnerListAdpater by lazy { createAdapter() }
    val viewRoot : View;
    /**
     * Set only by initViews, so reading it before setRedpacketSign throws.
     */
    internal lateinit var tv_num_des: TextView //已领取13/15个红包

    init{
        viewRoot = LayoutInflater.from(context).inflate(R.layout.live_red_package_list_layout, this)
    }

    private fun getWinnerList() {
        QieNetClient2.getIns()
            .put("sign", mSign).GET("v1/user_packs/winners", object : QieEasyListener2<UserRedPacketWinnersBean>((QieActivityManager.getInstance().currentActivity() as LifecycleOwner)) {
                override fun onQieSuccess(result: QieResult<UserRedPacketWinnersBean>) {
                    // Replaces the whole list with the reply's records, and the count shows
                    // grabbed over total: grabbed 13 and total 15 give 13/15.
                    mAdapter.setNewData(result.data.record)
                    tv_num_des.text = "已领取${result.data.grabbed}/${result.data.total}个红包";

                }

                // Failures leave the list and count as they were.
                override fun onFailure(result: QieResult<UserRedPacketWinnersBean>) {

                }

            })
    }
    private fun initViews(view: View){
        tv_num_des = view.findViewById(R.id.tv_num_des)
        rcv_list = view.findViewById(R.id.rcv_list)
    }
    private lateinit var rcv_list: RecyclerView

    private var mSign: String? = null

    /**
     * Each call binds the views again and sends a fresh request.
     */
    fun setRedpacketSign(sign: String) {
        initViews(viewRoot)
        rcv_list.layoutManager = LinearLayoutManager(context)
        mAdapter.bindToRecyclerView(rcv_list)

        mSign = sign
        getWinnerList()
    }
    class WinnerListAdpater: BaseQuickAdapter<UserRedPacketWinnerBean, BaseViewHolder>(R.layout.live_red_package_list_item) {
        /**
         * The avatar URL is built from the winner's uid, and the nickname and prize fill the two
         * text views.
         */
        override fun convert(helper: BaseViewHolder?, item: UserRedPacketWinnerBean?) {
            helper?.getView<SimpleDraweeView>(R.id.sdv_avatar)?.setImageURI(QieNetClient.getUserAvatar(item?.uid));
            helper?.setText(R.id.tv_nike, item?.nick);
            helper?.setText(R.id.tv_egan, item?.prize);

        }
    }


    companion object {

        fun createAdapter(): WinnerListAdpater {
            return WinnerListAdpater()
        }
    }
}
