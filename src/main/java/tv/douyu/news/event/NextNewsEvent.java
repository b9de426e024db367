/*
 * Holds one news identifier string in a public field, set by the constructor.
 */
package tv.douyu.news.event;

public class NextNewsEvent {
    public String news_id;

    public NextNewsEvent(String news_id) {
        this.news_id = news_id;
    }
}
