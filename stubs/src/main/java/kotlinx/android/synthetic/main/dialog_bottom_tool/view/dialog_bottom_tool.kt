// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// dialog_bottom_tool that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.dialog_bottom_tool.view

import com.tencent.tv.qie.R

val android.view.View.rv_function: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_function)!!
val android.view.View.tv_cancel: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_cancel)!!
val android.view.View.tv_header: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_header)!!
val android.view.View.view_line: android.view.View get() = findViewById<android.view.View>(R.id.view_line)!!
