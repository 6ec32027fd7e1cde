package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import u0.e.a.a.j.c;

/**
 * Maps the "typ", "val" and "val_u" keys of a body metric entry.
 */
public final class QrCodeContentSyvevioJsonModel$$JsonObjectMapper extends JsonMapper<QrCodeContentSyvevioJsonModel> {
    @Override
    public QrCodeContentSyvevioJsonModel parse(JsonParser jsonParser) {
        QrCodeContentSyvevioJsonModel qrCodeContentSyvevioJsonModel = new QrCodeContentSyvevioJsonModel();
        // Move to the first token if the parser has not been advanced yet
        if (((c) jsonParser).h == null) {
            jsonParser.u();
        }
        if (((c) jsonParser).h != JsonToken.START_OBJECT) {
            jsonParser.v();
            return null;
        }
        while (jsonParser.u() != JsonToken.END_OBJECT) {
            String currentFieldName = jsonParser.c();
            jsonParser.u();
            parseField(qrCodeContentSyvevioJsonModel, currentFieldName, jsonParser);
            jsonParser.v();
        }
        return qrCodeContentSyvevioJsonModel;
    }

    @Override
    public void parseField(QrCodeContentSyvevioJsonModel qrCodeContentSyvevioJsonModel, String str, JsonParser jsonParser) {
        if ("typ".equals(str)) {
            qrCodeContentSyvevioJsonModel.type = jsonParser.r(null);
        } else if ("val".equals(str)) {
            // value is a primitive float. A missing "val" key leaves it at 0, and a value read as
            // a double is narrowed to float precision.
            qrCodeContentSyvevioJsonModel.value = (float) jsonParser.m();
        } else if ("val_u".equals(str)) {
            qrCodeContentSyvevioJsonModel.valueUnit = jsonParser.r(null);
        }
    }

    @Override
    public void serialize(QrCodeContentSyvevioJsonModel qrCodeContentSyvevioJsonModel, JsonGenerator generator, boolean writeStartAndEnd) {
        if (writeStartAndEnd) {
            generator.o();
        }
        String str = qrCodeContentSyvevioJsonModel.type;
        if (str != null) {
            JsonGenerator generatorImpl = (u0.e.a.a.l.c) generator;
            generatorImpl.d("typ");
            generatorImpl.p(str);
        }
        // Unlike the string fields, value has no null state, so "val" is always written, even when
        // it is 0.
        float f = qrCodeContentSyvevioJsonModel.value;
        generator.d("val");
        generator.k(f);
        String str2 = qrCodeContentSyvevioJsonModel.valueUnit;
        if (str2 != null) {
            JsonGenerator generatorImpl2 = (u0.e.a.a.l.c) generator;
            generatorImpl2.d("val_u");
            generatorImpl2.p(str2);
        }
        if (writeStartAndEnd) {
            generator.c();
        }
    }
}
