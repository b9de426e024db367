/*
 * Wraps the int value of the is_white key in a JSON response.
 */
package tv.douyu.guess.mvc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GuessIsWhiteBean implements Serializable {

    @JSONField(name = "is_white")
    public int isWhite;
}
