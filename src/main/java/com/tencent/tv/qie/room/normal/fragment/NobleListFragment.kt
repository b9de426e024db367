/*
 * Declares a titled page that inflates a fixed layout for a room, built through a factory that
 * stores the room id in its arguments; every lifecycle override only delegates to the base class.
 */
package com.tencent.tv.qie.room.normal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment

class NobleListFragment :SoraFragment(){

    companion object{

        /**
         * Builds the fragment with the room id under the key "roomId"; a null id is stored as a
         * null string.
         */
        fun newInstance(roomId:String?) :NobleListFragment{
            val fragment=NobleListFragment()
            val bundle = Bundle().apply {
                putString("roomId",roomId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getTitle(): String {
        return "贵宾"
    }

    override fun initView() {
        super.initView()
    }

    override fun initViewModel() {
        super.initViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates through the base helper and passes null in place of the saved state.
        return onCreateView(inflater, container, null, R.layout.fragment_noble_list_layout)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }
}
