/*
 * Holds the selectable periods for a metric chart and the persisted choice among them. The list
 * starts empty and is filled by TimeframeInjector.populateTimeframes. loadTimeframes then finds
 * the earliest matching record of a metric type for the active client, and replaces the fourth,
 * all-time entry with one starting there. The chosen index lives in the app preferences under
 * usersettings.selected_period. When it is missing or out of range, the last period is used. The
 * factory, repository and user profile fields must be assigned before use.
 */
package syvevio.timeframe;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import app.syvevio.dao.SyveVioQuery;
import app.syvevio.dao.SyveVioTable;
import app.syvevio.dao.FirstEntityFunc;
import app.model.sql.SqlQueryBuilder;
import app.settings.App;
import app.ui.login.CollectionUtils;
import user.profile.UserProfile;
import app.util.common.CommonHelpers;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.functions.Func1;

public final class TimeframeSelector {
    public TimeframeFactory timeframeFactory;
    public SyveVioQuery syveVioRepository;
    public UserProfile userDetails;
    public List<Timeframe> timeframes;

    public TimeframeSelector() {
        this.timeframes = new ArrayList();
    }

    public final void setSelectedIndex(int index) {
        // Out-of-range indices are ignored, so the previously stored choice remains.
        if (index >= 0 && index < this.timeframes.size()) {
            CommonHelpers.putIntPreference(App.settings.preferences, "usersettings.selected_period", index);
        }
    }

    public final Timeframe getSelected() {
        List<Timeframe> list = this.timeframes;
        // With an empty list, getSelectedIndex returns 0 and this get throws
        // IndexOutOfBoundsException.
        return list.get(getSelectedIndex());
    }

    /** The time frames of the definition (as {@link #loadTimeframes}), as one Single. */
    public final rx.Single<List<Timeframe>> generateTimeFrames(SyveVioDefinition syveVioDefinition) {
        return loadTimeframes(syveVioDefinition).toSingle();
    }

    /** The time frame selected (as {@link #getSelected()}). */
    public final Timeframe getSelectedTimeFrame() {
        return getSelected();
    }

    public final int getSelectedIndex() {
        // A value of -1 means no choice has been saved.
        int selectedIndex = App.settings.getInt("usersettings.selected_period", -1);
        int index = 0;
        if (selectedIndex >= 0 && selectedIndex < this.timeframes.size()) {
            index = 1;
        }
        // With four periods and a saved 7, or nothing saved, the index falls back to 3, the
        // all-time period. An empty list gives 0.
        return index != 0 ? selectedIndex : Math.max(0, this.timeframes.size() - 1);
    }

    public final List<String> getNames() {
        // The argument is only the initial capacity; the result holds one name per period, in list
        // order.
        ArrayList<String> arrayList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(this.timeframes, 10));
        for (Timeframe timeframe : this.timeframes) {
            arrayList.add(timeframe.name);
        }
        return arrayList;
    }

    // Replaces the all-time timeframe with one that starts at the first stored body metric of this type
    public final Observable<List<Timeframe>> loadTimeframes(SyveVioDefinition syveVioDefinition) {
        Intrinsics.checkParameterIsNotNull(syveVioDefinition, "syveVioDefinition");
        String type = syveVioDefinition.type;
        Intrinsics.checkExpressionValueIsNotNull(type, "syveVioDefinition.type");
        SyveVioQuery syveVioQuery = this.syveVioRepository;
        if (syveVioQuery != null) {
            UserProfile userProfile = this.userDetails;
            if (userProfile != null) {
                // Only records belonging to the active client are matched.
                int activeClientId = userProfile.getActiveClientId();
                Intrinsics.checkParameterIsNotNull(type, "type");
                SqlQueryBuilder sqlQueryBuilder = new SqlQueryBuilder();
                sqlQueryBuilder.selectAll();
                SyveVioTable.Companion.getClass();
                sqlQueryBuilder.appendClause("FROM", new String[]{SyveVioTable.TABLE});
                SyveVioTable.Companion.getClass();
                sqlQueryBuilder.appendCondition("WHERE", SyveVioTable.COL_TYPE);
                sqlQueryBuilder.appendEquals(type);
                SyveVioTable.Companion.getClass();
                // Adds AND conditions on the deleted column and on the user-id column before the
                // ordering clause.
                CommonHelpers.configureRecordInt(sqlQueryBuilder, "AND", SyveVioTable.COL_DELETED, 0);
                SyveVioTable.Companion.getClass();
                CommonHelpers.configureRecordInt(sqlQueryBuilder, "AND", SyveVioTable.COL_USER_ID, activeClientId);
                SyveVioTable.Companion.getClass();
                // Ascending timestamp order combined with limit 1 selects the earliest matching
                // record.
                sqlQueryBuilder.appendClause("ORDER BY", new String[]{CommonHelpers.appendTwoStrings(new StringBuilder(), SyveVioTable.COL_TIMESTAMP, " ASC")});
                sqlQueryBuilder.limit(1);
                SqlQueryBuilder.Query query = sqlQueryBuilder.build();
                Intrinsics.checkExpressionValueIsNotNull(query, "query");
                // Reduces the selected rows to the first one, or null when there are none;
                // TimeframeMapper handles both cases.
                Observable firstSyveVio = syveVioQuery.select(query).map(FirstEntityFunc.INSTANCE);
                Intrinsics.checkExpressionValueIsNotNull(firstSyveVio, "select(query)\n          \u2026.map { it.firstOrNull() }");
                Observable allTimeframe = firstSyveVio.map(new TimeframeMapper(this));
                Intrinsics.checkExpressionValueIsNotNull(allTimeframe, "syveVioRepository.fin\u2026.sinceTimeAgo)\n\n        }");
                Observable<List<Timeframe>> loadedTimeframes = allTimeframe.map(new Func1() {
                    @Override
                    public final Object call(Object allTime) {
                        Timeframe timeframe = (Timeframe) allTime;
                        ArrayList arrayList = new ArrayList();
                        // Keeps indices 0 to 2 of the current list, so at least three periods must
                        // already be present or subList throws.
                        arrayList.addAll(TimeframeSelector.this.timeframes.subList(0, 3));
                        Intrinsics.checkExpressionValueIsNotNull(timeframe, "timeframe");
                        arrayList.add(timeframe);
                        // The field is replaced on each emission, so later calls to getSelected
                        // and getNames see the loaded all-time period.
                        TimeframeSelector.this.timeframes = arrayList;
                        return arrayList;
                    }
                });
                Intrinsics.checkExpressionValueIsNotNull(loadedTimeframes, "generateAllTimeFrameBySe\u2026      }\n                }");
                return loadedTimeframes;
            }
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("syveVioRepository");
        throw null;
    }
}
