// Creates the dialog in which a body metric value is typed, for the metric's definition.
package velrato.android.common.structure.presentation.progress.detail.view;

import android.content.Context;

import app.dialog.SingleUnitInput;
import app.dialog.SingleUnitView;
import app.syvevio.SyveVioValueConverter;
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

/**
 * The value input of a body metric: a text field with the metric's unit in the user's unit system,
 * titled with the metric's name and capped at the metric's maximum (when it has one). Read-only metrics (those the
 * app measures itself) get no dialog.
 */
public class SyveVioDialogFactory {

    public Context context;
    public SyveVioValueConverter syveVioUnitSystemConverter;
    /** The accent colour of the dialog's buttons; 0 keeps the theme's. */
    public int accentColor;

    /** Thrown for a definition that can't be logged by hand. */
    public static class InvalidSyveVioDefinition extends Exception {
        public InvalidSyveVioDefinition(String message) {
            super(message);
        }
    }

    public final SingleUnitView create(SyveVioDefinition definition) throws InvalidSyveVioDefinition {
        if (definition == null || definition.readOnly) {
            throw new InvalidSyveVioDefinition("No value input for " + (definition == null ? "no definition" : definition.type));
        }
        return createDialogByDefinition(definition);
    }

    public SingleUnitView createDialogByDefinition(SyveVioDefinition definition) {
        SingleUnitInput input = new SingleUnitInput(context);
        input.title = definition.name;
        input.unit = syveVioUnitSystemConverter.getDisplayName(definition);
        if (definition.maxValue > 0) {
            input.maxValue = (int) Math.ceil(definition.maxValue);
        }
        input.setAccentColor(accentColor);
        return input;
    }
}
