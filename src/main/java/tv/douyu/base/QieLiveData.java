package tv.douyu.base;

import androidx.lifecycle.MutableLiveData;

import tv.douyu.model.bean.QieResultEMD;

/**
 * 以 {@link QieResultEMD} 包装结果的 LiveData
 */
public final class QieLiveData<T> extends MutableLiveData<QieResultEMD<T>> {
}
