/*
 * Abstract card container built on ConstraintLayout: construction inflates a shared card layout,
 * takes the accent color from the injector, runs the overridable hooks inject and onViewCreated,
 * then either hides itself or calls onVisible according to shouldShowView. refreshVisibility later
 * re-runs that decision and reloads data through loadDataOnResume. Public helpers fill in the
 * title, the top action, a single content view, a promotion banner that replaces the card, and a
 * bottom action card. Views found by id are memoized in viewCache, which the helpers read through
 * findCachedView.
 */
package app.widget.card;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import velrato.android.common.structure.presentation.widget.card.base.ActionCard;
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import app.di.AppComponent2;
import app.res.color.DimenRes;
import app.res.color.LayoutRes;
import app.res.color.ViewIds;
import app.ui.extensions.ViewUtils;
import velrato.android.common.structure.domain.branding.AccentColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Preconditions;

public abstract class BaseActionCard extends ConstraintLayout {


    /**
     * Map from boxed view id to the View found for it; created on the first findCachedView call.
     */
    public HashMap viewCache;
    /**
     * Set by the first addBottomActionCard call and reused afterwards.
     */
    public ActionCard bottomActionCard;
    public DoubleButtonActionCard doubleButtonBottomActionCard;
    /**
     * Null until the first showPromotion call inflates the promotion stub; a non-null value marks
     * the stub as already inflated, because a ViewStub leaves the hierarchy once inflated and
     * cannot be found or inflated again.
     */
    public View promotionHolder;

    /**
     * Assigned together with promotionImage when the promotion stub is inflated.
     */
    public TextView promotionText;

    public ImageView promotionImage;

    /**
     * Filled in initView from the injected component, before any hook runs.
     */
    public AccentColor accentColor;

    /**
     * Both constructors run initView, so subclass overrides of the hooks execute before the
     * subclass's own constructor body and field initializers.
     */
    public BaseActionCard(@NotNull Context context) {
        super(context);

        initView(context);
    }

    public BaseActionCard(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Order matters: the layout must be inflated before any lookup, the accent color set before
     * the hooks that may read it, and the hooks run before the clickable check so a listener they
     * attach is seen.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(LayoutRes.widget_base_card, this, true);

        Object injectedColor = ((AppComponent2) ViewUtils.getInjector(this)).component.accentColor();

        // Throws NullPointerException with this message if the component gave null.
        Preconditions.checkNotNull(injectedColor, "Cannot return null from a non-@Nullable component method");
        this.accentColor = (AccentColor) injectedColor;

        setupViews();

        CardView card = (CardView) findCachedView(ViewIds.card);
        Intrinsics.checkExpressionValueIsNotNull(card, "card");
        // The card is clickable only when a listener was attached by this point;
        // setCardClickListener makes it clickable later on its own.
        card.setClickable(card.hasOnClickListeners());

        FrameLayout content = (FrameLayout) findCachedView(ViewIds.content);
        Intrinsics.checkExpressionValueIsNotNull(content, "content");
        // Clips the content's children to the frame's outline.
        content.setClipToOutline(true);


        // A hidden card skips onVisible here; refreshVisibility can show it later and call
        // onVisible then.
        if (!shouldShow()) {
            setVisibility(View.GONE);
        } else {
            onVisible();
        }

    }

    /** By default the content widgets' steps: inject, then onViewCreated. */
    public void setupViews() {
        inject();
        onViewCreated();
    }

    /** By default whether shouldShowView says so. */
    public boolean shouldShow() {
        return shouldShowView();
    }

    /** By default loadDataOnResume. */
    public void refreshContent() {
        loadDataOnResume();
    }

    /** The coach cards' steps, which the defaults above run: their objects, their content, their data. */
    public void inject() {
    }

    public void onViewCreated() {
    }

    public void loadDataOnResume() {
    }

    /**
     * Default true, so a card shows unless a subclass overrides this.
     */
    public boolean shouldShowView() {
        return true;
    }

    /** The same as {@link #findCachedView(int)}, under the name the coach cards use. */
    public View findCachedViewById(int id) {
        return findCachedView(id);
    }

    // Called when the card becomes visible.
    public void onVisible() {
    }

    /**
     * Visibility value 0 is View.VISIBLE. A card going from GONE or INVISIBLE to visible gets
     * onVisible once and then refreshContent; an already visible card only gets refreshContent; a
     * visible card that should hide is set GONE and its content is not reloaded.
     */
    public final void refreshVisibility() {
        if (shouldShow()) {
            if (getVisibility() != 0) {
                setVisibility(View.VISIBLE);
                onVisible();
            }
            refreshContent();
        } else {
            if (getVisibility() == 0) {
                setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides both the text and its button; showTopAction undoes this.
     */
    public final void hideTopAction() {
        BrandAwareTextView topActionText = (BrandAwareTextView) findCachedView(ViewIds.top_action_text);
        Intrinsics.checkExpressionValueIsNotNull(topActionText, "top_action_text");
        topActionText.setVisibility(View.GONE);
        View topButton = findCachedView(ViewIds.top_button);
        Intrinsics.checkExpressionValueIsNotNull(topButton, "top_button");
        topButton.setVisibility(View.GONE);
    }

    /**
     * A non-null title, even an empty one, shows the title and lifts the card up by
     * content_spacing; null hides the title and puts the card back at zero offset.
     */
    public final void setTitle(@Nullable String title) {
        TextView cardTitle = (TextView) findCachedView(ViewIds.card_title);
        Intrinsics.checkExpressionValueIsNotNull(cardTitle, "card_title");
        cardTitle.setText((CharSequence) title);

        if (title != null) {
            CardView card = (CardView) findCachedView(ViewIds.card);
            Intrinsics.checkExpressionValueIsNotNull(card, "card");
            card.setTranslationY(-getResources().getDimension(DimenRes.content_spacing));
            TextView shownTitle = (TextView) findCachedView(ViewIds.card_title);
            Intrinsics.checkExpressionValueIsNotNull(shownTitle, "card_title");
            shownTitle.setVisibility(View.VISIBLE);
        } else {
            CardView card = (CardView) findCachedView(ViewIds.card);
            Intrinsics.checkExpressionValueIsNotNull(card, "card");
            card.setTranslationY(0.0F);
            TextView hiddenTitle = (TextView) findCachedView(ViewIds.card_title);
            Intrinsics.checkExpressionValueIsNotNull(hiddenTitle, "card_title");
            hiddenTitle.setVisibility(View.GONE);
        }

    }

    /**
     * Removes any earlier content first, so the frame holds only the given view.
     */
    public final void setContentView(@NotNull View contentView) {
        Intrinsics.checkParameterIsNotNull(contentView, "contentView");
        ((FrameLayout) findCachedView(ViewIds.content)).removeAllViews();
        ((FrameLayout) findCachedView(ViewIds.content)).addView(contentView);
    }

    /**
     * The listener is wrapped by the ViewUtils click guard with a value of 500, and the card is
     * made clickable explicitly since initView set clickability only once.
     */
    public final void setCardClickListener(@NotNull Function1<? super View, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");

        CardView card = (CardView) findCachedView(ViewIds.card);
        Intrinsics.checkExpressionValueIsNotNull(card, "card");
        ViewUtils.setOnClickListenerWithClickGuard(card, listener, 500);

        CardView clickableCard = (CardView) findCachedView(ViewIds.card);
        Intrinsics.checkExpressionValueIsNotNull(clickableCard, "card");
        clickableCard.setClickable(true);
    }

    /**
     * Android's setOnClickListener marks a view clickable, so clickability is cleared after the
     * listener is removed.
     */
    public final void disableCardClick() {
        ((CardView) findCachedView(ViewIds.card)).setOnClickListener((OnClickListener) null);

        CardView card = (CardView) findCachedView(ViewIds.card);
        Intrinsics.checkExpressionValueIsNotNull(card, "card");
        card.setClickable(false);
    }

    /**
     * The first call inflates the promotion stub and keeps the holder, image and text views; later
     * calls reuse them. The icon and text are set each time. With a listener the whole holder
     * takes clicks; without one the text gets a bottom padding of keyline1 instead, and that
     * padding stays on later calls. The banner is placed under the title, stretched between the
     * parent's edges and pinned to its bottom with keyline1 margins on left, right and bottom;
     * then the card and the top action are hidden, so the promotion takes the card's place.
     */
    public final void showPromotion(@DrawableRes int iconRes, @StringRes int textRes, @Nullable OnClickListener clickListener) {

        if (this.promotionHolder == null) {
            // Looked up directly, not through findCachedView, as the stub is needed only once.
            ViewStub promotionStub = (ViewStub) findViewById(ViewIds.promotion_stub);


            View holder = promotionStub.inflate();
            Intrinsics.checkExpressionValueIsNotNull(holder, "promotion_stub.inflate()");
            this.promotionHolder = holder;

            View imageView = holder.findViewById(ViewIds.promotion_content_image);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "promotionHolder.findView….promotion_content_image)");
            this.promotionImage = (ImageView) imageView;
            holder = this.promotionHolder;
            if (holder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("promotionHolder");
            }

            View textView = holder.findViewById(ViewIds.promotion_content_text);
            Intrinsics.checkExpressionValueIsNotNull(textView, "promotionHolder.findView…d.promotion_content_text)");
            this.promotionText = (TextView) textView;
        }

        ImageView image = this.promotionImage;
        if (image == null) {
            Intrinsics.throwUninitializedPropertyAccessException("promotionImage");
        }

        Drawable drawable = ContextCompat.getDrawable(getContext(), iconRes);
        image.setImageDrawable(drawable);

        TextView text = this.promotionText;
        if (text == null) {
            Intrinsics.throwUninitializedPropertyAccessException("promotionText");
        }

        text.setText(textRes);

        if (clickListener != null) {
            View holder = this.promotionHolder;
            if (holder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("promotionHolder");
            }

            holder.setOnClickListener(clickListener);
        } else {
            TextView paddedText = this.promotionText;
            if (paddedText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("promotionText");
            }

            paddedText.setPadding(paddedText.getPaddingLeft(), paddedText.getPaddingTop(), paddedText.getPaddingRight(), (int) getResources().getDimension(DimenRes.keyline1));
        }

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of the content.
        LayoutParams params = new LayoutParams(-1, -2);
        TextView cardTitle = (TextView) findCachedView(ViewIds.card_title);
        Intrinsics.checkExpressionValueIsNotNull(cardTitle, "card_title");
        params.topToBottom = cardTitle.getId();
        // 0 is the ConstraintLayout parent id, so the banner spans the parent and sits on its
        // bottom edge.
        params.leftToLeft = 0;
        params.rightToRight = 0;
        params.bottomToBottom = 0;
        int margin = this.getResources().getDimensionPixelSize(DimenRes.keyline1);
        params.setMargins(margin, 0, margin, margin);
        View promotion = this.promotionHolder;
        if (promotion == null) {
            Intrinsics.throwUninitializedPropertyAccessException("promotionHolder");
        }

        promotion.setLayoutParams(params);

        promotion = this.promotionHolder;
        if (promotion != null) {
            ViewUtils.show(promotion);
        }

        View card = findCachedView(ViewIds.card);
        Intrinsics.checkExpressionValueIsNotNull(card, "card");
        card.setVisibility(View.GONE);
        this.hideTopAction();
    }

    /**
     * The listener goes on top_button, not on the text; both are then shown.
     */
    public final void setTopAction(@NotNull String title, @NotNull OnClickListener clickListener) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(clickListener, "clickListener");

        BrandAwareTextView topActionText = (BrandAwareTextView) findCachedView(ViewIds.top_action_text);
        Intrinsics.checkExpressionValueIsNotNull(topActionText, "top_action_text");
        topActionText.setText(title);
        findCachedView(ViewIds.top_button).setOnClickListener(clickListener);
        this.showTopAction();

    }

    public final void showTopAction() {
        BrandAwareTextView topActionText = (BrandAwareTextView) findCachedView(ViewIds.top_action_text);
        Intrinsics.checkExpressionValueIsNotNull(topActionText, "top_action_text");
        topActionText.setVisibility(View.VISIBLE);
        View topButton = findCachedView(ViewIds.top_button);
        Intrinsics.checkExpressionValueIsNotNull(topButton, "top_button");
        topButton.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the action card on the first call, shifts it by base_card_action_card_tanslation_y
     * and adds it to root_view below the card with full width and wrapped height; later calls only
     * show the existing card, so it is never added twice.
     */
    public final void addBottomActionCard() {

        if (this.bottomActionCard != null) {
            ActionCard existingCard = this.bottomActionCard;
            if (existingCard == null) {
                Intrinsics.throwUninitializedPropertyAccessException("actionCard");
            }

            ViewUtils.show(existingCard);
        } else {
            Context context = this.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            ActionCard newCard = new ActionCard(context);
            this.bottomActionCard = newCard;
            float translationY = getResources().getDimension(DimenRes.base_card_action_card_tanslation_y);
            if (newCard == null) {
                Intrinsics.throwUninitializedPropertyAccessException("actionCard");
            }

            newCard.setTranslationY(translationY);
            LayoutParams params = new LayoutParams(-1, -2);
            CardView card = (CardView) this.findCachedView(ViewIds.card);
            Intrinsics.checkExpressionValueIsNotNull(card, "card");
            params.topToBottom = card.getId();
            ConstraintLayout rootView = (ConstraintLayout) this.findCachedView(ViewIds.root_view);
            ActionCard addedCard = this.bottomActionCard;
            if (addedCard == null) {
                Intrinsics.throwUninitializedPropertyAccessException("actionCard");
            }

            rootView.addView((View) addedCard, (ViewGroup.LayoutParams) params);
        }

    }

    /**
     * Throws if read before initView has assigned the color.
     */
    @NotNull
    public final AccentColor getAccentColor() {
        AccentColor color = this.accentColor;
        if (color == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
            throw null;
        }
        return color;
    }

    /**
     * Only stores the color.
     */
    public final void setAccentColor(@NotNull AccentColor color) {
        Intrinsics.checkParameterIsNotNull(color, "<set-?>");
        this.accentColor = color;
    }

    // Null until addBottomActionCard() has created the card.
    @Nullable
    public final ActionCard getBottomActionCard() {
        return this.bottomActionCard;
    }

    @Nullable
    public final DoubleButtonActionCard getDoubleButtonBottomActionCard() {
        return this.doubleButtonBottomActionCard;
    }

    public final BrandAwareTextView getTopActionTextView() {
        return (BrandAwareTextView) findCachedView(ViewIds.top_action_text);
    }

    /**
     * Looks the id up in the cache and falls back to findViewById on a miss, storing the result. A
     * null result is stored too but reads as a miss, so the lookup is tried again next time. Found
     * views stay cached even if later removed from the layout.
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

    /**
     * Opens a list dialog of menuItems on click, using the outer card's context; picking an entry
     * dismisses the dialog and reports the entry's index to the listener.
     */
    public final class MenuClickListener implements OnClickListener {
        @NotNull
        public final String[] menuItems;
        @NotNull
        public final MenuItemListener listener;

        public MenuClickListener(@NotNull String[] menuItems, @NotNull MenuItemListener listener) {
            Intrinsics.checkParameterIsNotNull(menuItems, "menuItems");
            Intrinsics.checkParameterIsNotNull(listener, "listener");

            this.menuItems = menuItems;
            this.listener = listener;
        }

        @Override
        public void onClick(@NotNull View v) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(BaseActionCard.this.getContext());
            ((android.app.AlertDialog.Builder) dialog).setItems(this.menuItems, (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    MenuClickListener.this.listener.onItemSelected(which);
                }
            }));
            ((android.app.AlertDialog.Builder) dialog).show();
        }
    }

    /**
     * Receives the zero-based position of the chosen entry in menuItems.
     */
    public interface MenuItemListener {
        void onItemSelected(int itemPosition);
    }

}
