/*
 * Wraps the adapter Gson would otherwise use for each type so a freshly read object can finish its
 * own setup. After reading, an object implementing PostProcessable or GsonPostProcessable gets its
 * hook called, the latter with the Gson instance. Writing passes straight through.
 */
package com.drarotor.pasaj.component.gson;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class PostProcessingEnabler implements TypeAdapterFactory {

    public interface PostProcessable {
        void postProcess();
    }

    public interface GsonPostProcessable {
        void postProcess(@NonNull Gson gson);
    }

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
        // Asking for the delegate past this factory keeps Gson from handing back this same wrapper
        // and recursing.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter( this, type );

        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                Object result = delegate.read( in );
                // When an object implements both interfaces, only the no-argument hook runs.
                if (result instanceof PostProcessable)
                    ((PostProcessable) result).postProcess();
                else if (result instanceof GsonPostProcessable)
                    ((GsonPostProcessable) result).postProcess(gson);
                //noinspection unchecked
                return (T) result;
            }
        };
    }
}
