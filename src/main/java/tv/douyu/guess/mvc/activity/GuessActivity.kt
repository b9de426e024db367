/*
 * Hosts a GuessAllFragment in the guess_layout container of activity_guess; the base-class setup
 * hooks are left empty.
 */
package tv.douyu.guess.mvc.activity

import android.os.Bundle
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import tv.douyu.guess.mvc.fragment.GuessAllFragment

/**
 * 竞猜中心activity
 */
class GuessActivity : SoraActivity() {

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initLogic() {

    }

    override fun getBundleExtras(extras: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guess)
        // The fragment is added only on a fresh start, because a restored fragment manager brings
        // back its own fragments.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.guess_layout,GuessAllFragment()).commitAllowingStateLoss()
        }
    }
}
