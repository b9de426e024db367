/*
 * Immutable HttpClientConfig holding the log switch, cache size and cache directory, with equals
 * and hashCode based on those values. The constructor is private, so instances come only from the
 * nested Builder. The Builder keeps each property in a nullable field, which lets build tell an
 * unset property apart from false or zero. build rejects any property left unset.
 */
package tv.douyu.base.model.config;

import java.io.File;

final class AutoValue_HttpClientConfig extends HttpClientConfig {
    private final boolean enableLog;
    private final long cacheSize;
    private final File cachePath;

    private AutoValue_HttpClientConfig(
            final boolean enableLog,
            final long cacheSize,
            final File cachePath
    ) {
        this.enableLog = enableLog;
        this.cacheSize = cacheSize;
        this.cachePath = cachePath;
    }

    @Override
    public boolean enableLog() {
        return enableLog;
    }

    @Override
    public long cacheSize() {
        return cacheSize;
    }

    @Override
    public File cachePath() {
        return cachePath;
    }

    @Override
    public String toString() {
        return "HttpClientConfig{enableLog=" + enableLog + ", cacheSize=" + cacheSize + ", cachePath=" + cachePath + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof HttpClientConfig) {
            HttpClientConfig that = (HttpClientConfig) o;
            // Compares through the accessors, so this equals any HttpClientConfig with the same
            // values, whatever its class; cachePath is non-null because build checks it.
            return this.enableLog == that.enableLog()
                    && this.cacheSize == that.cacheSize()
                    && this.cachePath.equals(that.cachePath());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        int h = 1000003 ^ (enableLog ? 1231 : 1237);
        h *= 1000003;
        // Folds the 64-bit size into an int by XOR of its high and low halves, as Long.hashCode
        // does; for example 1L << 32 gives 1.
        h ^= (int) ((cacheSize >>> 32) ^ cacheSize);
        h *= 1000003;
        h ^= cachePath.hashCode();
        return h;
    }

    static final class Builder extends HttpClientConfig.Builder {
        /**
         * Boxed types so that null means "never set", separate from false or 0.
         */
        private Boolean enableLog;
        private Long cacheSize;
        private File cachePath;

        Builder() {
        }

        /**
         * Copies every property from an existing config, so build succeeds without further setter
         * calls.
         */
        Builder(HttpClientConfig source) {
            enableLog = source.enableLog();
            cacheSize = source.cacheSize();
            cachePath = source.cachePath();
        }

        @Override
        public HttpClientConfig.Builder enableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        @Override
        public HttpClientConfig.Builder cacheSize(long cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        @Override
        public HttpClientConfig.Builder cachePath(File cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        @Override
        public HttpClientConfig build() {
            // Gathers every missing name before throwing; with only cacheSize set the message ends
            // with " enableLog cachePath".
            String missing = "";
            if (this.enableLog == null) {
                missing += " enableLog";
            }
            if (this.cacheSize == null) {
                missing += " cacheSize";
            }
            if (this.cachePath == null) {
                missing += " cachePath";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_HttpClientConfig(
                    this.enableLog,
                    this.cacheSize,
                    this.cachePath);
        }
    }

}
