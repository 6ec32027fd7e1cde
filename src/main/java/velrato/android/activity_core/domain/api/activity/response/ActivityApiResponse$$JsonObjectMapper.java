// LoganSquare's mapper of ActivityApiResponse: its "results" read by the activity model's own mapper.
package velrato.android.activity_core.domain.api.activity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel;

/**
 * Reads and writes an ActivityApiResponse through Jackson's streaming parser and generator. parse
 * steps through the top-level object and passes each field's value to parseField. parseField keeps
 * only "results" and reads each element with the mapper LoganSquare holds for ActivityJsonModel.
 * serialize writes results back the same way, and elements that come out null are dropped in both
 * directions.
 */
public final class ActivityApiResponse$$JsonObjectMapper extends JsonMapper<ActivityApiResponse> {

    private static JsonMapper<ActivityJsonModel> models() {
        return LoganSquare.mapperFor(ActivityJsonModel.class);
    }

    @Override
    public ActivityApiResponse parse(JsonParser parser) throws IOException {
        ActivityApiResponse response = new ActivityApiResponse();
        // A fresh parser has no current token yet, while a parser handed over by an enclosing
        // mapper already sits on the opening brace.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        // Each pass starts on a field name and moves to its value. skipChildren then jumps past
        // any object or array that parseField left unread: in {"results": [...], "meta": {...}}
        // the "meta" object is skipped. The consumed results array ends on END_ARRAY, where
        // skipChildren does nothing.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(response, fieldName, parser);
            parser.skipChildren();
        }
        return response;
    }

    @Override
    public void parseField(ActivityApiResponse response, String fieldName, JsonParser parser) throws IOException {
        if ("results".equals(fieldName)) {
            // A value that is not an array, such as null or a number, sets results to null rather
            // than to an empty list.
            if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
                response.results = null;
                return;
            }
            ArrayList<ActivityJsonModel> results = new ArrayList<>();
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                ActivityJsonModel model = models().parse(parser);
                if (model != null) {
                    results.add(model);
                }
            }
            response.results = results;
        }
    }

    @Override
    public void serialize(ActivityApiResponse response, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // When results is null, no field is written, so the output is just {}.
        if (response.results != null) {
            generator.writeFieldName("results");
            generator.writeStartArray();
            for (ActivityJsonModel model : response.results) {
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
