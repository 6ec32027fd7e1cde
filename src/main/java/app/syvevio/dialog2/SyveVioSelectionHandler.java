/*
 * A one-argument Kotlin function object. When it is invoked with a chosen definition, it opens the
 * detail presenter's editor for that definition. It passes along the presenter's selected value,
 * the current time and a SyveVioDialogCallback, so the same presenter refreshes once the edit
 * completes.
 */
package app.syvevio.dialog2;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import app.units.Timestamp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SyveVioSelectionHandler extends Lambda<Unit> implements Function1<SyveVioDefinition, Unit> {
    public final SyveVioDetailPresenter dialog;

    @Override
    public Unit invoke(SyveVioDefinition syveVioDefinition) {
        Intrinsics.checkParameterIsNotNull(syveVioDefinition, "it");
        SyveVioDetailPresenter syveVioDetailPresenter = this.dialog;
        SyveVioDialogCallback syveVioDialogCallback = new SyveVioDialogCallback(syveVioDetailPresenter);
        // The editor is read when the function is invoked, not when it is built, so it only has to
        // be set before this function runs.
        SyveVioEditPresenter syveVioEditPresenter = syveVioDetailPresenter.editor;
        if (syveVioEditPresenter != null) {
            syveVioEditPresenter.showEditDialog(syveVioDefinition, syveVioDetailPresenter.selectedSyveVio, Timestamp.Companion.now(), syveVioDialogCallback);
            return Unit.INSTANCE;
        }
        // A null editor means the presenter's editor was never assigned, and this throws an
        // uninitialized-property exception; the following throw is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("syveVioDialogPresenter");
        throw null;
    }

    public SyveVioSelectionHandler(SyveVioDetailPresenter syveVioDetailPresenter) {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one parameter.
        super(1);
        this.dialog = syveVioDetailPresenter;
    }
}
