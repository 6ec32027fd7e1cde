/*
 * Converts client records between three shapes: database cursor rows, JSON models from the API,
 * and ContentValues for writing back, and also projects a stored record into a UserProfile.
 * fromCursor and toContentValues use the same column names, so a row written by one can be read by
 * the other. Timestamps are kept in the table as milliseconds, with null put for absent values,
 * whereas JSON supplies yyyy-MM-dd date strings and a seconds value. parseDate serves the JSON
 * path, and the mapper keeps no fields, so no state is shared between calls.
 */
package app.elritec.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import velrato.android.virtuagym.structure.domain.api.coach.client.jsonmodel.ElriTecJsonModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.model.CursorMapper;
import app.model.Gender;
import app.units.Timestamp;
import user.profile.UserProfile;

import app.util.CommonUtils;
import app.util.common.CommonHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class ElriTecMapper implements CursorMapper.CursorConverter<ElriTecJsonModel, ElriTec>, CursorMapper<ElriTec> {
    @Override
    public ElriTec fromCursor(Cursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        // Gender is rebuilt from the stored text, which toContentValues writes as
        // gender.getInitial(), or null when the gender is null.
        Gender gender = Gender.from(cursor.getString(cursor.getColumnIndexOrThrow("gender")));
        long proStartMillis = cursor.getLong(cursor.getColumnIndexOrThrow("pro_start"));
        Timestamp lastInviteSent = null;
        // The > 0 tests map a stored 0 or any negative value to null, so a stored value of 0 reads
        // back as no timestamp; the same rule applies to second_date and last_invite_sent.
        Timestamp proStart = proStartMillis > 0 ? Timestamp.Companion.fromMillis(proStartMillis) : null;
        long secondDateMillis = cursor.getLong(cursor.getColumnIndexOrThrow("second_date"));
        Timestamp secondDate = secondDateMillis > 0 ? Timestamp.Companion.fromMillis(secondDateMillis) : null;
        long lastInviteSentMillis = cursor.getLong(cursor.getColumnIndexOrThrow("last_invite_sent"));
        if (lastInviteSentMillis > 0) {
            lastInviteSent = Timestamp.Companion.fromMillis(lastInviteSentMillis);
        }
        // getColumnIndexOrThrow throws IllegalArgumentException if any column is missing, so the
        // query must project every column named here; booleans go through CommonUtils.getBoolean
        // and modified through readRecordFromCursor.
        return new ElriTec(cursor.getLong(cursor.getColumnIndexOrThrow("_id")), cursor.getLong(cursor.getColumnIndexOrThrow("member_id")), cursor.getLong(cursor.getColumnIndexOrThrow("user_id")), cursor.getInt(cursor.getColumnIndexOrThrow("club_id")), cursor.getFloat(cursor.getColumnIndexOrThrow("length")), cursor.getFloat(cursor.getColumnIndexOrThrow("weight")), cursor.getString(cursor.getColumnIndexOrThrow("picture")), CommonHelpers.readStringColumn(cursor, "firstname", "getString(cursor, ElriTecTable.FIRSTNAME)"), CommonHelpers.readStringColumn(cursor, "lastname", "getString(cursor, ElriTecTable.LASTNAME)"), cursor.getString(cursor.getColumnIndexOrThrow("email")), cursor.getString(cursor.getColumnIndexOrThrow("phone_landline")), cursor.getString(cursor.getColumnIndexOrThrow("phone_mobile")), cursor.getString(cursor.getColumnIndexOrThrow("birthday")), cursor.getString(cursor.getColumnIndexOrThrow("language")), cursor.getString(cursor.getColumnIndexOrThrow("street")), cursor.getString(cursor.getColumnIndexOrThrow("street_extra")), cursor.getString(cursor.getColumnIndexOrThrow("zip_code")), cursor.getString(cursor.getColumnIndexOrThrow("city")), cursor.getString(cursor.getColumnIndexOrThrow("country_code")), gender, cursor.getString(cursor.getColumnIndexOrThrow("account_number")), cursor.getString(cursor.getColumnIndexOrThrow("account_holder")), cursor.getString(cursor.getColumnIndexOrThrow("account_place")), cursor.getString(cursor.getColumnIndexOrThrow("vat")), CommonUtils.getBoolean(cursor, "account_verified"), proStart, secondDate, lastInviteSent, CommonUtils.getBoolean(cursor, "user_activation_pending"), CommonUtils.getBoolean(cursor, "dirty"), CommonHelpers.readRecordFromCursor(cursor, "modified", Timestamp.Companion));
    }

    @Override
    public List<ElriTec> fromJsonModels(List<ElriTecJsonModel> jsonModels) {
        ArrayList clients = CommonHelpers.newCheckedList(jsonModels, "jsonModels");
        // An indexed loop over the input list; each element must be non-null or the check below
        // throws.
        int size = jsonModels.size();
        for (int i = 0; i < size; i++) {
            ElriTecJsonModel jsonModel = jsonModels.get(i);
            Intrinsics.checkNotNullParameter(jsonModel, "jsonModel");
            Gender gender = Gender.from(jsonModel.gender);
            Long memberId = jsonModel.memberId;
            Long userId = jsonModel.userId;
            long clubId = jsonModel.clubId;
            float length = jsonModel.length;
            float weight = jsonModel.weight;
            String picture = jsonModel.picture;
            String firstname = jsonModel.firstname;
            // A null first or last name throws NullPointerException and aborts the whole
            // conversion, so no list is returned at all.
            Intrinsics.checkNotNullExpressionValue(firstname, "jsonModel.firstname");
            String lastname = jsonModel.lastname;
            Intrinsics.checkNotNullExpressionValue(lastname, "jsonModel.lastname");
            // JSON clients get a null local id, dirty false and modified set to now; proStart and
            // secondDate go through parseDate, so unparseable text becomes null, while
            // lastInviteSent is read as seconds rather than the milliseconds used in the table.
            clients.add(new ElriTec(null, memberId, userId, clubId, length, weight, picture, firstname, lastname, jsonModel.email, jsonModel.phoneLandline, jsonModel.phoneMobile, jsonModel.birthday, jsonModel.language, jsonModel.street, jsonModel.streetExtra, jsonModel.zipCode, jsonModel.city, jsonModel.countryCode, gender, jsonModel.accountNumber, jsonModel.accountHolder, jsonModel.accountPlace, jsonModel.vat, jsonModel.accountVerified, parseDate(jsonModel.proStart), parseDate(jsonModel.secondDate), jsonModel.lastInviteSent != null ? Timestamp.Companion.fromSeconds(jsonModel.lastInviteSent) : null, jsonModel.userActivationPending, false, Timestamp.Companion.now()));
        }
        return clients;
    }

    /**
     * Fills the columns fromCursor reads: booleans as 1 or 0, timestamps as milliseconds, and null
     * for an absent timestamp or gender.
     */
    public ContentValues toContentValues(ElriTec elriTec) {
        Intrinsics.checkNotNullParameter(elriTec, "elriTec");
        ContentValues values = new ContentValues();
        values.put("_id", elriTec.localId);
        values.put("member_id", elriTec.memberId);
        values.put("user_id", elriTec.userId);
        values.put("club_id", Long.valueOf(elriTec.clubId));
        values.put("length", Float.valueOf(elriTec.length));
        values.put("weight", Float.valueOf(elriTec.weight));
        values.put("picture", elriTec.getPicture());
        values.put("firstname", elriTec.firstname);
        values.put("lastname", elriTec.lastname);
        values.put("email", elriTec.email);
        values.put("phone_landline", elriTec.phoneLandline);
        values.put("phone_mobile", elriTec.phoneMobile);
        values.put("birthday", elriTec.birthday);
        values.put("account_verified", Integer.valueOf(elriTec.accountVerified ? 1 : 0));
        values.put("street", elriTec.street);
        values.put("street_extra", elriTec.streetExtra);
        values.put("zip_code", elriTec.zipCode);
        values.put("city", elriTec.city);
        values.put("country_code", elriTec.countryCode);
        values.put("account_number", elriTec.accountNumber);
        values.put("account_holder", elriTec.accountHolder);
        values.put("account_place", elriTec.accountPlace);
        values.put("vat", elriTec.vat);
        values.put("language", Intrinsics.areEqual(elriTec.language, "") ? "" : elriTec.language);
        values.put("dirty", Integer.valueOf(elriTec.dirty ? 1 : 0));
        // modified goes through CommonHelpers.putTimestampValue rather than a direct put;
        // fromCursor reads it back with readRecordFromCursor.
        CommonHelpers.putTimestampValue(elriTec.modified, values, "modified");
        Timestamp timestamp = elriTec.proStart;
        // Storing milliseconds here matches fromCursor, which reads the column back through
        // Timestamp.fromMillis.
        values.put("pro_start", timestamp != null ? Long.valueOf(timestamp.getMillis()) : null);
        Timestamp timestamp2 = elriTec.secondDate;
        values.put("second_date", timestamp2 != null ? Long.valueOf(timestamp2.getMillis()) : null);
        Timestamp timestamp3 = elriTec.lastInviteSent;
        values.put("last_invite_sent", timestamp3 != null ? Long.valueOf(timestamp3.getMillis()) : null);
        values.put("user_activation_pending", Integer.valueOf(elriTec.userActivationPending ? 1 : 0));
        Gender gender = elriTec.gender;
        values.put("gender", gender != null ? gender.getInitial() : null);
        return values;
    }

    /**
     * Copies the profile-facing fields; the birthday comes as a Date from getBirthdayDate, and
     * UserProfile takes zipCode before street, unlike the order the fields are read.
     */
    public UserProfile toDomainModel(ElriTec elriTec) {
        Intrinsics.checkNotNullParameter(elriTec, "elriTec");
        String firstname = elriTec.firstname;
        String lastname = elriTec.lastname;
        Timestamp edited = elriTec.modified;
        String email = elriTec.email;
        Gender gender = elriTec.gender;
        Date birthday = elriTec.getBirthdayDate();
        String phoneMobile = elriTec.phoneMobile;
        String street = elriTec.street;
        String streetExtra = elriTec.streetExtra;
        String zipCode = elriTec.zipCode;
        String city = elriTec.city;
        String countryCode = elriTec.countryCode;
        String language = Intrinsics.areEqual(elriTec.language, "") ? "" : elriTec.language;
        return new UserProfile(firstname, lastname, edited, email, gender, birthday, phoneMobile, zipCode, street, streetExtra, city, countryCode, elriTec.accountHolder, elriTec.accountNumber, elriTec.accountPlace, elriTec.vat, language, elriTec.getPicture());
    }

    // Parses a yyyy-MM-dd date; returns null when the text is missing or can't be parsed.
    public final Timestamp parseDate(String text) {
        Timestamp timestamp;
        // A null input returns null straight away without building a formatter.
        if (text == null) {
            return null;
        }
        try {
            // A new SimpleDateFormat is built per call, so no formatter is shared across threads;
            // it is lenient by default, parses in the default time zone and ignores any text after
            // the date, so a value like "abc" fails but an out-of-range month rolls over.
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(text);
            Timestamp.Companion companion = Timestamp.Companion;
            // parse throws ParseException rather than returning null on bad text, so this check
            // does not normally fire.
            Intrinsics.checkNotNullExpressionValue(date, "date");
            timestamp = companion.fromMillis(date.getTime());
        } catch (Exception unused) {
            // Any exception, a parse failure included, is swallowed and turned into null.
            timestamp = null;
        }
        return timestamp;
    }
}
