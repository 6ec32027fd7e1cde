/*
 * Converts between the JSON form of one scanned activity entry and QrCodeContentActivityJsonModel,
 * using short keys such as "cal", "dis" and "sts" for its nine fields. parse walks one JSON object
 * key by key and hands each value to parseField, which fills the matching field and ignores
 * unknown keys. serialize writes the non-null fields back under the same keys.
 * QrContentJsonModel's mapper calls this one for each element of its "a" array.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public final class QrCodeContentActivityJsonModel$$JsonObjectMapper extends JsonMapper<QrCodeContentActivityJsonModel> {
    @Override
    public QrCodeContentActivityJsonModel parse(JsonParser jsonParser) throws java.io.IOException {
        // The model is created before any token is checked, so a JSON object with no recognised
        // keys still yields an instance whose fields are all null.
        QrCodeContentActivityJsonModel qrCodeContentActivityJsonModel = new QrCodeContentActivityJsonModel();
        // Move to the first token if the parser has not been advanced yet
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null or an array, gives null. For an
        // array, skipChildren consumes the whole subtree so the caller's parser ends on its
        // closing token and can go on with the next value.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token: the name is read, the parser steps onto the
        // value, and parseField consumes that value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentFieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(qrCodeContentActivityJsonModel, currentFieldName, jsonParser);
            // For an unknown key whose value is an object or array, this skips the whole subtree
            // so the next nextToken lands on the following key. For scalars, and for arrays that
            // parseField already walked to END_ARRAY, it does nothing.
            jsonParser.skipChildren();
        }
        return qrCodeContentActivityJsonModel;
    }

    @Override
    public void parseField(QrCodeContentActivityJsonModel qrCodeContentActivityJsonModel, String fieldName, JsonParser jsonParser) throws java.io.IOException {
        // The parser is already on the value token. Numeric fields check for VALUE_NULL first, so
        // an explicit JSON null becomes a null field. Any other token goes through getValueAsInt,
        // which converts numeric text (for example "cal": "250" gives 250) and falls back to 0
        // when it cannot convert.
        if ("cal".equals(fieldName)) {
            qrCodeContentActivityJsonModel.calories = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
        } else if ("dis".equals(fieldName)) {
            // The double from getValueAsDouble is narrowed to float here, so 1.1 is stored as the
            // nearest float and an integer such as 5 becomes 5.0f.
            qrCodeContentActivityJsonModel.distance = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? new Float(jsonParser.getValueAsDouble()) : null;
        } else if ("dis_u".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null or for an object or array value,
            // so string fields need no separate VALUE_NULL check.
            qrCodeContentActivityJsonModel.distanceUnit = jsonParser.getValueAsString(null);
        } else if ("dur".equals(fieldName)) {
            // Both dur and id are read as long, so values beyond the int range, such as
            // 5000000000, are kept intact.
            qrCodeContentActivityJsonModel.duration = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
        } else if ("id".equals(fieldName)) {
            qrCodeContentActivityJsonModel.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
        } else if ("sts".equals(fieldName)) {
            // Only an array value is read element by element; a JSON null, a number or an object
            // leaves sets null. Null elements are kept in place, so [10, null, 12] becomes a
            // three-element list with null in the middle.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList arrayList = new ArrayList();
                while (true) {
                    JsonToken advanceToken = jsonParser.nextToken();
                    JsonToken jsonToken = JsonToken.END_ARRAY;
                    if (advanceToken == jsonToken) {
                        break;
                    }
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        arrayList.add(null);
                    } else {
                        arrayList.add(Integer.valueOf(jsonParser.getValueAsInt()));
                    }
                }
                // The return avoids the null assignment below. The parser is left on END_ARRAY,
                // which the caller's skipChildren leaves untouched.
                qrCodeContentActivityJsonModel.sets = arrayList;
                return;
            }
            qrCodeContentActivityJsonModel.sets = null;
        } else if ("sts_t".equals(fieldName)) {
            qrCodeContentActivityJsonModel.setTotal = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
        } else if ("wei".equals(fieldName)) {
            // Same array handling as "sts", storing the result in weights.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList arrayList2 = new ArrayList();
                while (true) {
                    JsonToken advanceToken2 = jsonParser.nextToken();
                    JsonToken jsonToken2 = JsonToken.END_ARRAY;
                    if (advanceToken2 == jsonToken2) {
                        break;
                    }
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        arrayList2.add(null);
                    } else {
                        arrayList2.add(Integer.valueOf(jsonParser.getValueAsInt()));
                    }
                }
                qrCodeContentActivityJsonModel.weights = arrayList2;
                return;
            }
            qrCodeContentActivityJsonModel.weights = null;
        } else if ("wei_u".equals(fieldName)) {
            qrCodeContentActivityJsonModel.weightUnit = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(QrCodeContentActivityJsonModel qrCodeContentActivityJsonModel, JsonGenerator generator, boolean writeStartAndEnd) throws java.io.IOException {
        // When writeStartAndEnd is false, only the key/value pairs are written, so the caller must
        // already have opened an object on the generator.
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // Each field is written only when non-null, so a field that parsed as null is left out
        // entirely rather than written as JSON null.
        Integer num = qrCodeContentActivityJsonModel.calories;
        if (num != null) {
            int intValue = num.intValue();
            generator.writeFieldName("cal");
            generator.writeNumber(intValue);
        }
        Float distance = qrCodeContentActivityJsonModel.distance;
        if (distance != null) {
            float floatValue = distance.floatValue();
            generator.writeFieldName("dis");
            generator.writeNumber(floatValue);
        }
        String distanceUnit = qrCodeContentActivityJsonModel.distanceUnit;
        if (distanceUnit != null) {
            JsonGenerator generatorImpl = generator;
            generatorImpl.writeFieldName("dis_u");
            generatorImpl.writeString(distanceUnit);
        }
        Long l = qrCodeContentActivityJsonModel.duration;
        if (l != null) {
            long longValue = l.longValue();
            generator.writeFieldName("dur");
            generator.writeNumber(longValue);
        }
        // The variable l is reused for id once duration has been written.
        l = qrCodeContentActivityJsonModel.id;
        if (l != null) {
            long longValue2 = l.longValue();
            generator.writeFieldName("id");
            generator.writeNumber(longValue2);
        }
        List list = qrCodeContentActivityJsonModel.sets;
        if (list != null) {
            // Null list elements are dropped on output, so a sets list parsed from [10, null, 12]
            // is written back as [10, 12] and later positions shift down by one.
            generator.writeFieldName("sts"); generator.writeStartArray(); Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Integer num2 = (Integer) iterator.next();
                if (num2 != null) {
                    generator.writeNumber(num2.intValue());
                }
            }
            generator.writeEndArray();
        }
        Integer num2 = qrCodeContentActivityJsonModel.setTotal;
        if (num2 != null) {
            int intValue2 = num2.intValue();
            generator.writeFieldName("sts_t");
            generator.writeNumber(intValue2);
        }
        List list2 = qrCodeContentActivityJsonModel.weights;
        if (list2 != null) {
            generator.writeFieldName("wei"); generator.writeStartArray(); Iterator iterator2 = list2.iterator();
            while (iterator2.hasNext()) {
                Integer num3 = (Integer) iterator2.next();
                if (num3 != null) {
                    generator.writeNumber(num3.intValue());
                }
            }
            generator.writeEndArray();
        }
        String weightUnit = qrCodeContentActivityJsonModel.weightUnit;
        if (weightUnit != null) {
            JsonGenerator generatorImpl2 = generator;
            generatorImpl2.writeFieldName("wei_u");
            generatorImpl2.writeString(weightUnit);
        }
        // Closes the object only when this call opened it, keeping start and end paired.
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
