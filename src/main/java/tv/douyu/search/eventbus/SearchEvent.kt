/*
 * Carries a nullable keyword plus a mutable string search type.
 */
package tv.douyu.search.eventbus

class SearchEvent(val keyWord: String?) {
    /**
     * Starts as the string "0" unless reassigned.
     */
    var searchType = "0"
}
