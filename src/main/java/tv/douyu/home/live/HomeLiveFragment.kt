/*
 * Declares an empty HomeLiveFragment class with no members.
 */
package tv.douyu.home.live

class HomeLiveFragment
