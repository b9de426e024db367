/*
 * A Retrofit converter that reads the full body as a string, logs it under the tag response_info,
 * and then has Gson parse it into type. It does not check any error field.
 */
package tv.douyu.retrofit.http;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the entire body into memory and closes it.
        String response = value.string();
        Log.i("response_info", "response>>" + response);
        return gson.fromJson(response, type);
    }
}
