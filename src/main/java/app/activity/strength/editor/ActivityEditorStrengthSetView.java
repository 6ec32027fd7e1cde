/*
 * Builds one row of the strength editor that shows and edits a single set from a shared list,
 * chosen by its position. The constructor injects the accent color and keyboard helper, inflates
 * the layout with or without weight, wires the click, focus, text and done listeners, and then
 * calls bindSet to fill the inputs from sets[setIndex]. Edits in the inputs reach the listener
 * tagged with setIndex. Clamped text is written back through setTextSafely with the matching
 * watcher paused. The row caches its looked-up views and keeps a reference to the list, so a later
 * bindSet with another index reuses the same views for a different set.
 */
package app.activity.strength.editor;

import app.util.common.CommonHelpers;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.activity.set.ExerciseSet;
import app.activity.set.SetType;
import app.injection.ComponentInjector;
import app.di.component.ActivityComponent;
import app.ui.extensions.ViewUtils;
import velrato.android.common.structure.domain.branding.AccentColor;
import app.ui.editor.KeyboardHelper;
import app.res.color.LayoutRes;
import app.ui.ids.ResourceString;
import app.ui.ids.ViewIds;
import app.units.Weight;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Preconditions;

import unnamed.SetValueClickLambda;
import unnamed.WeightInputClickHandler;

/**
 * One editable row of a strength exercise: set value, optional weight, rest and a close icon,
 * reporting edits by set index.
 */
@SuppressLint("ViewConstructor")
public final class ActivityEditorStrengthSetView extends FrameLayout {
    /**
     * Injected in the constructor and used for the selection highlight of each input; reading it
     * while unset throws.
     */
    public AccentColor accentColor;
    /**
     * The set at setIndex, assigned by bindSet; getSet throws if it is read before the first bind.
     */
    public ExerciseSet set;
    /**
     * May be null; every callback checks for null before use.
     */
    public final Listener listener;
    /**
     * Position of the shown set in sets; every listener callback reports it, and bindSet replaces
     * it.
     */
    public int setIndex;
    /**
     * The value input's watcher, kept so setTextSafely can detach it while a clamped value is
     * written back.
     */
    public TextWatcher setValueWatcher;
    /**
     * The shared list the row reads from; bindSet indexes into it, and its size decides whether
     * the close icon shows.
     */
    public List<ExerciseSet> sets;
    public KeyboardHelper softKeyboardController;
    /**
     * Stays null when weight is disabled, because only the weight branch of the constructor
     * assigns it.
     */
    public TextWatcher weightWatcher;
    /**
     * Fixed at construction because it picks which layout is inflated; the weight views exist only
     * when it is true.
     */
    public final boolean weightEnabled;
    /**
     * Lazily built cache of views by id, filled by findCachedView.
     */
    public HashMap _$_findViewCache;

    /**
     * Callbacks for the row's owner; each one receives the row's current setIndex rather than the
     * set itself.
     */
    public interface Listener {
        void onCloseClicked(int setIndex);

        void onRestClicked(int setIndex);

        void onSetRequested(int setIndex);

        void onSetValueChanged(int setIndex, int value);

        void onSetValueFocused(int setIndex);

        void onWeightChanged(int setIndex, Weight weight);

        void onWeightFocused(int setIndex);
    }

    /**
     * Static forwarders to private methods, so code that holds only a row instance can read the
     * value limits and write clamped text.
     */
    public static final int access$getMaxValue$p(ActivityEditorStrengthSetView $this) {
        return $this.getSetMaxValue();
    }

    public static final int access$getMinValue$p(ActivityEditorStrengthSetView $this) {
        return $this.getSetMinValue();
    }

    public static final void access$setTextSafely(ActivityEditorStrengthSetView $this, AppCompatEditText $this$setTextSafely, String value, TextWatcher watcherToTemporarilyPause) {
        $this.setTextSafely($this$setTextSafely, value, watcherToTemporarilyPause);
    }

    /**
     * setIndex must be a valid index into sets, because the final bindSet call reads
     * sets.get(setIndex) and throws otherwise.
     */
    public ActivityEditorStrengthSetView(Context context, int setIndex, List<ExerciseSet> sets, boolean weightEnabled, Listener listener) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(sets, "sets");
        // These fields are assigned first because the bindSet call at the end of the constructor
        // reads setIndex, sets and weightEnabled.
        this.setIndex = setIndex;
        this.sets = sets;
        this.weightEnabled = weightEnabled;
        this.listener = listener;
        // The accent color must be injected before setupSetValueInput, which throws if it is still
        // unset.
        ActivityComponent component = (ActivityComponent) ComponentInjector.getComponent(this);
        // Both dependencies come from the application component; a null result fails here rather
        // than later, when an input is styled.
        AccentColor injectedAccentColor = component.applicationComponent.accentColor();
        Preconditions.checkNotNull(injectedAccentColor, "Cannot return null from a non-@Nullable component method");
        this.accentColor = injectedAccentColor;
        KeyboardHelper injectedKeyboardController = component.applicationComponent.softKeyboardController();
        Preconditions.checkNotNull(injectedKeyboardController, "Cannot return null from a non-@Nullable component method");
        this.softKeyboardController = injectedKeyboardController;
        // The weight layout is only inflated when weight is enabled, so weight views must not be
        // looked up otherwise.
        if (this.weightEnabled) {
            ViewUtils.inflate(this, LayoutRes.widget_activity_editor_strength_set_weight, true);
            setupSetValueInput();
            AppCompatEditText weightInput = (AppCompatEditText) findCachedView(ViewIds.weight_input);
            Intrinsics.checkExpressionValueIsNotNull(weightInput, "weight_input");
            ViewUtils.configureInput(weightInput);
            ImageView weightInputBackground = (ImageView) findCachedView(ViewIds.weight_input_background);
            Intrinsics.checkExpressionValueIsNotNull(weightInputBackground, "weight_input_background");
            // Background and text field both open the weight input; the 500 ms guard drops rapid
            // repeat taps.
            ViewUtils.setOnClickListenerWithClickGuard(weightInputBackground, new WeightInputClickHandler(0, this), 500);
            // The same weight view is fetched several times below, and every call after the first
            // is served from the view cache.
            AppCompatEditText clickableWeightInput = (AppCompatEditText) findCachedView(ViewIds.weight_input);
            Intrinsics.checkExpressionValueIsNotNull(clickableWeightInput, "weight_input");
            // The two weight handlers differ only in their first argument: 0 for the background
            // image and 1 for the text field itself.
            ViewUtils.setOnClickListenerWithClickGuard(clickableWeightInput, new WeightInputClickHandler(1, this), 500);
            EditText highlightedWeightInput = (AppCompatEditText) findCachedView(ViewIds.weight_input);
            Intrinsics.checkExpressionValueIsNotNull(highlightedWeightInput, "weight_input");
            AccentColor currentAccentColor = this.accentColor;
            if (currentAccentColor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("accentColor");
                throw null;
            }
            // Text selection uses the accent color at alpha 20.
            highlightedWeightInput.setHighlightColor(ViewUtils.applyAlpha(currentAccentColor.getColor(), 20));
            ((AppCompatEditText) findCachedView(ViewIds.weight_input)).setOnFocusChangeListener(new WeightFocusListener(this));
            TextView watchedWeightInput = (AppCompatEditText) findCachedView(ViewIds.weight_input);
            Intrinsics.checkExpressionValueIsNotNull(watchedWeightInput, "weight_input");
            WeightWatcher watcher = new WeightWatcher(this);
            watchedWeightInput.addTextChangedListener(watcher);
            // Kept so setTextSafely can detach this watcher while writing clamped text back.
            this.weightWatcher = watcher;
            AppCompatEditText doneWeightInput = (AppCompatEditText) findCachedView(ViewIds.weight_input);
            Intrinsics.checkExpressionValueIsNotNull(doneWeightInput, "weight_input");
            // Pressing done on weight asks for the next set, since weight is the last input in the
            // row.
            ViewUtils.setOnImeDoneAction(doneWeightInput, new SetRefreshAction(this));
        } else {
            ViewUtils.inflate(this, LayoutRes.widget_activity_editor_strength_set, true);
            setupSetValueInput();
        }
        // The rest value has no text input; tapping its background, also guarded for 500 ms, is
        // handled by RestClickAction.
        ImageView restBackground = (ImageView) findCachedView(ViewIds.rest_value_input_background);
        Intrinsics.checkExpressionValueIsNotNull(restBackground, "rest_value_input_background");
        ViewUtils.setOnClickListenerWithClickGuard(restBackground, new RestClickAction(this), 500);
        ((ImageView) findCachedView(ViewIds.close_icon)).setOnClickListener(new SetCloseClickListener(this));
        // Binding last fills the inputs after all listeners exist, so these text changes reach the
        // watchers.
        bindSet(this.setIndex);
    }

    /**
     * Throws instead of returning null when no set has been bound; after a successful constructor
     * the bind has already happened.
     */
    public final ExerciseSet getSet() {
        ExerciseSet currentSet = this.set;
        if (currentSet == null) {
            Intrinsics.throwUninitializedPropertyAccessException("set");
            throw null;
        }
        return currentSet;
    }

    /**
     * Only replaces the field; the inputs keep showing the old values until bindSet runs again.
     */
    public final void setSet(ExerciseSet exerciseSet) {
        Intrinsics.checkParameterIsNotNull(exerciseSet, "<set-?>");
        this.set = exerciseSet;
    }

    public final AccentColor getAccentColor() {
        AccentColor currentAccentColor = this.accentColor;
        if (currentAccentColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
            throw null;
        }
        return currentAccentColor;
    }

    public final void setAccentColor(AccentColor accentColor) {
        Intrinsics.checkParameterIsNotNull(accentColor, "<set-?>");
        this.accentColor = accentColor;
    }

    public final KeyboardHelper getSoftKeyboardController() {
        KeyboardHelper keyboardHelper = this.softKeyboardController;
        if (keyboardHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("softKeyboardController");
            throw null;
        }
        return keyboardHelper;
    }

    public final void setSoftKeyboardController(KeyboardHelper keyboardHelper) {
        Intrinsics.checkParameterIsNotNull(keyboardHelper, "<set-?>");
        this.softKeyboardController = keyboardHelper;
    }

    /**
     * Shared by both layouts; wires clicks, focus tint, clamping watcher and the done action of
     * the value input.
     */
    public final void setupSetValueInput() {
        AppCompatEditText valueInput = (AppCompatEditText) findCachedView(ViewIds.set_value_input);
        Intrinsics.checkExpressionValueIsNotNull(valueInput, "set_value_input");
        ViewUtils.configureInput(valueInput);
        ImageView valueInputBackground = (ImageView) findCachedView(ViewIds.set_value_input_background);
        Intrinsics.checkExpressionValueIsNotNull(valueInputBackground, "set_value_input_background");
        // The two handlers differ only in their first argument: 0 for the background image and 1
        // for the text field.
        ViewUtils.setOnClickListenerWithClickGuard(valueInputBackground, new SetValueClickLambda(0, this), 500);
        AppCompatEditText clickableValueInput = (AppCompatEditText) findCachedView(ViewIds.set_value_input);
        Intrinsics.checkExpressionValueIsNotNull(clickableValueInput, "set_value_input");
        ViewUtils.setOnClickListenerWithClickGuard(clickableValueInput, new SetValueClickLambda(1, this), 500);
        EditText highlightedValueInput = (AppCompatEditText) findCachedView(ViewIds.set_value_input);
        Intrinsics.checkExpressionValueIsNotNull(highlightedValueInput, "set_value_input");
        // Reads the field directly, so the constructor must assign accentColor first; if it is
        // still null, the method throws after the click handlers are already attached.
        AccentColor currentAccentColor = this.accentColor;
        if (currentAccentColor != null) {
            highlightedValueInput.setHighlightColor(ViewUtils.applyAlpha(currentAccentColor.getColor(), 20));
            ((AppCompatEditText) findCachedView(ViewIds.set_value_input)).setOnFocusChangeListener(new SetValueFocusListener(this));
            TextView watchedValueInput = (AppCompatEditText) findCachedView(ViewIds.set_value_input);
            Intrinsics.checkExpressionValueIsNotNull(watchedValueInput, "set_value_input");
            TextWatcher watcher = new SetValueWatcher(this);
            watchedValueInput.addTextChangedListener(watcher);
            // Stored for setTextSafely, which detaches it while clamped text is written so the
            // clamp does not fire this watcher again.
            this.setValueWatcher = watcher;
            AppCompatEditText doneValueInput = (AppCompatEditText) findCachedView(ViewIds.set_value_input);
            Intrinsics.checkExpressionValueIsNotNull(doneValueInput, "set_value_input");
            // On done, focus moves to weight when shown, otherwise the next set is requested.
            ViewUtils.setOnImeDoneAction(doneValueInput, new SetValueRefreshAction(this));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        throw null;
    }

    /**
     * Rebinds the row to sets[index]; throws if index is outside the list.
     */
    public final void bindSet(int index) {
        // setIndex is updated before the list lookup, so an out-of-range index leaves the field
        // changed even though the method throws.
        this.setIndex = index;
        List<ExerciseSet> setList = this.sets;
        Object item = setList.get(index);
        this.set = (ExerciseSet) item;
        TextView setNumber = (TextView) findCachedView(ViewIds.set_number);
        Intrinsics.checkExpressionValueIsNotNull(setNumber, "set_number");
        // Set numbers shown to the user are one based: index 0 shows 1.
        setNumber.setText(String.valueOf(this.setIndex + 1));
        EditText valueInput = (AppCompatEditText) findCachedView(ViewIds.set_value_input);
        ExerciseSet valueSet = this.set;
        if (valueSet == null) {
            Intrinsics.throwUninitializedPropertyAccessException("set");
            throw null;
        }
        // No watcher is paused here, so writing the value fires the value watcher just as a typed
        // edit would.
        valueInput.setText(String.valueOf(valueSet.value));
        // Reselecting keeps an input the user is typing in ready to be overwritten by the next
        // keystroke.
        if (((AppCompatEditText) findCachedView(ViewIds.set_value_input)).hasFocus()) {
            ((AppCompatEditText) findCachedView(ViewIds.set_value_input)).selectAll();
        }
        // Weight views exist only in the weight layout, so this guard also keeps findCachedView
        // from returning null for them.
        boolean showWeight = this.weightEnabled;
        if (showWeight) {
            EditText weightInput = (AppCompatEditText) findCachedView(ViewIds.weight_input);
            ExerciseSet weightSet = this.set;
            if (weightSet == null) {
                Intrinsics.throwUninitializedPropertyAccessException("set");
                throw null;
            }
            // The weight text comes from the weight's own formatting, and its unit label below
            // comes from the unit's string resource.
            weightInput.setText(weightSet.weight.getFormattedValue());
            if (((AppCompatEditText) findCachedView(ViewIds.weight_input)).hasFocus()) {
                ((AppCompatEditText) findCachedView(ViewIds.weight_input)).selectAll();
            }
            TextView weightUnit = (TextView) findCachedView(ViewIds.weight_unit);
            Intrinsics.checkExpressionValueIsNotNull(weightUnit, "weight_unit");
            Resources resources = getResources();
            ExerciseSet unitSet = this.set;
            if (unitSet == null) {
                Intrinsics.throwUninitializedPropertyAccessException("set");
                throw null;
            }
            weightUnit.setText(resources.getString(unitSet.weight.getUnit().getNameResId()));
        }
        // A lone set cannot be closed, so its close icon is hidden.
        if (this.sets.size() == 1) {
            // Visibility is set in both branches on every bind, so a row that is rebound after the
            // list grows or shrinks shows the right state.
            ImageView closeIcon = (ImageView) findCachedView(ViewIds.close_icon);
            CommonHelpers.setupImageVisibility(closeIcon, "close_icon", closeIcon, "$this$gone", 8);
        } else {
            ImageView closeIcon = (ImageView) findCachedView(ViewIds.close_icon);
            CommonHelpers.setupImageVisibility(closeIcon, "close_icon", closeIcon, "$this$show", 0);
        }
        TextView restValue = (TextView) findCachedView(ViewIds.rest_value);
        Intrinsics.checkExpressionValueIsNotNull(restValue, "rest_value");
        Resources resources2 = getResources();
        // The rest text is the rest_as_unit string formatted with the set's duration as its only
        // argument.
        int restAsUnit = ResourceString.rest_as_unit;
        Object[] formatArgs = new Object[1];
        ExerciseSet restSet = this.set;
        if (restSet != null) {
            formatArgs[0] = restSet.duration;
            restValue.setText(resources2.getString(restAsUnit, formatArgs));
            return;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("set");
            throw null;
        }
    }

    /**
     * Lowest allowed set value; also written into an emptied input on blur.
     */
    private final int getSetMinValue() {
        // Throws when no set is bound, like every other reader of set.
        ExerciseSet currentSet = this.set;
        if (currentSet == null) {
            Intrinsics.throwUninitializedPropertyAccessException("set");
            throw null;
        }
        // Every set type has the same minimum
        return currentSet.type == SetType.REPS ? 1 : 1;
    }

    /**
     * Highest allowed set value: 225 for reps, 900 for any other type.
     */
    private final int getSetMaxValue() {
        // Example: a SECONDS set fails the REPS test and gets 900, while a REPS set gets 225.
        ExerciseSet currentSet = this.set;
        if (currentSet == null) {
            Intrinsics.throwUninitializedPropertyAccessException("set");
            throw null;
        } else if (currentSet.type != SetType.REPS) {
            return 900;
        } else {
            return 225;
        }
    }

    /**
     * Replaces the whole text without the given watcher firing, so clamped writes do not recurse;
     * a null watcher is simply not paused.
     */
    private final void setTextSafely(AppCompatEditText inputView, String value, TextWatcher watcherToTemporarilyPause) {
        // The Editable is changed in place with replace over its full length, so the input keeps
        // the same text object while its content changes.
        Editable inputViewText = inputView.getEditableText();
        if (watcherToTemporarilyPause != null) {
            // Because the watcher is removed before the replace and added back after it, it sees
            // none of this change, while any other watchers still do.
            inputView.removeTextChangedListener(watcherToTemporarilyPause);
            inputViewText.replace(0, inputViewText.length(), value);
            inputView.addTextChangedListener(watcherToTemporarilyPause);
            return;
        }
        inputViewText.replace(0, inputViewText.length(), value);
    }

    /**
     * Looks a view up once and reuses it; a null result is stored too, so that id keeps returning
     * null.
     */
    public View findCachedView(int viewId) {
        // Created on the first lookup, which is the constructor's first findCachedView call.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        // A stored null also counts as a miss, so a missing view is looked up again on each call
        // and its map entry is refreshed.
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }
}
