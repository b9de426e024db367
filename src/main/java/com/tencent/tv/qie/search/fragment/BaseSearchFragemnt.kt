/*
 * Base for search result fragments: it owns the shared layout, the loading animation and the error
 * view, while subclasses run the actual query through searchRoom. onCreateView inflates the layout
 * and puts the animation into the loading image, then onViewCreated registers with EventBus and
 * wires the retry button. Each SearchEvent stores the keyword, marks a new search and shows the
 * loading layout, but queries only while the fragment is visible to the user. onDestroyView
 * unregisters from the bus and clears pending subscriptions.
 */
package com.tencent.tv.qie.search.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.tencent.tv.qie.R
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.search.event.SearchEvent
import com.tencent.tv.qie.search.view.ErrorLayout
import de.greenrobot.event.EventBus
import io.reactivex.disposables.CompositeDisposable

/*
* 搜索fragment基类
*
* */
abstract class BaseSearchFragemnt : Fragment() {

    /**
     * Holds subscriptions from subclass requests; onDestroyView calls clear rather than dispose,
     * so the container stays usable if the view is created again.
     */
    val compositDisposable by lazy { CompositeDisposable() }
    /**
     * Only ever set to true here, on each SearchEvent; this class never resets it.
     */
    var isNewSearch = false
    var keyWord: String? = null

    private var imageViewLoading: ImageView? = null


    abstract fun searchRoom(keyword: String?, searchType: String)

    /**
     * Returns without navigating when roomId is null or empty; cate_type goes into the bundle only
     * when present, and the search label is passed as the source.
     */
    fun gotoPlayer(roomId: String?, cateType: String?, showStyle: String?, pos: Int) {
        if (TextUtils.isEmpty(roomId)) {
            return
        }

        var bundle = Bundle()
        bundle.putString("roomId", roomId)
        if (!TextUtils.isEmpty(cateType)) {
            bundle.putString("cate_type", cateType)
        }
        SwitchUtil.play(
            showStyle, bundle, "搜索", pos
        )
    }

    fun hideLoadingLayout() {
        if (view!!.findViewById<View>(R.id.load_layout).visibility == View.VISIBLE) {
            view!!.findViewById<View>(R.id.load_layout).visibility = View.GONE
        }
        // Relies on the image still holding the animation set in onCreateView, since the cast must
        // yield an AnimationDrawable to stop it.
        val drawable = imageViewLoading?.drawable as AnimationDrawable
        drawable.stop()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        var root = inflater.inflate(R.layout.fragment_search, container, false) as View?
        imageViewLoading = root?.findViewById(R.id.imageViewLoading)
        imageViewLoading?.setImageResource(R.drawable.load_anim_2016)
        return root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        compositDisposable.clear()
    }

    fun onEventMainThread(event: SearchEvent) {
        keyWord = event.keyWord
        isNewSearch = true
        // Shown before the visibility check, so a hidden fragment keeps the loading state with the
        // new keyword already stored.
        view!!.findViewById<View>(R.id.load_layout).visibility = View.VISIBLE
        if (userVisibleHint)//当前展示的话才请求
            searchRoom(keyWord, event.searchType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here and unregistering in onDestroyView means events arrive only while a
        // view exists, which the view!! calls in onEventMainThread rely on.
        EventBus.getDefault().register(this)
        this.view!!.findViewById<ErrorLayout>(R.id.errot_Layout)
            .setOnRetryClickedListener(object : ErrorLayout.OnRetryClickedListener {
                override fun retry() {
                    // Retry always passes search type "0", not the type carried by the last event.
                    searchRoom(keyWord, "0")
                }

            })
    }

    fun showErrorLayout(show: Boolean) {
        view!!.findViewById<ErrorLayout>(R.id.errot_Layout).visibility =
            if (show) View.VISIBLE else View.GONE
    }

    fun showLoadingLayout() {
        if (view!!.findViewById<View>(R.id.load_layout).visibility == View.GONE) {
            view!!.findViewById<View>(R.id.load_layout).visibility = View.VISIBLE
        }
        val drawable = imageViewLoading?.drawable as AnimationDrawable
        drawable.start()
    }
}
