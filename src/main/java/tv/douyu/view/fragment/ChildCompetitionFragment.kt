/*
 * Builds a tabbed competition screen from a serialized category passed in the arguments. Each type
 * entry with a recognised key becomes one child page, shown in a pager and labelled in a
 * horizontal selector list. pageTypePositions maps each built page back to its type entry, so
 * labels stay aligned with pages when entries are skipped. selectTab keeps the pager, the selector
 * highlight and the collapsing toolbar's scroll behaviour in step. EventBus registration in
 * onCreateView is balanced by unregistering in onDestroyView.
 */
package tv.douyu.view.fragment

import android.os.Bundle
import android.os.Handler
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import tv.douyu.base.BaseViewHolder
import tv.douyu.base.view.NoScrollViewPager
import tv.douyu.competition.fragment.AllCompetitionFragment
import com.tencent.tv.qie.match.classify.player.CbaPlayerRankTabFragment
import com.tencent.tv.qie.match.classify.player.NbaPlayerRankTabFragment
import com.tencent.tv.qie.match.reservation.MatchReservateListFragment
import com.tencent.tv.qie.match.intergral.IntegralFragment
import tv.douyu.competition.mvp.ui.fragment.NBATeamRankFragment
import tv.douyu.control.adapter.TabStrippagerAdapter
import tv.douyu.features.football.FootballItemFragment
import tv.douyu.features.playoff.PlayOffFragment
import tv.douyu.misc.util.Dlog
import tv.douyu.model.bean.GameCategoryBean
import tv.douyu.view.eventbus.GoToSubscribeEvent

class ChildCompetitionFragment : SoraFragment() {

    /**
     * Pages in build order; a page's index here is both its pager position and its selector item
     * position.
     */
    private var fragments = ArrayList<Fragment>()
    private var competitionInfo: GameCategoryBean? = null
    /**
     * Read from the arguments and 0 when absent; setCompetitionId and the subscribe event act only
     * when it is 0.
     */
    private var fragmentIndex: Int = 0
    private var adapter: MyAdapter? = null
    private var competitionId: String? = null
    private var parentName: String? = null
    /**
     * For page i, holds the index of the type entry that built it. For example, types
     * [all_schedule, unknown, ranking] build two pages, and this list becomes [0, 2].
     */
    private val pageTypePositions = ArrayList<Int>()

    companion object {
        // Shared by every instance, and each setupViews call overwrites it; onDestroy clears it
        // only if it still points at this instance's app bar.
        var appBar: AppBarLayout? = null
    }

    /**
     * Registering here lets onEventMainThread receive GoToSubscribeEvent while the view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_child_competition).apply {
            EventBus.getDefault().register(this@ChildCompetitionFragment)
        }
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        appBar = view.findViewById(R.id.app_bar) as AppBarLayout
        adapter = MyAdapter()
        // "competition_info" must be present: a missing value fails this non-null cast before any
        // page is built.
        competitionInfo = arguments?.getSerializable("competition_info") as GameCategoryBean
        fragmentIndex = arguments?.getInt("fragment_index") ?: 0
        competitionId = arguments?.getString("competition_id")
        parentName = arguments?.getString("parentName")
        // With no type entries there is nothing to select, so the selector list is removed from
        // layout.
        if (competitionInfo?.types == null || competitionInfo?.types.isNullOrEmpty()) {
            view.findViewById<RecyclerView>(R.id.competition_info_list).visibility = View.GONE
        } else {
            view.findViewById<RecyclerView>(R.id.competition_info_list).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            view.findViewById<RecyclerView>(R.id.competition_info_list).adapter = adapter
        }
        fragments.clear()
        pageTypePositions.clear()
        if (competitionInfo?.types != null) {
            if (competitionInfo?.types?.size == 1) {
                // A single entry gets no selector, though its page is still built below.
                view.findViewById<RecyclerView>(R.id.competition_info_list).visibility = View.GONE
            }
            // Starts at -1 and is incremented before the null-key skip, so it always equals the
            // current entry's index even when entries are skipped.
            var typePos = -1
            competitionInfo!!.types.forEach {
                typePos++
                it.key ?: return@forEach
                val pageCount = fragments.size
                when (it.key) {
                    "all_schedule" -> fragments.add(AllCompetitionFragment.getInstance().apply {
                        arguments = Bundle().apply {
                            putInt("type", 0)
                            // Analytics label; a null parentName prints as "null", so parentName
                            // "X" with entry name "Y" gives "X_Y".
                            putString("mob", "${parentName}_${it.name}")
                        }
                        setCompetitionId(this@ChildCompetitionFragment.competitionId)
                    })
                    "schedule" -> {
                        Dlog.i(competitionInfo?.qq_category_id + "^^^^^^^^^^^^^^^^^^^^^^^^^^")
                        fragments.add(AllCompetitionFragment.getInstance().apply {
                            arguments = Bundle().apply {
                                // Unlike the ranking pages, this branch passes the category's own
                                // id rather than qq_category_id; type 1 selects this mode.
                                putString("category_id", competitionInfo?.id)
                                putString("cate_name", competitionInfo?.name)
                                putInt("type", 1)
                                putString("mob", "${parentName}_${it.name}")
                            }
                        })
                    }
                    "hot_schedule" -> fragments.add(AllCompetitionFragment.getInstance().apply {
                        arguments = Bundle().apply {
                            putInt("type", 2)
                            putString("mob", "${parentName}_${it.name}")
                        }
                    })
                    "ranking" -> {
                        // The "ranking" and "team" keys build the same page with identical
                        // arguments.
                        fragments.add(NBATeamRankFragment.newInstance().apply {
                            arguments = Bundle().apply {
                                putString("sport_type", it.style_type)
                                putString("sport_id", competitionInfo?.qq_category_id)
                                putString("mob", "${parentName}_${it.name}")
                            }
                        })
                    }
                    "team" -> {//球队 积分
                        fragments.add(NBATeamRankFragment.newInstance().apply {
                            arguments = Bundle().apply {
                                putString("sport_type", it.style_type)
                                putString("sport_id", competitionInfo?.qq_category_id)
                                putString("mob", "${parentName}_${it.name}")
                            }
                        })
                    }
                    "player" -> {
                        //球员排行
                        if ("nba" == it.style_type) {
                            fragments.add(NbaPlayerRankTabFragment.newInstance().apply {
                                arguments = Bundle().apply {
                                    putString("type", it.style_type)
                                    putString("category_id", competitionInfo?.qq_category_id)
                                    putString("mob", "${parentName}_${it.name}")
                                }
                            })
                        } else if ("cba" == it.style_type) {
                            //球员排行
                            fragments.add(CbaPlayerRankTabFragment.newInstance().apply {
                                arguments = Bundle().apply {
                                    putString("type", it.style_type)
                                    putString("category_id", competitionInfo?.qq_category_id)
                                    putString("mob", "${parentName}_${it.name}")
                                }
                            })
                        }

                    }
                    "subscribe_competition" -> fragments.add(MatchReservateListFragment().apply {
                        arguments = Bundle().apply {
                            putString("mob", "${parentName}_${it.name}")
                        }
                    })
                    "scorer" -> fragments.add(FootballItemFragment.see(it.key, competitionInfo?.qq_category_id, "进球", "${parentName}_${it.name}"))
                    "assists" -> fragments.add(FootballItemFragment.see(it.key, competitionInfo?.qq_category_id, "助攻", "${parentName}_${it.name}"))
                    "playoffs" -> fragments.add(PlayOffFragment.see("${parentName}_${it.name}"))
                    "standings" -> fragments.add(IntegralFragment.newInstance().apply {
                        arguments = Bundle().apply {
                            putString("sport_id", competitionInfo?.qq_category_id)
                            putString("mob", "${parentName}_${it.name}")
                        }
                    })
                }
                // Records the entry index only when a page was actually added, keeping this list
                // the same length as fragments.
                if (fragments.size > pageCount) pageTypePositions.add(typePos)
            }
            // Pages belong to the child fragment manager, so they share this fragment's lifecycle.
            view.findViewById<NoScrollViewPager>(R.id.competition_child_pager).adapter = TabStrippagerAdapter(childFragmentManager, fragments, null)
            // Guarded because selectTab reads fragments[position] and would fail on an empty list.
            if (fragments.isNotEmpty()) selectTab(0)

            Log.i("init_info", "@@@@@@@@@@@@@@@@@@@@@@@@@@@fragments: ${fragments.size}, ${this}")
        }
    }

    /**
     * Used for schedule pages: the toolbar scrolls away, re-enters on any downward scroll and
     * snaps fully open or shut.
     */
    private fun expandScrollFlags() {
        val params = view.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        view.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).layoutParams = params
    }

    /**
     * Expands the app bar first, then pins it with zero scroll flags 200 ms later. Clearing the
     * flags while collapsed could leave it stuck hidden.
     */
    private fun resetScrollFlagsDelayed() {
        view.findViewById<AppBarLayout>(R.id.app_bar).setExpanded(true)
        Handler().postDelayed({
            // The view may be gone by the time the delayed task runs, so the task stops when it is
            // null.
            val root = view ?: return@postDelayed
            val params = root.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = 0
            root.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).layoutParams = params
        }, 200)
    }

    /**
     * Requires at least one page, with the first being an AllCompetitionFragment. The cast below
     * fails for any other page type.
     */
    fun setCompetitionId(id: String) {
        if (fragmentIndex == 0) {
            selectTab(0)
            (fragments[0] as AllCompetitionFragment).setCompetitionId(id)
        }
    }

    fun onEventMainThread(event: GoToSubscribeEvent) {
        // Ignored on other indexes and before any page exists; otherwise it returns to the first
        // page.
        if (fragmentIndex == 0 && fragments.isNotEmpty()) {
            selectTab(0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        // Identity check, so a newer instance's app bar stored in the shared field is not cleared.
        if (appBar === mRootView?.findViewById<AppBarLayout>(R.id.app_bar)) appBar = null
        super.onDestroy()
    }

    /**
     * Position must be a valid page index. Schedule pages get a collapsible toolbar; every other
     * page gets an expanded, pinned one.
     */
    private fun selectTab(position: Int) {
        view.findViewById<NoScrollViewPager>(R.id.competition_child_pager).currentItem = position
        adapter?.setSelectPos(position)
        if (fragments[position] is AllCompetitionFragment) {
            this.expandScrollFlags()
        } else {
            this.resetScrollFlagsDelayed()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Sent each time this fragment becomes visible, with the competition name as label,
            // which may be null.
            MobclickAgent.onEvent(activity, "match_list_classify_tab_click", competitionInfo?.name)
        }
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
    }

    /**
     * Inner class, so it reads the outer pageTypePositions, competitionInfo and selectTab
     * directly.
     */
    inner class MyAdapter : android.support.v7.widget.RecyclerView.Adapter<BaseViewHolder>() {

        /**
         * Index of the highlighted item, kept in step with the pager by selectTab.
         */
        private var selectPos = 0

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
            val view = View.inflate(context, R.layout.item_child_competition_classify, null)
            return BaseViewHolder(view)
        }

        /**
         * One selector item per type entry that built a page, and 0 when none did.
         */
        override fun getItemCount(): Int = pageTypePositions.size

        fun setSelectPos(pos: Int) {
            selectPos = pos
            // Rebinds every item so the old highlight is cleared, not just the new one set.
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // Maps the selector position through pageTypePositions, so the label comes from the
            // entry that built the page at that position.
            val typesBean = competitionInfo?.types?.get(pageTypePositions[holder.layoutPosition])
            holder.itemView.findViewById<TextView>(R.id.name).text = typesBean?.name
            holder.itemView.findViewById<TextView>(R.id.name).isSelected = selectPos == holder.layoutPosition
            // Reads layoutPosition at click time rather than capturing the bind position, so a
            // rebound holder selects its current page.
            holder.itemView.setOnClickListener { _ ->
                selectTab(holder.layoutPosition)
            }
        }
    }
}
