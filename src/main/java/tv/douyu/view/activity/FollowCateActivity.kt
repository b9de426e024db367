/*
 * Opens a live list for one category taken from the launching intent. It sizes a status-bar spacer
 * and sets the title from the category. Back and search buttons are wired up. A
 * HomeLiveChildFragment keyed by the category id is then placed in the container.
 */
package tv.douyu.view.activity

import android.content.Intent
import com.tencent.tv.qie.search.activity.SearchActivity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseBackActivity
import com.tencent.tv.qie.util.QieActivityManager

import kotlinx.android.synthetic.main.activity_classify_live.*

import tv.douyu.home.index.live.fragment.HomeLiveChildFragment
import tv.douyu.user.model.FollowRecoItem

class FollowCateActivity : BaseBackActivity() {

    companion object {
        /**
         * The caller must put a bundle under "cate_bundle" holding a FollowRecoItem as
         * "cate_info", because initView reads it.
         */
        fun jumpClassifyAct(intent: Intent) {
            QieActivityManager.startAct(intent, FollowCateActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_classify_live)
    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun initView() {
        // Throws if the bundle is absent or "cate_info" is not a FollowRecoItem, since the result
        // is dereferenced and cast directly.
        val home = intent.getBundleExtra("cate_bundle").getSerializable("cate_info") as FollowRecoItem
        val layoutParams = mStatusView.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(this@FollowCateActivity)
        mStatusView.layoutParams = layoutParams

        if (Build.VERSION.SDK_INT >= 19) {
            mStatusView.visibility = View.VISIBLE
        } else {
            mStatusView.visibility = View.GONE
        }

        mTvActTitle.text = home.title

        mIvBack.setOnClickListener {
            finish()
        }
        mIvSearch.setOnClickListener {
            startActivity(Intent(this@FollowCateActivity, SearchActivity::class.java))
        }

        val bundle = Bundle()
        // The category id becomes the parent tag. room_type is 0, and child_tag_id is an empty
        // string.
        bundle.putString("parent_tag_id", home.cate_id)
        bundle.putInt("room_type", 0)
        bundle.putString("child_tag_id", "")

        val fragment = HomeLiveChildFragment()
        fragment.arguments = bundle
        // replace drops any fragment already in fl_container before adding this one.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
    }
}
