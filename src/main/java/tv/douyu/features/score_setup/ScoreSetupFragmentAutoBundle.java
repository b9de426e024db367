/*
 * Carries an optional room id through a score setup fragment's arguments Bundle. The Builder
 * collects the id only when non-null and attaches the arguments to a new or given fragment. bind
 * reads the id back from those arguments, and pack writes mRoomId out. An absent key or a null
 * field is skipped rather than rejected.
 */
package tv.douyu.features.score_setup;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class ScoreSetupFragmentAutoBundle {
    @NonNull
    public static Builder builder() { return new Builder(); }
    public static void bind(@NonNull ScoreSetupFragment target) {
        if (target.getArguments() == null) { return; }
        // Without arguments there is nothing to read, so mRoomId keeps whatever value it already
        // had.
        bind(target, target.getArguments());
    }
    public static void bind(@NonNull ScoreSetupFragment target, @NonNull Bundle source) {
        if (source.containsKey("mRoomId")) {
            target.mRoomId = source.getString("mRoomId");
        }
    }
    public static void pack(@NonNull ScoreSetupFragment source, @NonNull Bundle target) {
        if (source.mRoomId != null) {
            target.putString("mRoomId", source.mRoomId);
        }
    }
    public static final class Builder {
        private final Bundle arguments = new Bundle();
        public Builder() {
        }
        @NonNull
        public Builder mRoomId(@Nullable String mRoomId) {
            // Skipping null keeps the key absent, which bind treats as "leave the field alone".
            if (mRoomId != null) {
                arguments.putString("mRoomId", mRoomId);
            }
            return this;
        }
        @NonNull
        public ScoreSetupFragment build() {
            final ScoreSetupFragment fragment = new ScoreSetupFragment();
            fragment.setArguments(arguments);
            return fragment;
        }
        @NonNull
        public ScoreSetupFragment build(@NonNull ScoreSetupFragment fragment) {
            fragment.setArguments(arguments);
            return fragment;
        }
        @NonNull
        public Bundle bundle() { return arguments; }
    }
}
