/*
 * Reuses the parent web screen but replaces its toolbar setup. It binds the toolbar views and
 * makes the back button hide an open soft keyboard before going back. It also shows the page title
 * at 16sp and adds a right-side icon that opens the task center.
 */
package tv.douyu.user

import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.torvevia.task.R
import com.torvevia.task.TaskCenterActivity
import com.tencent.tv.qie.web.RecoWebActivity

class SignInWebActivity : RecoWebActivity() {

    override fun setToolBarInfo() {
        /**
         * 初始化头部信息
         */
        btnBack = toolbar.findViewById(R.id.btn_back) as ImageView

        txtTitle = toolbar.findViewById(R.id.txt_title) as TextView
        btnRight = toolbar.findViewById(R.id.btn_right) as TextView
        imageRight = toolbar.findViewById(R.id.image_right) as ImageView
        imageRight2 = toolbar.findViewById(R.id.image_right2) as ImageView
        ivClose = toolbar.findViewById(R.id.iv_close) as ImageView
        checkBoxRight = toolbar.findViewById(R.id.checkBox_right) as CheckBox
        btnBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The keyboard is hidden before navigating back. If the peeked decor view is null,
                // the hide step is skipped and back navigation still runs.
                if (isKeyboardShown(this@SignInWebActivity.window.decorView.rootView)) {
                    val view = this@SignInWebActivity.window.peekDecorView()
                    if (view != null) {
                        val inputmanger = this@SignInWebActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        inputmanger.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                }
                // Exceptions from back navigation are caught and only printed, so a failing back
                // press leaves the user on this screen.
                try {
                    onBackPressed()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
        txtTitle.setText(title)
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        imageRight.visibility = View.VISIBLE
        imageRight.setImageResource(R.drawable.tasks)
        imageRight.setOnClickListener {
            startActivity(Intent(this@SignInWebActivity, TaskCenterActivity::class.java))
        }


    }


}
