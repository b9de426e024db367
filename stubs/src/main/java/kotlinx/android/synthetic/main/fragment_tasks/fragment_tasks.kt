// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_tasks that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_tasks

import com.tencent.tv.qie.R

val android.support.v4.app.Fragment.goto_login: android.widget.Button get() = view!!.findViewById<android.widget.Button>(R.id.goto_login)!!
val android.support.v4.app.Fragment.layout_not_login: android.view.View get() = view!!.findViewById<android.view.View>(R.id.layout_not_login)!!
val android.support.v4.app.Fragment.tasks_control: net.lucode.hackware.magicindicator.MagicIndicator get() = view!!.findViewById<net.lucode.hackware.magicindicator.MagicIndicator>(R.id.tasks_control)!!
val android.support.v4.app.Fragment.tasks_pager: androidx.viewpager.widget.ViewPager get() = view!!.findViewById<androidx.viewpager.widget.ViewPager>(R.id.tasks_pager)!!
