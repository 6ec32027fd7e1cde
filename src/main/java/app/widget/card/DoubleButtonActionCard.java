/*
 * Card view with two action buttons: construction inflates its layout, takes the accent color from
 * the injector and colors both button texts with it. applyAccentStyle later turns the left button
 * into a filled one, and the click and text setters wire up each button. View lookups go through
 * findCachedView, which memoizes results in viewCache.
 */
package app.widget.card;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

import app.di.AppComponent2;
import app.res.color.ColorRes;
import app.res.color.ViewIds;
import app.res.color.LayoutRes;
import app.ui.extensions.ViewUtils;
import velrato.android.common.structure.domain.branding.AccentColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Preconditions;

/**
 * A card with a left and a right action button whose texts are tinted with the accent color.
 */
public final class DoubleButtonActionCard extends RelativeLayout {

    /**
     * Map from boxed view id to View, created on first lookup.
     */
    public HashMap viewCache;

    public AccentColor accentColor;

    /**
     * Throws if the color is null; the constructor assigns it, so this holds only after
     * construction.
     */
    @NotNull
    public final AccentColor getAccentColor() {
        if (accentColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
            throw null;
        }
        return accentColor;
    }

    /**
     * Only stores the color: texts already tinted keep their old color, while a later
     * applyAccentStyle call uses the new one.
     */
    public final void setAccentColor(@NotNull AccentColor color) {
        Intrinsics.checkParameterIsNotNull(color, "<set-?>");
        this.accentColor = color;
    }

    /**
     * Inflation must come before the tinting, which looks the text views up by id; a null injected
     * color throws NullPointerException before any tinting.
     */
    public DoubleButtonActionCard(@NotNull Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        int layoutId = LayoutRes.widget_double_button_action_card;
        inflater.inflate(layoutId, this, true);
        AccentColor injectedColor = ((AppComponent2) ViewUtils.getInjector(this)).component.accentColor();
        Preconditions.checkNotNull(injectedColor, "Cannot return null from a non-@Nullable component method");
        this.accentColor = injectedColor;
        this.setLeftButtonTextColor(this.accentColor.getColor());
        this.setRightButtonTextColor(this.accentColor.getColor());
    }

    /**
     * Colors only the text view; the button's background is untouched.
     */
    private void setLeftButtonTextColor(@ColorInt int color) {
        ((TextView) findCachedView(ViewIds.bottom_left_action_button_text)).setTextColor(color);
    }

    private void setRightButtonTextColor(@ColorInt int color) {
        ((TextView) findCachedView(ViewIds.bottom_right_action_button_text)).setTextColor(color);
    }

    /**
     * Affects only the left button: white text on an accent-colored card background, reading the
     * accent color at call time. The right button keeps its accent-colored text.
     */
    public final void applyAccentStyle() {
        Resources resources = this.getResources();
        int color = resources.getColor(ColorRes.white);
        this.setLeftButtonTextColor(color);
        CardView leftButton = (CardView) ((CardView) this.findCachedView(ViewIds.bottom_left_action_button));
        Intrinsics.checkExpressionValueIsNotNull(leftButton, "bottom_left_action_button");
        color = this.accentColor.getColor();
        leftButton.setCardBackgroundColor(color);
    }

    /**
     * The listener is wrapped by the ViewUtils click guard with a value of 500, then the button is
     * made clickable.
     */
    public final void setLeftButtonClickListener(@NotNull Function1<? super View, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        CardView button = (CardView) (CardView) this.findCachedView(ViewIds.bottom_left_action_button);
        Intrinsics.checkExpressionValueIsNotNull(button, "bottom_left_action_button");
        Intrinsics.checkParameterIsNotNull(button, "$this$setOnClickListenerWithClickGuard");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        ViewUtils.setOnClickListenerWithClickGuard(button, listener, 500);
        button = (CardView) (CardView) this.findCachedView(ViewIds.bottom_left_action_button);
        Intrinsics.checkExpressionValueIsNotNull(button, "bottom_left_action_button");
        boolean clickable = true;
        CardView clickableButton = button;
        clickableButton.setClickable(clickable);
    }

    /**
     * Takes a string resource id, not text.
     */
    public final void setLeftButtonText(@StringRes int stringRes) {
        TextView buttonText = (TextView) ((TextView) this.findCachedView(ViewIds.bottom_left_action_button_text));
        buttonText.setText(stringRes);
    }

    /**
     * Same steps as the left-button setter, applied to the right button.
     */
    public final void setRightButtonClickListener(@NotNull Function1<? super View, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        CardView button = (CardView) (CardView) this.findCachedView(ViewIds.bottom_right_action_button);
        Intrinsics.checkExpressionValueIsNotNull(button, "bottom_right_action_button");
        Intrinsics.checkParameterIsNotNull(button, "$this$setOnClickListenerWithClickGuard");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        ViewUtils.setOnClickListenerWithClickGuard(button, listener, 500);
        button = (CardView) (CardView) this.findCachedView(ViewIds.bottom_right_action_button);
        Intrinsics.checkExpressionValueIsNotNull(button, "bottom_right_action_button");
        boolean clickable = true;
        CardView clickableButton = button;
        clickableButton.setClickable(clickable);
    }

    public final void setRightButtonText(@StringRes int stringRes) {
        TextView buttonText = (TextView) ((TextView) this.findCachedView(ViewIds.bottom_right_action_button_text));
        buttonText.setText(stringRes);
    }

    /**
     * Same memoized lookup as in BaseActionCard: a miss calls findViewById and stores the result,
     * and a stored null is looked up again next time.
     */
    public View findCachedView(int id) {

        HashMap cache = viewCache;
        if (viewCache == null) {
            viewCache = cache = new HashMap();
        }

        View view = (View) cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

}
