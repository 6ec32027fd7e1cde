/*
 * Base view for a widget that inflates a shared frame holding a title, a top action label and
 * button, a content frame and a stubbed promotion panel. Subclasses supply views, content and an
 * enabled flag. Construction calls initialize, which inflates the frame and runs initViews, then
 * either hides the root when disabled or calls onWidgetVisible. Afterwards callers switch between
 * the content frame and the promotion panel, set the title and top action, and call showWidgetRoot
 * to re-show and refresh. Child lookups go through a per-instance id-to-view cache.
 */
package app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;

import java.util.HashMap;

import app.res.color.DimenRes;
import app.res.color.LayoutRes;
import app.res.color.ViewIds;
import app.ui.extensions.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContentWidget extends ConstraintLayout {
    /**
     * Null until showPromotion first inflates the promotion stub; promotionImage and promotionText
     * are filled in the same step.
     */
    public View promotionHolder;
    public ImageView promotionImage;
    public TextView promotionText;
    /**
     * Lazily created map from view id to view, used by findViewCached; it stays null until the
     * first lookup.
     */
    public HashMap viewCache;

    /**
     * initialize runs inside this constructor, before subclass field initializers and constructor
     * bodies, so overrides of initViews, isWidgetEnabled and onWidgetVisible must not rely on
     * fields the subclass sets itself.
     */
    public ContentWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
        initialize(context);
    }

    /**
     * Called once from initialize, right after inflation and before the enabled check, so the base
     * layout's ids already resolve here.
     */
    public abstract void initViews();

    /**
     * Empty hook by default. It is called from initialize when the widget is enabled, and from
     * showWidgetRoot when the root changes from not visible to visible.
     */
    public void onWidgetVisible() {
    }

    /**
     * Called from showWidgetRoot on every call while the widget is enabled.
     */
    public abstract void refreshContent();

    /**
     * Read in initialize to decide whether the root starts hidden, and in showWidgetRoot to decide
     * whether that call does anything.
     */
    public abstract boolean isWidgetEnabled();

    // Looks up a child view by id, caching the result.
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null result from findViewById is stored too, but get returns null for it, so the next
        // call looks it up again; entries are never removed, so a view taken out of the layout
        // stays cached.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /** A child view by id, as findViewCached; a subclass may keep its own cache. */
    public View findCachedViewById(int id) {
        return findViewCached(id);
    }

    /**
     * Hides the top action label and button together; showTopAction and showTopActionText show
     * them again, and showContent does so when the button has a listener.
     */
    public final void hideTopAction() {
        BrandAwareTextView brandAwareTextView = (BrandAwareTextView) findViewCached(ViewIds.top_action_text);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareTextView, "top_action_text");
        Intrinsics.checkParameterIsNotNull(brandAwareTextView, "$this$gone");
        // Gone rather than invisible, so the hidden views take no layout space.
        brandAwareTextView.setVisibility(View.GONE);
        View findViewCached = findViewCached(ViewIds.top_button);
        Intrinsics.checkExpressionValueIsNotNull(findViewCached, "top_button");
        Intrinsics.checkParameterIsNotNull(findViewCached, "$this$gone");
        findViewCached.setVisibility(View.GONE);
    }

    /**
     * Inflation attaches widget_content_base directly to this view, so the ids used by
     * findViewCached only exist after this call, which is why initViews comes after it.
     */
    public void initialize(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(context).inflate(LayoutRes.widget_content_base, this, true);
        initViews();
        // A disabled widget only hides widget_root; its children stay inflated, and showWidgetRoot
        // can reveal them later once isWidgetEnabled returns true.
        if (!isWidgetEnabled()) {
            ConstraintLayout constraintLayout = (ConstraintLayout) findViewCached(ViewIds.widget_root);
            Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "widget_root");
            Intrinsics.checkParameterIsNotNull(constraintLayout, "$this$gone");
            constraintLayout.setVisibility(View.GONE);
            return;
        }
        onWidgetVisible();
    }

    public final void showWidgetRoot() {
        // Does nothing while isWidgetEnabled is false, so a root hidden by initialize stays hidden
        // and refreshContent is not called.
        if (isWidgetEnabled()) {
            ConstraintLayout constraintLayout = (ConstraintLayout) findViewCached(ViewIds.widget_root);
            Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "widget_root");
            // onWidgetVisible fires only on the hidden-to-visible change;
            // refreshContent runs on every call while the widget is enabled.
            if (constraintLayout.getVisibility() != View.VISIBLE) {
                ConstraintLayout constraintLayout2 = (ConstraintLayout) findViewCached(ViewIds.widget_root);
                Intrinsics.checkExpressionValueIsNotNull(constraintLayout2, "widget_root");
                Intrinsics.checkParameterIsNotNull(constraintLayout2, "$this$show");
                constraintLayout2.setVisibility(View.VISIBLE);
                onWidgetVisible();
            }
            refreshContent();
        }
    }

    /**
     * Sets all four paddings of the content frame to zero, so a content view can fill the frame's
     * whole area.
     */
    public final void clearContentPadding() {
        ((FrameLayout) findViewCached(ViewIds.content)).setPadding(0, 0, 0, 0);
    }

    /**
     * iconRes is a drawable res, textRes a string res. keepTopAction keeps the top action shown;
     * when false it is hidden.
     * A null listener leaves the promotion without a click handler and adds bottom padding to its
     * text instead.
     */
    public final void showPromotion(int iconRes, int textRes, OnClickListener onClickListener, boolean keepTopAction) {
        // The stub is inflated only on the first call and later calls reuse the held views,
        // because a ViewStub is replaced in the hierarchy when inflated and cannot be inflated
        // again.
        if (this.promotionHolder == null) {
            View inflate = ((ViewStub) findViewById(ViewIds.promotion_stub)).inflate();
            Intrinsics.checkExpressionValueIsNotNull(inflate, "promotion_stub.inflate()");
            this.promotionHolder = inflate;
            View findViewById = inflate.findViewById(ViewIds.promotion_content_image);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "promotionHolder.findView….promotion_content_image)");
            this.promotionImage = (ImageView) findViewById;
            View view = this.promotionHolder;
            if (view != null) {
                View findViewById2 = view.findViewById(ViewIds.promotion_content_text);
                Intrinsics.checkExpressionValueIsNotNull(findViewById2, "promotionHolder.findView…d.promotion_content_text)");
                this.promotionText = (TextView) findViewById2;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("promotionHolder");
                throw null;
            }
        }
        ImageView imageView = this.promotionImage;
        if (imageView != null) {
            imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), iconRes));
            TextView textView = this.promotionText;
            if (textView != null) {
                textView.setText(textRes);
                // A listener is set on the whole promotion panel; passing null does not clear a
                // listener from an earlier call, since nothing here calls
                // setOnClickListener(null).
                if (onClickListener != null) {
                    View view2 = this.promotionHolder;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("promotionHolder");
                        throw null;
                    }
                    view2.setOnClickListener(onClickListener);
                } else {
                    TextView textView2 = this.promotionText;
                    if (textView2 != null) {
                        if (textView2 != null) {
                            // Keeps the left, top and right padding and sets only the bottom to
                            // keyline1, truncated to int. That bottom padding stays in place on
                            // later calls that pass a listener.
                            int paddingLeft = textView2.getPaddingLeft();
                            TextView textView3 = this.promotionText;
                            if (textView3 != null) {
                                int paddingTop = textView3.getPaddingTop();
                                TextView textView4 = this.promotionText;
                                if (textView4 != null) {
                                    textView2.setPadding(paddingLeft, paddingTop, textView4.getPaddingRight(), (int) getResources().getDimension(DimenRes.keyline1));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("promotionText");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("promotionText");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("promotionText");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("promotionText");
                        throw null;
                    }
                }
                // Full width (MATCH_PARENT, -1) and wrap-content height (-2), placed below
                // content_title and pinned to the parent's left, right and bottom, where 0 is
                // ConstraintLayout's PARENT_ID.
                LayoutParams layoutParams = new LayoutParams(-1, -2);
                TextView textView5 = (TextView) findViewCached(ViewIds.content_title);
                Intrinsics.checkExpressionValueIsNotNull(textView5, "content_title");
                layoutParams.topToBottom = textView5.getId();
                layoutParams.leftToLeft = 0;
                layoutParams.rightToRight = 0;
                layoutParams.bottomToBottom = 0;
                int dimensionPixelSize = getResources().getDimensionPixelSize(DimenRes.keyline1);
                // Margins of keyline1 pixels on the left, right and bottom, with no top margin, so
                // the panel sits directly under the title.
                layoutParams.setMargins(dimensionPixelSize, 0, dimensionPixelSize, dimensionPixelSize);
                View view3 = this.promotionHolder;
                if (view3 != null) {
                    view3.setLayoutParams(layoutParams);
                    View view4 = this.promotionHolder;
                    if (view4 != null) {
                        ViewUtils.show(view4);
                    }
                    FrameLayout frameLayout = (FrameLayout) findViewCached(ViewIds.content);
                    Intrinsics.checkExpressionValueIsNotNull(frameLayout, "content");
                    Intrinsics.checkParameterIsNotNull(frameLayout, "$this$gone");
                    // The promotion replaces the content frame: the frame stays gone while the
                    // panel shows, and showContent reverses this.
                    frameLayout.setVisibility(View.GONE);
                    // When keepTopAction is false the top action is hidden; when true it is left
                    // as it was, without being shown.
                    if (!keepTopAction) {
                        hideTopAction();
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("promotionHolder");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("promotionText");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("promotionImage");
        throw null;
    }

    /**
     * Sets the label from a string resource, puts the listener on top_button and shows both views;
     * showContent later checks this listener to decide whether to show the top action again.
     */
    public final void showTopAction(@StringRes int textRes, OnClickListener onClickListener) {
        Intrinsics.checkParameterIsNotNull(onClickListener, "listener");
        ((BrandAwareTextView) findViewCached(ViewIds.top_action_text)).setText(textRes);
        // The listener goes on top_button, not on the label, so taps are handled by the button
        // view.
        findViewCached(ViewIds.top_button).setOnClickListener(onClickListener);
        BrandAwareTextView brandAwareTextView = (BrandAwareTextView) findViewCached(ViewIds.top_action_text);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareTextView, "top_action_text");
        Intrinsics.checkParameterIsNotNull(brandAwareTextView, "$this$show");
        brandAwareTextView.setVisibility(View.VISIBLE);
        View findViewCached = findViewCached(ViewIds.top_button);
        Intrinsics.checkExpressionValueIsNotNull(findViewCached, "top_button");
        Intrinsics.checkParameterIsNotNull(findViewCached, "$this$show");
        findViewCached.setVisibility(View.VISIBLE);
    }

    /**
     * Same as showTopAction but with literal text instead of a string resource.
     */
    public final void showTopActionText(String name, OnClickListener onClickListener) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(onClickListener, "listener");
        BrandAwareTextView brandAwareTextView = (BrandAwareTextView) findViewCached(ViewIds.top_action_text);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareTextView, "top_action_text");
        brandAwareTextView.setText(name);
        findViewCached(ViewIds.top_button).setOnClickListener(onClickListener);
        BrandAwareTextView brandAwareTextView2 = (BrandAwareTextView) findViewCached(ViewIds.top_action_text);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareTextView2, "top_action_text");
        Intrinsics.checkParameterIsNotNull(brandAwareTextView2, "$this$show");
        brandAwareTextView2.setVisibility(View.VISIBLE);
        View findViewCached = findViewCached(ViewIds.top_button);
        Intrinsics.checkExpressionValueIsNotNull(findViewCached, "top_button");
        Intrinsics.checkParameterIsNotNull(findViewCached, "$this$show");
        findViewCached.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the promotion panel if it was ever inflated, then shows the content frame.
     */
    public final void showContent() {
        View view = this.promotionHolder;
        if (view != null) {
            ViewUtils.gone(view);
        }
        FrameLayout frameLayout = (FrameLayout) findViewCached(ViewIds.content);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "content");
        Intrinsics.checkParameterIsNotNull(frameLayout, "$this$show");
        frameLayout.setVisibility(View.VISIBLE);
        // The top action is shown again only when top_button already has a listener, for example
        // from showTopAction; no code in this class removes that listener, so once set it keeps
        // the top action shown here.
        if (!findViewCached(ViewIds.top_button).hasOnClickListeners()) {
            hideTopAction();
            return;
        }
        BrandAwareTextView brandAwareTextView = (BrandAwareTextView) findViewCached(ViewIds.top_action_text);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareTextView, "top_action_text");
        Intrinsics.checkParameterIsNotNull(brandAwareTextView, "$this$show");
        brandAwareTextView.setVisibility(View.VISIBLE);
        View findViewCached = findViewCached(ViewIds.top_button);
        Intrinsics.checkExpressionValueIsNotNull(findViewCached, "top_button");
        Intrinsics.checkParameterIsNotNull(findViewCached, "$this$show");
        findViewCached.setVisibility(View.VISIBLE);
    }

    /**
     * Removes every child of the content frame before adding the given view, so the frame holds
     * exactly that view.
     */
    public final void setContentView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "contentView");
        ((FrameLayout) findViewCached(ViewIds.content)).removeAllViews();
        ((FrameLayout) findViewCached(ViewIds.content)).addView(view);
    }

    /**
     * Setting a title also makes the title view visible; no method in this class hides it again.
     */
    public final void setTitle(@StringRes int titleRes) {
        ((TextView) findViewCached(ViewIds.content_title)).setText(titleRes);
        TextView textView = (TextView) findViewCached(ViewIds.content_title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "content_title");
        Intrinsics.checkParameterIsNotNull(textView, "$this$show");
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * String overload of setTitle, with the same effect of showing the title view.
     */
    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        TextView textView = (TextView) findViewCached(ViewIds.content_title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "content_title");
        textView.setText(title);
        TextView textView2 = (TextView) findViewCached(ViewIds.content_title);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "content_title");
        Intrinsics.checkParameterIsNotNull(textView2, "$this$show");
        textView2.setVisibility(View.VISIBLE);
    }

    /**
     * Runs the same initialize step as the attribute constructor, for widgets created in code.
     */
    public ContentWidget(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        initialize(context);
    }
}
