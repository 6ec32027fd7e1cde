/*
 * Builds RentaTor social updates either from a stored table row or from a list of API JSON models.
 * fromCursor reads every column by its RentaTorTable name, maps the stored stream type id back to
 * an enum constant and parses the saved activity previews JSON with LoganSquare. fromJsonModels
 * copies model fields by position and gives every result the type held in the mapper's updateType
 * field, so that field must be set before the call.
 */
package app.rentator;

import android.database.Cursor;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.domain.api.rentator.jsonmodel.ActivityPreview;
import velrato.android.common.structure.domain.api.rentator.jsonmodel.RentaTorJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.db.rentator.RentaTorTable;
import app.model.CursorMapper;
import app.ui.login.CollectionUtils;
import app.util.CommonUtils;
import app.util.common.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class RentaTorMapper implements CursorMapper<RentaTor>, CursorMapper.CursorConverter<RentaTorJsonModel, RentaTor> {

    /**
     * Shared mutable state that only fromJsonModels reads. It stays UNKNOWN unless a caller
     * assigns it, and fromCursor never sees it because its local variable of the same name shadows
     * it.
     */
    public RentaTor.RentaTorType updateType = RentaTor.RentaTorType.UNKNOWN;

    @Override
    public RentaTor fromCursor(Cursor cursor) {
        // A null cursor throws here, before any column is read.
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");

        // The row stores the type as a numeric id, which is compared with each constant's getId
        // rather than its ordinal, so the lookup does not depend on the order in which the enum
        // declares its constants.
        int streamTypeId = cursor.getInt(cursor.getColumnIndexOrThrow(RentaTorTable.STREAM_TYPE));
        // First type with a matching id, UNKNOWN if none matches
        RentaTor.RentaTorType updateType = RentaTor.RentaTorType.UNKNOWN;
        for (RentaTor.RentaTorType type : RentaTor.RentaTorType.values()) {
            if (type.getId() == streamTypeId) {
                updateType = type;
                break;
            }
        }

        List<ActivityPreview> activityPreviews;
        // The column holds a JSON array as text. A SQL NULL comes back from getString as null and
        // is treated as having no previews.
        String activityPreviewsString = cursor.getString(cursor.getColumnIndexOrThrow(RentaTorTable.ACTIVITY_PREVIEWS));
        if (activityPreviewsString != null) {
            try {
                activityPreviews = LoganSquare.parseList(activityPreviewsString, ActivityPreview.class);
            } catch (IOException e) {
                // A malformed stored value is logged and replaced with an empty list, so one bad
                // row still yields an update instead of failing the whole read.
                CommonUtils.logThrowable(e);
                activityPreviews = new ArrayList<>();
            }
        } else {
            // Both fallbacks create a fresh, mutable ArrayList rather than sharing one empty list.
            activityPreviews = new ArrayList<>();
        }

        // Argument order must match the RentaTor constructor exactly; the two empty strings
        // fill the YouTube and Vimeo video id slots, which the table does not supply.
        return new RentaTor(
                cursor.getInt(cursor.getColumnIndexOrThrow(RentaTorTable.ID)),
                cursor.getInt(cursor.getColumnIndexOrThrow(RentaTorTable.UPDATE_ID)),
                updateType,
                CommonUtils.getCursorBoolean(cursor, RentaTorTable.DERIVED_FROM_MESSAGE),
                CommonHelpers.readStringColumn(cursor, RentaTorTable.USER_AVATAR, "getString(cursor, USER_AVATAR)"),
                cursor.getInt(cursor.getColumnIndexOrThrow(RentaTorTable.USER_ID)),
                CommonHelpers.readStringColumn(cursor, RentaTorTable.USER_DISPLAYNAME, "getString(cursor, USER_DISPLAYNAME)"),
                cursor.getInt(cursor.getColumnIndexOrThrow(RentaTorTable.NR_COMMENTS)),
                cursor.getInt(cursor.getColumnIndexOrThrow(RentaTorTable.NR_LIKES)),
                CommonUtils.getCursorBoolean(cursor, RentaTorTable.USER_LIKED),
                cursor.getInt(cursor.getColumnIndexOrThrow(RentaTorTable.TIMESTAMP)),
                CommonHelpers.readStringColumn(cursor, RentaTorTable.MESSAGE, "getString(cursor, MESSAGE)"),
                cursor.getInt(cursor.getColumnIndexOrThrow(RentaTorTable.MESSAGE_ID)),
                cursor.getInt(cursor.getColumnIndexOrThrow(RentaTorTable.UPDATE_ORDER)),
                CommonUtils.getCursorBoolean(cursor, RentaTorTable.COMMENTS_ALLOWED),
                cursor.getString(cursor.getColumnIndexOrThrow(RentaTorTable.IMAGE)),
                "",
                "",
                cursor.getString(cursor.getColumnIndexOrThrow(RentaTorTable.DETAIL_TITLE)),
                cursor.getString(cursor.getColumnIndexOrThrow(RentaTorTable.DETAIL_SUBTITLE)),
                cursor.getString(cursor.getColumnIndexOrThrow(RentaTorTable.DETAIL_TEXT)),
                cursor.getString(cursor.getColumnIndexOrThrow(RentaTorTable.DETAIL_IMAGE)),
                cursor.getString(cursor.getColumnIndexOrThrow(RentaTorTable.APP_LINK)),
                cursor.getString(cursor.getColumnIndexOrThrow(RentaTorTable.HIGHLIGHTED_MSG_TEXT)),
                cursor.getString(cursor.getColumnIndexOrThrow(RentaTorTable.HIGHLIGHTED_MSG_APP_LINK)),
                activityPreviews,
                cursor.getString(cursor.getColumnIndexOrThrow(RentaTorTable.COMMENT)),
                cursor.getInt(cursor.getColumnIndexOrThrow(RentaTorTable.COMMENT_USER_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(RentaTorTable.COMMENT_USER_AVATAR)),
                cursor.getString(cursor.getColumnIndexOrThrow(RentaTorTable.COMMENT_USER_DISPLAYNAME)),
                cursor.getInt(cursor.getColumnIndexOrThrow(RentaTorTable.COMMENT_TIMESTAMP)),
                cursor.getInt(cursor.getColumnIndexOrThrow(RentaTorTable.IMAGE_WIDTH)),
                cursor.getInt(cursor.getColumnIndexOrThrow(RentaTorTable.IMAGE_HEIGHT)),
                CommonUtils.getCursorBoolean(cursor, RentaTorTable.POSTED_BY_EMPLOYEE)
        );
    }

    @Override
    public List<RentaTor> fromJsonModels(List<RentaTorJsonModel> jsonModels) {
        // A null list throws before anything is built, and an empty list returns an empty result.
        Intrinsics.checkParameterIsNotNull(jsonModels, "jsonModels");

        ArrayList<RentaTor> socialUpdates = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(jsonModels, 10));
        for (RentaTorJsonModel jsonModel : jsonModels) {
            // Each model becomes one update, in input order. The local id slot is 0,
            // derivedFromMessage is false, and the liked flag is true only when g equals 1. The
            // two empty strings fill the video id slots, and the letters a to C fill the remaining
            // slots strictly by position. If a model field is added or reordered, every later
            // value shifts without a compile error wherever the types still line up.
            socialUpdates.add(new RentaTor(0,
                    jsonModel.a,
                    this.updateType,
                    false,
                    jsonModel.b,
                    jsonModel.c,
                    jsonModel.d,
                    jsonModel.e,
                    jsonModel.f,
                    jsonModel.g == 1,
                    jsonModel.h,
                    jsonModel.i,
                    jsonModel.j,
                    jsonModel.k,
                    jsonModel.l,
                    jsonModel.m,
                    "",
                    "",
                    jsonModel.n,
                    jsonModel.o,
                    jsonModel.p,
                    jsonModel.q,
                    jsonModel.r,
                    jsonModel.s,
                    jsonModel.t,
                    jsonModel.u,
                    jsonModel.v,
                    jsonModel.w,
                    jsonModel.x,
                    jsonModel.y,
                    jsonModel.z,
                    jsonModel.A,
                    jsonModel.B,
                    jsonModel.C
            ));
        }

        // The caller receives the ArrayList built here, not a read-only view, so it can be
        // modified.
        return socialUpdates;
    }
}
