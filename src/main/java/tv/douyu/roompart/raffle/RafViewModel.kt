/*
 * Holds raffle state for views that share this ViewModel. setRafStartInfo pushes the underway
 * raffle bean, null included, to rafStartInfo observers. The two placeholder containers are held
 * only weakly, so the ViewModel does not keep those views alive. A danmu text is stored until it
 * is read back.
 */
package tv.douyu.roompart.raffle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.util.Log
import android.widget.FrameLayout
import java.lang.ref.WeakReference
import tv.douyu.roompart.raffle.bean.RafUnderwayBean

class RafViewModel : ViewModel() {
    val rafStartInfo = MutableLiveData<RafUnderwayBean>()

    fun setRafStartInfo(rafStartBean: RafUnderwayBean?) {
        // LiveData.value may only be set on the main thread, and observers also receive null here.
        rafStartInfo.value = rafStartBean
    }

    /**
     * getPlaceHolder returns null before the first set or after the view has been
     * garbage-collected.
     */
    private var holderView: WeakReference<FrameLayout>? = null
    private var hHolderView: WeakReference<FrameLayout>? = null
    private var danmuContent: String? = null

    fun setPlaceHolder(holder: FrameLayout) {
        holderView = WeakReference(holder)
    }

    fun getPlaceHolder(): FrameLayout? {
        return holderView?.get()
    }

    fun setHPlaceHolder(holder: FrameLayout) {
        hHolderView = WeakReference(holder)
    }

    fun getHPlaceHolder(): FrameLayout? {
        return hHolderView?.get()
    }

    fun setSendDanmuContent(content: String) {
        danmuContent = content
    }

    fun getSendDanmuContent(): String? {
        return danmuContent
    }

    override fun onCleared() {
        super.onCleared()
        Log.i("ld_info", "onCeared")
    }

}
