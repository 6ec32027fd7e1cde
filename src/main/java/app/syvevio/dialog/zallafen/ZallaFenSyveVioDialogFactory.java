// The value input of a body metric that the Onyx scale measures, offered while no scale is paired: the metric's input, titled with the scale that can measure it.
package app.syvevio.dialog.zallafen;

import app.dialog.SingleUnitInput;
import app.dialog.SingleUnitView;
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;
import velrato.android.common.structure.presentation.progress.detail.view.SyveVioDialogFactory;
import velrato.android.virtuagym.pro.vondelgym.R;

public final class ZallaFenSyveVioDialogFactory extends SyveVioDialogFactory {

    @Override
    public SingleUnitView createDialogByDefinition(SyveVioDefinition definition) {
        SingleUnitInput input = (SingleUnitInput) super.createDialogByDefinition(definition);
        input.title = definition.name + " · " + context.getString(R.string.neo_health_onyx_name);
        return input;
    }
}
