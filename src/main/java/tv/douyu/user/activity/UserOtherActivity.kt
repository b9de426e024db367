/*
 * Shows the activity_user_other layout with a collection row and an interest row. Each click
 * records an analytics event under the same event id with a row label, then opens a screen.
 * Listeners are attached in onPostCreate, after onCreate has set the content view.
 */
package tv.douyu.user.activity

import android.content.Intent
import android.os.Bundle
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseBackActivity
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_user_other.*
import tv.douyu.login.LoginUtils
import tv.douyu.misc.util.UserInfoManager
import com.tencent.tv.qie.usercenter.user.activity.InterestingSelectPageActivity
import com.tencent.tv.qie.usercenter.collection.activity.VideoCollectActivity

class UserOtherActivity : BaseBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_user_other)
    }


    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        rl_collection.setOnClickListener {
            MobclickAgent.onEvent(this, "6_ming_function_click", "收藏")
            openCollection()
        }

        rl_interest.setOnClickListener {
            MobclickAgent.onEvent(this, "6_ming_function_click", "兴趣")
            val intent = Intent(this, InterestingSelectPageActivity::class.java)
            intent.putExtra("from_source", "个人中心")
            startActivity(intent)
        }

    }


    private fun openCollection() {
        // Login is checked on every click, so a user who logs in later goes straight to the
        // collection.
        if (UserInfoManager.getInstance().hasLogin()) {
            val intent = Intent(this, VideoCollectActivity::class.java)
            startActivity(intent)
        } else {
            MobclickAgent.onEvent(this, "Login")
            // When not logged in, a separate Login event is recorded and jumpf receives a label
            // plus the collection activity's class name.
            LoginUtils.INSTANCE.jumpf("视频收藏", VideoCollectActivity::class.java.name)
        }
    }

}
