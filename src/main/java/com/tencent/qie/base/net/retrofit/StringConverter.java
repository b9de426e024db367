/*
 * Retrofit converter that reads a whole response body into one String through
 * ResponseBody.string(); it holds no state, so the single shared INSTANCE serves every call.
 */
package com.tencent.qie.base.net.retrofit;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

class StringConverter implements Converter<ResponseBody, String> {
    public static final StringConverter INSTANCE = new StringConverter();

    @Override
    public String convert(ResponseBody value) throws IOException {
        return value.string();
    }
}
