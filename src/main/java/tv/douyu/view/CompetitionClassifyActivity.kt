/*
 * Full-screen picker that shows the competition channels passed in by the launching intent in a
 * three-column grid, and closes with a slide animation.
 */
package tv.douyu.view

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView

import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity

import tv.douyu.control.adapter.CompetitionChannelAdapter
import tv.douyu.model.bean.GameCategoryBean

class CompetitionClassifyActivity : SoraActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_competition_classify)

    }

    override fun initData() {
    }

    override fun initLogic() {
    }


    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun initView() {

        findViewById<RecyclerView>(R.id.channel_list).layoutManager = GridLayoutManager(this, 3)
        val channelAdapter = CompetitionChannelAdapter(this)
        findViewById<RecyclerView>(R.id.channel_list).adapter = channelAdapter
        // Unchecked cast: the launching intent must carry a list under "channels". A missing extra
        // yields null, and the cast to a non-null List then throws.
        val channelBeans = intent.getSerializableExtra("channels") as List<GameCategoryBean>
        channelAdapter.setDatas(channelBeans)

        findViewById<ImageView>(R.id.channel_close).setOnClickListener { finish() }
    }

    /**
     * Overriding finish applies the exit animation on every close path, including the close button
     * and back navigation.
     */
    override fun finish() {
        super.finish()
        this.overridePendingTransition(com.torvevia.task.R.anim.bottom_show, com.torvevia.task.R.anim.bottom_dismiss)
    }
}
