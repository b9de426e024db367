/*
 * Abstract HTTP client settings: a logging switch, a cache size and a cache directory. builder()
 * is the only factory shown; it returns the AutoValue_HttpClientConfig builder, whose build throws
 * unless all three properties are set.
 */
package tv.douyu.base.model.config;

import java.io.File;

public abstract class HttpClientConfig {
    public static Builder builder() {
        return new AutoValue_HttpClientConfig.Builder();
    }

    public abstract boolean enableLog();

    public abstract long cacheSize();

    public abstract File cachePath();

    public static abstract class Builder {
        public abstract Builder enableLog(boolean enableLog);

        public abstract Builder cacheSize(long cacheSize);

        public abstract Builder cachePath(File cachePath);

        public abstract HttpClientConfig build();
    }
}
