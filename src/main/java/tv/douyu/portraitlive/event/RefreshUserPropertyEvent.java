/*
 * Event object carrying two count strings, set once by the constructor and read through public
 * fields.
 */
package tv.douyu.portraitlive.event;

public class RefreshUserPropertyEvent {

    public String eganCount;
    public String edanCount;

    public RefreshUserPropertyEvent(String eganCount, String edanCount) {
        this.eganCount = eganCount;
        this.edanCount = edanCount;
    }
}
