/*
 * Shows a layout with a placeholder container and, once creation completes, fills it with a new
 * GuessCoinExchangeFragment.
 */
package tv.douyu.pay.activity

import android.os.Bundle
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseBackActivity
import tv.douyu.pay.fragment.GuessCoinExchangeFragment

class LeCoinExchangeActivity : BaseBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_le_coin_exchange)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // replace removes any fragment already in fl_place_holder, such as one restored after
        // recreation, so only one instance stays; commitAllowingStateLoss commits even after state
        // is saved.
        supportFragmentManager.beginTransaction().replace(R.id.fl_place_holder, GuessCoinExchangeFragment.newInstance()).commitAllowingStateLoss()
    }
}
