/*
 * Toggles the checkbox of a linked-activity row when the row is clicked, but only while the
 * holder's item is in the CHECKABLE state. In any other state the click does nothing. Kinds 0 and
 * 1 run identical code, and any other kind throws a NullPointerException. The checkbox is looked
 * up by id from the holder's itemView on each click rather than kept in a field.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import app.diary.dortenor.LinkedActivityViewHolder;
import activity.item.TrainingActivityItem;
import app.res.ids.ViewIds;
import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import kotlin.jvm.internal.Intrinsics;

public final class LinkedActivityCheckClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public LinkedActivityCheckClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        CheckBox checkBox;
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                // The state is read from getItem() at click time, so a row rebound to a
                // non-checkable item ignores later clicks.
                if (((LinkedActivityViewHolder) this.target).getItem().state == TrainingActivityItem.ItemState.CHECKABLE) {
                    View view2 = ((LinkedActivityViewHolder) this.target).itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
                    // The cast to BrandAwareCheckBox fails with ClassCastException if the view
                    // with this id is of another type.
                    checkBox = (BrandAwareCheckBox) view2.findViewById(ViewIds.linked_activities_checkbox);
                    Intrinsics.checkExpressionValueIsNotNull(checkBox, "itemView.linked_activities_checkbox");
                    view2 = ((LinkedActivityViewHolder) this.target).itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
                    // The same checkbox is looked up again to read its current state. setChecked
                    // then receives the negation, so checked becomes unchecked and unchecked
                    // becomes checked.
                    CheckBox checkBox2 = (BrandAwareCheckBox) view2.findViewById(ViewIds.linked_activities_checkbox);
                    Intrinsics.checkExpressionValueIsNotNull(checkBox2, "itemView.linked_activities_checkbox");
                    // setChecked fires the checkbox's OnCheckedChangeListener when the state
                    // changes, so any listener on it reacts as if the box had been tapped.
                    checkBox.setChecked(!checkBox2.isChecked());
                    return;
                }
                return;
            }
            throw null;
        } else if (((LinkedActivityViewHolder) this.target).getItem().state == TrainingActivityItem.ItemState.CHECKABLE) {
            View view3 = ((LinkedActivityViewHolder) this.target).itemView;
            Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
            checkBox = (BrandAwareCheckBox) view3.findViewById(ViewIds.linked_activities_checkbox);
            Intrinsics.checkExpressionValueIsNotNull(checkBox, "itemView.linked_activities_checkbox");
            view3 = ((LinkedActivityViewHolder) this.target).itemView;
            Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
            CheckBox checkBox3 = (BrandAwareCheckBox) view3.findViewById(ViewIds.linked_activities_checkbox);
            Intrinsics.checkExpressionValueIsNotNull(checkBox3, "itemView.linked_activities_checkbox");
            checkBox.setChecked(!checkBox3.isChecked());
        }
    }
}
