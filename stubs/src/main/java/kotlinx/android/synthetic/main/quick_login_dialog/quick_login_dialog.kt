// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// quick_login_dialog that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.quick_login_dialog

import com.tencent.tv.qie.R

/**
 * Exposes quick-login dialog views as Fragment properties, found by id on every read without the
 * plugin's view cache. Each getter throws NullPointerException when the fragment has no view yet
 * or the id is missing, where the plugin yields null. Touch them only while the dialog's view
 * exists, such as from onViewCreated.
 */
val androidx.fragment.app.Fragment.btn_change_login_type: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_change_login_type)!!
val androidx.fragment.app.Fragment.btn_change_number_login: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_change_number_login)!!
val androidx.fragment.app.Fragment.btn_change_quick_login: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_change_quick_login)!!
val androidx.fragment.app.Fragment.btn_login_douyu: androidx.appcompat.widget.AppCompatImageView get() = view!!.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.btn_login_douyu)!!
val androidx.fragment.app.Fragment.btn_login_huawei: androidx.appcompat.widget.AppCompatImageView get() = view!!.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.btn_login_huawei)!!
val androidx.fragment.app.Fragment.btn_login_qq: androidx.appcompat.widget.AppCompatImageView get() = view!!.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.btn_login_qq)!!
val androidx.fragment.app.Fragment.btn_login_weixin: androidx.appcompat.widget.AppCompatImageView get() = view!!.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.btn_login_weixin)!!
val androidx.fragment.app.Fragment.btn_quick_login: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.btn_quick_login)!!
val androidx.fragment.app.Fragment.cl_number_login: androidx.constraintlayout.widget.ConstraintLayout get() = view!!.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_number_login)!!
val androidx.fragment.app.Fragment.cl_quick_login: androidx.constraintlayout.widget.ConstraintLayout get() = view!!.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_quick_login)!!
val androidx.fragment.app.Fragment.forget_password: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.forget_password)!!
val androidx.fragment.app.Fragment.html_user_center: tv.douyu.view.view.HtmlTextView get() = view!!.findViewById<tv.douyu.view.view.HtmlTextView>(R.id.html_user_center)!!
val androidx.fragment.app.Fragment.iv_clean_password: android.widget.ImageView get() = view!!.findViewById<android.widget.ImageView>(R.id.iv_clean_password)!!
val androidx.fragment.app.Fragment.iv_clean_username: android.widget.ImageView get() = view!!.findViewById<android.widget.ImageView>(R.id.iv_clean_username)!!
val androidx.fragment.app.Fragment.layout_content: androidx.constraintlayout.widget.ConstraintLayout get() = view!!.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.layout_content)!!
val androidx.fragment.app.Fragment.login_agreement_check: androidx.appcompat.widget.AppCompatCheckBox get() = view!!.findViewById<androidx.appcompat.widget.AppCompatCheckBox>(R.id.login_agreement_check)!!
val androidx.fragment.app.Fragment.login_btn: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.login_btn)!!
val androidx.fragment.app.Fragment.login_logo: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.login_logo)!!
val androidx.fragment.app.Fragment.login_parent: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.login_parent)!!
val androidx.fragment.app.Fragment.nickname_input: android.widget.EditText get() = view!!.findViewById<android.widget.EditText>(R.id.nickname_input)!!
val androidx.fragment.app.Fragment.password_input: android.widget.EditText get() = view!!.findViewById<android.widget.EditText>(R.id.password_input)!!
val androidx.fragment.app.Fragment.soft_base_line: android.view.View get() = view!!.findViewById<android.view.View>(R.id.soft_base_line)!!
val androidx.fragment.app.Fragment.tv_quick_number: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_quick_number)!!
val androidx.fragment.app.Fragment.view_agreement: android.view.View get() = view!!.findViewById<android.view.View>(R.id.view_agreement)!!
