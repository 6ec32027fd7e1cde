// A text view that shows an amount followed by its unit (e.g. "12 x").
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Both setters redraw at once, so the text is right whichever of amount or unit is set first.
 */
public final class UnitTextView extends AppCompatTextView {

    private int amount;
    private String unit = "";

    public UnitTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setAmount(int amount) {
        this.amount = amount;
        show();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        show();
    }

    private void show() {
        // An empty unit shows the bare number: amount 12 and unit "" give "12", while amount 12
        // and unit "x" give "12 x".
        setText(unit.isEmpty() ? String.valueOf(amount) : amount + " " + unit);
    }
}
