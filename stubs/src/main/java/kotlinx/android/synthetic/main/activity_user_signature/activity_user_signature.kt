// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// activity_user_signature that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.activity_user_signature

import com.tencent.tv.qie.R

val android.app.Activity.et_sign: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.et_sign)!!
val android.app.Activity.iv_back: androidx.appcompat.widget.AppCompatImageView get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_back)!!
val android.app.Activity.tv_length: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_length)!!
val android.app.Activity.tv_save: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_save)!!
