/*
 * Numbers the kinds of row in the news detail lists so that an adapter can tell the items apart by
 * an int.
 */
package tv.douyu.news.viewbean;

public class ViewType {
    /**
     * Each constant is the previous one plus one, giving 0 through 15. Static fields are
     * initialised in textual order, so each line sees its predecessor already set, and inserting a
     * new line shifts every value after it. The fields are not final, so any code can reassign
     * them.
     */
    public static int TYPE_COMMENT = 0;
    public static int TYPE_COMMENT_DIVIDER = TYPE_COMMENT + 1;
    public static int TYPE_COMMENT_REVERT_MORE = TYPE_COMMENT_DIVIDER + 1;
    public static int TYPE_NEWS_DETAIL_IMG = TYPE_COMMENT_REVERT_MORE + 1;
    public static int TYPE_NEWS_DETAIL_MATCH = TYPE_NEWS_DETAIL_IMG + 1;
    public static int TYPE_NEWS_DETAIL_NEW_COMMENT_HEADER = TYPE_NEWS_DETAIL_MATCH + 1;
    public static int TYPE_RELATED_HEADER = TYPE_NEWS_DETAIL_NEW_COMMENT_HEADER + 1;
    public static int TYPE_RELATED_NEWS = TYPE_RELATED_HEADER + 1;
    public static int TYPE_REVERT_DIVIDER = TYPE_RELATED_NEWS + 1;
    public static int TYPE_REVERT = TYPE_REVERT_DIVIDER + 1;
    public static int TYPE_TAGS = TYPE_REVERT + 1;
    public static int TYPE_NEWS_DETAIL_TEXT = TYPE_TAGS + 1;
    public static int TYPE_NEWS_DETAIL_TITLE = TYPE_NEWS_DETAIL_TEXT + 1;
    public static int TYPE_NEWS_DETAIL_VIDEO = TYPE_NEWS_DETAIL_TITLE + 1;
    public static int TYPE_LOOK_MORE_COMMENTS = TYPE_NEWS_DETAIL_VIDEO + 1;
    public static int TYPE_COMMENT_EMPTY = TYPE_LOOK_MORE_COMMENTS + 1;
}
