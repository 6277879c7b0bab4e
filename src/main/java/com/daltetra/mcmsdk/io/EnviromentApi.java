/*
 * Fetches app configuration by id, language and format through Retrofit, parsed as a generic Gson
 * JSON tree.
 */
package com.daltetra.mcmsdk.io;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EnviromentApi {

    @GET("/apps/config/")
    Call<JsonElement> getConfigFile(@Query("id") String app_id, @Query("language") String language, @Query("format") String format);

}
