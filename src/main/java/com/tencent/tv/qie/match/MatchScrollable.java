/*
 * Lets a screen be asked to scroll to the section identified by a tag id.
 */
package com.tencent.tv.qie.match;

public interface MatchScrollable {
    void scrollToTag(int tagId);
}
