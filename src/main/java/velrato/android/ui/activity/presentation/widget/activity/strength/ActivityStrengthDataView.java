/*
 * A strength exercise data panel that inflates its own layout into itself and takes its
 * dependencies from the component ComponentInjector returns for this view. It then attaches click
 * listeners to the main stat holder, the set list, the note button and the skip button. The
 * presenter it builds holds a back reference to this view. The view in turn exposes setters for
 * the main stat's title, value and unit. Child views are fetched through a per-view id cache. The
 * accent color, navigator and presenter getters throw if their fields have not been set.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength;

import velrato.android.common.structure.domain.branding.AccentColor;
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView;
import app.res.color.LayoutRes;
import app.ui.ids.ViewIds;
import app.injection.ComponentInjector;
import activity.playlist.PlayerBus;
import app.activity.strength.PlayerBusClickListener;
import app.activity.strength.StrengthDataListener;
import app.activity.strength.StrengthInfoClickListener;
import app.activity.strength.StrengthViewClickListener;
import app.di.component.ActivityComponent;
import velrato.android.ui.activity.presentation.navigation.NavigatorActivityUI;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set.UnitTextView;
import velrato.android.ui.activity.presentation.widget.editor.set.value.SetValueEditor;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Preconditions;

public final class ActivityStrengthDataView extends android.widget.RelativeLayout {
    public java.util.HashMap _$_findViewCache;
    public AccentColor accentColor;
    public NavigatorActivityUI navigator;
    public ActivityStrengthDataPresenter presenter;

    public ActivityStrengthDataView(android.content.Context context, android.util.AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
        // Inflating with attach set to true must come before the listener wiring below; otherwise
        // the lookups return null and the setOnClickListener calls fail.
        android.view.LayoutInflater.from(getContext()).inflate(LayoutRes.widget_activity_meta_data_strength, this, true);
        inject();
        ((android.widget.LinearLayout) findCachedView(ViewIds.main_stat_holder)).setOnClickListener(new StrengthInfoClickListener(this));
        ((StrengthSetContainerView) findCachedView(ViewIds.sets)).setOnSetClickedListener(new StrengthDataListener(this));
        ((android.widget.ImageButton) findCachedView(ViewIds.activity_note)).setOnClickListener(new StrengthViewClickListener(this));
        ((BrandAwareImageView) findCachedView(ViewIds.button_skip)).setOnClickListener(new PlayerBusClickListener(this));
    }

    /**
     * Returns the child with the given id and calls findViewById only on the first request for
     * that id, boxing the id as the map key. A stored null counts as a miss, so a missing view is
     * looked up again on the next call.
     */
    public android.view.View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new java.util.HashMap();
        }
        android.view.View view = (android.view.View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Kotlin's uninitialized-property call throws when inject or setAccentColor has not stored a
     * color, so the trailing throw null is never reached.
     */
    public final AccentColor getAccentColor() {
        AccentColor accentColor = this.accentColor;
        if (accentColor != null) {
            return accentColor;
        }
        Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        throw null;
    }

    /**
     * The same guard as getAccentColor. inject stores this navigator separately from the one it
     * gives the presenter.
     */
    public final NavigatorActivityUI getNavigator() {
        NavigatorActivityUI navigatorActivityUI = this.navigator;
        if (navigatorActivityUI != null) {
            return navigatorActivityUI;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navigator");
        throw null;
    }

    /**
     * The same guard. Since inject runs in the constructor, this only throws if it is called
     * before construction reaches inject.
     */
    public final ActivityStrengthDataPresenter getPresenter() {
        ActivityStrengthDataPresenter dataPresenter = this.presenter;
        if (dataPresenter != null) {
            return dataPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * Builds the presenter by hand, field by field. It links the presenter back to this view
     * before storing it, then fills this view's own accent color and navigator.
     */
    private final void inject() {
        ActivityComponent component = (ActivityComponent) ComponentInjector.getComponent(this);
        ActivityStrengthDataPresenter dataPresenter = new ActivityStrengthDataPresenter();
        dataPresenter.model = new ActivityStrengthDataModel();
        // This only checks that the component supplies prefs; the value is not kept.
        Preconditions.checkNotNull(component.appComponent.getPrefs(), "Cannot return null from a non-@Nullable component method");
        dataPresenter.tracker = component.getTracker();
        component.getAnalytics();
        dataPresenter.setEditor = new SetValueEditor();
        // Reading the singleton makes sure the bus is initialized.
        Object playerBus = PlayerBus.INSTANCE;
        dataPresenter.navigator = component.getNavigator();
        dataPresenter.playerBus = component.getPlayerBus();
        dataPresenter.view = this;
        this.presenter = dataPresenter;
        // A null accent color makes checkNotNull throw here, before the field is assigned.
        AccentColor color = component.appComponent.getAccentColor();
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method");
        this.accentColor = color;
        this.navigator = component.getNavigator();
    }

    public final void setAccentColor(AccentColor accentColor) {
        // A null argument is rejected by the Kotlin parameter check before the field changes. The
        // same holds for the other setters.
        Intrinsics.checkParameterIsNotNull(accentColor, "<set-?>");
        this.accentColor = accentColor;
    }

    public final void setMainSetTitleText$activity_ui_release(java.lang.String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        // Text must be non-null and is shown in the main stat title view.
        android.widget.TextView textView = (android.widget.TextView) findCachedView(ViewIds.main_stat_title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "main_stat_title");
        textView.setText(text);
    }

    public final void setMainSetUnit$activity_ui_release(java.lang.String unit) {
        // Unit and amount go separately to the same UnitTextView under main_stat_value, so each
        // can be updated without the other.
        Intrinsics.checkParameterIsNotNull(unit, "unit");
        ((UnitTextView) findCachedView(ViewIds.main_stat_value)).setUnit(unit);
    }

    public final void setMainSetValue$activity_ui_release(int amount) {
        ((UnitTextView) findCachedView(ViewIds.main_stat_value)).setAmount(amount);
    }

    public final void setNavigator(NavigatorActivityUI navigatorActivityUI) {
        Intrinsics.checkParameterIsNotNull(navigatorActivityUI, "<set-?>");
        this.navigator = navigatorActivityUI;
    }

    public final void setPresenter(ActivityStrengthDataPresenter dataPresenter) {
        Intrinsics.checkParameterIsNotNull(dataPresenter, "<set-?>");
        // Setting the back reference here wires a presenter passed in from outside the same way
        // inject wires its own.
        dataPresenter.view = this;
        this.presenter = dataPresenter;
    }
}
