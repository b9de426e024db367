/*
 * Moves a room id string between an Intent or Bundle and a report activity's mRoomId field, in
 * both directions. A caller builds the launch Intent through the Builder, and the activity later
 * copies the value back with bind. pack writes the field into a Bundle. The room id is required:
 * binding a Bundle without the key throws IllegalStateException, and so does packing a null field.
 */
package tv.douyu.features.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

public final class ReportActivityAutoBundle {
    @NonNull
    public static Builder builder(@NonNull String mRoomId) { return new Builder(mRoomId); }
    public static void bind(@NonNull ReportActivity target, @NonNull Intent source) {
        // An Intent with no extras at all is skipped without error, so the missing-key check below
        // only runs when some extras exist.
        if (source.getExtras() == null) { return; }
        bind(target, source.getExtras());
    }
    public static void bind(@NonNull ReportActivity target, @NonNull Bundle source) {
        if (!source.containsKey("mRoomId")) {
            throw new IllegalStateException("mRoomId is required, but not found in the bundle.");
        }
        target.mRoomId = source.getString("mRoomId");
    }
    public static void pack(@NonNull ReportActivity source, @NonNull Bundle target) {
        if (source.mRoomId == null) {
            throw new IllegalStateException("mRoomId must not be null.");
        }
        target.putString("mRoomId", source.mRoomId);
    }
    public static final class Builder {
        /**
         * bundle() returns this same object, so changes made through it still reach later build
         * calls.
         */
        private final Bundle arguments = new Bundle();
        public Builder(@NonNull String mRoomId) {
            arguments.putString("mRoomId", mRoomId);
        }
        @NonNull
        public Intent build(@NonNull Context context) {
            final Intent intent = new Intent(context, ReportActivity.class);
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
