// LoganSquare's mapper of PlanDefinitionApiResponse: each definition of "result" read by the definition model's own JSON reader.
package velrato.android.activity_core.domain.api.plandefinition.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import velrato.android.activity_core.domain.api.plandefinition.jsonmodel.PlanDefinitionJsonModel;

/**
 * Reads the plan definitions response by streaming its top-level keys with Jackson. The "result"
 * array is handed to PlanDefinitionJsonModel's org.json reader.
 */
public final class PlanDefinitionApiResponse$$JsonObjectMapper extends JsonMapper<PlanDefinitionApiResponse> {

    @Override
    public PlanDefinitionApiResponse parse(JsonParser parser) throws IOException {
        PlanDefinitionApiResponse response = new PlanDefinitionApiResponse();
        // Moves a fresh parser onto its first token.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        // A reply that is not an object is skipped and gives null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        // Walks the response's keys until its closing brace; unknown keys are ignored.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(response, fieldName, parser);
            // Skips the rest of a nested value that parseField did not read.
            parser.skipChildren();
        }
        return response;
    }

    @Override
    public void parseField(PlanDefinitionApiResponse response, String fieldName, JsonParser parser) throws IOException {
        if ("timestamp".equals(fieldName)) {
            // Read as a long; getValueAsLong gives 0 when the value is not a number.
            response.timestamp = parser.getValueAsLong();
        } else if ("result".equals(fieldName)) {
            // A "result" that is not an array, such as JSON null, leaves result null. The parser
            // stays on that token for parse's skipChildren.
            if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
                response.result = null;
                return;
            }
            StringWriter json = new StringWriter();
            // copyCurrentStructure writes the whole array into the writer and leaves the parser on
            // its closing bracket. Closing the generator flushes it before the text is read.
            try (JsonGenerator copy = LoganSquare.JSON_FACTORY.createGenerator(json)) {
                copy.copyCurrentStructure(parser);
            }
            try {
                // Parses the copied text again with org.json, since fromJson takes a JSONObject.
                JSONArray definitions = new JSONArray(json.toString());
                // The list is made only after the text has parsed as an array.
                response.result = new ArrayList<>();
                for (int index = 0; index < definitions.length(); index++) {
                    response.result.add(PlanDefinitionJsonModel.fromJson(definitions.getJSONObject(index)));
                }
            } catch (JSONException e) {
                // Wrapping the JSONException lets it pass through the mapper's IOException-only
                // signature.
                throw new IOException(e);
            }
        }
    }

    /** Writes the timestamp; the definitions go to the server through their own request bodies. */
    @Override
    public void serialize(PlanDefinitionApiResponse response, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // Only the timestamp is written, so parsing this output again leaves result null.
        generator.writeFieldName("timestamp");
        generator.writeNumber(response.timestamp);
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
