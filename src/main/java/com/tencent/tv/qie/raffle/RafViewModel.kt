/*
 * Holds raffle state in a ViewModel so views can share it: an on/off flag, the current underway
 * raffle as observable data, two placeholder layouts and a danmu text.
 */
package com.tencent.tv.qie.raffle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.util.Log
import android.widget.FrameLayout

import tv.douyu.roompart.raffle.bean.RafUnderwayBean

class RafViewModel : ViewModel() {
    var isRafOn: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var hPlaceHolder: FrameLayout? = null
    var placeHolder: FrameLayout? = null
    var sendDanmuContent: String? = null
    //抽奖信息
    val rafStartInfo = MutableLiveData<RafUnderwayBean>()

    /**
     * LiveData.setValue must run on the main thread, and passing null clears the info for
     * observers.
     */
    fun setRafStartInfo(rafStartBean: RafUnderwayBean?){
        rafStartInfo.setValue(rafStartBean)
    }

    override fun onCleared() {
        super.onCleared()
        Log.i("ld_info", "onCeared")
    }

}
