/*
 * Reads and writes one heart rate reading with Jackson's streaming parser and generator, as
 * LoganSquare calls them. parse walks the object one key at a time and hands each value to
 * parseField. Keys other than the two known ones are passed over. serialize writes the same two
 * keys back as numbers.
 */
package velrato.android.activity_core.domain.api.activityheartratesession.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** Maps HeartRateJsonModel to and from JSON by its keys "value" and "time". */
public final class HeartRateJsonModel$$JsonObjectMapper extends JsonMapper<HeartRateJsonModel> {
    @Override
    public HeartRateJsonModel parse(JsonParser jsonParser) throws IOException {
        HeartRateJsonModel model = new HeartRateJsonModel();
        // A fresh parser has no current token yet, so it is moved onto the first one. A parser
        // already placed inside a larger document is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as JSON null or an array, is skipped whole and yields
        // null rather than an empty model.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a field name. The loop stops at this object's closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name onto its value, which parseField reads.
            jsonParser.nextToken();
            parseField(model, fieldName, jsonParser);
            // If an unknown key's value is an object or array, this skips to its end so the next
            // pass lands on a field name. For a scalar value it does nothing.
            jsonParser.skipChildren();
        }
        return model;
    }

    @Override
    public void parseField(HeartRateJsonModel model, String fieldName, JsonParser jsonParser) throws IOException {
        if ("value".equals(fieldName)) {
            // Jackson's getValueAsInt gives 0 when the value can't be read as a number.
            model.valueJson = jsonParser.getValueAsInt();
        } else if ("time".equals(fieldName)) {
            model.timeJson = jsonParser.getValueAsLong();
        }
    }

    @Override
    public void serialize(HeartRateJsonModel model, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these two fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("value", model.valueJson);
        jsonGenerator.writeNumberField("time", model.timeJson);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
