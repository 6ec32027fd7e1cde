/*
 * Abstract presenter contract with one operation, which takes a definition and a one-argument
 * callback over definitions; subclasses decide how the callback is used.
 */
package app.syvevio.presenter;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class SyveVioDialogPresenter {
    public abstract void selectSyveVio(SyveVioDefinition syveVioDefinition, Function1<? super SyveVioDefinition, Unit> function1);
}
