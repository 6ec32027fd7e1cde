@file:JvmName("ViewUtils")

package app.ui.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.EditText
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.annotation.IntRange
import androidx.annotation.StyleableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.work.WorkInfo

import velrato.android.common.structure.domain.sync.worker.SyncWorker

import app.database.operation.ClubNameQuery as QueryOperation
import app.model.sql.SqlQueryBuilder.Query as DatabaseQuery
import app.design.R
import app.di.component.ActivityComponent
import app.di.providers.scope.AppComponent
import app.di.component.ViewComponent
import app.di.providers.ContextModule
import app.di.providers.UnitModule
import app.di.providers.ViewContextHolder
import app.di.providers.fragment.FragmentScope
import app.model.CursorMapper
import app.model.Label
import app.resources.ContextResourceProvider
import app.resources.ResourceProvider
import app.rx.ErrorLogger as OnErrorLogException
import app.rx.awaitSingle
import app.settings.App
import app.ui.editor.EditorActionHandler
import app.ui.listeners.ActionAdapter
import app.ui.listeners.ClickGuardListener
import app.ui.listeners.ClickListenerAdapter
import app.ui.listeners.CursorMapperAdapter
import app.ui.listeners.DelayedAction
import app.ui.listeners.EmptyAction
import app.ui.listeners.GoneAction
import app.ui.listeners.IgnoreAction
import app.ui.listeners.ImeDoneListener
import app.ui.listeners.ImeNextListener
import app.ui.listeners.InvisibleAction
import app.ui.listeners.ItemEqualsCallback
import app.ui.listeners.NextActionWrapper
import app.ui.listeners.NoActionModeCallback
import app.ui.listeners.ShowAction
import app.ui.listeners.SuccessLambdaAction
import app.ui.listeners.TouchAreaRunnable
import app.ui.listeners.ZipFunction
import app.units.Timestamp
import app.util.CommonUtils as Language
import app.widget.button.RepeatingButton

import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import rx.Observable
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

import java.util.Locale
import java.util.concurrent.TimeUnit

fun View.show(): Unit = setVisibility(View.VISIBLE)

fun View.gone(): Unit = setVisibility(View.GONE)

fun View.invisible(): Unit = setVisibility(View.INVISIBLE)

fun View.enable(): Unit = setEnabled(true)

fun clamp(value: Float, min: Float, max: Float): Float = Math.min(Math.max(value, min), max)

/**
 * @param transform a transformation to perform on each element, may throw exception, in this case, these exception will be reported and are ignored.
 * @returns the not null result of each element in a list.
 * */
fun <T> Cursor.mapNotNull(transform: (Cursor) -> T?): List<T> {
    val result = mutableListOf<T>()

    while (moveToNext()) {
        try {
            transform(this)?.let { result.add(it) }
        } catch (e: Exception) {
            Language.logDebug(e.message)
        }
    }

    close()
    return result
}

fun <T> Cursor.mapWith(mapper: CursorMapper<T>): List<T> =
    mapNotNull(CursorMapperAdapter(mapper))

fun View.fadeIn(duration: Long = 200) {
    animate()
        .alpha(1f)
        .withStartAction(ShowAction(this))
        .duration = duration
}

fun View.fadeOutToGone(duration: Long = 200) {
    animate()
        .withEndAction(GoneAction(this))
        .alpha(0f)
        .duration = duration
}

fun View.fadeOutToInvisible(duration: Long = 200) {
    animate()
        .withEndAction(InvisibleAction(this))
        .alpha(0f)
        .duration = duration
}

fun View.increaseTouchArea() {
    val parentView = parent as View

    parentView.post(TouchAreaRunnable(this, parentView))
}

fun Float.roundToDecimals(decimals: Int = 1): Float {
    val formattedValue = String.format(Locale.ENGLISH, "%.${decimals}f", this)
    return formattedValue.replace(",", ".").toFloat()
}

fun runAfterDelay(action: () -> Unit, delayInMillis: Long): Subscription =
    Observable.timer(delayInMillis, TimeUnit.MILLISECONDS)
        .take(1)
        .runOnBackgroundReturnOnMain()
        .subscribeOnSuccess(DelayedAction(action))

/**
 * Runs the current Observable on a background thread and then observes on the main thread
 */
fun <T> Observable<T>.runOnBackgroundReturnOnMain(): Observable<T> {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/** The observable run on a background thread and observed on the main thread (Java callers). */
fun <T> wrapObservable(observable: Observable<T>): Observable<T> = observable.runOnBackgroundReturnOnMain()

/** Subscribes with onNext; an error is logged instead of crashing the app. */
fun <T> subscribeSafely(observable: Observable<T>, onNext: (T) -> Unit): Subscription =
    observable.subscribe({ onNext(it) }, OnErrorLogException())

/** Subscribes with onSuccess; an error is logged instead of crashing the app. */
fun <T> subscribeSafely(single: Single<T>, onSuccess: (T) -> Unit): Subscription =
    single.subscribe({ onSuccess(it) }, OnErrorLogException())

/** The first value of the observable, or none when it ends empty (no error then). */
fun <T> toSingleOrEmpty(observable: Observable<T>): Observable<T> = observable.take(1).runOnBackgroundReturnOnMain()

/** Runs the action for each value; an error is logged instead of crashing the app. */
fun <T> subscribe(observable: Observable<T>, action: () -> Unit): Subscription =
    observable.subscribe({ action() }, OnErrorLogException())

/** Runs the action on the main thread after the delay; unsubscribing cancels it. */
fun delay(action: () -> Unit, delayMillis: Long): Subscription =
    Observable.timer(delayMillis, java.util.concurrent.TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ action() }, OnErrorLogException())

//region progress

/** Runs the Observable on a background thread and delivers its values on the main thread. */
fun <T> applySchedulers(observable: Observable<T>): Observable<T> = observable.runOnBackgroundReturnOnMain()

/** The same as applySchedulers, under the name the value input uses. */
fun <T> withSchedulers(single: Single<T>): Single<T> = single.runOnBackgroundReturnOnMain()

/** Subscribes for the work only: the value is dropped, an error is logged. */
fun <T> subscribeQuietly(single: Single<T>): Subscription = single.subscribe({ }, OnErrorLogException())

/** Subscribes with a callback for the value; an error is logged instead of crashing the app. */
fun <T> subscribeWithCallback(single: Single<T>, onSuccess: (T) -> Unit): Subscription =
    single.subscribe({ onSuccess(it) }, OnErrorLogException())

/** Subscribes [single] and hands its value to [action]; errors are logged. */
fun <T> subscribeWithAction(single: Single<T>, action: rx.functions.Action1<T>): Subscription =
    single.subscribe(action, OnErrorLogException())

/** The Single run on a background thread and delivered on the main thread (the metric list's name). */
fun <T> prepareObservable(single: Single<T>): Single<T> = single.runOnBackgroundReturnOnMain()


//endregion

/**
 * Runs the current Single on a background thread and then observes on the main thread
 */
fun <T> Single<T>.runOnBackgroundReturnOnMain(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Will run all the Singles of the current List on a background thread and return the result on the Main Thread collected in a List<I>
 */
fun <I> List<Single<I>>.runParallelOnBackgroundReturnOnMain(): Single<List<I>> {
    if (isEmpty()) {
        return Single.just(mutableListOf())
    }

    return Single.zip<List<I>>(this, ZipFunction.INSTANCE)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun ViewGroup.inflate(layoutId: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)

/**
 * The inflate Java list delegates call with a mask of the arguments left at their default: bit 2
 * leaves attachToRoot at false.
 */
fun inflate(parent: ViewGroup, layoutId: Int, attachToRoot: Boolean, defaults: Int): View =
    parent.inflate(layoutId, if (defaults and 2 != 0) false else attachToRoot)

/** The inflate Java list delegates call with the parent and the layout: the view is not attached. */
fun inflate(parent: ViewGroup, layoutId: Int): View = parent.inflate(layoutId)

/** Sets the text's style (bold, italic) on its current typeface. */
fun setTextStyle(textView: TextView, style: Int) {
    textView.setTypeface(textView.typeface, style)
}

/** Sets the text's style anew, dropping a bold or italic style it had. */
fun resetTextStyle(textView: TextView, style: Int) {
    textView.typeface = Typeface.create(textView.typeface, style)
}

fun View.absY(): Int {
    val location = IntArray(2)
    getLocationOnScreen(location)

    return location[1]
}

suspend fun <T> awaitSingle(single: Single<out T>): T = coroutineScope {
    single.awaitSingle()
}

fun WindowInsets.getBottomInset() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        tappableElementInsets.bottom
    } else {
        systemWindowInsetBottom
    }

/**
 * Utility to explicitly colorize drawables using the value of the color parameter.
 *
 * @param color Color to apply to the drawable
 */
fun Drawable.setColorFilter(color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        colorFilter = BlendModeColorFilter(color, BlendMode.SRC_IN)
    } else {
        @Suppress("DEPRECATION")
        setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}

fun View.addCircleRipple() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

fun TextView.setHTMLText(textWithHtml: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        text = Html.fromHtml(textWithHtml, Html.FROM_HTML_MODE_COMPACT)
    } else {
        @Suppress("DEPRECATION")
        text = Html.fromHtml(textWithHtml)
    }
}

/**
 * @param percentage between 0% and 100%
 * */
fun Int.withAlphaPercent(@IntRange(from = 0, to = 100) percentage: Int): Int {
    // Alpha has a range between 0 and 255. Percentage * 2.55f = percentage/100 * 255.
    val newAlpha = Math.round(percentage * 2.55f)

    return ColorUtils.setAlphaComponent(this, newAlpha)
}

fun View.setOnClickListenerWithClickGuard(listener: (v: View) -> Unit) {
    setOnClickListenerWithClickGuard(listener, 500)
}

/** The same guard for a listener object, e.g. one written as `View.OnClickListener { ... }`. */
fun View.setOnClickListenerWithClickGuard(listener: View.OnClickListener) {
    setOnClickListenerWithClickGuard({ v -> listener.onClick(v) }, 500)
}

fun View.setOnClickListenerWithClickGuard(listener: (v: View) -> Unit, delay: Int) {
    setOnClickListener(ClickGuardListener(this, delay, listener))
}

/** The same guard with its delay for a listener object. */
fun View.setOnClickListenerWithClickGuard(listener: View.OnClickListener, delay: Int) {
    setOnClickListenerWithClickGuard({ v -> listener.onClick(v) }, delay)
}

fun <T : Any> createItemCallback(
    itemEquals: (oldItem: T, newItem: T) -> Boolean,
    areContentsTheSame: ((oldItem: T, newItem: T) -> Boolean)? = null
): DiffUtil.ItemCallback<T> = ItemEqualsCallback(itemEquals, areContentsTheSame)

fun TextView.doOnKeyboardDone(action: () -> Unit) {
    setOnEditorActionListener(ImeDoneListener(action, EditorActionHandler.ImeAction.DONE))
}

fun TextView.doOnKeyboardNext(action: () -> Unit) {
    setOnEditorActionListener(ImeNextListener(action, EditorActionHandler.ImeAction.NEXT))
}

fun View.setOnLongClickHoldListener(
    listener: (View) -> Unit,
    initialHoldDelay: Int = 500,
    repeatingHoldDelay: Int = 200,
    shouldVibrate: Boolean = false,
) {
    val touchListener = RepeatingButton(
        initialHoldDelay,
        repeatingHoldDelay,
        ClickListenerAdapter(listener),
        shouldVibrate
    )

    setOnTouchListener(touchListener)
}

/**
 * Sets a font style to the regular typeface, for example [Typeface.BOLD].
 */
fun TextView.setTypeface(typefaceStyle: Int) {
    typeface = Typeface.create(typeface, typefaceStyle)
}

fun EditText.disableCopyPaste() {
    customSelectionActionModeCallback = NoActionModeCallback()

    isLongClickable = false
    setTextIsSelectable(false)
}

//region

fun ViewContextHolder.findActivity(): Activity {
    var context = this.context

    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }

        context = context.baseContext
    }

    throw Exception("View is not part of an Activity")
}

fun ViewContextHolder.findLifecycle(): Lifecycle {
    var context = this.context

    while (context is ContextWrapper) {
        if (context is LifecycleOwner) {
            return context.lifecycle
        }

        context = context.baseContext
    }

    throw Exception("View is not part of an LifecycleOwner")
}

fun ViewContextHolder.findAppCompatActivity(): AppCompatActivity {
    var context = this.context

    while (context is ContextWrapper) {
        if (context is AppCompatActivity) {
            return context
        }

        context = context.baseContext
    }

    throw Exception("View is not part of an AppCompatActivity")
}

/** The AppCompatActivity a (possibly wrapped) context belongs to. */
fun toAppCompatActivity(context: Context): AppCompatActivity {
    var current = context
    while (current is ContextWrapper) {
        if (current is AppCompatActivity) {
            return current
        }
        current = current.baseContext
    }
    throw Exception("Context is not part of an AppCompatActivity")
}
//endregion

fun formatNumber(value: Float): String {
    return if (value == value.toInt().toFloat()) {
        when (val truncatedValue = value.toInt()) {
            else -> String.format(Language.getDefaultSupportedLocale(), "%d", truncatedValue)
        }
    } else {
        when (value) {
            else -> String.format(Language.getDefaultSupportedLocale(), "%.1f", value)
        }
    }
}

// Adds the value to the count stored for the key, starting from the value when the key has no count yet.
fun <Key> MutableMap<Key, Int>.plus(key: Key, value: Int) {
    val currentCount = get(key)

    put(key, if (currentCount != null) value + currentCount else value)
}

//region provide components

lateinit var appComponent: AppComponent

/** The same app component, under the name that Java callers use. */
val applicationComponent: AppComponent
    get() = appComponent

fun FragmentActivity.provideActivityComponent(): ActivityComponent {
    return appComponent.provideActivityComponent(this)
}

fun provideApplicationComponent(): AppComponent {
    return appComponent.provideApplicationComponent()
}

/** The application's component (the one Java callers cast to the type they need). */
fun getComponent(): AppComponent = appComponent

fun View.provideViewComponent(): ViewComponent {
    return appComponent.provideViewComponent(this)
}

/** The component of this view (what [provideViewComponent] builds), for views that inject themselves. */
fun View.getInjector(): ViewComponent = provideViewComponent()

fun ViewContextHolder.provideContext(): Context = context

fun FragmentScope.provideActivity(): Activity = activity

/** The activity a view belongs to. */
fun ViewContextHolder.provideActivity(): Activity = findActivity()

//endregion

//region Modules

fun ContextModule.provideDatabase(): ResourceProvider = ContextResourceProvider(context)

fun UnitModule.provideDistanceUnit(): app.units2.UnitSystem =
    if (App.settings.isMetricDistance) app.units2.UnitSystem.METRIC
    else app.units2.UnitSystem.IMPERIAL

fun UnitModule.provideWeightUnit(): app.units2.UnitSystemVariant =
    if (App.settings.isMetricWeight) app.units2.UnitSystemVariant.METRIC
    else app.units2.UnitSystemVariant.IMPERIAL

fun ContextModule.provideSettings(): Label = platformDelegate

//endregion

//region other

/** The padding a scrolling screen adds at its bottom so that its last row clears the navigation bar. */
fun getBottomPadding(context: Context): Int = getNavigationBarHeight(context)

fun getNavigationBarHeight(context: Context): Int {
    val hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey()

    if (!hasMenuKey) {
        val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            return context.resources.getDimensionPixelSize(resourceId)
        }
    }

    return 0
}

/**
 * @return the Status bar height in pixels
 */
public fun Resources.getStatusBarHeight(): Int {
    var result = 0
    val resourceId = getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = getDimensionPixelSize(resourceId)
    }
    return result
}

fun AttributeSet?.withStyledAttributes(context: Context, @StyleableRes attrs: IntArray, action: TypedArray.() -> Unit) {
    if (this === null) {
        return
    }

    val a = context.theme.obtainStyledAttributes(
        this, attrs, 0, 0
    )

    try {
        action(a)
    } finally {
        a.recycle()
    }
}

//endregion

/**
 * Reads the BrandAwareColor attributes of this attribute set.
 */
fun AttributeSet?.isColorBrandAware(context: Context): Boolean {
    var isBrandAware = false

    withStyledAttributes(context, R.styleable.BrandAwareColor) {
        isBrandAware = getBoolean(R.styleable.BrandAwareColor_brand, false)
    }

    return isBrandAware
}

//region Dp & Px

fun dpToPx(dps: Int, context: Context): Int {
    return (dps * context.resources.displayMetrics.density + 0.5).toInt()
}
//endregion

/** The strings and other resources of the context (the explore cards' presenters read them). */
fun createResourceProvider(context: Context): app.resources.ResourceProvider = app.resources.ContextResourceProvider(context)

suspend fun executeQuery(query: DatabaseQuery): Cursor =
    suspendCoroutineUninterceptedOrReturn { continuation -> QueryOperation(query).execute(continuation) }

fun <T> PublishSubject<T>.subscribeOnEvent(action1: Action1<T>): Subscription {
    return runOnBackgroundReturnOnMain().subscribe(action1, OnErrorLogException())
}

fun <T> CompositeSubscription.executeIn(single: Single<T>, onSuccess: (T) -> Unit = {}) {
    add(single.runOnBackgroundReturnOnMain().subscribeOnSuccess(onSuccess))
}

fun <T> Observable<T>.subscribeOnSuccess(onSuccess: () -> Unit): Subscription =
    subscribe(IgnoreAction, OnErrorLogException(), ActionAdapter(onSuccess))

fun <T> Observable<T>.subscribeOnNext(onNext: () -> Unit): Subscription =
    subscribe(NextActionWrapper(onNext), OnErrorLogException())

fun <T> Single<T>.subscribeOnSuccess(): Subscription =
    subscribe(EmptyAction, OnErrorLogException())

fun <T> Single<T>.subscribeOnSuccess(onSuccess: (T) -> Unit): Subscription =
    subscribe(SuccessLambdaAction(onSuccess), OnErrorLogException())

fun <T> Single<T>.subscribeOnSuccess(onSuccess: Action1<in T>): Subscription =
    subscribe(onSuccess, OnErrorLogException())

fun androidx.lifecycle.LiveData<List<androidx.work.WorkInfo>>.observeWorkStateOnce(
    onSuccess: () -> Unit,
    onFailure: ((result: SyncWorker.FailureReason) -> Unit)? = null,
    onCancel: ((workInfo: androidx.work.WorkInfo) -> Unit)? = null,
) {
    val workInfoObserver = WorkStateObserver(this, onSuccess, onFailure, onCancel = onCancel)
    this.observeForever(workInfoObserver)
}

fun parseColorOrDefault(colorString: String?, defaultColor: Int): Int {
    if (colorString == null || colorString.isEmpty() ||colorString == "") {
        return defaultColor
    }

    return try {
        Color.parseColor(colorString)
    } catch (e: Exception) {
        Language.logError("Invalid color for parsing hexColor code color given: $colorString")

        defaultColor
    }
}

fun getLastSyncTime(syncKey: String): Timestamp {
    val sharedPreferences =
        App.instance.getSharedPreferences("VelratoApp.LastSync", Context.MODE_PRIVATE)
    val defaultValue = 0L
    val millis = sharedPreferences.getLong(syncKey, defaultValue)

    return Timestamp.fromEpochMillis(millis)
}

/**
 * Runs all the singles and emits their values in list order once every one has succeeded; an
 * empty list emits an empty list at once.
 */
fun zipAll(singles: List<rx.Single<*>>): rx.Single<List<Any?>> =
    if (singles.isEmpty()) rx.Single.just(emptyList())
    else rx.Single.zip(singles) { values -> values.toList() }

// region The activity editors' inputs

/** A number input: typing replaces the whole value (its text is selected when it gets the focus). */
fun configureInput(input: EditText) {
    input.setSelectAllOnFocus(true)
    input.imeOptions = EditorInfo.IME_ACTION_DONE
}

/** The colour with this alpha (0 to 255). */
fun applyAlpha(color: Int, alpha: Int): Int = (color and 0x00FFFFFF) or (alpha.coerceIn(0, 255) shl 24)

/** Runs the action when the keyboard's done key is pressed in the input. */
fun setOnImeDoneAction(input: EditText, action: () -> Unit) {
    input.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            action()
            true
        } else {
            false
        }
    }
}

/** A weight as the inputs show it (as formatNumber shows numbers). */
fun formatWeight(weight: Float): String = formatNumber(weight)

// endregion

/** Runs the action on the main thread after the delay (as [runAfterDelay]). */
fun scheduleDelayed(action: () -> Unit, delayInMillis: Long): Subscription = runAfterDelay(action, delayInMillis)

/** A click listener that ignores clicks within the delay of the last one (as [setOnClickListenerWithClickGuard]). */
fun View.setDelayedClickListener(listener: (v: View) -> Unit, delay: Int) = setOnClickListenerWithClickGuard(listener, delay)

/** When the sync with this key last ran (as [getLastSyncTime]). */
fun getLastSyncTimestamp(syncKey: String): Timestamp = getLastSyncTime(syncKey)

/** Reads the view's styled attributes (as [withStyledAttributes]). */
fun AttributeSet?.readAttributes(context: Context, @StyleableRes attrs: IntArray, action: TypedArray.() -> Unit) =
    withStyledAttributes(context, attrs, action)

//region home screen

/** Runs the Single on a background thread and delivers its value on the main thread. */
fun <T> applySchedulers(single: Single<T>): Single<T> = single.runOnBackgroundReturnOnMain()

//endregion

//region home screen: the club card of the "Me" tab

/** Subscribes the subscriber to the values. */
fun <T> subscribeWith(observable: Observable<T>, subscriber: rx.Subscriber<in T>): Subscription = observable.subscribe(subscriber)

/** Tints the drawable with the colour. */
fun tint(drawable: android.graphics.drawable.Drawable, color: Int) {
    drawable.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN)
}

/** Sets a click listener that takes one tap per guard time (ms). */
fun setGuardedOnClickListener(view: View, listener: View.OnClickListener, guardMillis: Int) {
    view.setOnClickListenerWithClickGuard({ v -> listener.onClick(v) }, guardMillis)
}

//endregion

// The schedulers' helpers under the names the workout lists call them by: the work runs in the
// background and the result comes back on the main thread.
fun <T> toObservable(observable: Observable<T>): Observable<T> = observable.runOnBackgroundReturnOnMain()

fun <T> toObservable(single: Single<T>): Single<T> = single.runOnBackgroundReturnOnMain()

fun <T> bindObservable(single: Single<T>): Single<T> = single.runOnBackgroundReturnOnMain()

/** The collections' loads one after another, each emitted in the order of the list. */
fun <T> toObservableList(observables: List<Observable<out T>>): Observable<T> = Observable.concat(Observable.from(observables))

/** The singles run together; their results in the order of the list. */
@Suppress("UNCHECKED_CAST")
fun <T> fromList(singles: List<Single<out T>>): Single<List<T>> = if (singles.isEmpty()) Single.just(emptyList()) else Single.zip(singles, rx.functions.FuncN { results -> results.map { it as T } })


/** Follows a sync's work until it ends (as [observeWorkStateOnce]). */
fun subscribe(work: androidx.lifecycle.LiveData<List<androidx.work.WorkInfo>>, onSuccess: () -> Unit,
              onFailure: (SyncWorker.FailureReason) -> Unit) = work.observeWorkStateOnce(onSuccess, onFailure)

/**
 * Follows a sync's works: every state they report goes to [onState]; once all of them have
 * finished, [onResult] learns how the sync ended and then [onFinished] runs.
 */
fun subscribeWithHandlers(work: androidx.lifecycle.LiveData<List<androidx.work.WorkInfo>>, onFinished: () -> Unit,
                          onResult: (SyncWorker.SyncResult) -> Unit, onState: (androidx.work.WorkInfo) -> Unit) {
    work.observeForever(object : androidx.lifecycle.Observer<List<androidx.work.WorkInfo>> {
        override fun onChanged(works: List<androidx.work.WorkInfo>?) {
            if (works.isNullOrEmpty()) {
                return
            }
            works.forEach(onState)
            if (works.all { it.state.isFinished }) {
                work.removeObserver(this)
                onResult(SyncWorker.SyncResult.of(works))
                onFinished()
            }
        }
    })
}

/** The click guard with the delay first, for a trailing lambda (as [setOnClickListenerWithClickGuard]). */
fun View.setOnClickListenerWithClickGuard(delay: Int, listener: (v: View) -> Unit) =
    setOnClickListenerWithClickGuard(listener, delay)

/** Hands the single's value to [onSuccess]; a failure is logged (as [subscribeQuietly]). */
fun <T> subscribe(single: Single<T>, onSuccess: rx.functions.Action1<in T>): Subscription =
    single.subscribe(onSuccess, OnErrorLogException())

/**
 * The values of the singles in their order, once every one of them has emitted (an empty list at
 * once for none); run on a background thread and observed on the main thread.
 */
@Suppress("UNCHECKED_CAST")
fun <T> zipList(singles: List<Single<T>>): Single<List<T>> =
    if (singles.isEmpty()) Single.just(emptyList<T>())
    else Single.zip(singles) { values -> values.map { it as T } }.runOnBackgroundReturnOnMain()

/** The singles' values in their order, as one single (as [zipList]; Java callers). */
fun <T> toObservable(singles: List<Single<T>>): Single<List<T>> = zipList(singles)

/** Subscribes with the action for the value; an error is logged instead of crashing the app. */
fun <T> subscribeNextSafely(single: Single<T>, onSuccess: Action1<in T>): Subscription =
    single.subscribe(onSuccess, OnErrorLogException())

/** The single observed on the main thread. */
fun <T> mainThread(single: Single<T>): Single<T> = single.observeOn(AndroidSchedulers.mainThread())

/** Adds the amount to the value kept under the key (a missing key counts as 0): the body map sums its weights so. */
fun <K> addToValue(map: MutableMap<K, Int>, key: K, amount: Int) {
    map[key] = (map[key] ?: 0) + amount
}

/** The view's top on the screen, in pixels (the activity player's sheet is placed by it). */
fun getViewY(view: View): Float {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    return location[1].toFloat()
}

/** The single run in the background, its result handed on on the main thread (the filter's plan counts). */
fun <T> prepare(single: Single<T>): Single<T> = single.runOnBackgroundReturnOnMain()

/** The results of all the singles, in their order (an empty list when there are none). */
@Suppress("UNCHECKED_CAST")
fun <T> combine(singles: List<Single<T>>): Single<List<T>> = zipList(singles)
