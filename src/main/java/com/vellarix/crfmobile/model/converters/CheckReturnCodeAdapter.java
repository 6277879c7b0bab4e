/*
 * Gson adapter that writes Check.ReturnCodeType as getValue() and maps the next string token back
 * through Companion.toEnum. Because write casts an untyped Object, a value of another type throws
 * ClassCastException.
 */
package com.vellarix.crfmobile.model.converters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vellarix.crfmobile.model.Check;

import java.io.IOException;

public class CheckReturnCodeAdapter extends TypeAdapter {

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        out.value(((Check.ReturnCodeType)value).getValue());
    }

    @Override
    public Check.ReturnCodeType read(JsonReader in) throws IOException {
        return Check.ReturnCodeType.Companion.toEnum(in.nextString());
    }
}
