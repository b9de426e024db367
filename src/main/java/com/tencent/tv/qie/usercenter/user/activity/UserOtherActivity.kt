/*
 * Shows a vertical list of extra account entries fetched from the server, each row with an icon
 * and a title, and routes a tap on a row by the row's type. initView builds the layout manager and
 * an adapter whose convert binds each row and attaches its click handler. initData requests the
 * list and hands a non-empty result to that same adapter. The adapter field is shared by both
 * steps and by convert itself, which reads the adapter's count to find the last row. Rows flagged
 * as needing login send the tap to the login flow while no user is signed in.
 */
package com.tencent.tv.qie.usercenter.user.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.net.HttpResultListener
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.usercenter.collection.activity.VideoCollectActivity
import com.tencent.tv.qie.usercenter.user.bean.UserMoreBean
import com.tencent.tv.qie.web.RecoWebActivity
import com.umeng.analytics.MobclickAgent
import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.RecyclerViewHolder
import tv.douyu.login.LoginUtils
import tv.douyu.login.util.InterestingSelectHelper
import tv.douyu.user.manager.UserInfoManager

class UserOtherActivity : SoraActivity() {

    private lateinit var rcv_list: RecyclerView
    /**
     * Created in initView and filled from initData's response. While it is still null, the safe
     * call in onSuccess drops the data.
     */
    var adapter: AbstractCommonSingleTypeAdapter<UserMoreBean>? = null

    private fun initViews() {
        rcv_list = findViewById(R.id.rcv_list)
    }

    private fun showVideoCollectActivity() {
        val intent = Intent(this, VideoCollectActivity::class.java)
        startActivity(intent)

    }

    override fun initData() {
        super.initData()
        // A null or empty list leaves the adapter's current rows as they are. On failure nothing
        // is shown, because onFailure only defers to the base listener.
        QieNetClient2.getIns().put().GET("v1/account/more-page-list", object : HttpResultListener<List<UserMoreBean?>?>() {
            override fun onSuccess(userMoreBeans: List<UserMoreBean?>?) {
                super.onSuccess(userMoreBeans)
                if (userMoreBeans != null && userMoreBeans.isNotEmpty()) {
                    // The list is cast to non-null elements as it is handed over, and convert
                    // still guards each bean with safe calls.
                    adapter?.setmDatas(userMoreBeans as MutableList<UserMoreBean>?)
                }
            }

            override fun onFailure(code: Int, message: String) {
                super.onFailure(code, message)
            }
        })
    }

    override fun initSystemBarTintManager() {
        super.initSystemBarTintManager()
        mImmersionBar.statusBarColor(R.color.base_F8F8F8).init()
    }

    override fun initView() {
        super.initView()
        initViews()
        // The same layout manager instance goes to both the RecyclerView and the adapter.
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rcv_list.layoutManager = linearLayoutManager
        adapter = object : AbstractCommonSingleTypeAdapter<UserMoreBean>(this, R.layout.item_more_user_layout, linearLayoutManager) {

            override fun convert(holder: RecyclerViewHolder?, bean: UserMoreBean?) {
                // Position 0 gets rounded top corners and the last position gets rounded bottom
                // corners. The else-if means a one-row list only gets the top shape. Other rows go
                // back to the layout's root, which has no background.
                if (holder != null && holder.getAdapterPosition() == 0) {
                    holder.setBackGround(R.id.root, R.drawable.white_corners_7_top)
                } else if (holder != null && holder.getAdapterPosition() == adapter?.count?.minus(1)) {
                    holder.setBackGround(R.id.root, R.drawable.white_corners_7_bottom)
                } else {
                    holder?.getView<View>(R.id.root)?.background = null
                }
                var icon = holder?.getView<SimpleDraweeView>(R.id.icon)
                icon?.setImageURI(bean?.icon)

                holder?.setText(R.id.title, bean?.title)

                // The listener captures this row's bean, so it is set again on every bind and a
                // recycled view never keeps an older row's action.
                holder?.convertView?.setOnClickListener {

                    // Only needLogin equal to 1 triggers the login check. A logged-in user, or any
                    // other value, goes on to the type switch.
                    if (bean != null && bean.needLogin == 1) {
                        if (!UserInfoManager.getInstance().hasLogin()) {
                            //友盟统计
                            MobclickAgent.onEvent(this@UserOtherActivity, "Login");
                            // The login flow gets the row's title and the collection screen's
                            // class name. The row's own action does not run on this tap.
                            LoginUtils.INSTANCE.jumpf(bean.title.toString(), VideoCollectActivity::class.java.name)

                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                            return@setOnClickListener
                        }
                    }
                    // Type 1 opens the row's url in a web page. Type 2 records a click event and
                    // opens the collection screen. Type 3 opens the interest picker. Any other
                    // type, or a null bean, leads only to the tracking call below.
                    var type = bean?.type
                    when {
                        type == 1 -> {
                            val intent = Intent(this@UserOtherActivity, RecoWebActivity::class.java)
                            intent.putExtra("url", bean?.url)
                            startActivity(intent)
                        }
                        type == 2 -> {
                            MobclickAgent.onEvent(this@UserOtherActivity, "6_ming_function_click", "收藏")
                            showVideoCollectActivity()
                        }
                        type == 3 -> {
                            InterestingSelectHelper.getInstance().startInterestingPage(true)
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }
        rcv_list.adapter = adapter
    }

    /**
     * initViews needs this layout to be set before it looks up rcv_list with findViewById.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_other)
    }

    override fun getToolbarShow(): Boolean {
        return true
    }

    override fun setToolBarInfo() {
        super.setToolBarInfo()
        // Paints the toolbar's action area in the same color that initSystemBarTintManager gives
        // the status bar.
        actionLayout.setBackgroundColor(resources.getColor(R.color.base_F8F8F8))
    }
}
