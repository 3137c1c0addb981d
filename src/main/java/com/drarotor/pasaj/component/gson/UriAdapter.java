/*
 * Maps android.net.Uri to and from a JSON string using its toString form and Uri.parse.
 */
package com.drarotor.pasaj.component.gson;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

@JsonAdapter(UriAdapter.class)
public class UriAdapter implements JsonSerializer<Uri>, JsonDeserializer<Uri> {
    @Override
    public JsonElement serialize(Uri src, Type typeOfSrc, JsonSerializationContext context) {
        // A null Uri is written as JSON null.
        return context.serialize(src != null ? src.toString() : null, String.class);
    }

    @Override
    public Uri deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final String string = context.deserialize(json, String.class);
        // A JSON null yields a null Uri instead of being parsed.
        return string != null ? Uri.parse(string) : null;
    }
}
