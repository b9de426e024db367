// Stand-in for the WeBank JSON helper (com.webank.mbank.wejson): serialises with Gson.
package com.webank.mbank.wejson;

import com.google.gson.Gson;

public class WeJson {
    private final Gson gson = new Gson();

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
