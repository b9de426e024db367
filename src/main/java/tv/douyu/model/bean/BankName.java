/*
 * Serializable pair of an id string and a text string, read from the keys id and text.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BankName implements Serializable {
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "text")
    public String text;
}
