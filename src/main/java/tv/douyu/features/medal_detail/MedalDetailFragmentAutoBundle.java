package tv.douyu.features.medal_detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Carries the fragment arguments: eid is required and avatarUrl is optional.
 */
public final class MedalDetailFragmentAutoBundle {

    /**
     * Creates a new Builder.
     *
     * @param eid Value for eid
     */
    @NonNull
    public static Builder builder(@NonNull String eid) {
        return new Builder(eid);
    }

    /**
     * Binds the fragment's arguments, if any.
     */
    public static void bind(@NonNull MedalDetailFragment target) {
        // Without arguments no fields are touched and nothing is thrown, even though eid is
        // required.
        if (target.getArguments() != null) {
            bind(target, target.getArguments());
        }
    }

    /**
     * Binds the values from the bundle to the fragment's fields.
     */
    public static void bind(@NonNull MedalDetailFragment target, @NonNull Bundle savedInstanceState) {
        // Only a missing key throws; a key stored with a null value still binds eid as null.
        if (!savedInstanceState.containsKey("eid")) {
            throw new IllegalStateException("eid is required, but not found in the bundle.");
        }
        target.eid = savedInstanceState.getString("eid");
        // An absent avatarUrl leaves the field at whatever value it already holds.
        if (savedInstanceState.containsKey("avatarUrl")) {
            target.avatarUrl = savedInstanceState.getString("avatarUrl");
        }
    }

    /**
     * Writes all fields to the bundle.
     * avatarUrl is not added to the bundle if it is null.
     */
    public static void pack(@NonNull MedalDetailFragment source, @NonNull Bundle target) {
        // A null eid is refused so that a later bind always finds the key.
        if (source.eid == null) {
            throw new IllegalStateException("eid must not be null.");
        }
        target.putString("eid", source.eid);
        if (source.avatarUrl != null) {
            target.putString("avatarUrl", source.avatarUrl);
        }
    }

    public static final class Builder {
        private final Bundle bundle = new Bundle();

        /**
         * Add eid automatically
         */
        public Builder(@NonNull String eid) {
            bundle.putString("eid", eid);
        }

        @NonNull
        public Builder avatarUrl(@Nullable String avatarUrl) {
            // null is skipped so the key stays absent, which matches bind's containsKey check.
            if (avatarUrl == null) {
                return this;
            }
            bundle.putString("avatarUrl", avatarUrl);
            return this;
        }

        @NonNull
        public MedalDetailFragment build() {
            final MedalDetailFragment fragment = new MedalDetailFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @NonNull
        public MedalDetailFragment build(@NonNull MedalDetailFragment fragment) {
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Use this, if you want to put the values of the Builder to an Intent or a Fragment
         * yourself.
         */
        @NonNull
        public Bundle bundle() {
            // Returns the live bundle, so later builder calls still change it. Fragments built
            // from one builder share it.
            return bundle;
        }
    }
}
