/*
 * Carries an optional room id between an Intent or Bundle and a score setup activity's mRoomId
 * field. Nothing here throws when the id is absent. A missing key leaves the field untouched on
 * bind, and a null field writes nothing on pack. The Builder's chainable mRoomId setter adds the
 * id only when it is non-null, and build creates or fills the launch Intent.
 */
package tv.douyu.features.score_setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class ScoreSetupActivityAutoBundle {
    @NonNull
    public static Builder builder() { return new Builder(); }
    public static void bind(@NonNull ScoreSetupActivity target, @NonNull Intent source) {
        if (source.getExtras() == null) { return; }
        bind(target, source.getExtras());
    }
    public static void bind(@NonNull ScoreSetupActivity target, @NonNull Bundle source) {
        if (source.containsKey("mRoomId")) {
            // If the key is present but maps to null, the field becomes null. If the key is
            // absent, the field keeps its current value.
            target.mRoomId = source.getString("mRoomId");
        }
    }
    public static void pack(@NonNull ScoreSetupActivity source, @NonNull Bundle target) {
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
            // A null id leaves the key out entirely, so a later bind keeps the target's existing
            // value instead of overwriting it with null.
            if (mRoomId != null) {
                arguments.putString("mRoomId", mRoomId);
            }
            return this;
        }
        @NonNull
        public Intent build(@NonNull Context context) {
            final Intent intent = new Intent(context, ScoreSetupActivity.class);
            intent.putExtras(arguments);
            return intent;
        }
        @NonNull
        public Intent build(@NonNull Intent intent) {
            intent.putExtras(arguments);
            return intent;
        }
        @NonNull
        public Bundle bundle() { return arguments; }
    }
}
