/*
 * Watches window insets to detect the soft keyboard and resizes one content view to the space left
 * beside it. The first bottom inset seen, while the state's baseline is still zero, is stored as
 * the keyboard-free baseline; each later inset above it counts as keyboard shown and anything else
 * as hidden. After setting the view's layout height, it posts a notifier onto that view, so the
 * state's listener hears of the change on the UI thread after this inset pass. childOfContent must
 * be set in the state before the first change arrives.
 */
package app.ui.editor.listener;

import android.content.res.Resources;
import android.view.View;
import android.view.WindowInsets;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardInsetsListener implements View.OnApplyWindowInsetsListener {
    public final KeyboardInsetState state;
    /**
     * Belongs to this listener, so once the baseline is taken it stays fixed for this listener's
     * lifetime.
     */
    private boolean baselineSeen;

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        KeyboardInsetState state = this.state;
        Intrinsics.checkExpressionValueIsNotNull(insets, "insets");
        int bottomInset = insets.getSystemWindowInsetBottom();
        int initialBottomInset = state.bottomInset;
        // The first inset is stored once, even when it is 0, and later calls compare against it.
        if (!baselineSeen && initialBottomInset == 0) {
            // the first inset seen is taken as the one without keyboard
            baselineSeen = true;
            state.bottomInset = bottomInset;
        } else {
            // Example: with baseline 0, an inset of 800 means shown, and a later inset back to 0
            // means hidden; an inset equal to the baseline counts as hidden.
            state.keyboardShown = initialBottomInset < bottomInset;
            if (state.keyboardShown) {
                View childOfContent = state.childOfContent;
                if (childOfContent == null) {
                    // A missing childOfContent throws Kotlin's
                    // UninitializedPropertyAccessException rather than a NullPointerException; the
                    // throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("childOfContent");
                    throw null;
                }

                View rootView = childOfContent.getRootView();
                Intrinsics.checkExpressionValueIsNotNull(rootView, "childOfContent.rootView");
                // Height left above the keyboard: a root view 1920 px tall with an 800 px inset
                // leaves 1120 px.
                int visibleHeight = rootView.getHeight() - bottomInset;
                childOfContent = state.childOfContent;
                if (childOfContent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("childOfContent");
                    throw null;
                }

                childOfContent.getLayoutParams().height = visibleHeight;
                state.visibleHeight = visibleHeight;
                childOfContent = state.childOfContent;
                if (childOfContent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("childOfContent");
                    throw null;
                }

                childOfContent.post(new KeyboardShownNotifier(state, visibleHeight));
            } else {
                View childOfContent = state.childOfContent;
                if (childOfContent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("childOfContent");
                    throw null;
                }

                Resources resources = childOfContent.getResources();
                Intrinsics.checkExpressionValueIsNotNull(resources, "childOfContent.resources");
                // With the keyboard gone, the view gets the full display height rather than the
                // root view height.
                int heightPixels = resources.getDisplayMetrics().heightPixels;
                childOfContent = state.childOfContent;
                if (childOfContent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("childOfContent");
                    throw null;
                }

                childOfContent.getLayoutParams().height = heightPixels;
                state.visibleHeight = heightPixels;
                childOfContent = state.childOfContent;
                if (childOfContent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("childOfContent");
                    throw null;
                }

                childOfContent.post(new KeyboardHiddenNotifier(state));
            }
        }

        // Insets are returned unchanged, so this listener does not consume them.
        return insets;
    }

    public KeyboardInsetsListener(KeyboardInsetState state) {
        this.state = state;
    }
}
