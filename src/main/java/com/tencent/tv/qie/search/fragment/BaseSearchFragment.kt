/*
 * Shared base for search result tabs, with subclasses supplying searchRoom. onCreateView inflates
 * a layout holding the list, the error view and the loading view. onViewCreated then adds a
 * divider, wires retry and subscribes to search events. A search event stores the keyword, marks a
 * new search and shows loading, but only the visible tab runs searchRoom. The lateinit views exist
 * only after onCreateView, so the show and hide helpers must not run before it.
 */
package com.tencent.tv.qie.search.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.tencent.tv.qie.R
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.search.event.SearchEvent
import com.tencent.tv.qie.search.view.ErrorLayout
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus

abstract class BaseSearchFragment : Fragment() {
    lateinit var load_layout: RelativeLayout
    lateinit var errot_Layout: ErrorLayout
    lateinit var  search_list: RecyclerView
    var imageViewLoading: ImageView? = null
    var keyWord: String? = null
    var isNewSearch = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        imageViewLoading = view?.findViewById(R.id.imageViewLoading)
        imageViewLoading?.setImageResource(R.drawable.load_anim_2016)
        // Must run before onViewCreated, which reads search_list and errot_Layout.
        initViews(view!!)
        return view
    }

    private fun initViews(view: View) {
        search_list = view.findViewById(R.id.search_list)
        errot_Layout = view.findViewById(R.id.errot_Layout)
        load_layout = view.findViewById(R.id.load_layout)
    }

    fun showErrorLayout(isShow: Boolean) {
        errot_Layout.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun hideLoadingLayout() {
        // Only a VISIBLE layout is hidden; an INVISIBLE one is left as it is.
        if (load_layout.visibility == View.VISIBLE) {
            load_layout.visibility = View.GONE
        }
        // The cast expects the image set in onCreateView to be an AnimationDrawable. A null
        // drawable or another drawable type throws here.
        val drawable = imageViewLoading?.drawable
        (drawable as AnimationDrawable).stop()
    }

    fun showLoadingLayout() {
        // Only a GONE layout is shown. An INVISIBLE one stays INVISIBLE even though the animation
        // starts.
        if (load_layout.visibility == View.GONE) {
            load_layout.visibility = View.VISIBLE
        }
        val drawable = imageViewLoading?.drawable
        (drawable as AnimationDrawable).start()
    }

    /**
     * @param keyword 搜索词
     * @param Type    搜索房间种类
     */
    abstract fun  searchRoom(keyword: String?,Type: String)

    private fun addObserve() {
        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve("event_search_search_room")
            override fun onReceive(tag: String, obj: Any?) {
                // Repeats the tag filter from the annotation, so other tags reaching onReceive are
                // ignored.
                if (tag == "event_search_search_room") {
                    val searchEvent: SearchEvent =getAt<SearchEvent>(obj, 0) as SearchEvent

                    keyWord = searchEvent.getKeyWord()
                    val searchType = searchEvent.getSearchType()
                    isNewSearch = true
                    // Every subscribed tab shows loading and sets isNewSearch, but only the one
                    // with userVisibleHint true searches now. The others keep the new keyword and
                    // flag for their subclass.
                    load_layout.visibility = View.VISIBLE
                    if (userVisibleHint) {
                        searchRoom(keyWord, searchType)
                    }
                }
            }
        })
    }

    fun gotoPlayer(room_id: String?, cate_type: String?, cate: String?, type: Int) {
        // A null or empty room id returns without opening anything.
        if (TextUtils.isEmpty(room_id)) return
        val bundle = Bundle()
        bundle.putString("roomId", room_id)
        // cate_type is put in the bundle only when it is non-empty.
        if (!TextUtils.isEmpty(cate_type)) {
            bundle.putString("cate_type", cate_type)
        }
        SwitchUtil.play(cate, bundle, "搜索", type)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val itemDecoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.search_item_divider
        )
        itemDecoration.setDrawable(drawable!!)
        search_list.addItemDecoration(itemDecoration)
        errot_Layout.setOnRetryClickedListener(object : ErrorLayout.OnRetryClickedListener {
            override fun retry() {
                // Retry always searches with type "0" and the last received keyWord, which is null
                // before any search event.
                searchRoom(keyWord, "0")
            }
        })
        // Registered with this fragment as owner on each onViewCreated, after the list and error
        // views are set up.
        addObserve()
    }
}
