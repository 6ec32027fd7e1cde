package app.syvevio.dialog2;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import app.units.Timestamp;

import t1.Unit;
import t1.v.b.Function1;
import t1.v.c.Intrinsics;
import t1.v.c.Lambda;

/**
 * Invoked with the picked definition; opens the edit dialog for it on the owning presenter,
 * stamped with the current time.
 */
public final class SyveVioSelectionHandler extends Lambda implements Function1<SyveVioDefinition, Unit> {
    public final SyveVioDetailPresenter dialog;

    @Override
    public Object invoke(Object obj) {
        SyveVioDefinition syveVioDefinition = (SyveVioDefinition) obj;
        Intrinsics.f(syveVioDefinition, "it");
        SyveVioDetailPresenter syveVioDetailPresenter = this.dialog;
        SyveVioDialogCallback syveVioDialogCallback = new SyveVioDialogCallback(syveVioDetailPresenter);
        SyveVioEditPresenter syveVioEditPresenter = syveVioDetailPresenter.editor;
        if (syveVioEditPresenter != null) {
            // The callback refreshes this presenter once the edit is saved, so the shown values
            // stay current.
            syveVioEditPresenter.showEditDialog(syveVioDefinition, syveVioDetailPresenter.selectedSyveVio, Timestamp.Companion.now(), syveVioDialogCallback);
            return Unit.a;
        }
        // Reached only when the editor was never assigned; this always throws instead of
        // returning.
        Intrinsics.m("syveVioDialogPresenter");
        throw null;
    }

    public SyveVioSelectionHandler(SyveVioDetailPresenter syveVioDetailPresenter) {
        super(1);
        this.dialog = syveVioDetailPresenter;
    }
}
