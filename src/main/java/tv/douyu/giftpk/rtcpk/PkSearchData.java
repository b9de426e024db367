/*
 * Holds an id and a content string, each starting as an empty string, with plain getters and
 * setters.
 */
package tv.douyu.giftpk.rtcpk;

import org.jetbrains.annotations.NotNull;

public final class PkSearchData {
    @NotNull
    public String id = "";

    @NotNull
    public String content = "";

    @NotNull
    public final String getContent() {
        return this.content;
    }

    public final void setContent(@NotNull String content) {
        this.content = content;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    public final void setId(@NotNull String id) {
        this.id = id;
    }
}
