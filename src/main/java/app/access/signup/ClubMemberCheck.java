/*
 * Checks whether a local club member row exists for the fixed club id, and reports success once
 * any needed club switch has finished. The query selects from the club member table where either
 * club id column equals the id, sorts descending on the sort column and keeps one row.
 * FirstOrNullMapper turns the result into that row or null. SwitchClubFunc then switches to the
 * row's club, or passes the fixed id through when there is no row, and ResultCallback runs the
 * caller's action. The presenter's clubMemberRepository and switchClub must be set first.
 */
package app.access.signup;

import velrato.android.virtuagym.structure.presentation.screen.access.virtuagym.presenter.AccessPresenter;

import app.model.sql.SqlQueryBuilder;
import app.db.clubmember.ClubMemberRepository;
import app.db.clubmember.ClubMemberTable;
import app.db.clubmember.FirstOrNullMapper;
import app.ui.extensions.ViewUtils;
import app.util.common.CommonHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Observable;
import rx.Subscription;

public final class ClubMemberCheck implements AccessPresenter.ClubMemberChecker {
    public final AccessScreenPresenter presenter;

    public ClubMemberCheck(AccessScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void checkClubMember(Function0<Unit> onLongSuccessfulAction) {
        Intrinsics.checkParameterIsNotNull(onLongSuccessfulAction, "onLongSuccessfulAction");
        AccessScreenPresenter presenter = this.presenter;
        // This is the same fixed club id that requestJoinClub sends.
        long clubId = 14683L;
        ClubMemberRepository clubMemberRepository = presenter.clubMemberRepository;
        if (clubMemberRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubMemberRepository");
        }

        // Latest club member row for the club, matched on either club id column.
        SqlQueryBuilder builder = CommonHelpers.newQueryBuilder();
        builder.append("FROM", new String[]{ClubMemberTable.TABLE});
        CommonHelpers.appendEquals(builder, "WHERE", ClubMemberTable.CLUB_ID, clubId);
        CommonHelpers.appendEquals(builder, "OR", ClubMemberTable.OTHER_CLUB_ID, clubId);
        builder.append("ORDER BY", new String[]{CommonHelpers.concat(new StringBuilder(), ClubMemberTable.SORT_COLUMN, " DESC")});
        builder.limit(1);
        SqlQueryBuilder.Query query = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(query, "query");
        Observable clubMember = clubMemberRepository.select(query).map(FirstOrNullMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(clubMember, "select(query)\n          \u2026.map { it.firstOrNull() }");
        // With no row, this emits the club id itself without switching clubs; with a row, it emits
        // after the switch.
        Observable observable = clubMember.flatMap(new SwitchClubFunc(presenter, clubId));
        Intrinsics.checkExpressionValueIsNotNull(observable, "clubMemberRepository.fin\u2026\n            }\n\n        }");
        // The emitted id is delivered to ResultCallback, which runs the success action. The
        // subscription joins the presenter's shared set.
        Subscription subscription = ViewUtils.subscribeSafely(ViewUtils.wrapObservable(observable), new ResultCallback(onLongSuccessfulAction));
        this.presenter.subscriptions.add(subscription);
    }

    /**
     * Adapts a no-argument action to a callback that takes the emitted Long; the 1 passed to super
     * is its arity.
     */
    public static final class ResultCallback extends Lambda<Unit> implements Function1<Long, Unit> {
        public final Function0<?> onSuccess;

        @Override
        public Unit invoke(Long clubId) {
            // The value is unboxed and then discarded; only the fact that it was emitted matters.
            clubId.longValue();
            this.onSuccess.invoke();
            return Unit.INSTANCE;
        }

        public ResultCallback(Function0<?> onSuccess) {
            super(1);
            this.onSuccess = onSuccess;
        }
    }
}
