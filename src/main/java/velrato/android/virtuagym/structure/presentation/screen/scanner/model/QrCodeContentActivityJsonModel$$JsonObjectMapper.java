package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.common.a;
import u0.e.a.a.j.c;

/**
 * Maps the short QR keys ("cal", "dis", "sts" and so on) to and from
 * QrCodeContentActivityJsonModel. Keys are matched exactly and case-sensitively. Unknown keys are
 * ignored.
 */
public final class QrCodeContentActivityJsonModel$$JsonObjectMapper extends JsonMapper<QrCodeContentActivityJsonModel> {
    @Override
    public QrCodeContentActivityJsonModel parse(JsonParser jsonParser) {
        QrCodeContentActivityJsonModel qrCodeContentActivityJsonModel = new QrCodeContentActivityJsonModel();
        // Move to the first token if the parser has not been advanced yet
        if (((c) jsonParser).h == null) {
            jsonParser.u();
        }
        // Anything other than an object, including a JSON null, yields a null model rather than an
        // empty one. Callers must handle a null return.
        if (((c) jsonParser).h != JsonToken.START_OBJECT) {
            jsonParser.v();
            return null;
        }
        // Each pass reads one key and then hands its value to parseField. Keys absent from the
        // input leave their fields null.
        while (jsonParser.u() != JsonToken.END_OBJECT) {
            String currentFieldName = jsonParser.c();
            jsonParser.u();
            parseField(qrCodeContentActivityJsonModel, currentFieldName, jsonParser);
            jsonParser.v();
        }
        return qrCodeContentActivityJsonModel;
    }

    @Override
    public void parseField(QrCodeContentActivityJsonModel qrCodeContentActivityJsonModel, String str, JsonParser jsonParser) {
        if ("cal".equals(str)) {
            // An explicit JSON null keeps the boxed field null, so null and a missing key end up
            // the same.
            qrCodeContentActivityJsonModel.calories = ((c) jsonParser).h != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.n()) : null;
        } else if ("dis".equals(str)) {
            qrCodeContentActivityJsonModel.distance = ((c) jsonParser).h != JsonToken.VALUE_NULL ? new Float(jsonParser.m()) : null;
        } else if ("dis_u".equals(str)) {
            qrCodeContentActivityJsonModel.distanceUnit = jsonParser.r(null);
        } else if ("dur".equals(str)) {
            qrCodeContentActivityJsonModel.duration = ((c) jsonParser).h != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.p()) : null;
        } else if ("id".equals(str)) {
            qrCodeContentActivityJsonModel.id = ((c) jsonParser).h != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.p()) : null;
        } else if ("sts".equals(str)) {
            // Any non-array value, including null or a single number, leaves sets null rather than
            // a one-element list.
            if (((c) jsonParser).h == JsonToken.START_ARRAY) {
                ArrayList arrayList = new ArrayList();
                while (true) {
                    JsonToken advanceToken = jsonParser.u();
                    JsonToken jsonToken = JsonToken.END_ARRAY;
                    if (advanceToken == jsonToken) {
                        break;
                    }
                    // Null entries are kept in place, so the list may hold nulls. Indexes stay
                    // aligned with the input, for example [3, null, 5] keeps size 3.
                    if (((c) jsonParser).h == JsonToken.VALUE_NULL) {
                        arrayList.add(null);
                    } else {
                        arrayList.add(Integer.valueOf(jsonParser.n()));
                    }
                }
                qrCodeContentActivityJsonModel.sets = arrayList;
                return;
            }
            // A JSON null or other non-array value for "sts" clears any earlier value.
            qrCodeContentActivityJsonModel.sets = null;
        } else if ("sts_t".equals(str)) {
            qrCodeContentActivityJsonModel.setTotal = ((c) jsonParser).h != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.n()) : null;
        } else if ("wei".equals(str)) {
            // Same array rules as "sts". Null entries are kept, so weights stays index-aligned
            // with sets when both come from one input.
            if (((c) jsonParser).h == JsonToken.START_ARRAY) {
                ArrayList arrayList2 = new ArrayList();
                while (true) {
                    JsonToken advanceToken2 = jsonParser.u();
                    JsonToken jsonToken2 = JsonToken.END_ARRAY;
                    if (advanceToken2 == jsonToken2) {
                        break;
                    }
                    if (((c) jsonParser).h == JsonToken.VALUE_NULL) {
                        arrayList2.add(null);
                    } else {
                        arrayList2.add(Integer.valueOf(jsonParser.n()));
                    }
                }
                qrCodeContentActivityJsonModel.weights = arrayList2;
                return;
            }
            qrCodeContentActivityJsonModel.weights = null;
        } else if ("wei_u".equals(str)) {
            qrCodeContentActivityJsonModel.weightUnit = jsonParser.r(null);
        }
    }

    @Override
    public void serialize(QrCodeContentActivityJsonModel qrCodeContentActivityJsonModel, JsonGenerator generator, boolean writeStartAndEnd) {
        // When false, the caller has already opened the enclosing object and will close it, so
        // only the fields are written.
        if (writeStartAndEnd) {
            generator.o();
        }
        // Null fields are left out entirely rather than written as JSON null. After a round trip
        // they read back as null again.
        Integer num = qrCodeContentActivityJsonModel.calories;
        if (num != null) {
            int intValue = num.intValue();
            generator.d("cal");
            generator.l(intValue);
        }
        Float f = qrCodeContentActivityJsonModel.distance;
        if (f != null) {
            float floatValue = f.floatValue();
            generator.d("dis");
            generator.k(floatValue);
        }
        String str = qrCodeContentActivityJsonModel.distanceUnit;
        if (str != null) {
            JsonGenerator generatorImpl = (u0.e.a.a.l.c) generator;
            generatorImpl.d("dis_u");
            generatorImpl.p(str);
        }
        Long l = qrCodeContentActivityJsonModel.duration;
        if (l != null) {
            long longValue = l.longValue();
            generator.d("dur");
            generator.m(longValue);
        }
        l = qrCodeContentActivityJsonModel.id;
        if (l != null) {
            long longValue2 = l.longValue();
            generator.d("id");
            generator.m(longValue2);
        }
        List list = qrCodeContentActivityJsonModel.sets;
        if (list != null) {
            // Null entries are dropped on output, so [3, null, 5] is written as [3, 5]. A round
            // trip can shorten the list and shift later indexes.
            Iterator iterator = a.m0(generator, "sts", list);
            while (iterator.hasNext()) {
                Integer num2 = (Integer) iterator.next();
                if (num2 != null) {
                    generator.l(num2.intValue());
                }
            }
            // Closes the array opened alongside the "sts" key.
            generator.b();
        }
        Integer num2 = qrCodeContentActivityJsonModel.setTotal;
        if (num2 != null) {
            int intValue2 = num2.intValue();
            generator.d("sts_t");
            generator.l(intValue2);
        }
        List list2 = qrCodeContentActivityJsonModel.weights;
        if (list2 != null) {
            // As with "sts", null weights are skipped, which can break index alignment with sets
            // after a round trip.
            Iterator iterator2 = a.m0(generator, "wei", list2);
            while (iterator2.hasNext()) {
                Integer num3 = (Integer) iterator2.next();
                if (num3 != null) {
                    generator.l(num3.intValue());
                }
            }
            generator.b();
        }
        String str2 = qrCodeContentActivityJsonModel.weightUnit;
        if (str2 != null) {
            JsonGenerator generatorImpl2 = (u0.e.a.a.l.c) generator;
            generatorImpl2.d("wei_u");
            generatorImpl2.p(str2);
        }
        if (writeStartAndEnd) {
            generator.c();
        }
    }
}
