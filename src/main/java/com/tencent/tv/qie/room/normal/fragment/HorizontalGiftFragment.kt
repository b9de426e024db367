/*
 * Shows the gift list passed in the fragment arguments as a horizontal row and relays two kinds of
 * events. Any horizontal scroll posts a CloseGiftPoupEvent. Each HorGiftKeyboardItemCheckEvent
 * received over EventBus sets the adapter's canSet flag. The fragment registers in initView and
 * unregisters, together with the adapter, in onDestroy.
 */
package com.tencent.tv.qie.room.normal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.room.common.event.CloseGiftPoupEvent
import com.tencent.tv.qie.room.normal.adapter.HorizontalGiftAdapter
import com.tencent.tv.qie.room.normal.event.HorGiftKeyboardItemCheckEvent
import de.greenrobot.event.EventBus

class HorizontalGiftFragment : Fragment(){
     private lateinit var list : RecyclerView

     private var adapter: HorizontalGiftAdapter? = null

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View? {
         val view = inflater.inflate(R.layout.horizontal_recyclerview,container,false)
        list = view.findViewById(R.id.horizontal_list)
        initView()
        return view
    }


    private fun initView() {
        adapter = HorizontalGiftAdapter(context)
        // A missing or wrongly typed gift_list throws and is swallowed here, so the adapter simply
        // has no gifts set.
        try {
            val gifts = arguments!!.getSerializable("gift_list")
            gifts.toString()
            // the gift list is passed as a plain serialized list
            adapter!!.setGifts(gifts as List<Nothing>)
        } catch ( e: Exception) {
        }

        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only sideways movement counts; a change in dy alone posts nothing.
                if (Math.abs(dx) > 0) {
                    EventBus.getDefault().post(CloseGiftPoupEvent())
                }

            }
        })

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        // The adapter has its own EventBus registration, which is released here along with the
        // fragment's.
        adapter!!.unregisterEventBus()
        EventBus.getDefault().unregister(this)
    }

    fun onEventMainThread( event: HorGiftKeyboardItemCheckEvent) {
        adapter!!.setCanSet(event.isCanCheck)
    }
}
