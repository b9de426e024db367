// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// activity_classify_live that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.activity_classify_live

import com.tencent.tv.qie.R

val android.app.Activity.mIvBack: androidx.appcompat.widget.AppCompatImageView get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.mIvBack)!!
val android.app.Activity.mIvSearch: androidx.appcompat.widget.AppCompatImageView get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.mIvSearch)!!
val android.app.Activity.mStatusView: android.view.View get() = findViewById<android.view.View>(R.id.mStatusView)!!
val android.app.Activity.mTvActTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mTvActTitle)!!
