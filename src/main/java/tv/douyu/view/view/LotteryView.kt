/*
 * A clickable view that shows an image loaded from a URI string and reports clicks to one
 * registered listener. Every constructor inflates the same lottery layout into this view, and
 * setLotteryUri finds the image child there. The click handler is set on attach, and held
 * subscriptions are cleared on detach.
 */
package tv.douyu.view.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import io.reactivex.disposables.CompositeDisposable

class LotteryView : FrameLayout {

    private var listener : OnLotterClickListener? = null

    var uri : String? = null

    fun setLotteryClickListener(listener : OnLotterClickListener){
        this.listener = listener
    }

    private val disposables = CompositeDisposable()

    /**
     * Inflating with this view as the parent returns this view itself, so lookups search the
     * inflated children.
     */
    private lateinit var rootView : View

    constructor(context: Context) : super(context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_room_lottery, this)
    }

    constructor(context: Context, attrs : AttributeSet) : super(context, attrs) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_room_lottery, this)
    }

    constructor(context: Context, attrs : AttributeSet, defStyle : Int) : super(context, attrs, defStyle) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_room_lottery, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Set again on each attach; with no listener registered, a click does nothing.
        setOnClickListener {
            listener?.onClicked(this)
        }
    }

    fun setLotteryUri(uri : String) {
        rootView.findViewById<SimpleDraweeView>(R.id.iv_ad).setImageURI(Uri.parse(uri))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear() disposes subscriptions but keeps the container usable if the view is attached
        // again.
        disposables.clear()
    }

    fun interface OnLotterClickListener{
        fun onClicked(lotteryView: LotteryView)
    }


}
