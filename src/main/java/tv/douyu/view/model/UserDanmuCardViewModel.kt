/*
 * Holds a lazily created integer LiveData that the user danmu card can observe.
 */
package tv.douyu.view.model

import android.arch.lifecycle.MediatorLiveData
import com.tencent.tv.qie.base.BaseViewModel

/**
 * 用户弹幕卡片ViewModel
 */
class UserDanmuCardViewModel  : BaseViewModel() {

    val userDanmuCardInfoBean: MediatorLiveData<Int> by lazy { MediatorLiveData<Int>() }

}
