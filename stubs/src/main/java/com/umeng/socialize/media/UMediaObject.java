// Stand-in for the Umeng share SDK (com.umeng.socialize): sharing and third-party sign-in
// are not rebuilt here; the shared content: title, description and thumbnail.
package com.umeng.socialize.media;

public abstract class UMediaObject {
    protected String title;
    protected String description;
    protected UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
