/*
 * A serializable response holder for one page of recent guess records; the list may be null.
 */
package tv.douyu.guess.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class MineGuessRecentBean implements Serializable {

    private List<GuessRecentBean> result;


    public List<GuessRecentBean> getResult() {
        return result;
    }

    public void setResult(List<GuessRecentBean> result) {
        this.result = result;
    }
}
