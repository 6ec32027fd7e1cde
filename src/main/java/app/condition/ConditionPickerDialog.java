/*
 * Shows a single-choice list of physical conditions and reports the tapped one to a
 * ConditionListener. The constructor turns each entry of conditions into its string-resource label
 * in the same order, so a list position maps straight back to an enum value. setupText then
 * highlights the condition passed in.
 */
package app.condition;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.dialog.base.ListPickerDialog;
import app.res.color.StringRes;
import app.ui.login.CollectionUtils;

public final class ConditionPickerDialog extends ListPickerDialog implements ListPickerDialog.ItemSelectedListener {

    public final PhysicalCondition selectedCondition;
    public final ConditionListener listener;
    /**
     * The order here, NORMAL then WHEELCHAIR, sets both the label order and the position-to-value
     * mapping in onItemSelected.
     */
    public final List<PhysicalCondition> conditions = CollectionUtils.listOf(new PhysicalCondition[]{PhysicalCondition.NORMAL, PhysicalCondition.WHEELCHAIR});

    public ConditionPickerDialog(Context context, PhysicalCondition selectedCondition, ConditionListener listener) {
        super(context);

        this.listener = listener;

        setTitle(StringRes.physical_condition);

        ArrayList<String> items = new ArrayList<>();

        for (PhysicalCondition condition : conditions) {
            String string = getContext().getString(condition.getNameResId());
            items.add(string);
        }

        this.items = items;
        itemSelectedListener = this;

        this.selectedCondition = selectedCondition;
    }

    @Override
    public void onItemSelected(int position) {
        // The position indexes conditions directly, because items was built from it in the same
        // order.
        listener.onConditionSelected(conditions.get(position));
    }

    @Override
    public void setupText() {
        super.setupText();

        // A null or unlisted selectedCondition makes indexOf return -1, and that value is what
        // selectItem receives.
        selectItem(conditions.indexOf(selectedCondition));
    }

    public interface ConditionListener {
        void onConditionSelected(PhysicalCondition condition);
    }
}
