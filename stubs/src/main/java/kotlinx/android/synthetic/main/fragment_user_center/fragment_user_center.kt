// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_user_center that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_user_center

import com.tencent.tv.qie.R

