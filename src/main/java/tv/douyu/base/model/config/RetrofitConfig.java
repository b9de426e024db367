/*
 * Abstract Retrofit settings holding a base URL and a flag for API-level errors on HTTP 200.
 * builder() returns the AutoValue_RetrofitConfig builder, whose build throws IllegalStateException
 * unless both properties are set.
 */
package tv.douyu.base.model.config;

/**
 * HTTP配置选项
 */
public abstract class RetrofitConfig {

    public static Builder builder() {
        return new AutoValue_RetrofitConfig.Builder();
    }

    public abstract String baseUrl();

    public abstract boolean apiErrorOn200();

    public static abstract class Builder {
        public abstract Builder baseUrl(String baseUrl);

        /**
         * 约定 HTTP 200时，也会出现 API 级别的错误
         */
        public abstract Builder apiErrorOn200(boolean apiErrorOn200);

        public abstract RetrofitConfig build();
    }
}
