/*
 * Maps the top-level QR payload: a JSON object whose "a" key holds an array of activity objects
 * and whose "b" key holds an array of QrCodeContentSyvevioJsonModel objects. parse drives the
 * outer object loop, and parseField hands each array element to the matching nested mapper, which
 * consumes that element up to its closing brace. serialize does the reverse, asking the nested
 * mappers to write each element as a complete object. Both nested mappers are looked up once, when
 * this class is initialised, and shared by every call.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public final class QrContentJsonModel$$JsonObjectMapper extends JsonMapper<QrContentJsonModel> {
    /**
     * Mapper for the elements of "a", resolved through LoganSquare's registry at class
     * initialisation and used by both parseField and serialize.
     */
    public static final JsonMapper<QrCodeContentActivityJsonModel> VELRATO_ANDROID_VIRTUAGYM_STRUCTURE_PRESENTATION_SCREEN_SCANNER_MODEL_QRCODECONTENTACTIVITYJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(QrCodeContentActivityJsonModel.class);
    /**
     * Mapper for the elements of "b", typed to QrCodeContentSyvevioJsonModel.
     */
    public static final JsonMapper<QrCodeContentSyvevioJsonModel> VELRATO_ANDROID_VIRTUAGYM_STRUCTURE_PRESENTATION_SCREEN_SCANNER_MODEL_QRCODECONTENTBODYMETRICJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(QrCodeContentSyvevioJsonModel.class);

    @Override
    public QrContentJsonModel parse(JsonParser jsonParser) throws java.io.IOException {
        QrContentJsonModel qrContentJsonModel = new QrContentJsonModel();
        // Move to the first token if the parser has not been advanced yet
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input returns null, so a payload that is a bare array produces no model
        // instead of an exception.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentFieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(qrContentJsonModel, currentFieldName, jsonParser);
            // Skips nested values of unknown top-level keys, so only "a" and "b" are read.
            jsonParser.skipChildren();
        }
        return qrContentJsonModel;
    }

    @Override
    public void parseField(QrContentJsonModel qrContentJsonModel, String fieldName, JsonParser jsonParser) throws java.io.IOException {
        // Each nextToken inside the loop lands on an element's first token, and the nested parse
        // consumes the element through its END_OBJECT, so the next nextToken sees either the next
        // element or END_ARRAY. An element that is not an object, for example null, is added as a
        // null entry, so [{...}, null] gives a two-entry list.
        if ("a".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList arrayList = new ArrayList();
                while (true) {
                    JsonToken advanceToken = jsonParser.nextToken();
                    JsonToken jsonToken = JsonToken.END_ARRAY;
                    if (advanceToken == jsonToken) {
                        break;
                    } else {
                        arrayList.add(VELRATO_ANDROID_VIRTUAGYM_STRUCTURE_PRESENTATION_SCREEN_SCANNER_MODEL_QRCODECONTENTACTIVITYJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser));
                    }
                }
                qrContentJsonModel.activities = arrayList;
                return;
            }
            // Any non-array value for "a", including JSON null, leaves activities null rather than
            // an empty list.
            qrContentJsonModel.activities = null;
        } else if ("b".equals(fieldName)) {
            // Same element loop as "a", delegated to the second mapper and stored in bodymetrics.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList arrayList2 = new ArrayList();
                while (true) {
                    JsonToken advanceToken2 = jsonParser.nextToken();
                    JsonToken jsonToken2 = JsonToken.END_ARRAY;
                    if (advanceToken2 == jsonToken2) {
                        break;
                    } else {
                        arrayList2.add(VELRATO_ANDROID_VIRTUAGYM_STRUCTURE_PRESENTATION_SCREEN_SCANNER_MODEL_QRCODECONTENTBODYMETRICJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser));
                    }
                }
                qrContentJsonModel.bodymetrics = arrayList2;
                return;
            }
            qrContentJsonModel.bodymetrics = null;
        }
    }

    @Override
    public void serialize(QrContentJsonModel qrContentJsonModel, JsonGenerator generator, boolean writeStartAndEnd) throws java.io.IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        List list = qrContentJsonModel.activities;
        if (list != null) {
            // Passing true makes the nested mapper open and close its own object, so every element
            // becomes a separate {...} inside the array. Null entries are skipped, so a two-entry
            // list with one null is written as a one-element array.
            generator.writeFieldName("a"); generator.writeStartArray(); Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                QrCodeContentActivityJsonModel qrCodeContentActivityJsonModel = (QrCodeContentActivityJsonModel) iterator.next();
                if (qrCodeContentActivityJsonModel != null) {
                    VELRATO_ANDROID_VIRTUAGYM_STRUCTURE_PRESENTATION_SCREEN_SCANNER_MODEL_QRCODECONTENTACTIVITYJSONMODEL__JSONOBJECTMAPPER.serialize(qrCodeContentActivityJsonModel, generator, true);
                }
            }
            generator.writeEndArray();
        }
        // list is reused for the second array; a null bodymetrics leaves the "b" key out entirely.
        list = qrContentJsonModel.bodymetrics;
        if (list != null) {
            generator.writeFieldName("b"); generator.writeStartArray(); Iterator iterator2 = list.iterator();
            while (iterator2.hasNext()) {
                QrCodeContentSyvevioJsonModel qrCodeContentSyvevioJsonModel = (QrCodeContentSyvevioJsonModel) iterator2.next();
                if (qrCodeContentSyvevioJsonModel != null) {
                    VELRATO_ANDROID_VIRTUAGYM_STRUCTURE_PRESENTATION_SCREEN_SCANNER_MODEL_QRCODECONTENTBODYMETRICJSONMODEL__JSONOBJECTMAPPER.serialize(qrCodeContentSyvevioJsonModel, generator, true);
                }
            }
            generator.writeEndArray();
        }
        // Closes the outer object only when this call opened it, matching the start written above.
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
