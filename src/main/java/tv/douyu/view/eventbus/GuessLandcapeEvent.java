/*
 * Carries an int code plus either a GuessInfoBean list or a string tag, depending on the
 * constructor. Whatever field the chosen constructor skips stays null.
 */
package tv.douyu.view.eventbus;

import java.util.List;

import tv.douyu.guess.mvc.bean.GuessInfoBean;

public class GuessLandcapeEvent {

    public String tag;
    public int code;
    public List<GuessInfoBean> data;


    public GuessLandcapeEvent(int code, List<GuessInfoBean> data) {
        this.code = code;
        this.data = data;
    }

    public GuessLandcapeEvent(int code, String tag) {
        this.code = code;
        this.tag = tag;
    }


    public GuessLandcapeEvent(int code) {
        this.code = code;
    }

}
