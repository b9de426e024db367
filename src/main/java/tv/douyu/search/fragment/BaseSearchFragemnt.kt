/*
 * Base class for the search result tabs: it inflates the shared search layout with a
 * frame-animated loading image and registers with EventBus once the view exists. Each SearchEvent
 * stores the keyword and marks a search as pending. Only a tab the user can see calls the
 * subclass's search at once; the others wait for setUserVisibleHint. Subclasses drive the loading
 * and error views through the protected helpers and add their requests to the shared
 * CompositeDisposable. onDestroyView unregisters from EventBus and clears that
 * CompositeDisposable.
 */
package tv.douyu.search.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.tencent.tv.qie.R
import de.greenrobot.event.EventBus
import io.reactivex.disposables.CompositeDisposable
import tv.douyu.misc.util.SwitchUtil
import tv.douyu.search.eventbus.SearchEvent
import tv.douyu.view.ErrorLayout

abstract class BaseSearchFragemnt : Fragment() {
    protected var keyword: String? = null
    /**
     * Set whenever a SearchEvent arrives; subclasses reset it when a search succeeds or fails, so
     * a tab hidden at event time can still run the search once it becomes visible.
     */
    protected var searchPending: Boolean = false
    private var loadingImage: ImageView? = null
    /**
     * Created on first getCompositeDisposable call; onDestroyView uses clear rather than dispose,
     * so the same instance still accepts requests if the view is recreated.
     */
    private val compositeDisposableHolder: Lazy<CompositeDisposable> = lazy { CompositeDisposable() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search, container, false).apply {
            loadingImage = this?.findViewById(R.id.imageViewLoading)
            // startLoading and stopLoading cast this drawable to AnimationDrawable to start and
            // stop its frames.
            loadingImage?.setImageResource(com.torvevia.task.R.drawable.load_anim_2016)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // Retry repeats the last keyword received from a SearchEvent, with search type "0".
        view.findViewById<ErrorLayout>(R.id.errot_Layout).setOnRetryClickedListener(object : ErrorLayout.OnRetryClickedListener {
            override fun retry() {
                search(keyword, "0")
            }

        })
    }


    /*
        开始加载动画，显示loadLayout
     */
    protected fun startLoading() {
        // Uses view!!, so this is only valid between onViewCreated and onDestroyView.
        if (view!!.findViewById<View>(R.id.load_layout).visibility == View.GONE) {
            view!!.findViewById<View>(R.id.load_layout).visibility = View.VISIBLE
        }
        (loadingImage?.drawable as AnimationDrawable).start()
    }

    /**
     * 结束加载动画，隐藏loadLayout
     */
    protected fun stopLoading() {
        if (view!!.findViewById<View>(R.id.load_layout).visibility == View.VISIBLE) {
            view!!.findViewById<View>(R.id.load_layout).visibility = View.GONE
        }
        (loadingImage?.drawable as AnimationDrawable).stop()
    }

    /**
     * 控制ErrotLayout的显示与隐藏
     */
    protected fun setErrorLayoutVisible(isVisible: Boolean) {
        val errorLayout = view!!.findViewById<ErrorLayout>(R.id.errot_Layout)
        errorLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    protected abstract fun search(key: String?, searchType: String)

    @SuppressWarnings("unused")
    fun onEventMainThread(event: SearchEvent) {
        keyword = event.keyWord
        searchPending = true
        view!!.findViewById<View>(R.id.load_layout).visibility = View.VISIBLE
        // Hidden tabs skip the request here and leave searchPending true for setUserVisibleHint.
        if (userVisibleHint) {
            search(keyword, event.searchType)
        }
    }

    //打开直播
    protected fun openRoom(roomId: String?, roomType: String?, popWindow: String?, position: Int) {
        // A null or empty roomId does nothing; roomType is added only when present.
        if (!TextUtils.isEmpty(roomId)) {
            val bundle = Bundle().apply { putString("roomId", roomId) }
            if (!TextUtils.isEmpty(roomType)) {
                bundle.putString("cate_type", roomType)
            }
            SwitchUtil.play(popWindow, bundle, "搜索", position)
        }
    }

    protected fun getCompositeDisposable(): CompositeDisposable {
        return compositeDisposableHolder.value
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated; clearing cancels requests still in flight
        // so their callbacks do not touch a destroyed view.
        EventBus.getDefault().unregister(this)
        getCompositeDisposable().clear()
    }
}
