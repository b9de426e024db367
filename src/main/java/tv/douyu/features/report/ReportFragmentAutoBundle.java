/*
 * Carries a report fragment's required room id through the fragment's arguments Bundle. The
 * Builder either creates a fragment or fills a given one, setting arguments that hold the id. bind
 * copies the id back into mRoomId, and pack writes it into another Bundle. A missing key or a null
 * field throws IllegalStateException.
 */
package tv.douyu.features.report;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class ReportFragmentAutoBundle {
    @NonNull
    public static Builder builder(@NonNull String mRoomId) { return new Builder(mRoomId); }
    public static void bind(@NonNull ReportFragment target) {
        // A fragment with no arguments is left unbound rather than failing, so the required-key
        // check applies only once arguments exist.
        if (target.getArguments() == null) { return; }
        bind(target, target.getArguments());
    }
    public static void bind(@NonNull ReportFragment target, @NonNull Bundle source) {
        if (!source.containsKey("mRoomId")) {
            throw new IllegalStateException("mRoomId is required, but not found in the bundle.");
        }
        target.mRoomId = source.getString("mRoomId");
    }
    public static void pack(@NonNull ReportFragment source, @NonNull Bundle target) {
        if (source.mRoomId == null) {
            throw new IllegalStateException("mRoomId must not be null.");
        }
        target.putString("mRoomId", source.mRoomId);
    }
    public static final class Builder {
        private final Bundle arguments = new Bundle();
        public Builder(@NonNull String mRoomId) {
            arguments.putString("mRoomId", mRoomId);
        }
        @NonNull
        public ReportFragment build() {
            final ReportFragment fragment = new ReportFragment();
            // Every build call on one Builder passes this same arguments object to its fragment.
            fragment.setArguments(arguments);
            return fragment;
        }
        @NonNull
        public ReportFragment build(@NonNull ReportFragment fragment) {
            fragment.setArguments(arguments);
            return fragment;
        }
        @NonNull
        public Bundle bundle() { return arguments; }
    }
}
