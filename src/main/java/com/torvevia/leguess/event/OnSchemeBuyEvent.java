/*
 * Immutable holder of one non-null id string, readable as a public final field or through a
 * getter.
 */
package com.torvevia.leguess.event;

import org.jetbrains.annotations.NotNull;

public final class OnSchemeBuyEvent {

    @NotNull
    public final String getId() {
        return id;
    }

    public OnSchemeBuyEvent(@NotNull String id) {
        this.id = id;
    }

    @NotNull
    public final String id;

}
