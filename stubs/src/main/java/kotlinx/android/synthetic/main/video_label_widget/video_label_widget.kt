// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// video_label_widget that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.video_label_widget

import com.tencent.tv.qie.R

val android.view.View.flow_layput: com.tencent.tv.qie.player.ui.FlowLayout.TagFlowLayout get() = findViewById<com.tencent.tv.qie.player.ui.FlowLayout.TagFlowLayout>(R.id.flow_layput)!!
val android.view.View.iv_expand: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_expand)!!
val android.view.View.rl_expand: android.widget.RelativeLayout get() = findViewById<android.widget.RelativeLayout>(R.id.rl_expand)!!
