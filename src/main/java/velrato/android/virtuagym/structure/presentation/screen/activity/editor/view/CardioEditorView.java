package velrato.android.virtuagym.structure.presentation.screen.activity.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import velrato.android.virtuagym.pro.vondelgym.R;

import app.format.Duration;
import app.main.common.core.input.keyboard.SoftKeyboardController;
import app.di.component.ViewComponent;
import app.activity.editor.listener.CaloriesFocusListener;
import app.activity.editor.listener.DistanceFocusListener;
import app.activity.editor.listener.SpeedFocusListener;
import app.main.shared.base.module.feature.exercise.form.keyboard.AdjustResizeKeyboardScrollViewHelper;
import app.activity.training.TrainingActivity;
import app.activity.strength.ComponentFactories;
import app.core.common.structure.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.ActivityField;
import app.res.ids.ViewIds;

import java.util.HashMap;

import dagger.internal.Preconditions;

import unnamed.FieldClickListener;
import unnamed.TimeFieldFocusListener;

/**
 * Editor for the duration, distance, speed, calories and rest time of a cardio activity.
 */
@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0L\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0015\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001:\u0001@B\u0017\u0012\u0006\u0010;\u001a\u00020:\u0012\u0006\u0010=\u001a\u00020<\u00a2\u0006\u0004\b>\u0010?J\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u000f\u0010\u0005\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0004J\u000f\u0010\u0006\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0006\u0010\u0004J\u000f\u0010\u0007\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0007\u0010\u0004J\u000f\u0010\b\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\b\u0010\u0004J\u000f\u0010\t\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\t\u0010\u0004J\u000f\u0010\n\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\n\u0010\u0004J\r\u0010\u000b\u001a\u00020\u0002\u00a2\u0006\u0004\b\u000b\u0010\u0004J\r\u0010\f\u001a\u00020\u0002\u00a2\u0006\u0004\b\f\u0010\u0004J\r\u0010\r\u001a\u00020\u0002\u00a2\u0006\u0004\b\r\u0010\u0004J\r\u0010\u000e\u001a\u00020\u0002\u00a2\u0006\u0004\b\u000e\u0010\u0004J\r\u0010\u000f\u001a\u00020\u0002\u00a2\u0006\u0004\b\u000f\u0010\u0004J\u000f\u0010\u0010\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0010\u0010\u0004J\u000f\u0010\u0011\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0011\u0010\u0004J\u000f\u0010\u0012\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0012\u0010\u0004J\u000f\u0010\u0013\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0013\u0010\u0004J\u000f\u0010\u0014\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0014\u0010\u0004J\u000f\u0010\u0015\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0015\u0010\u0004J\r\u0010\u0016\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0016\u0010\u0004J\u000f\u0010\u0017\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0017\u0010\u0004J\u001d\u0010\u001c\u001a\u00020\u00022\u0006\u0010\u0019\u001a\u00020\u00182\u0006\u0010\u001b\u001a\u00020\u001a\u00a2\u0006\u0004\b\u001c\u0010\u001dJ\u000f\u0010\u001e\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u001e\u0010\u0004J\u000f\u0010\u001f\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u001f\u0010\u0004J\u000f\u0010 \u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b \u0010\u0004J\u000f\u0010!\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b!\u0010\u0004R\u0016\u0010\u0019\u001a\u00020\u00188\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b\u0019\u0010\"R\u0016\u0010$\u001a\u00020#8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b$\u0010%R\u0016\u0010&\u001a\u00020#8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b&\u0010%R\u0016\u0010'\u001a\u00020#8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b'\u0010%R\"\u0010)\u001a\u00020(8\u0006@\u0006X\u0087.\u00a2\u0006\u0012\n\u0004\b)\u0010*\u001a\u0004\b+\u0010,\"\u0004\b-\u0010.R\u0016\u0010\u001b\u001a\u00020\u001a8\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b\u001b\u0010/R\u0018\u00101\u001a\u0004\u0018\u0001008\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b1\u00102R\"\u00104\u001a\u0002038\u0006@\u0006X\u0087.\u00a2\u0006\u0012\n\u0004\b4\u00105\u001a\u0004\b6\u00107\"\u0004\b8\u00109\u00a8\u0006A", d2 = {
    "Ldigifit/android/virtuagym/structure/presentation/screen/activity/editor/view/CardioEditorView;",
    "Landroid/widget/LinearLayout;",
    "", "clearEditFocus", "()V",
    "initCaloriesChangedListener",
    "initClickListeners",
    "initDistanceChangedListener",
    "initDurationChangedListener",
    "initSpeedChangedListener",
    "onDurationChanged",
    "selectDistance",
    "selectDuration",
    "selectSpeed",
    "showCalories",
    "showDistance",
    "showKeyboardForCaloriesInput",
    "showKeyboardForDistanceInput",
    "showKeyboardForHoursInput",
    "showKeyboardForMinutesInput",
    "showKeyboardForSecondsInput",
    "showKeyboardForSpeedInput",
    "showSpeed",
    "updateCalories",
    "Ldigifit/android/activity_core/domain/model/activityeditabledata/ActivityEditableData;",
    "data",
    "Ldigifit/android/virtuagym/structure/presentation/screen/activity/editor/view/CardioEditorView$Listener;",
    "listener",
    "updateData",
    "(Ldigifit/android/activity_core/domain/model/activityeditabledata/ActivityEditableData;Ldigifit/android/virtuagym/structure/presentation/screen/activity/editor/view/CardioEditorView$Listener;)V",
    "updateDistance", "updateDuration", "updateRestTime", "updateSpeed",
    "Ldigifit/android/activity_core/domain/model/activityeditabledata/ActivityEditableData;",
    "", "durationHours",
    "I", "durationMinutes", "durationSeconds",
    "Ldigifit/android/ui/activity/presentation/screen/activity/editor_strength/view/AdjustResizeKeyboardScrollViewHelper;", "keyboardHelper",
    "Ldigifit/android/ui/activity/presentation/screen/activity/editor_strength/view/AdjustResizeKeyboardScrollViewHelper;",
    "getKeyboardHelper",
    "()Ldigifit/android/ui/activity/presentation/screen/activity/editor_strength/view/AdjustResizeKeyboardScrollViewHelper;",
    "setKeyboardHelper",
    "(Ldigifit/android/ui/activity/presentation/screen/activity/editor_strength/view/AdjustResizeKeyboardScrollViewHelper;)V",
    "Ldigifit/android/virtuagym/structure/presentation/screen/activity/editor/view/CardioEditorView$Listener;",
    "Ldigifit/android/ui/activity/presentation/screen/activity/editor/presenter/ActivityEditorPresenter$InputFieldType;",
    "selectedInputFieldType",
    "Ldigifit/android/ui/activity/presentation/screen/activity/editor/presenter/ActivityEditorPresenter$InputFieldType;",
    "Ldigifit/android/common/structure/presentation/keyboard/SoftKeyboardController;", "softKeyboardController",
    "Ldigifit/android/common/structure/presentation/keyboard/SoftKeyboardController;", "getSoftKeyboardController",
    "()Ldigifit/android/common/structure/presentation/keyboard/SoftKeyboardController;",
    "setSoftKeyboardController",
    "(Ldigifit/android/common/structure/presentation/keyboard/SoftKeyboardController;)V",
    "Landroid/content/Context;", "context", "Landroid/util/AttributeSet;", "attrs", "<init>",
    "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "Listener", "app-fitness_cmaRelease"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public final class CardioEditorView extends LinearLayout {
    public TrainingActivity data;
    public CardioEditorView.Listener listener;
    public int durationHours;
    public int durationMinutes;
    public int durationSeconds;
    public ActivityField selectedInputFieldType;
    public HashMap viewCache;

    public SoftKeyboardController softKeyboardController;

    public AdjustResizeKeyboardScrollViewHelper keyboardHelper;

    public final AdjustResizeKeyboardScrollViewHelper getKeyboardHelper() {
        return this.keyboardHelper;
    }

    public final void setKeyboardHelper(AdjustResizeKeyboardScrollViewHelper keyboardHelper) {
        this.keyboardHelper = keyboardHelper;
    }

    public final SoftKeyboardController getSoftKeyboardController() {
        return this.softKeyboardController;
    }

    public final void setSoftKeyboardController(SoftKeyboardController softKeyboardController) {
        this.softKeyboardController = softKeyboardController;
    }

    private final void initDistanceChangedListener() {
        ((AppCompatEditText)this.getCachedView(ViewIds.distance_input_text)).setOnFocusChangeListener(new DistanceFocusListener(this));
    }

    private final void initSpeedChangedListener() {
        ((AppCompatEditText)this.getCachedView(ViewIds.speed_input_text)).setOnFocusChangeListener(new SpeedFocusListener(this));
    }

    private final void initCaloriesChangedListener() {
        ((AppCompatEditText)this.getCachedView(ViewIds.calories_input_text)).setOnFocusChangeListener(new CaloriesFocusListener(this));
    }

    private final void initClickListeners() {
        ((ImageView)this.getCachedView(ViewIds.hours_input_background)).setOnClickListener(new FieldClickListener(0, this));
        ((ImageView)this.getCachedView(ViewIds.minutes_input_background)).setOnClickListener(new FieldClickListener(1, this));
        ((ImageView)this.getCachedView(ViewIds.seconds_input_background)).setOnClickListener(new FieldClickListener(2, this));
        ((ImageView)this.getCachedView(ViewIds.distance_input_background)).setOnClickListener(new FieldClickListener(3, this));
        ((ImageView)this.getCachedView(ViewIds.speed_input_background)).setOnClickListener(new FieldClickListener(4, this));
        ((ImageView)this.getCachedView(ViewIds.calories_input_background)).setOnClickListener(new FieldClickListener(5, this));
        ((ImageView)this.getCachedView(ViewIds.rest_value_input_background)).setOnClickListener(new FieldClickListener(6, this));
        ((AppCompatEditText)this.getCachedView(ViewIds.hours_text)).setOnFocusChangeListener(new TimeFieldFocusListener(0, this));
        ((AppCompatEditText)this.getCachedView(ViewIds.minutes_text)).setOnFocusChangeListener(new TimeFieldFocusListener(1, this));
        ((AppCompatEditText)this.getCachedView(ViewIds.seconds_text)).setOnFocusChangeListener(new TimeFieldFocusListener(2, this));
    }

    public static final CardioEditorView.Listener getListener(CardioEditorView view) {
        return view.listener;
    }

    /**
     * Makes the duration at least one second, carries seconds and minutes above 59 over,
     * limits it to 23 hours and passes it to the listener.
     */
    public static final void onDurationChanged(CardioEditorView view) {
        if (view.durationHours == 0 && view.durationMinutes == 0 && view.durationSeconds == 0) {
            view.durationSeconds = 1;
        }

        int value;
        if (view.durationSeconds > 59) {
            value = view.durationMinutes;
            view.durationMinutes = value + 1;
            if (view.durationHours == 23 && view.durationMinutes > 59) {
                view.durationSeconds = 59;
            } else {
                value = view.durationSeconds;
                view.durationSeconds = value - 60;
            }
        }

        if (view.durationMinutes > 59) {
            value = view.durationHours;
            view.durationHours = value + 1;
            if (view.durationHours > 23) {
                view.durationMinutes = 59;
            } else {
                value = view.durationMinutes;
                view.durationMinutes = value - 60;
            }
        }

        if (view.durationHours > 23) {
            view.durationHours = 23;
        }

        CardioEditorView.Listener listener = view.listener;

        listener.onDurationUpdated(new Duration(view.durationHours, view.durationMinutes, view.durationSeconds, 0));
    }

    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public CardioEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.cardio_editor_view, this);
        SoftKeyboardController controller = ((ViewComponent) ComponentFactories.createViewComponent(this)).applicationComponent.softKeyboardController();
        Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable component method");
        this.softKeyboardController = controller;
        this.keyboardHelper = new AdjustResizeKeyboardScrollViewHelper();
        this.initDistanceChangedListener();
        this.initSpeedChangedListener();
        this.initCaloriesChangedListener();
        this.initClickListeners();
    }

    public interface Listener {
        void onFieldClicked(int field);

        void onFieldFocused(int field);

        void onSpeedChanged(float speed);

        void onDistanceChanged(float distance);

        void onDurationUpdated(Duration duration);

        void onCaloriesChanged(int calories);
    }
}
