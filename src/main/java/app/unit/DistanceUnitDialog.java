/*
 * Shows a single-choice list of distance units and reports the tapped one to a
 * DistanceUnitListener. The constructor turns each entry of units into its string-resource label
 * in the same order, so a position maps straight back to a DistanceUnit. setupText then highlights
 * the unit passed in.
 */
package app.unit;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog.base.ListPickerDialog;
import app.res.color.StringRes;
import app.units.DistanceUnit;

public class DistanceUnitDialog extends ListPickerDialog implements ListPickerDialog.ItemSelectedListener {

    /**
     * KM comes first and MILES second. This order fixes both the label order and the position
     * lookup in onItemSelected.
     */
    public final List<DistanceUnit> units = Arrays.asList(new DistanceUnit[]{DistanceUnit.KM, DistanceUnit.MILES});

    public final DistanceUnitListener listener;
    public final Context context;
    public final DistanceUnit selectedUnit;

    public DistanceUnitDialog(Context context, DistanceUnit selectedUnit, DistanceUnitListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        setTitle(StringRes.settings_label_option_distance_unit);

        ArrayList<String> items = new ArrayList<>();

        for (DistanceUnit unit : units) {
            String string = this.context.getString(unit.getNameResId());
            items.add(string);
        }

        this.items = items;
        itemSelectedListener = this;

        this.selectedUnit = selectedUnit;
    }

    @Override
    public void onItemSelected(int position) {
        // The position indexes units directly, because items was built from it in the same order.
        listener.onDistanceUnitSelected(units.get(position));
    }

    @Override
    public void setupText() {
        super.setupText();

        // A null or unlisted selectedUnit gives -1, and that value is what selectItem receives.
        selectItem(units.indexOf(selectedUnit));
    }

    public interface DistanceUnitListener {
        void onDistanceUnitSelected(DistanceUnit unit);
    }
}
