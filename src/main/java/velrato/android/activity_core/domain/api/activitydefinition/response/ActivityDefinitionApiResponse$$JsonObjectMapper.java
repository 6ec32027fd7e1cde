// LoganSquare's mapper of ActivityDefinitionApiResponse: its "results" read by the definition model's own mapper.
package velrato.android.activity_core.domain.api.activitydefinition.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;

/**
 * Reads and writes an ActivityDefinitionApiResponse, its "timestamp" number and its "results"
 * list, through Jackson's streaming parser and generator. parse walks the top-level object and
 * hands each field's value to parseField. Results elements go through the mapper LoganSquare holds
 * for ActivityDefinitionJsonModel, and null ones are dropped when reading and when writing. Other
 * fields are skipped.
 */
public final class ActivityDefinitionApiResponse$$JsonObjectMapper extends JsonMapper<ActivityDefinitionApiResponse> {

    private static JsonMapper<ActivityDefinitionJsonModel> models() {
        return LoganSquare.mapperFor(ActivityDefinitionJsonModel.class);
    }

    @Override
    public ActivityDefinitionApiResponse parse(JsonParser parser) throws IOException {
        ActivityDefinitionApiResponse response = new ActivityDefinitionApiResponse();
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        // Anything but an object, such as null or an array, gives null; skipChildren first moves
        // the parser past an array so the caller continues after it.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(response, fieldName, parser);
            parser.skipChildren();
        }
        return response;
    }

    @Override
    public void parseField(ActivityDefinitionApiResponse response, String fieldName, JsonParser parser) throws IOException {
        if ("timestamp".equals(fieldName)) {
            // getValueAsLong turns a number or a numeric string into its value and yields 0 for
            // null or non-numeric text; an absent field leaves the default of 0.
            response.timestamp = parser.getValueAsLong();
        } else if ("results".equals(fieldName)) {
            if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
                response.results = null;
                return;
            }
            ArrayList<ActivityDefinitionJsonModel> results = new ArrayList<>();
            // The element mapper consumes each element through its last token, so the next
            // nextToken lands on the next element or on END_ARRAY.
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                ActivityDefinitionJsonModel model = models().parse(parser);
                if (model != null) {
                    results.add(model);
                }
            }
            response.results = results;
        }
    }

    @Override
    public void serialize(ActivityDefinitionApiResponse response, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // Written every time, as 0 when it was never set, unlike results, which is left out when
        // null.
        generator.writeFieldName("timestamp");
        generator.writeNumber(response.timestamp);
        if (response.results != null) {
            generator.writeFieldName("results");
            generator.writeStartArray();
            for (ActivityDefinitionJsonModel model : response.results) {
                if (model != null) {
                    models().serialize(model, generator, true);
                }
            }
            generator.writeEndArray();
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
