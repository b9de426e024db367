// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// activity_all_live_cate that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.activity_all_live_cate

import com.tencent.tv.qie.R

val android.app.Activity.mIvBack: androidx.appcompat.widget.AppCompatImageView get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.mIvBack)!!
val android.app.Activity.mRvCate: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mRvCate)!!
val android.app.Activity.mStatusView: android.view.View get() = findViewById<android.view.View>(R.id.mStatusView)!!
