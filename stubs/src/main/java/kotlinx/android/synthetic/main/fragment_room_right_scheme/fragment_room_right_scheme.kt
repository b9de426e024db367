// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_room_right_scheme that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_room_right_scheme

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.mRoomRightSchemeList: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mRoomRightSchemeList)!!
