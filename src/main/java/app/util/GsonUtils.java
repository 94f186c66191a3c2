/*
 * Creates Gson instances that read boxed Double and Long values leniently, and wraps the common
 * parse and serialize calls. createGson registers two adapters. They read each number token as
 * text and fall back to 0 on JSON null, empty text or unparsable text instead of failing. Every
 * fromJson call builds a fresh Gson this way. toJson uses a plain Gson, so the custom adapters
 * affect reading only.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class GsonUtils {
    public static Gson createGson() {
        final GsonBuilder builder = new GsonBuilder();
        // Only the boxed Double and Long classes are registered, so fields declared as primitive
        // double or long keep Gson's default number handling.
        builder.registerTypeAdapter(Double.class, new DoubleAdapter());
        builder.registerTypeAdapter(Long.class, new LongAdapter());
        return builder.create();
    }

    /**
     * The Type passed in decides what Gson builds. The result is assigned to ArrayList<T> without
     * a check, so a type that describes something else fails with ClassCastException at the
     * caller.
     */
    public static <T> ArrayList<T> fromJsonList(String json, Type type) {
        return createGson().fromJson(json, type);
    }


    public static <T> T fromJson(String json, Class<T> classOfT) {
        return createGson().fromJson(json, classOfT);
    }

    public static   <T> String toJson(T result) {
        return new Gson().toJson(result);
    }

    // Reads null, empty or unparsable values as 0
    public static class DoubleAdapter extends TypeAdapter<Double> {

        @Override
        public void write(JsonWriter out, Double value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }

        @Override
        public Double read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return 0.00;
            }
            // nextString also accepts number tokens and returns their text, so both 12.5 and
            // "12.5" arrive here as "12.5". A boolean, object or array token makes nextString
            // throw instead. For example, "abc" fails to parse and yields 0.0.
            String result = in.nextString();
            if (result != null && result.length() > 0) {
                try {
                    return Double.valueOf(result);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            return 0.00;
        }
    }

    // Reads null, empty or unparsable values as 0
    public static class LongAdapter extends TypeAdapter<Long> {
        @Override
        public Long read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return 0L;
            }
            // Same path as DoubleAdapter. Note that "3.5" is not a valid Long string, so it falls
            // through to 0.
            String result = in.nextString();
            if (result != null && result.length() > 0) {
                try {
                    return Long.valueOf(result);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            return 0L;
        }

        @Override
        public void write(JsonWriter out, Long value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }
    }
}
