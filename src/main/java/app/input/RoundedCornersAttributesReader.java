/*
 * Copies styled layout attributes from a TypedArray onto a RoundedCornersInputEditText: its title,
 * info, hint and mandatory texts and its four colours. invoke first resolves fallback colours from
 * app colour resources through the view's context, then reads each attribute. A colour attribute
 * missing from the layout therefore takes its fallback. Text attributes have no fallback, so an
 * absent one sets the field to null.
 */
package app.input;

import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;

import velrato.android.common.structure.presentation.widget.edittext.RoundedCornersInputEditText;

import app.res.color.ColorRes;
import app.res.color.StyleableRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RoundedCornersAttributesReader extends Lambda<Unit> implements Function1<TypedArray, Unit> {

    public final RoundedCornersInputEditText editText;

    public RoundedCornersAttributesReader(RoundedCornersInputEditText receiver) {
        super(1);
        this.editText = receiver;
    }

    @Override
    public Unit invoke(TypedArray array) {
        Intrinsics.checkParameterIsNotNull(array, "$receiver");
        // The title and input-hint colours fall back to fg_text_primary, the input text colour to
        // fg_text_secondary, and the input background to off_white.
        int textColor = ContextCompat.getColor(this.editText.getContext(), ColorRes.fg_text_primary);
        int inputTextColor = ContextCompat.getColor(this.editText.getContext(), ColorRes.fg_text_secondary);
        int inputTextColorHint = ContextCompat.getColor(this.editText.getContext(), ColorRes.fg_text_primary);
        int inputBackgroundColor = ContextCompat.getColor(this.editText.getContext(), ColorRes.off_white);
        RoundedCornersInputEditText view = this.editText;
        // Each assignment overwrites the view's current value, so calling invoke again replaces
        // anything set earlier.
        view.titleText = array.getString(StyleableRes.RoundedCornersInputEditText_title_text);
        view.titleTextColor = array.getColor(StyleableRes.RoundedCornersInputEditText_title_textColor, textColor);
        // A missing info_text attribute leaves infoText null, which InfoClickHandler then rejects
        // with a NullPointerException when clicked.
        view.infoText = array.getString(StyleableRes.RoundedCornersInputEditText_info_text);
        view.hintText = array.getString(StyleableRes.RoundedCornersInputEditText_hint);
        view.mandatoryText = array.getString(StyleableRes.RoundedCornersInputEditText_mandatory_text);
        view.inputTextColor = array.getColor(StyleableRes.RoundedCornersInputEditText_input_textColor, inputTextColor);
        view.inputHintTextColor = array.getColor(StyleableRes.RoundedCornersInputEditText_input_hintTextColor, inputTextColorHint);
        view.inputBackgroundColor = array.getColor(StyleableRes.RoundedCornersInputEditText_input_backgroundColor, inputBackgroundColor);
        return Unit.INSTANCE;
    }
}
