// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// activity_user_other that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.activity_user_other

import com.tencent.tv.qie.R

val android.app.Activity.rl_collection: android.view.View get() = findViewById<android.view.View>(R.id.rl_collection)!!
val android.app.Activity.rl_interest: android.view.View get() = findViewById<android.view.View>(R.id.rl_interest)!!
