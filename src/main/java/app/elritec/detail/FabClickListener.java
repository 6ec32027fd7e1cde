package app.elritec.detail;

import android.view.View;

import app.elritec.presenter.ElriTecPresenter;
import app.res.ids.ViewIds;

import velrato.android.virtuagym.structure.presentation.widget.navigationfab.BrandAwareNavigationFab;

import t1.o;
import t1.v.b.l;
import t1.v.c.i;
import t1.v.c.j;

/**
 * Handles clicks on the floating action button of the coach client detail screen.
 */
public final class FabClickListener extends j implements l<View, o> {

    public final ElriTecDetailActivity fragment;

    @Override
    public Object invoke(Object view) {
        // Haptic feedback fires on every click, before the presenter is consulted.
        i.f((View) view, "it");
        ((BrandAwareNavigationFab) fragment._$_findCachedViewById(ViewIds.fab_button)).performHapticFeedback(1);
        ElriTecPresenter presenter = fragment.getPresenter();
        // The presenter's isFabActive flag picks the handler, so exactly one of the two runs per
        // click.
        boolean isFabActive = presenter.isFabActive;
        if (true == isFabActive) {
            presenter.onActiveFabClicked();
        } else if (false == isFabActive) {
            presenter.onInactiveFabClicked();
        }
        return o.a;
    }

    public FabClickListener(ElriTecDetailActivity elriTecDetailActivity) {
        super(1);
        this.fragment = elriTecDetailActivity;
    }
}
