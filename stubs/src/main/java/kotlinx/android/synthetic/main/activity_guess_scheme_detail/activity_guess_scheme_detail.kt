// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// activity_guess_scheme_detail that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.activity_guess_scheme_detail

import com.tencent.tv.qie.R

/**
 * Each getter here calls findViewById on every read and throws through !! when the id is missing;
 * the plugin's properties cache found views per Activity and give null instead.
 */
val android.app.Activity.mBackIcon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.mBackIcon)!!
val android.app.Activity.mBtnPay: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mBtnPay)!!
val android.app.Activity.mGoingTag: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mGoingTag)!!
val android.app.Activity.mLoadingLayout: tv.douyu.base.view.LoadingLayout get() = findViewById<tv.douyu.base.view.LoadingLayout>(R.id.mLoadingLayout)!!
val android.app.Activity.mMatchName: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mMatchName)!!
val android.app.Activity.mMatchTime: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mMatchTime)!!
val android.app.Activity.mPublichTime: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mPublichTime)!!
val android.app.Activity.mSchemeContent: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.mSchemeContent)!!
val android.app.Activity.mSchemeGoing: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mSchemeGoing)!!
val android.app.Activity.mSchemePayLayout: android.widget.RelativeLayout get() = findViewById<android.widget.RelativeLayout>(R.id.mSchemePayLayout)!!
val android.app.Activity.mSchemePrice: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mSchemePrice)!!
val android.app.Activity.mSchemeTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mSchemeTitle)!!
