/*
 * Supplies a response converter only for String return types and declines every other type.
 */
package com.tencent.tv.qie.net.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * String 类型的返回体交给 StringConverter；其余类型（ResponseBody、RequestBody）由 Retrofit 自带的转换器处理。
 */
public class CustomConverterFactory extends Converter.Factory {

    public static CustomConverterFactory create() {
        return new CustomConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Identity check on the raw class, so only a declared String type matches. Returning null
        // tells Retrofit to ask its next converter factory.
        if (type == String.class) {
            return StringConverter.INSTANCE;
        }
        return null;
    }
}
