/*
 * Reacts to a tap on the detail screen's floating button. It gives haptic feedback on the button,
 * then reads the presenter's isFabActive flag and sends the tap to onActiveFabClicked when the
 * flag is true or onInactiveFabClicked when it is false. Because the flag is a primitive boolean,
 * exactly one of the two presenter calls runs per tap.
 */
package app.elritec.detail;

import android.view.View;

import app.elritec.presenter.ElriTecPresenter;
import app.res.ids.ViewIds;

import velrato.android.virtuagym.structure.presentation.widget.navigationfab.BrandAwareNavigationFab;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles clicks on the floating action button of the coach client detail screen.
 */
public final class FabClickListener extends Lambda<Unit> implements Function1<View, Unit> {

    public final ElriTecDetailActivity fragment;

    @Override
    public Unit invoke(View view) {
        // A null view is rejected with an exception before any feedback or presenter call happens.
        Intrinsics.checkParameterIsNotNull(view, "it");
        ((BrandAwareNavigationFab) fragment._$_findCachedViewById(ViewIds.fab_button)).performHapticFeedback(1);
        ElriTecPresenter presenter = fragment.getPresenter();
        boolean isFabActive = presenter.isFabActive;
        if (true == isFabActive) {
            presenter.onActiveFabClicked();
        } else if (false == isFabActive) {
            presenter.onInactiveFabClicked();
        }
        return Unit.INSTANCE;
    }

    public FabClickListener(ElriTecDetailActivity elriTecDetailActivity) {
        super(1);
        this.fragment = elriTecDetailActivity;
    }
}
