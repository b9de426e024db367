// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// activity_photo_view that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.activity_photo_view

import com.tencent.tv.qie.R

val android.app.Activity.photo_view: me.relex.photodraweeview.PhotoDraweeView get() = findViewById<me.relex.photodraweeview.PhotoDraweeView>(R.id.photo_view)!!
