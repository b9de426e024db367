/*
 * Immutable pair of a non-null id and a sub flag. Both are set once in the constructor and are
 * readable as public final fields or through getters.
 */
package com.torvevia.leguess.event;

import org.jetbrains.annotations.NotNull;

public final class SchemeSubEvent {
    @NotNull
    public final String getId() {
        return this.id;
    }

    public final boolean isSub() {
        return this.sub;
    }

    public SchemeSubEvent(@NotNull String id, boolean sub) {
        this.id = id;
        this.sub = sub;
    }

    @NotNull
    public final String id;
    public final boolean sub;

}
