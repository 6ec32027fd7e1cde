/*
 * Builds ClubGoal values from two sources: one database row read through a Cursor, or a whole list
 * of ClubGoalJsonModel objects from the API. The cursor path works on a single row. The JSON path
 * converts the list in input order and depends on userDetails being assigned first.
 */
package k.a.d.d.b.clubgoal;

import android.database.Cursor;

import velrato.android.common.structure.domain.api.clubgoal.ClubGoalJsonModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import user.profile.UserProfile;
import app.model.CursorMapper;
import app.util.CommonUtils;
import app.ui.login.CollectionUtils;
import app.util.common.CommonHelpers;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ClubGoalMapper implements CursorMapper.CursorConverter, CursorMapper {
    /**
     * Must be assigned before fromJsonModels converts any element, because its profile timestamp
     * supplies each goal's first constructor argument.
     */
    public UserProfile userDetails;

    @Override
    public Object fromCursor(Cursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        // Reads only the row the cursor already points at, so the caller moves the cursor.
        // getColumnIndexOrThrow throws when a column such as "ord" is missing, and "ord" feeds the
        // order field.
        return new ClubGoal(cursor.getLong(cursor.getColumnIndexOrThrow("club_id")), cursor.getLong(cursor.getColumnIndexOrThrow("goal_id")), CommonHelpers.readStringColumn(cursor, "technical_value", "getString(cursor, TECHNICAL_VALUE)"), CommonUtils.getCursorBoolean(cursor, "enabled"), CommonHelpers.readStringColumn(cursor, "name", "getString(cursor, NAME)"), cursor.getLong(cursor.getColumnIndexOrThrow("ord")));
    }

    @Override
    public List fromJsonModels(List list) {
        Intrinsics.checkNotNullParameter(list, "jsonModels");
        Collection arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ClubGoalJsonModel clubGoalJsonModel = (ClubGoalJsonModel) it.next();
            Intrinsics.checkNotNullParameter(clubGoalJsonModel, "jsonModel");
            // The clubId slot is filled from userDetails.getProfileTimestamp(), not from the JSON
            // model. An unset userDetails throws UninitializedPropertyAccessException on the first
            // element, so an empty input list still returns an empty list.
            UserProfile userProfile = this.userDetails;
            if (userProfile != null) {
                arrayList.add(new ClubGoal(userProfile.getProfileTimestamp(), clubGoalJsonModel.goalId, clubGoalJsonModel.technicalValue, clubGoalJsonModel.enabled, clubGoalJsonModel.name, clubGoalJsonModel.order));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                throw null;
            }
        }
        return CollectionsKt.toMutableList(arrayList);
    }
}
