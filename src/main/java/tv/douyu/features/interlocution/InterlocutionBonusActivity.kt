/*
 * Shows the user's bonus total and a paged history of bonus records. The header and list are set
 * up in onAttachedToWindow from the "type" and "value" intent extras, after which loadBonusDetails
 * requests the page held in the shared page counter. The load-more listener raises the counter
 * before each further request. The callback then shows the empty view, appends rows, or rolls the
 * counter back on a failed later page.
 */
package tv.douyu.features.interlocution

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.NumberUtils
import com.umeng.analytics.MobclickAgent

import java.util.ArrayList

import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultListCallback
import tv.douyu.misc.util.SwitchUtil
import tv.douyu.pay.activity.ExtractCashActivity

/**
 * 奖励详情
 */
class InterlocutionBonusActivity : AppCompatActivity() {
    private val datas by lazy { ArrayList<BonusDetailsBean>() }
    private val mAdapter by lazy { BonusDetailsAdapter(R.layout.item_bonus_details, datas, this) }
    /**
     * One-based page index shared by the load-more listener and the request callback, which both
     * read and change it.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_bouns_details)
    }

    /**
     * Setup happens here rather than in onCreate, after setContentView has inflated the layout, so
     * every findViewById below finds its view.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewById<ImageView>(R.id.back_iv).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.btn_cash).setOnClickListener {
            MobclickAgent.onEvent(this, "question_award_withdraw")
            SwitchUtil.startActivity(this, ExtractCashActivity::class.java)
        }
        val type = intent.getStringExtra("type")
        val value = intent.getStringExtra("value")
        // A type of "1" means a cash amount, shown unformatted with a yuan unit. Any other type,
        // or a missing extra, is treated as coins and formatted with numberFormatW, leaving the
        // unit view untouched.
        if (TextUtils.equals("1", type)) {
            findViewById<TextView>(R.id.award_name).text = "我的奖金(人民币)"
            findViewById<TextView>(R.id.award_unit).text = "元"
            findViewById<TextView>(R.id.award_num).text = value
        } else {
            findViewById<TextView>(R.id.award_name).text = "我的奖金(乐币)"
            findViewById<TextView>(R.id.award_num).text = NumberUtils.numberFormatW(value)
        }
        findViewById<RecyclerView>(R.id.bonus_list).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.bonus_list))
        mAdapter.setEnableLoadMore(true)
        // The listener is attached to the same RecyclerView the adapter is bound to, and it
        // increments page first so the request asks for the next page.
        mAdapter.setOnLoadMoreListener({
            page++
            loadBonusDetails()
        }, findViewById<RecyclerView>(R.id.bonus_list))
        loadBonusDetails()
    }

    private fun loadBonusDetails() {
        APIHelper.getSingleton().getInterlocutionBonusDetails(this, page, object : DefaultListCallback<BonusDetailsBean>() {
            override fun onSuccess(data: List<BonusDetailsBean>?) {
                super.onSuccess(data)
                // The empty view appears only when the first page returns nothing; an empty later
                // page leaves the existing rows visible.
                if (page == 1 && (data == null || data.isEmpty())) {
                    findViewById<TextView>(R.id.empty_view).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.empty_view).visibility = View.GONE
                    data?.let {
                        if (page == 0) {
                            mAdapter.setNewData(it)
                        } else {
                            mAdapter.addData(it)
                        }
                    }
                }
                // A null or empty page ends paging with loadMoreEnd(true), and any non-empty page
                // re-enables load-more, so paging continues until a page comes back empty.
                if (data == null || data.isEmpty()) {
                    mAdapter.loadMoreEnd(true)
                } else {
                    mAdapter.loadMoreComplete()
                }
            }

            // A failure on the first page shows the empty view; a later page reverts and marks load-more failed.
            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
                if (page > 1) {
                    // Stepping back keeps page on the last page that loaded, so the next load-more
                    // retries the same number. For example, if page 3 fails, page returns to 2 and
                    // the retry asks for 3 again.
                    page--
                    mAdapter.loadMoreFail()
                } else {
                    findViewById<TextView>(R.id.empty_view).visibility = View.VISIBLE
                }
            }
        })
    }
}
