/*
 * Event object that carries a single cover image URL string.
 */
package com.tencent.tv.qie.room.portrait.event;

public class ShowAnchorCoverBgEvent {

    public ShowAnchorCoverBgEvent(String url) {
        this.coverUrl = url;
    }

    public String coverUrl;
}
