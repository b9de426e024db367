/*
 * Declares a single back-press hook whose boolean result goes back to the caller.
 */
package tv.douyu.news.widght.video;

public interface Backable {
    boolean onBackPressed();
}
