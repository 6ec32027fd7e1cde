package velrato.android.common.structure.presentation.widget.switchcompat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.List;

import app.switchcompat.BrandSwitchCheckedListener;
import app.switchcompat.CheckedChangeDispatcher;

import velrato.android.common.structure.presentation.widget.BrandColor;

/**
 * A switch whose thumb is drawn in the brand colour when on.
 */
public class BrandAwareSwitch extends SwitchCompat {

    /** Told of each change, in order: the switch's own colour update first, then those added. */
    public final List<CompoundButton.OnCheckedChangeListener> checkedChangeListeners = new ArrayList<>();

    public BrandAwareSwitch(Context context) {
        super(context);
        dispatchCheckedChanges();
        applyBrandColor();
    }

    public BrandAwareSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        dispatchCheckedChanges();
        applyBrandColor();
    }

    public BrandAwareSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dispatchCheckedChanges();
        applyBrandColor();
    }

    /**
     * Tints the thumb with the current brand colour when on (again after the club changed).
     */
    public void applyBrandColor() {
        if (!isInEditMode()) {
            setThumbTintList(BrandColor.checkedTint(getContext(), Color.LTGRAY));
        }
    }

    private void dispatchCheckedChanges() {
        checkedChangeListeners.add(new BrandSwitchCheckedListener(this));
        setOnCheckedChangeListener(new CheckedChangeDispatcher(this));
    }

    /** Adds a listener beside the others (a plain setOnCheckedChangeListener replaces them all). */
    public void addOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkedChangeListeners.add(listener);
    }

    /** The switch's own answer to a change: its colours follow the current brand colour. */
    public static void handleCheckedChange(BrandAwareSwitch brandSwitch, boolean checked) {
        brandSwitch.applyBrandColor();
    }
}
