/*
 * Registered through create() on a Retrofit builder; every response type, whatever its
 * annotations, gets a new FastJsonResponseBodyConverter. No request converter is overridden, so
 * Retrofit asks other factories for request bodies.
 */
package tv.douyu.retrofit.http;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 返回体交给 FastJsonResponseBodyConverter 解析（error 为 "0" 才算成功，否则抛 ApiException）。
 */
public class FastJsonConverterFactory extends Converter.Factory {

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new FastJsonResponseBodyConverter<>(type);
    }
}
