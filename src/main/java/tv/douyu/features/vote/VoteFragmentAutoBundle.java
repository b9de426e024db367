/*
 * Moves the fragment's room id and optional display name in and out of its arguments Bundle, under
 * the keys "mRoomId" and "mName". The Builder creates the Bundle with the required id, and build
 * attaches it to a new or a given fragment. bind later copies the values back into the fields, and
 * pack writes the fields into a Bundle.
 */
package tv.douyu.features.vote;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class VoteFragmentAutoBundle {

    @NonNull
    public static VoteFragmentAutoBundle.Builder builder(@NonNull String mRoomId) {
        return new VoteFragmentAutoBundle.Builder(mRoomId);
    }

    public static void bind(@NonNull VoteFragment target) {
        if (target.getArguments() != null) {
            bind(target, target.getArguments());
        }
    }

    public static void bind(@NonNull VoteFragment target, @NonNull Bundle bundle) {
        // A missing room id is a hard error, while a missing name simply leaves mName unchanged.
        if (!bundle.containsKey("mRoomId")) {
            throw new IllegalStateException("mRoomId is required, but not found in the bundle.");
        }
        target.mRoomId = bundle.getString("mRoomId");
        if (bundle.containsKey("mName")) {
            target.mName = bundle.getString("mName");
        }
    }

    public static void pack(@NonNull VoteFragment target, @NonNull Bundle bundle) {
        if (target.mRoomId == null) {
            throw new IllegalStateException("mRoomId must not be null.");
        }
        bundle.putString("mRoomId", target.mRoomId);
        // A null name is skipped, so binding the packed Bundle leaves the target's mName as it
        // was.
        if (target.mName != null) {
            bundle.putString("mName", target.mName);
        }
    }

    public static final class Builder {

        private final Bundle mArguments;

        public Builder(@NonNull String mRoomId) {
            mArguments = new Bundle();
            mArguments.putString("mRoomId", mRoomId);
        }

        @NonNull
        public VoteFragmentAutoBundle.Builder mName(@Nullable String mName) {
            if (mName != null) {
                mArguments.putString("mName", mName);
            }
            return this;
        }

        @NonNull
        public VoteFragment build() {
            VoteFragment fragment = new VoteFragment();
            fragment.setArguments(mArguments);
            return fragment;
        }

        @NonNull
        public VoteFragment build(@NonNull VoteFragment target) {
            target.setArguments(mArguments);
            return target;
        }

        @NonNull
        public Bundle bundle() {
            // Returns the builder's own Bundle, so later mName calls on this builder also change
            // it.
            return mArguments;
        }
    }
}
