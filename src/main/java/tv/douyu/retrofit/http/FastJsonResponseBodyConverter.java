/*
 * A Retrofit converter that reads the whole body as UTF-8 and checks the envelope's "error" field.
 * It then either parses the full text into valueType or throws ApiException.
 */
package tv.douyu.retrofit.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

public class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Type valueType;

    public FastJsonResponseBodyConverter(Type valueType) {
        this.valueType = valueType;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String response = null;
        BufferedSource bs = null;
        // The source is closed in finally, so the body is released even if reading fails.
        try {
            bs = Okio.buffer(value.source());
            response = bs.readUtf8();
        } finally {
            if (bs != null) {
                bs.close();
            }
        }

        // The text is parsed twice: once to read the error field, then into valueType, so T
        // receives the whole envelope, not just one field.
        JSONObject jsonObject = JSON.parseObject(response);
        String errorCode = jsonObject.getString("error");
        // Only an error whose string form is "0" counts as success; a missing field gives null and
        // throws.
        if ("0".equals(errorCode)) {
            return JSON.parseObject(response, valueType);
        } else {
            // msg is preferred; for example, {"error":"1","msg":"","data":"x"} throws with message
            // "x".
            if (!TextUtils.isEmpty(jsonObject.getString("msg"))) {
                throw new ApiException(errorCode, jsonObject.getString("msg"));
            }
            throw new ApiException(errorCode, jsonObject.getString("data"));
        }
    }

}
