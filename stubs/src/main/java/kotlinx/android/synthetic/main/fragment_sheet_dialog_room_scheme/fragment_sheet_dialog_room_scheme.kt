// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_sheet_dialog_room_scheme that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_sheet_dialog_room_scheme

import com.tencent.tv.qie.R

val android.support.v4.app.Fragment.mDialogCloseBtn: android.widget.ImageView get() = view!!.findViewById<android.widget.ImageView>(R.id.mDialogCloseBtn)!!
val android.support.v4.app.Fragment.mRoomSchemeList: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mRoomSchemeList)!!
