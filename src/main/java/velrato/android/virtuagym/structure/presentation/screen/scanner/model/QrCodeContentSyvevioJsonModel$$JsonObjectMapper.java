/*
 * Maps a JSON object with keys "typ", "val" and "val_u" onto QrCodeContentSyvevioJsonModel's type,
 * value and valueUnit fields and back. parse walks the object key by key, hands each value to
 * parseField and skips nested content under unknown keys. serialize writes the fields in that same
 * key order.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;


public final class QrCodeContentSyvevioJsonModel$$JsonObjectMapper extends JsonMapper<QrCodeContentSyvevioJsonModel> {
    @Override
    public QrCodeContentSyvevioJsonModel parse(JsonParser jsonParser) throws java.io.IOException {
        QrCodeContentSyvevioJsonModel qrCodeContentSyvevioJsonModel = new QrCodeContentSyvevioJsonModel();
        // Move to the first token if the parser has not been advanced yet
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value yields null, which QrContentJsonModel's mapper then adds to its "b"
        // list as a null element.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentFieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(qrCodeContentSyvevioJsonModel, currentFieldName, jsonParser);
            // Skips the object or array value of any key parseField did not consume, so the loop
            // stays aligned on field names.
            jsonParser.skipChildren();
        }
        return qrCodeContentSyvevioJsonModel;
    }

    @Override
    public void parseField(QrCodeContentSyvevioJsonModel qrCodeContentSyvevioJsonModel, String fieldName, JsonParser jsonParser) throws java.io.IOException {
        if ("typ".equals(fieldName)) {
            qrCodeContentSyvevioJsonModel.type = jsonParser.getValueAsString(null);
        } else if ("val".equals(fieldName)) {
            // value is a primitive float, so there is no null branch. A JSON null or non-numeric
            // text falls back to getValueAsDouble's default of 0.0, and the double is narrowed, so
            // 2.5 stays 2.5f.
            qrCodeContentSyvevioJsonModel.value = (float) jsonParser.getValueAsDouble();
        } else if ("val_u".equals(fieldName)) {
            qrCodeContentSyvevioJsonModel.valueUnit = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(QrCodeContentSyvevioJsonModel qrCodeContentSyvevioJsonModel, JsonGenerator generator, boolean writeStartAndEnd) throws java.io.IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        String type = qrCodeContentSyvevioJsonModel.type;
        if (type != null) {
            JsonGenerator generatorImpl = generator;
            generatorImpl.writeFieldName("typ");
            generatorImpl.writeString(type);
        }
        // Unlike the two strings, "val" is always written, so a model whose value was never set
        // serializes as "val": 0.0.
        float value = qrCodeContentSyvevioJsonModel.value;
        generator.writeFieldName("val");
        generator.writeNumber(value);
        String valueUnit = qrCodeContentSyvevioJsonModel.valueUnit;
        if (valueUnit != null) {
            JsonGenerator generatorImpl2 = generator;
            generatorImpl2.writeFieldName("val_u");
            generatorImpl2.writeString(valueUnit);
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
