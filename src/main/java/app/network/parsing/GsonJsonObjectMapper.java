// Reads and writes a JSON model through Gson, for the models that have no LoganSquare mapper written by its annotation processor.
package app.network.parsing;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The LoganSquare mapper of a model whose fields carry Gson's {@link SerializedName}: LoganSquare
 * finds it as "Model$$JsonObjectMapper", and it hands the JSON value to Gson. A subclass names its
 * model.
 */
public abstract class GsonJsonObjectMapper<T> extends JsonMapper<T> {

    private static final Gson GSON = new Gson();

    private final Class<T> type;

    protected GsonJsonObjectMapper(Class<T> type) {
        this.type = type;
    }

    /** A JSON object becomes the model; any other value (null too) gives null. */
    @Override
    public T parse(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        return GSON.fromJson(copy(parser), type);
    }

    /** Sets the model's field of this JSON name from the parser's current value. */
    @Override
    public void parseField(T instance, String fieldName, JsonParser parser) throws IOException {
        T parsed = GSON.fromJson("{" + GSON.toJson(fieldName) + ":" + copy(parser) + "}", type);
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                SerializedName name = field.getAnnotation(SerializedName.class);
                if (!Modifier.isStatic(field.getModifiers()) && fieldName.equals(name != null ? name.value() : field.getName())) {
                    field.setAccessible(true);
                    try {
                        field.set(instance, field.get(parsed));
                    } catch (IllegalAccessException e) {
                        throw new IOException(e);
                    }
                }
            }
        }
    }

    /** Writes the model as Gson does; without start and end, only its fields. */
    @Override
    public void serialize(T object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        String json = GSON.toJson(object);
        if (writeStartAndEnd) {
            generator.writeRawValue(json);
            return;
        }
        try (JsonParser parser = LoganSquare.JSON_FACTORY.createParser(json)) {
            parser.nextToken();
            while (parser.nextToken() == JsonToken.FIELD_NAME) {
                generator.writeFieldName(parser.getCurrentName());
                parser.nextToken();
                generator.copyCurrentStructure(parser);
            }
        }
    }

    /** The parser's current value (and all it holds) as JSON text. */
    private static String copy(JsonParser parser) throws IOException {
        StringWriter text = new StringWriter();
        try (JsonGenerator generator = LoganSquare.JSON_FACTORY.createGenerator(text)) {
            generator.copyCurrentStructure(parser);
        }
        return text.toString();
    }
}
