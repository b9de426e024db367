// Stand-in for the desugar tool's runtime helper (emitted by the tool, not published): prints a
// throwable's stack trace.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
