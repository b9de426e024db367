/*
 * Immutable RetrofitConfig holding the base URL and the flag for API errors on HTTP 200, compared
 * and hashed by value. Instances come only from the nested Builder. It throws from build when
 * either property is unset, so baseUrl is never null in a built instance.
 */
package tv.douyu.base.model.config;

final class AutoValue_RetrofitConfig extends RetrofitConfig {
    private final String baseUrl;
    private final boolean apiErrorOn200;

    private AutoValue_RetrofitConfig(
            final String baseUrl,
            final boolean apiErrorOn200
    ) {
        this.baseUrl = baseUrl;
        this.apiErrorOn200 = apiErrorOn200;
    }

    @Override
    public String baseUrl() {
        return baseUrl;
    }

    @Override
    public boolean apiErrorOn200() {
        return apiErrorOn200;
    }

    @Override
    public String toString() {
        return "RetrofitConfig{baseUrl=" + baseUrl + ", apiErrorOn200=" + apiErrorOn200 + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RetrofitConfig) {
            RetrofitConfig that = (RetrofitConfig) o;
            // baseUrl is dereferenced without a null check; build guarantees it is set.
            return this.baseUrl.equals(that.baseUrl())
                    && this.apiErrorOn200 == that.apiErrorOn200();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the URL hash with the prime 1000003, then XORs in Boolean.hashCode of the flag
        // (1231 for true, 1237 for false).
        int h = 1000003 * (baseUrl.hashCode() ^ 1000003);
        return h ^ (apiErrorOn200 ? 1231 : 1237);
    }

    static final class Builder extends RetrofitConfig.Builder {
        private String baseUrl;
        /**
         * Boxed so that an unset flag is null rather than a silent false.
         */
        private Boolean apiErrorOn200;

        Builder() {
        }

        /**
         * Copies both properties from an existing config, so build succeeds without further setter
         * calls.
         */
        Builder(RetrofitConfig source) {
            baseUrl = source.baseUrl();
            apiErrorOn200 = source.apiErrorOn200();
        }

        @Override
        public RetrofitConfig.Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        @Override
        public RetrofitConfig.Builder apiErrorOn200(boolean apiErrorOn200) {
            this.apiErrorOn200 = apiErrorOn200;
            return this;
        }

        @Override
        public RetrofitConfig build() {
            // With only baseUrl set, build throws "Missing required properties: apiErrorOn200".
            String missing = "";
            if (this.baseUrl == null) {
                missing += " baseUrl";
            }
            if (this.apiErrorOn200 == null) {
                missing += " apiErrorOn200";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_RetrofitConfig(
                    this.baseUrl,
                    this.apiErrorOn200);
        }
    }

}
