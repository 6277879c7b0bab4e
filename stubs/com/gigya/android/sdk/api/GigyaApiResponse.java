// Stand-in for the sign-in service SDK's API response (com.gigya.android.sdk.api.GigyaApiResponse):
// a JSON answer read field by field.
package com.gigya.android.sdk.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class GigyaApiResponse {
    private final String json;

    public GigyaApiResponse(String json) {
        this.json = json;
    }

    public String asJson() {
        return json;
    }

    public <V> V getField(String key, Class<V> clazz) {
        JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
        JsonElement value = obj.get(key);
        return value == null ? null : new Gson().fromJson(value, clazz);
    }
}
