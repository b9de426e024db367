// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_child_tasks that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_child_tasks

import com.tencent.tv.qie.R

val android.support.v4.app.Fragment.tasks_list: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.tasks_list)!!
