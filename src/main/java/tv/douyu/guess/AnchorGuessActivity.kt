package tv.douyu.guess

import android.os.Bundle
import com.tencent.tv.qie.R
import tv.douyu.base.BaseBackActivity
import tv.douyu.view.fragment.AnchorGuessCenterFragment

class AnchorGuessActivity : BaseBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anchor_guess)
        // The fragment is added only on first creation, when savedInstanceState is null, and the
        // commit goes ahead even after state has been saved.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.guess_holder, AnchorGuessCenterFragment()).commitAllowingStateLoss()
        }

    }


}
