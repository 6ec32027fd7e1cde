/*
 * Reacts to focus changes on a set row's weight input. Gaining focus tints the input's background
 * with the row's accent color and calls onWeightFocused with the set index. Losing focus resets
 * the tint to the transparent resource color. When the field is then empty, it is refilled with a
 * zero weight as formatted by ViewUtils.formatWeight.
 */
package app.activity.strength.editor;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.ui.extensions.ViewUtils;
import app.ui.ids.ResourceColor;
import app.ui.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class WeightFocusListener implements View.OnFocusChangeListener {
    public final ActivityEditorStrengthSetView owner;

    public WeightFocusListener(ActivityEditorStrengthSetView strengthSetView) {
        this.owner = strengthSetView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The view argument is not read; each step fetches weight_input from the owner's view
        // cache.
        if (hasFocus) {
            AppCompatEditText editText = (AppCompatEditText) owner.findCachedView(ViewIds.weight_input);
            Intrinsics.checkExpressionValueIsNotNull(editText, "weight_input");
            int color = owner.getAccentColor().getColor();
            Intrinsics.checkParameterIsNotNull(editText, "$this$setSupportBackgroundTintList");
            ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(color));

            ActivityEditorStrengthSetView.Listener setListener = this.owner.listener;
            if (setListener != null) {
                setListener.onWeightFocused(this.owner.setIndex);
            }
        } else {
            // The transparent tint is resolved from the input's own context at each focus loss.
            AppCompatEditText editText2 = (AppCompatEditText) owner.findCachedView(ViewIds.weight_input);
            Intrinsics.checkExpressionValueIsNotNull(editText2, "weight_input");
            int transparent = ResourceColor.transparent;
            Intrinsics.checkParameterIsNotNull(editText2, "$this$setSupportBackgroundTintListFromResource");
            ViewCompat.setBackgroundTintList(editText2,
                    ColorStateList.valueOf(ContextCompat.getColor(editText2.getContext(), transparent)));

            AppCompatEditText weightInput = (AppCompatEditText) owner.findCachedView(ViewIds.weight_input);
            Intrinsics.checkExpressionValueIsNotNull(weightInput, "weight_input");
            // Only null or zero-length text counts as empty; any other text, even text that does
            // not parse, is left as typed.
            boolean isEmpty = TextUtils.isEmpty(weightInput.getText());
            if (isEmpty) {
                // Unlike the value input's focus handler, this refill goes through plain setText
                // instead of setTextSafely.
                ActivityEditorStrengthSetView setView = this.owner;
                AppCompatEditText targetInput = (AppCompatEditText) setView
                        .findCachedView(ViewIds.weight_input);
                Intrinsics.checkExpressionValueIsNotNull(targetInput, "weight_input");
                // The weight watcher stays attached, so the refill reports the zero weight to
                // the listener.
                targetInput.setText(ViewUtils.formatWeight(0.0f));
            }
        }
    }
}
