/*
 * Carries a search keyword, which may be null, and a search type string that stays "0" unless the
 * two-argument constructor or setSearchType sets it.
 */
package com.tencent.tv.qie.search.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchEvent {

    @Nullable
    private String keyword;
    @NotNull
    private String searchType = "0";

    @Nullable
    public final String getKeyWord() {
        return this.keyword;
    }

    @NotNull
    public final String getSearchType() {
        return this.searchType;
    }

    public final void setSearchType(@NotNull String s) {
        this.searchType = s;
    }

    /**
     * Leaves the search type at its default "0".
     */
    public SearchEvent(@Nullable String keyword) {
        this.keyword = keyword;
    }

    public SearchEvent(@Nullable String keyword, @NotNull String type) {
        this.searchType = type;
        this.keyword = keyword;
    }
}
