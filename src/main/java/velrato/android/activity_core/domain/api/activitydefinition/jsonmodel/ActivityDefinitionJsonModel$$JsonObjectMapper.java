package velrato.android.activity_core.domain.api.activitydefinition.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.common.a;
import u0.e.a.a.j.c;

public final class ActivityDefinitionJsonModel$$JsonObjectMapper extends JsonMapper<ActivityDefinitionJsonModel> {
    @Override
    public ActivityDefinitionJsonModel parse(JsonParser parser) {
        // The constructor presets name, url_id and searchfield to empty strings, so these three
        // stay non-null when their keys are absent from the input. Every other reference field
        // stays null.
        ActivityDefinitionJsonModel model = new ActivityDefinitionJsonModel();
        if(((c)parser).h == null) {
            parser.u();
        }

        // Any input that is not a JSON object at this point, including a JSON null, yields a null
        // model rather than an exception. Callers must handle a null return.
        if(((c)parser).h != JsonToken.START_OBJECT) {
            parser.v();
            return null;
        } else {
            // Keys are handled one at a time in input order. If a key appears twice, the later
            // value overwrites the earlier one, because each branch assigns without checking.
            while(parser.u() != JsonToken.END_OBJECT) {
                String fieldName = parser.c();
                parser.u();
                // parseField is called for every key, including unknown ones. Those match no
                // branch and leave the model unchanged.
                parseField(model, fieldName, parser);
                parser.v();
            }

            return model;
        }
    }

    @Override
    public void parseField(ActivityDefinitionJsonModel model, String fieldName, JsonParser parser) {
        // The wire names must match the names written in serialize. Two of them differ from the
        // Java field names: "order" fills day_order and "is_class" fills schedule_class. Renaming
        // either on one side only breaks round-trips.
        if("addable".equals(fieldName)) {
            model.addable = parser.n();
        } else if("available_on_kiosk".equals(fieldName)) {
            model.available_on_kiosk = parser.n();
        } else if("avatar_scale".equals(fieldName)) {
            model.avatar_scale = (float)parser.m();
        } else if("club_id".equals(fieldName)) {
            // club_id is the only scalar that keeps an explicit JSON null as null. The other
            // numeric and boolean fields are primitives and keep their Java defaults (0, 0.0,
            // false) when the key is missing.
            model.club_id = ((c)parser).h == JsonToken.VALUE_NULL?null:Long.valueOf(parser.p());
        } else if("order".equals(fieldName)) {
            model.day_order = parser.n();
        } else if("difficulty".equals(fieldName)) {
            model.difficulty = parser.n();
        } else if("duration".equals(fieldName)) {
            model.duration = parser.p();
        } else if("equipment".equals(fieldName)) {
            model.equipment = parser.r((String)null);
        } else {
            ArrayList list;
            if("equipment_keys".equals(fieldName)) {
                // If the value is anything other than an array, including null, the list is set to
                // null. An empty array gives an empty list, so null and empty stay distinct after
                // parsing.
                if(((c)parser).h == JsonToken.START_ARRAY) {
                    list = new ArrayList();

                    while(parser.u() != JsonToken.END_ARRAY) {
                        String item = parser.r((String)null);
                        list.add(item);
                    }

                    model.equipment_keys = list;
                } else {
                    model.equipment_keys = null;
                }
            } else if("gps_trackable".equals(fieldName)) {
                model.gps_trackable = parser.n();
            } else if("has_distance".equals(fieldName)) {
                model.has_distance = parser.n();
            } else if("id".equals(fieldName)) {
                model.id = parser.p();
            } else if("img".equals(fieldName)) {
                model.img = parser.r((String)null);
            } else if("img_female".equals(fieldName)) {
                model.img_female = parser.r((String)null);
            } else if("instructions".equals(fieldName)) {
                if(((c)parser).h == JsonToken.START_ARRAY) {
                    list = new ArrayList();

                    while(parser.u() != JsonToken.END_ARRAY) {
                        String item = parser.r((String)null);
                        list.add(item);
                    }

                    model.instructions = list;
                } else {
                    model.instructions = null;
                }
            } else if("kiosk_rotation".equals(fieldName)) {
                model.kiosk_rotation = (float)parser.m();
            } else if("met".equals(fieldName)) {
                model.met = (float)parser.m();
            } else if("name".equals(fieldName)) {
                model.name = parser.r((String)null);
            } else if("primary_muscle_groups".equals(fieldName)) {
                model.primary_muscle_groups = parser.r((String)null);
            } else if("primary_muscle_groups_keys".equals(fieldName)) {
                if(((c)parser).h == JsonToken.START_ARRAY) {
                    list = new ArrayList();

                    while(parser.u() != JsonToken.END_ARRAY) {
                        String item = parser.r((String)null);
                        list.add(item);
                    }

                    model.primary_muscle_groups_keys = list;
                } else {
                    model.primary_muscle_groups_keys = null;
                }
            } else if("pro".equals(fieldName)) {
                model.pro = parser.n();
            } else if("read_only".equals(fieldName)) {
                model.read_only = parser.n();
            } else if("reps".equals(fieldName)) {
                if(((c)parser).h == JsonToken.START_ARRAY) {
                    list = new ArrayList();

                    while(parser.u() != JsonToken.END_ARRAY) {
                        // Null elements inside the integer arrays are kept as null entries, so
                        // these lists may contain nulls. Code that unboxes them must check first.
                        Integer item = ((c)parser).h == JsonToken.VALUE_NULL?null:Integer.valueOf(parser.n());
                        list.add(item);
                    }

                    model.reps = list;
                } else {
                    model.reps = null;
                }
            } else if("rest_after_exercise".equals(fieldName)) {
                model.rest_after_exercise = parser.n();
            } else if("rest_period".equals(fieldName)) {
                model.rest_period = parser.n();
            } else if("rest_sets".equals(fieldName)) {
                if(((c)parser).h == JsonToken.START_ARRAY) {
                    list = new ArrayList();

                    while(parser.u() != JsonToken.END_ARRAY) {
                        Integer item = ((c)parser).h == JsonToken.VALUE_NULL?null:Integer.valueOf(parser.n());
                        list.add(item);
                    }

                    model.rest_sets = list;
                } else {
                    model.rest_sets = null;
                }
            } else if("is_class".equals(fieldName)) {
                model.schedule_class = parser.n();
            } else if("searchfield".equals(fieldName)) {
                model.searchfield = parser.r((String)null);
            } else if("secondary_muscle_groups".equals(fieldName)) {
                model.secondary_muscle_groups = parser.r((String)null);
            } else if("secondary_muscle_groups_keys".equals(fieldName)) {
                if(((c)parser).h == JsonToken.START_ARRAY) {
                    list = new ArrayList();

                    while(parser.u() != JsonToken.END_ARRAY) {
                        String item = parser.r((String)null);
                        list.add(item);
                    }

                    model.secondary_muscle_groups_keys = list;
                } else {
                    model.secondary_muscle_groups_keys = null;
                }
            } else if("standing_animation".equals(fieldName)) {
                model.standing_animation = parser.n();
            } else if("thumb".equals(fieldName)) {
                model.thumb = parser.r((String)null);
            } else if("thumb_female".equals(fieldName)) {
                model.thumb_female = parser.r((String)null);
            } else if("time_based".equals(fieldName)) {
                model.time_based = parser.l();
            } else if("time_reps".equals(fieldName)) {
                if(((c)parser).h == JsonToken.START_ARRAY) {
                    list = new ArrayList();

                    while(parser.u() != JsonToken.END_ARRAY) {
                        Integer item = ((c)parser).h == JsonToken.VALUE_NULL?null:Integer.valueOf(parser.n());
                        list.add(item);
                    }

                    model.time_reps = list;
                } else {
                    model.time_reps = null;
                }
            } else if("type".equals(fieldName)) {
                model.type = parser.n();
            } else if("url_id".equals(fieldName)) {
                model.url_id = parser.r((String)null);
            } else if("uses_weights".equals(fieldName)) {
                model.uses_weights = parser.n();
            } else if("video".equals(fieldName)) {
                model.video = parser.r((String)null);
            } else if("video_female".equals(fieldName)) {
                model.video_female = parser.r((String)null);
            } else if("yoga_exercise".equals(fieldName)) {
                model.yoga_exercise = parser.n();
            } else if("youtube_id".equals(fieldName)) {
                model.youtube_id = parser.r((String)null);
            } else if("youtube_id_female".equals(fieldName)) {
                model.youtube_id_female = parser.r((String)null);
            }

        }
    }

    @Override
    public void serialize(ActivityDefinitionJsonModel model, JsonGenerator generator, boolean writeStartAndEnd) {
        // When writeStartAndEnd is false, the caller must open and close the enclosing object
        // itself. This allows the fields to be written into an object that is already open.
        if(writeStartAndEnd) {
            generator.o();
        }

        // Primitive fields are always written, even when zero. A round-trip therefore turns a
        // missing key into an explicit 0 or false.
        int intValue = model.addable;
        generator.d("addable");
        generator.l(intValue);
        intValue = model.available_on_kiosk;
        generator.d("available_on_kiosk");
        generator.l(intValue);
        float floatValue = model.avatar_scale;
        generator.d("avatar_scale");
        generator.k(floatValue);
        Long clubId = model.club_id;
        // A null club_id omits the key entirely rather than writing a JSON null. Parsing the
        // output then leaves club_id at its default of null, so the value survives a round-trip.
        if(clubId != null) {
            long clubIdValue = clubId.longValue();
            generator.d("club_id");
            generator.m(clubIdValue);
        }

        intValue = model.day_order;
        // The key written here is "order", not the field name, so that parseField can read it back
        // into day_order.
        generator.d("order");
        generator.l(intValue);
        intValue = model.difficulty;
        generator.d("difficulty");
        generator.l(intValue);
        long duration = model.duration;
        generator.d("duration");
        generator.m(duration);
        String stringValue = model.equipment;
        // Null strings are skipped rather than written as JSON null. Empty strings are written, so
        // name, url_id and searchfield from a fresh model appear as "".
        if(stringValue != null) {
            generator.d("equipment");
            generator.p(stringValue);
        }

        List stringList = model.equipment_keys;
        // A null list omits the key. An empty list is still written as an empty array, which keeps
        // the null/empty distinction that parsing relies on.
        if(stringList != null) {
            // starts the named array field and iterates over the list's items
            Iterator iterator = a.m0(generator, "equipment_keys", stringList);

            while(iterator.hasNext()) {
                String item = (String)iterator.next();
                // Null elements are dropped on output. A list parsed from [1, null, 2] is
                // therefore written back as [1, 2], which shifts the positions of every later
                // element.
                if(item != null) {
                    generator.p(item);
                }
            }

            // This closes the array opened together with the field name. Each array needs one
            // closing call, or the rest of the object would be written inside it.
            generator.b();
        }

        intValue = model.gps_trackable;
        generator.d("gps_trackable");
        generator.l(intValue);
        intValue = model.has_distance;
        generator.d("has_distance");
        generator.l(intValue);
        long id = model.id;
        generator.d("id");
        generator.m(id);
        stringValue = model.img;
        if(stringValue != null) {
            generator.d("img");
            generator.p(stringValue);
        }

        stringValue = model.img_female;
        if(stringValue != null) {
            generator.d("img_female");
            generator.p(stringValue);
        }

        stringList = model.instructions;
        if(stringList != null) {
            Iterator iterator = a.m0(generator, "instructions", stringList);

            while(iterator.hasNext()) {
                String item = (String)iterator.next();
                if(item != null) {
                    generator.p(item);
                }
            }

            generator.b();
        }

        floatValue = model.kiosk_rotation;
        generator.d("kiosk_rotation");
        generator.k(floatValue);
        floatValue = model.met;
        generator.d("met");
        generator.k(floatValue);
        stringValue = model.name;
        if(stringValue != null) {
            generator.d("name");
            generator.p(stringValue);
        }

        stringValue = model.primary_muscle_groups;
        if(stringValue != null) {
            generator.d("primary_muscle_groups");
            generator.p(stringValue);
        }

        stringList = model.primary_muscle_groups_keys;
        if(stringList != null) {
            Iterator iterator = a.m0(generator, "primary_muscle_groups_keys", stringList);

            while(iterator.hasNext()) {
                String item = (String)iterator.next();
                if(item != null) {
                    generator.p(item);
                }
            }

            generator.b();
        }

        intValue = model.pro;
        generator.d("pro");
        generator.l(intValue);
        intValue = model.read_only;
        generator.d("read_only");
        generator.l(intValue);
        List integerList = model.reps;
        if(integerList != null) {
            Iterator iterator = a.m0(generator, "reps", integerList);

            while(iterator.hasNext()) {
                Integer item = (Integer)iterator.next();
                if(item != null) {
                    // Integer elements are unboxed only after the null check, so a null entry
                    // never reaches the generator.
                    generator.l(item);
                }
            }

            generator.b();
        }

        intValue = model.rest_after_exercise;
        generator.d("rest_after_exercise");
        generator.l(intValue);
        intValue = model.rest_period;
        generator.d("rest_period");
        generator.l(intValue);
        integerList = model.rest_sets;
        if(integerList != null) {
            Iterator iterator = a.m0(generator, "rest_sets", integerList);

            while(iterator.hasNext()) {
                Integer item = (Integer)iterator.next();
                if(item != null) {
                    generator.l(item);
                }
            }

            generator.b();
        }
        intValue = model.schedule_class;
        // The key written here is "is_class", to match the name that parseField reads into
        // schedule_class.
        generator.d("is_class");
        generator.l(intValue);

        stringValue = model.searchfield;
        if(stringValue != null) {
            generator.d("searchfield");
            generator.p(stringValue);
        }

        stringValue = model.secondary_muscle_groups;
        if(stringValue != null) {
            generator.d("secondary_muscle_groups");
            generator.p(stringValue);
        }

        stringList = model.secondary_muscle_groups_keys;
        if(stringList != null) {
            Iterator iterator = a.m0(generator, "secondary_muscle_groups_keys", stringList);

            while(iterator.hasNext()) {
                String item = (String)iterator.next();
                if(item != null) {
                    generator.p(item);
                }
            }

            generator.b();
        }

        intValue = model.standing_animation;
        generator.d("standing_animation");
        generator.l(intValue);
        stringValue = model.thumb;
        if(stringValue != null) {
            generator.d("thumb");
            generator.p(stringValue);
        }

        stringValue = model.thumb_female;
        if(stringValue != null) {
            generator.d("thumb_female");
            generator.p(stringValue);
        }

        boolean timeBased = model.time_based;
        generator.d("time_based");
        // time_based is the only boolean on the wire. The other flag-like fields, such as pro,
        // addable and read_only, are written as integers.
        generator.a(timeBased);
        integerList = model.time_reps;
        if(integerList != null) {
            Iterator iterator = a.m0(generator, "time_reps", integerList);

            while(iterator.hasNext()) {
                Integer item = (Integer)iterator.next();
                if(item != null) {
                    generator.l(item);
                }
            }

            generator.b();
        }

        intValue = model.type;
        generator.d("type");
        generator.l(intValue);
        stringValue = model.url_id;
        if(stringValue != null) {
            generator.d("url_id");
            generator.p(stringValue);
        }

        intValue = model.uses_weights;
        generator.d("uses_weights");
        generator.l(intValue);
        stringValue = model.video;
        if(stringValue != null) {
            generator.d("video");
            generator.p(stringValue);
        }

        stringValue = model.video_female;
        if(stringValue != null) {
            generator.d("video_female");
            generator.p(stringValue);
        }

        intValue = model.yoga_exercise;
        generator.d("yoga_exercise");
        generator.l(intValue);
        stringValue = model.youtube_id;
        if(stringValue != null) {
            generator.d("youtube_id");
            generator.p(stringValue);
        }

        stringValue = model.youtube_id_female;
        if(stringValue != null) {
            generator.d("youtube_id_female");
            generator.p(stringValue);
        }

        // The closing call must mirror the opening one made at the top of this method, under the
        // same flag.
        if(writeStartAndEnd) {
            generator.c();
        }

    }
}
