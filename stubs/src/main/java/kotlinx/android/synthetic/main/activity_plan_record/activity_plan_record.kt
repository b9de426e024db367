// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// activity_plan_record that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.activity_plan_record

import com.tencent.tv.qie.R

val android.app.Activity.iv_back: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_back)!!
val android.app.Activity.mLoadingLayout: tv.douyu.base.view.LoadingLayout get() = findViewById<tv.douyu.base.view.LoadingLayout>(R.id.mLoadingLayout)!!
val android.app.Activity.plan_list: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.plan_list)!!
val android.app.Activity.rv_list: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_list)!!
