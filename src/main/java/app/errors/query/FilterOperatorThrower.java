/*
 * Throws IllegalArgumentException with a Firestore filter operator between prefix and suffix. A
 * null operator fails in toString with NullPointerException before this exception is built.
 */
package app.errors.query;

import com.google.firebase.firestore.core.Filter;

public final class FilterOperatorThrower {

    public static void throwOperatorArgument(
            String prefix,
            Filter.Operator operator,
            Object suffix
    ) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(operator.toString()).append(suffix).toString());
    }
}
