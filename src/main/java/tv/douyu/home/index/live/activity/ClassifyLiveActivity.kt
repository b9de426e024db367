/*
 * Opens one live category page. It builds the category from the launching intent, sizes a spacer
 * to the status bar, and wires the title, back and search controls. It then puts a
 * HomeLiveTabFragment carrying that category into the container. The category comes either as a
 * serialized GameTypeBean under "cate_info" inside the "cate_bundle" extra, which IndexLiveAdapter
 * sends, or as separate "cate_id" and "cate_name" string extras.
 */
package tv.douyu.home.index.live.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseBackActivity
import com.tencent.tv.qie.util.QieActivityManager
import tv.douyu.home.live.bean.GameTypeBean
import tv.douyu.home.live.fragment.HomeLiveTabFragment
import tv.douyu.view.activity.SearchActivity

@Route(path = "/app/classify_live")
class ClassifyLiveActivity : BaseBackActivity() {
    companion object {
        /**
         * Passes the caller's prepared intent, with its extras, to QieActivityManager together
         * with this class.
         */
        fun jumpClassifyAct(intent: Intent) {
            QieActivityManager.startAct(intent, ClassifyLiveActivity::class.java)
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
        val bundleExtra = intent.getBundleExtra("cate_bundle")
        // If the bundle is present but "cate_info" is missing or is not a GameTypeBean, cateBean
        // is null. The title then gets null text and the fragment gets a null "tab_bean".
        val cateBean: GameTypeBean? =
                if (bundleExtra != null) {
                    bundleExtra.getSerializable("cate_info")?.run {
                        if(this is GameTypeBean){
                            this
                        }else{
                            null
                        }
                    }
                } else {
                    // With no bundle, a bean is built from loose extras. A missing id or name
                    // becomes an empty string, and roomSrcType is always "0".
                    GameTypeBean().apply {
                        tagId = intent.getStringExtra("cate_id")?:""
                        tagName = intent.getStringExtra("cate_name")?:""
                        roomSrcType = "0"
                    }
                }
        // 修改状态栏
        val statusView = findViewById<View>(R.id.mStatusView)
        val layoutParams = statusView.layoutParams as LinearLayout.LayoutParams
        // The spacer takes the status bar height so that the custom title bar sits below the
        // status bar. Its parent must use LinearLayout params, or the cast fails.
        layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        statusView.layoutParams = layoutParams
        // The spacer is shown only from KitKat on, and is collapsed on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusView.visibility = View.VISIBLE
        } else {
            statusView.visibility = View.GONE
        }
        // 标题
        val titleView = findViewById<TextView>(R.id.mTvActTitle)
        titleView.text = cateBean?.tagName
            findViewById<AppCompatImageView>(R.id.mIvBack).setOnClickListener {
            finish()
        }
        findViewById<AppCompatImageView>(R.id.mIvSearch).setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
        }
        // The fragment reads its category from the "tab_bean" argument, and replace leaves only
        // this fragment in fl_container.
        val videoTabFragment = HomeLiveTabFragment()
        val bundle = Bundle()
        bundle.putSerializable("tab_bean", cateBean)
        videoTabFragment.arguments = bundle
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fl_container, videoTabFragment).commit()
    }

}
