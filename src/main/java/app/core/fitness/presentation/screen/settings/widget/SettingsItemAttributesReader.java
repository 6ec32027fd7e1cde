/*
 * Copies three styled attributes from a TypedArray into public fields of the given
 * SettingsItemView. As a Kotlin Function1 it can be passed to Kotlin code that expects a lambda.
 */
package app.core.fitness.presentation.screen.settings.widget;

import android.content.res.TypedArray;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.widget.settings.SettingsItemView;

/**
 * Reads a settings row's attributes: its title, subtitle and whether a divider shows under it.
 */
public final class SettingsItemAttributesReader implements Function1<TypedArray, Unit> {
    public final SettingsItemView view;

    public SettingsItemAttributesReader(SettingsItemView view) {
        this.view = view;
    }

    @Override
    public Unit invoke(TypedArray array) {
        // getString returns null for an attribute that is not set, so the title and subtitle may
        // be null afterwards.
        view.itemTitle = array.getString(R.styleable.SettingsItemView_settingsItemTitle);
        view.itemSubtitle = array.getString(R.styleable.SettingsItemView_settingsItemSubtitle);
        // A missing divider attribute reads as true, so the divider shows unless the attribute is
        // set to false.
        view.showDivider = array.getBoolean(R.styleable.SettingsItemView_settingsItemDivider, true);
        // Unit.INSTANCE is how Java returns Kotlin's no-value result.
        return Unit.INSTANCE;
    }
}
