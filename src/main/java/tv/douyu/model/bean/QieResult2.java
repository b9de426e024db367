package tv.douyu.model.bean;

import java.io.Serializable;

/**
 * 接口返回里嵌套的一层结果，data 为具体内容
 */
public class QieResult2<T> implements Serializable {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
