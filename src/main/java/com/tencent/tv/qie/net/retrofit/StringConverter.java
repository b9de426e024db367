/*
 * Retrofit converter that reads the whole response body into a String with ResponseBody.string();
 * one shared INSTANCE is exposed.
 */
package com.tencent.tv.qie.net.retrofit;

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
