// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// dialog_home_page_ad that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.dialog_home_page_ad

import com.tencent.tv.qie.R

val android.app.Dialog.mAdSdView: com.facebook.drawee.view.SimpleDraweeView get() = findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.mAdSdView)!!
val android.app.Dialog.mClose: androidx.appcompat.widget.AppCompatImageView get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.mClose)!!
val android.app.Dialog.mDesc: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mDesc)!!
val android.app.Dialog.mShow: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mShow)!!
val android.app.Dialog.mTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mTitle)!!
