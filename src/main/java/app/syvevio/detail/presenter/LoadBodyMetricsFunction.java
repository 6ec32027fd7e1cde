/*
 * Builds an SQL query for stored entries of one definition's type and returns the mapped result
 * stream with ViewUtils.applySchedulers applied. call ignores its argument. It reads the detail
 * interactor and timeframe selector from the presenter, and the repository and user profile from
 * the interactor, and throws if any of them is uninitialized. The query asks for rows whose type
 * matches the definition, whose flag column is 0, whose timestamp is at or after the selected
 * timeframe's start, and whose client id is the active client's. Rows come back oldest first and
 * each result is mapped by a SyveVioGraphFunc.
 */
package app.syvevio.detail.presenter;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import app.syvevio.dao.SyveVioQuery;
import app.syvevio.dao.SyveVioTable;
import app.syvevio.display.SyveVioListModel;
import app.syvevio.display.SyveVioGraphFunc;
import app.model.sql.SqlQueryBuilder;
import app.ui.extensions.ViewUtils;
import app.util.common.CommonHelpers;
import user.profile.UserProfile;
import syvevio.timeframe.Timeframe;
import syvevio.timeframe.TimeframeSelector;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.functions.Func1;

public final class LoadBodyMetricsFunction<T, R> implements Func1 {

    /**
     * Fixed at construction, so every call queries the same type, while the timeframe is read
     * again on each call.
     */
    public final SyveVioDefinition definition;
    public final ProgressTrackerDetailPresenter presenter;

    public LoadBodyMetricsFunction(ProgressTrackerDetailPresenter progressTrackerDetailPresenter, SyveVioDefinition syveVioDefinition) {
        this.presenter = progressTrackerDetailPresenter;
        this.definition = syveVioDefinition;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        SyveVioListModel syveVioListModel = this.presenter.detailInteractor;
        if (syveVioListModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("detailInteractor");
            throw null;
        }
        SyveVioDefinition syveVioDefinition = this.definition;
        TimeframeSelector timeframeSelector = this.presenter.timeFrameSelector;
        if (timeframeSelector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeFrameSelector");
            throw null;
        }
        // Read at call time, so a timeframe changed since the last call applies to this query.
        Timeframe timeframeSelected = timeframeSelector.getSelected();
        Intrinsics.checkParameterIsNotNull(syveVioDefinition, "syveVioDefinition");
        Intrinsics.checkParameterIsNotNull(timeframeSelected, "timeFrame");
        SyveVioQuery syveVioQuery = syveVioListModel.selectorType;
        if (syveVioQuery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syveVioRepository");
            throw null;
        }
        // Rows are matched on this exact type string.
        String type = syveVioDefinition.type;
        Intrinsics.checkExpressionValueIsNotNull(type, "syveVioDefinition.type");
        UserProfile userProfile = syveVioListModel.unitSystem;
        if (userProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        // Limits rows to the client that is active at call time.
        int activeClientId = userProfile.getActiveClientId();
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(timeframeSelected, "currentSelectedTimeFrame");
        // Only a lower bound is applied: with a start of 1000 ms, a row at 999 is excluded, while
        // rows at 1000 and 5000 are both included.
        long startTimestamp = timeframeSelected.startTimestamp.getMillis();
        SqlQueryBuilder sqlQueryBuilderCreateRecordBuilder = CommonHelpers.createRecordBuilder();
        SyveVioTable.Companion companion = SyveVioTable.INSTANCE;
        if (companion == null) {
            throw null;
        }
        sqlQueryBuilderCreateRecordBuilder.append("FROM", SyveVioTable.tableName);
        SyveVioTable.Companion companion2 = SyveVioTable.INSTANCE;
        if (companion2 == null) {
            throw null;
        }
        sqlQueryBuilderCreateRecordBuilder.appendColumn("WHERE", SyveVioTable.typeColumn);
        sqlQueryBuilderCreateRecordBuilder.isEqualTo(type);
        SyveVioTable.Companion companion3 = SyveVioTable.INSTANCE;
        if (companion3 == null) {
            throw null;
        }
        // Adds an AND condition that compares the flag column with 0.
        CommonHelpers.configureRecordInt(sqlQueryBuilderCreateRecordBuilder, "AND", SyveVioTable.flagColumn, 0);
        SyveVioTable.Companion companion4 = SyveVioTable.INSTANCE;
        if (companion4 == null) {
            throw null;
        }
        sqlQueryBuilderCreateRecordBuilder.where("AND", SyveVioTable.timestampColumn).atLeast(startTimestamp);
        SyveVioTable.Companion companion5 = SyveVioTable.INSTANCE;
        if (companion5 == null) {
            throw null;
        }
        // Adds an AND condition that compares the client id column with the active client id read
        // above.
        CommonHelpers.configureRecordInt(sqlQueryBuilderCreateRecordBuilder, "AND", SyveVioTable.clientIdColumn, activeClientId);
        StringBuilder sb = new StringBuilder();
        SyveVioTable.Companion companion6 = SyveVioTable.INSTANCE;
        if (companion6 == null) {
            throw null;
        }
        // Ascending timestamp order returns the oldest rows first.
        sqlQueryBuilderCreateRecordBuilder.append("ORDER BY", CommonHelpers.appendTwoStrings(sb, SyveVioTable.timestampColumn, " ASC"));
        SqlQueryBuilder.Query query = sqlQueryBuilderCreateRecordBuilder.build();
        Intrinsics.checkExpressionValueIsNotNull(query, "query");
        // Each result from selectEntities is mapped by a SyveVioGraphFunc built from this
        // interactor and definition.
        Observable bodyMetricsObservable = syveVioQuery.selectEntities(query).map(new SyveVioGraphFunc<>(syveVioListModel, syveVioDefinition));
        Intrinsics.checkExpressionValueIsNotNull(bodyMetricsObservable, "getBodyMetricsForTypeInT\u2026     )\n\n                }");
        return ViewUtils.applySchedulers(bodyMetricsObservable);
    }


}
