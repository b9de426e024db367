/*
 * Wraps the list under the result key as MyRecordDetailItemBean records.
 */
package tv.douyu.guess.mvc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class MyRecordDetailBean implements Serializable {


    @JSONField(name = "result")
    public List<MyRecordDetailItemBean> recordBeanList;
}
