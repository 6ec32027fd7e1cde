/*
 * Maps ActivityDefinitionJsonModel to and from JSON with the Jackson streaming parser and
 * generator, as a LoganSquare JsonMapper. parse walks one JSON object and hands each key with its
 * value to parseField, which matches the key against a fixed set of names and writes the matching
 * public field of the model. serialize writes the same fields back in a fixed order. Two JSON keys
 * differ from the field names: "order" fills day_order and "is_class" fills schedule_class.
 * Primitive fields are always written, while null strings, null lists and a null club_id are left
 * out of the output.
 */
package velrato.android.activity_core.domain.api.activitydefinition.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.common.CommonHelpers;
import java.io.IOException;

/**
 * The mapper holds no state of its own, so one instance can parse or serialize any number of
 * models. Each call works only on the parser, generator and model passed in.
 */
public final class ActivityDefinitionJsonModel$$JsonObjectMapper extends JsonMapper<ActivityDefinitionJsonModel> {
    /**
     * The parser must be positioned on the object's START_OBJECT token or, for a fresh parser,
     * before any token. Parsing ends with the parser on the matching END_OBJECT, so a caller
     * reading a larger document can carry on from there.
     */
    @Override
    public ActivityDefinitionJsonModel parse(JsonParser parser) throws IOException {
        ActivityDefinitionJsonModel model = new ActivityDefinitionJsonModel();
        // A freshly created parser has no current token yet. Advancing once makes a top-level call
        // look the same as a nested call that is already sitting on START_OBJECT.
        if(parser.getCurrentToken() == null) {
            parser.nextToken();
        }

        // Any other value yields null instead of a model. For example, a JSON null leaves the
        // parser on VALUE_NULL, and skipChildren does nothing there. For an array, skipChildren
        // moves to the matching END_ARRAY so the caller's stream stays aligned.
        if(parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        } else {
            // Inside the object each step lands on a FIELD_NAME. The name is read first and the
            // parser then advances, so parseField always sees the value token and never the key.
            while(parser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();
                parseField(model, fieldName, parser);
                // If parseField did not consume a nested object or array, for example under an
                // unknown key, this skips to its matching end so the next nextToken finds the next
                // key. After a list branch the parser is already on END_ARRAY, and skipChildren
                // leaves it there.
                parser.skipChildren();
            }

            // Keys missing from the JSON keep the constructor defaults. name, url_id and
            // searchfield stay "", numbers stay 0, time_based stays false and the remaining
            // references stay null.
            return model;
        }
    }

    /**
     * Called with the parser on the value for fieldName. Scalars use Jackson's lenient getValueAs*
     * conversions: "addable": "3" gives 3, while "addable": null or a value that cannot be
     * converted gives 0. When a key appears twice, the later value overwrites the earlier one.
     */
    @Override
    public void parseField(ActivityDefinitionJsonModel model, String fieldName, JsonParser parser) throws IOException {
        if("addable".equals(fieldName)) {
            model.addable = parser.getValueAsInt();
        } else if("available_on_kiosk".equals(fieldName)) {
            model.available_on_kiosk = parser.getValueAsInt();
        } else if("avatar_scale".equals(fieldName)) {
            model.avatar_scale = (float)parser.getValueAsDouble();
        } else if("club_id".equals(fieldName)) {
            // club_id is the one nullable number. A JSON null is kept as null here, whereas every
            // int and long field turns null into 0.
            model.club_id = parser.getCurrentToken() == JsonToken.VALUE_NULL?null:Long.valueOf(parser.getValueAsLong());
        } else if("order".equals(fieldName)) {
            model.day_order = parser.getValueAsInt();
        } else if("difficulty".equals(fieldName)) {
            model.difficulty = parser.getValueAsInt();
        } else if("duration".equals(fieldName)) {
            model.duration = parser.getValueAsLong();
        } else if("equipment".equals(fieldName)) {
            // getValueAsString with a null default returns null for a JSON null or an object or
            // array value. A number or boolean comes back as its text.
            model.equipment = parser.getValueAsString((String)null);
        } else {
            // A single raw list variable is shared by every list branch below. Each branch assigns
            // a new instance before filling it, so no list is shared between two model fields.
            ArrayList list;
            if("equipment_keys".equals(fieldName)) {
                // A list key replaces the field even when its value is not an array. JSON null, or
                // a scalar, sets the field to null rather than keeping an earlier value, and []
                // gives an empty list.
                if(parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();

                    // Each nextToken moves to the next element, and the loop stops on the array's
                    // own END_ARRAY. String elements go through the same conversion as scalar
                    // strings, so a JSON null element is stored as a null entry.
                    while(parser.nextToken() != JsonToken.END_ARRAY) {
                        String item = parser.getValueAsString((String)null);
                        list.add(item);
                    }

                    model.equipment_keys = list;
                } else {
                    model.equipment_keys = null;
                }
            } else if("gps_trackable".equals(fieldName)) {
                model.gps_trackable = parser.getValueAsInt();
            } else if("has_distance".equals(fieldName)) {
                model.has_distance = parser.getValueAsInt();
            } else if("id".equals(fieldName)) {
                model.id = parser.getValueAsLong();
            } else if("img".equals(fieldName)) {
                model.img = parser.getValueAsString((String)null);
            } else if("img_female".equals(fieldName)) {
                model.img_female = parser.getValueAsString((String)null);
            } else if("instructions".equals(fieldName)) {
                // Same array handling as equipment_keys: a non-array value sets the field to null,
                // and elements are read with getValueAsString.
                if(parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();

                    while(parser.nextToken() != JsonToken.END_ARRAY) {
                        String item = parser.getValueAsString((String)null);
                        list.add(item);
                    }

                    model.instructions = list;
                } else {
                    model.instructions = null;
                }
            } else if("kiosk_rotation".equals(fieldName)) {
                model.kiosk_rotation = (float)parser.getValueAsDouble();
            } else if("met".equals(fieldName)) {
                model.met = (float)parser.getValueAsDouble();
            } else if("name".equals(fieldName)) {
                model.name = parser.getValueAsString((String)null);
            } else if("primary_muscle_groups".equals(fieldName)) {
                model.primary_muscle_groups = parser.getValueAsString((String)null);
            } else if("primary_muscle_groups_keys".equals(fieldName)) {
                if(parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();

                    while(parser.nextToken() != JsonToken.END_ARRAY) {
                        String item = parser.getValueAsString((String)null);
                        list.add(item);
                    }

                    model.primary_muscle_groups_keys = list;
                } else {
                    model.primary_muscle_groups_keys = null;
                }
            } else if("pro".equals(fieldName)) {
                model.pro = parser.getValueAsInt();
            } else if("read_only".equals(fieldName)) {
                model.read_only = parser.getValueAsInt();
            } else if("reps".equals(fieldName)) {
                if(parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();

                    while(parser.nextToken() != JsonToken.END_ARRAY) {
                        // Null elements are kept as null Integers, so [3, null, 5] yields a
                        // three-element list. Any other element goes through getValueAsInt, which
                        // turns a value it cannot convert into 0.
                        Integer item = parser.getCurrentToken() == JsonToken.VALUE_NULL?null:Integer.valueOf(parser.getValueAsInt());
                        list.add(item);
                    }

                    model.reps = list;
                } else {
                    model.reps = null;
                }
            } else if("rest_after_exercise".equals(fieldName)) {
                model.rest_after_exercise = parser.getValueAsInt();
            } else if("rest_period".equals(fieldName)) {
                model.rest_period = parser.getValueAsInt();
            } else if("rest_sets".equals(fieldName)) {
                if(parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();

                    while(parser.nextToken() != JsonToken.END_ARRAY) {
                        Integer item = parser.getCurrentToken() == JsonToken.VALUE_NULL?null:Integer.valueOf(parser.getValueAsInt());
                        list.add(item);
                    }

                    model.rest_sets = list;
                } else {
                    model.rest_sets = null;
                }
            } else if("is_class".equals(fieldName)) {
                // The JSON key "is_class" feeds schedule_class, matching the name given in the
                // model's JsonField annotation.
                model.schedule_class = parser.getValueAsInt();
            } else if("searchfield".equals(fieldName)) {
                model.searchfield = parser.getValueAsString((String)null);
            } else if("secondary_muscle_groups".equals(fieldName)) {
                model.secondary_muscle_groups = parser.getValueAsString((String)null);
            } else if("secondary_muscle_groups_keys".equals(fieldName)) {
                if(parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();

                    while(parser.nextToken() != JsonToken.END_ARRAY) {
                        String item = parser.getValueAsString((String)null);
                        list.add(item);
                    }

                    model.secondary_muscle_groups_keys = list;
                } else {
                    model.secondary_muscle_groups_keys = null;
                }
            } else if("standing_animation".equals(fieldName)) {
                model.standing_animation = parser.getValueAsInt();
            } else if("thumb".equals(fieldName)) {
                model.thumb = parser.getValueAsString((String)null);
            } else if("thumb_female".equals(fieldName)) {
                model.thumb_female = parser.getValueAsString((String)null);
            } else if("time_based".equals(fieldName)) {
                // getValueAsBoolean also accepts numbers, with 0 giving false and any other
                // integer giving true. Values it cannot convert give false.
                model.time_based = parser.getValueAsBoolean();
            } else if("time_reps".equals(fieldName)) {
                if(parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();

                    while(parser.nextToken() != JsonToken.END_ARRAY) {
                        Integer item = parser.getCurrentToken() == JsonToken.VALUE_NULL?null:Integer.valueOf(parser.getValueAsInt());
                        list.add(item);
                    }

                    model.time_reps = list;
                } else {
                    model.time_reps = null;
                }
            } else if("type".equals(fieldName)) {
                model.type = parser.getValueAsInt();
            } else if("url_id".equals(fieldName)) {
                model.url_id = parser.getValueAsString((String)null);
            } else if("uses_weights".equals(fieldName)) {
                model.uses_weights = parser.getValueAsInt();
            } else if("video".equals(fieldName)) {
                model.video = parser.getValueAsString((String)null);
            } else if("video_female".equals(fieldName)) {
                model.video_female = parser.getValueAsString((String)null);
            } else if("yoga_exercise".equals(fieldName)) {
                model.yoga_exercise = parser.getValueAsInt();
            } else if("youtube_id".equals(fieldName)) {
                model.youtube_id = parser.getValueAsString((String)null);
            } else if("youtube_id_female".equals(fieldName)) {
                // Keys that match none of the names fall through every branch and change nothing.
                // parse then skips any nested structure they carry.
                model.youtube_id_female = parser.getValueAsString((String)null);
            }

        }
    }

    /**
     * When writeStartAndEnd is false, only the field entries are written, so the caller must
     * already have opened an object and must close it afterwards. Fields are written in order of
     * the model's field names, so "order" and "is_class" appear where day_order and schedule_class
     * sort.
     */
    @Override
    public void serialize(ActivityDefinitionJsonModel model, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if(writeStartAndEnd) {
            generator.writeStartObject();
        }

        // Primitive fields are written even when they hold 0 or false. A model that was never
        // filled in therefore still outputs every numeric key.
        int intValue = model.addable;
        generator.writeFieldName("addable");
        generator.writeNumber(intValue);
        intValue = model.available_on_kiosk;
        generator.writeFieldName("available_on_kiosk");
        generator.writeNumber(intValue);
        float floatValue = model.avatar_scale;
        generator.writeFieldName("avatar_scale");
        generator.writeNumber(floatValue);
        // A null club_id drops the key entirely instead of writing a JSON null. Parsing that
        // output leaves club_id null again, so the value survives a round trip.
        Long clubId = model.club_id;
        if(clubId != null) {
            long clubIdValue = clubId.longValue();
            generator.writeFieldName("club_id");
            generator.writeNumber(clubIdValue);
        }

        intValue = model.day_order;
        generator.writeFieldName("order");
        generator.writeNumber(intValue);
        intValue = model.difficulty;
        generator.writeFieldName("difficulty");
        generator.writeNumber(intValue);
        long duration = model.duration;
        generator.writeFieldName("duration");
        generator.writeNumber(duration);
        // Null strings are omitted. name, url_id and searchfield start as "" in the constructor,
        // so they appear as empty strings unless set to null.
        String stringValue = model.equipment;
        if(stringValue != null) {
            generator.writeFieldName("equipment");
            generator.writeString(stringValue);
        }

        // A null list omits the key, and an empty list writes an empty array.
        List stringList = model.equipment_keys;
        if(stringList != null) {
            // starts the named array field and iterates over the list's items
            Iterator iterator = CommonHelpers.iterateAfterNotify(generator, "equipment_keys", stringList);

            while(iterator.hasNext()) {
                String item = (String)iterator.next();
                // Null entries are skipped rather than written as JSON null. A list like ["a",
                // null, "b"] comes out as ["a","b"], so indexes can shift after a round trip.
                if(item != null) {
                    generator.writeString(item);
                }
            }

            // This closes the array that the helper opened. Every non-null list needs exactly one
            // such call, or the generator's nesting would be left unbalanced.
            generator.writeEndArray();
        }

        intValue = model.gps_trackable;
        generator.writeFieldName("gps_trackable");
        generator.writeNumber(intValue);
        intValue = model.has_distance;
        generator.writeFieldName("has_distance");
        generator.writeNumber(intValue);
        long id = model.id;
        generator.writeFieldName("id");
        generator.writeNumber(id);
        stringValue = model.img;
        if(stringValue != null) {
            generator.writeFieldName("img");
            generator.writeString(stringValue);
        }

        stringValue = model.img_female;
        if(stringValue != null) {
            generator.writeFieldName("img_female");
            generator.writeString(stringValue);
        }

        stringList = model.instructions;
        if(stringList != null) {
            Iterator iterator = CommonHelpers.iterateAfterNotify(generator, "instructions", stringList);

            while(iterator.hasNext()) {
                String item = (String)iterator.next();
                if(item != null) {
                    generator.writeString(item);
                }
            }

            generator.writeEndArray();
        }

        floatValue = model.kiosk_rotation;
        generator.writeFieldName("kiosk_rotation");
        generator.writeNumber(floatValue);
        floatValue = model.met;
        generator.writeFieldName("met");
        generator.writeNumber(floatValue);
        stringValue = model.name;
        if(stringValue != null) {
            generator.writeFieldName("name");
            generator.writeString(stringValue);
        }

        stringValue = model.primary_muscle_groups;
        if(stringValue != null) {
            generator.writeFieldName("primary_muscle_groups");
            generator.writeString(stringValue);
        }

        stringList = model.primary_muscle_groups_keys;
        if(stringList != null) {
            Iterator iterator = CommonHelpers.iterateAfterNotify(generator, "primary_muscle_groups_keys", stringList);

            while(iterator.hasNext()) {
                String item = (String)iterator.next();
                if(item != null) {
                    generator.writeString(item);
                }
            }

            generator.writeEndArray();
        }

        intValue = model.pro;
        generator.writeFieldName("pro");
        generator.writeNumber(intValue);
        intValue = model.read_only;
        generator.writeFieldName("read_only");
        generator.writeNumber(intValue);
        List integerList = model.reps;
        if(integerList != null) {
            Iterator iterator = CommonHelpers.iterateAfterNotify(generator, "reps", integerList);

            while(iterator.hasNext()) {
                Integer item = (Integer)iterator.next();
                // Null Integers are dropped here as well. For example, reps [10, null, 8] is
                // written as [10,8] even though parseField would have kept the null.
                if(item != null) {
                    generator.writeNumber(item);
                }
            }

            generator.writeEndArray();
        }

        intValue = model.rest_after_exercise;
        generator.writeFieldName("rest_after_exercise");
        generator.writeNumber(intValue);
        intValue = model.rest_period;
        generator.writeFieldName("rest_period");
        generator.writeNumber(intValue);
        integerList = model.rest_sets;
        if(integerList != null) {
            Iterator iterator = CommonHelpers.iterateAfterNotify(generator, "rest_sets", integerList);

            while(iterator.hasNext()) {
                Integer item = (Integer)iterator.next();
                if(item != null) {
                    generator.writeNumber(item);
                }
            }

            generator.writeEndArray();
        }
        // The key written is "is_class", not the field name, so parseField's "is_class" branch
        // reads it back.
        intValue = model.schedule_class;
        generator.writeFieldName("is_class");
        generator.writeNumber(intValue);

        stringValue = model.searchfield;
        if(stringValue != null) {
            generator.writeFieldName("searchfield");
            generator.writeString(stringValue);
        }

        stringValue = model.secondary_muscle_groups;
        if(stringValue != null) {
            generator.writeFieldName("secondary_muscle_groups");
            generator.writeString(stringValue);
        }

        stringList = model.secondary_muscle_groups_keys;
        if(stringList != null) {
            Iterator iterator = CommonHelpers.iterateAfterNotify(generator, "secondary_muscle_groups_keys", stringList);

            while(iterator.hasNext()) {
                String item = (String)iterator.next();
                if(item != null) {
                    generator.writeString(item);
                }
            }

            generator.writeEndArray();
        }

        intValue = model.standing_animation;
        generator.writeFieldName("standing_animation");
        generator.writeNumber(intValue);
        stringValue = model.thumb;
        if(stringValue != null) {
            generator.writeFieldName("thumb");
            generator.writeString(stringValue);
        }

        stringValue = model.thumb_female;
        if(stringValue != null) {
            generator.writeFieldName("thumb_female");
            generator.writeString(stringValue);
        }

        // time_based is written as a JSON boolean, although parseField also accepts a number for
        // it.
        boolean timeBased = model.time_based;
        generator.writeFieldName("time_based");
        generator.writeBoolean(timeBased);
        integerList = model.time_reps;
        if(integerList != null) {
            Iterator iterator = CommonHelpers.iterateAfterNotify(generator, "time_reps", integerList);

            while(iterator.hasNext()) {
                Integer item = (Integer)iterator.next();
                if(item != null) {
                    generator.writeNumber(item);
                }
            }

            generator.writeEndArray();
        }

        intValue = model.type;
        generator.writeFieldName("type");
        generator.writeNumber(intValue);
        stringValue = model.url_id;
        if(stringValue != null) {
            generator.writeFieldName("url_id");
            generator.writeString(stringValue);
        }

        intValue = model.uses_weights;
        generator.writeFieldName("uses_weights");
        generator.writeNumber(intValue);
        stringValue = model.video;
        if(stringValue != null) {
            generator.writeFieldName("video");
            generator.writeString(stringValue);
        }

        stringValue = model.video_female;
        if(stringValue != null) {
            generator.writeFieldName("video_female");
            generator.writeString(stringValue);
        }

        intValue = model.yoga_exercise;
        generator.writeFieldName("yoga_exercise");
        generator.writeNumber(intValue);
        stringValue = model.youtube_id;
        if(stringValue != null) {
            generator.writeFieldName("youtube_id");
            generator.writeString(stringValue);
        }

        stringValue = model.youtube_id_female;
        if(stringValue != null) {
            generator.writeFieldName("youtube_id_female");
            generator.writeString(stringValue);
        }

        // This closes the object only when this call also opened it, keeping the start and end
        // writes paired.
        if(writeStartAndEnd) {
            generator.writeEndObject();
        }

    }
}
