/*
 * Material chip styled from the app's injected primary color. The constructor fetches the color
 * from the application component and applies a regular font. It then tints the background with the
 * color at low alpha and sets the text to the full color. The color stays in a field with a getter
 * and setter, but only the constructor applies it to the chip's look.
 */
package app.ui.chip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.chip.Chip;

import app.di.providers.scope.AppComponent;
import app.res.color.FontRes;
import app.ui.extensions.ViewUtils;
import velrato.android.common.structure.domain.branding.AccentColor;
import velrato.android.common.structure.domain.branding.PrimaryColor;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Preconditions;

public final class PrimaryColorChip extends Chip {
    public PrimaryColor primaryColor;

    public PrimaryColorChip(Context context) {
        super(context, null);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The color comes from the application component, so the chip can be built from a context
        // alone; checkNotNull rejects a null component result before it is stored.
        PrimaryColor injectedColor = ((AppComponent) ViewUtils.getApplicationComponent()).primaryColor();
        Preconditions.checkNotNull(injectedColor, "Cannot return null from a non-@Nullable component method");
        this.primaryColor = injectedColor;
        setTypeface(ResourcesCompat.getFont(getContext(), FontRes.sf_ui_text_regular));
        AccentColor accentColor = this.primaryColor;
        if (accentColor != null) {
            int color = accentColor.getColor();
            // Background uses the primary color at reduced opacity.
            ColorDrawable colorDrawable = new ColorDrawable(color);
            // Alpha 50 on the 0–255 scale is about 20% opacity, and getColor on the drawable
            // returns the color with this alpha folded in, which is what the background state list
            // receives.
            colorDrawable.setAlpha(50);
            setChipBackgroundColor(ColorStateList.valueOf(colorDrawable.getColor()));
            AccentColor accentColor2 = this.primaryColor;
            if (accentColor2 != null) {
                setTextColor(accentColor2.getColor());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("primaryColor");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("primaryColor");
            throw null;
        }
    }

    /**
     * Throws an uninitialized-property exception instead of returning null, which can only occur
     * if the public field was set to null directly.
     */
    public final PrimaryColor getPrimaryColor() {
        PrimaryColor primaryColor = this.primaryColor;
        if (primaryColor != null) {
            return primaryColor;
        }
        Intrinsics.throwUninitializedPropertyAccessException("primaryColor");
        throw null;
    }

    /**
     * Rejects null, and only replaces the field: the background and text colors already applied by
     * the constructor are left unchanged.
     */
    public final void setPrimaryColor(PrimaryColor primaryColor) {
        Intrinsics.checkParameterIsNotNull(primaryColor, "<set-?>");
        this.primaryColor = primaryColor;
    }
}
