/*
 * Releases an arbitrary resource by checking its runtime type in a fixed order: AutoCloseable,
 * ExecutorService, TypedArray, MediaMetadataRetriever, then MediaDrm. Any other type is rejected
 * with IllegalArgumentException. Whatever the release throws is rethrown unchanged, checked
 * exceptions included, even though the method declares none.
 */
package app.closeables;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;

public final class ResourceCloser {

    public static void closeQuietly(Object obj) {
        try {
            // The first matching branch wins, so an object that is AutoCloseable and also one of
            // the later types is closed rather than released.
            if (obj instanceof AutoCloseable) {
                ((AutoCloseable) obj).close();
            } else if (obj instanceof ExecutorService) {
                ExecutorShutdown.shutdownAndAwait((ExecutorService) obj);
            } else if (obj instanceof TypedArray) {
                ((TypedArray) obj).recycle();
            } else if (obj instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) obj).release();
            } else if (obj instanceof MediaDrm) {
                ((MediaDrm) obj).release();
            } else {
                // Also reached for null, because null fails every instanceof test.
                IllegalArgumentThrower.throwIllegalArgument(obj);
            }
        } catch (Throwable t) {
            // This also catches the IllegalArgumentException from the else branch, which passes
            // through unchanged.
            throw sneakyThrow(t);
        }
    }

    // 不声明受检异常地原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
