/*
 * Reacts to focus changes on a set row's value input. On gaining focus it tints the input's
 * background with the row's accent color and calls onSetValueFocused on the listener with the set
 * index. On losing focus it resets the tint to the transparent resource color. If the field was
 * left empty, it refills the field with the row's minimum value, passing the row's set value
 * watcher to setTextSafely.
 */
package app.activity.strength.editor;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.ui.ids.ResourceColor;
import app.ui.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class SetValueFocusListener implements View.OnFocusChangeListener {
    public final ActivityEditorStrengthSetView owner;

    public SetValueFocusListener(ActivityEditorStrengthSetView strengthSetView) {
        this.owner = strengthSetView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Only the focus flag picks the branch; each step looks up the input again through the
        // owner's cache instead of using the view argument.
        if (hasFocus) {
            AppCompatEditText editText = (AppCompatEditText) owner.findCachedView(ViewIds.set_value_input);
            Intrinsics.checkExpressionValueIsNotNull(editText, "set_value_input");
            int color = owner.getAccentColor().getColor();
            Intrinsics.checkParameterIsNotNull(editText, "$this$setSupportBackgroundTintList");
            ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(color));

            ActivityEditorStrengthSetView.Listener setListener = this.owner.listener;
            if (setListener != null) {
                setListener.onSetValueFocused(this.owner.setIndex);
            }
        } else {
            AppCompatEditText editText2 = (AppCompatEditText) owner.findCachedView(ViewIds.set_value_input);
            Intrinsics.checkExpressionValueIsNotNull(editText2, "set_value_input");
            int transparent = ResourceColor.transparent;
            Intrinsics.checkParameterIsNotNull(editText2, "$this$setSupportBackgroundTintListFromResource");
            ViewCompat.setBackgroundTintList(editText2,
                    ColorStateList.valueOf(ContextCompat.getColor(editText2.getContext(), transparent)));

            // Empty means null or zero-length text, as TextUtils.isEmpty reports; text with only
            // spaces counts as not empty and is kept.
            AppCompatEditText valueInput = (AppCompatEditText) owner.findCachedView(ViewIds.set_value_input);
            Intrinsics.checkExpressionValueIsNotNull(valueInput, "set_value_input");
            boolean isEmpty = TextUtils.isEmpty(valueInput.getText());
            if (isEmpty) {
                ActivityEditorStrengthSetView setView = this.owner;
                AppCompatEditText targetInput = (AppCompatEditText) setView
                        .findCachedView(ViewIds.set_value_input);
                Intrinsics.checkExpressionValueIsNotNull(targetInput, "set_value_input");
                // Example: with a minimum of 1, leaving the field blank refills it with the text
                // "1".
                ActivityEditorStrengthSetView.access$setTextSafely(setView, targetInput,
                        String.valueOf(ActivityEditorStrengthSetView.access$getMinValue$p(this.owner)),
                        this.owner.setValueWatcher);
            }
        }
    }
}
