/*
 * Gson deserializer that the presenter registers for List<String> fields. It delegates to
 * StoryViewsPresenter.parseStringList, which turns a colon-separated string into a mutable list,
 * or returns null when the element is null.
 */
package com.drarotor.pasaj.content.view.story.set.dialog.views;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

public final class StringListDeserializer implements JsonDeserializer<List<String>> {
    @Override
    public final List<String> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return StoryViewsPresenter.parseStringList(json, typeOfT, context);
    }
}
