/*
 * Gson adapter that stores Balance.ReturnCodeType as its getValue() form and reads it back through
 * Companion.toEnum. The raw TypeAdapter makes write cast its argument, so any other type throws
 * ClassCastException.
 */
package com.vellarix.crfmobile.model.converters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vellarix.crfmobile.model.Balance;

import java.io.IOException;

public class BalanceReturnCodeAdapter extends TypeAdapter {

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        out.value(((Balance.ReturnCodeType)value).getValue());
    }

    @Override
    public Balance.ReturnCodeType read(JsonReader in) throws IOException {
        return Balance.ReturnCodeType.Companion.toEnum(in.nextString());
    }
}
