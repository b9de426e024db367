/*
 * Carries two count strings, eganCount and edanCount, stored exactly as the constructor receives
 * them.
 */
package tv.douyu.base.event;

public class RefreshUserPropertyEvent {
    public String eganCount;
    public String edanCount;
    public RefreshUserPropertyEvent(String egan, String edan) {
        this.eganCount = egan;
        this.edanCount = edan;
    }
}
