package velrato.android.virtuagym.structure.presentation.widget.confirmation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.confirmation.view.ConfirmationHider;
import app.confirmation.view.ConfirmationShowRunnable;
import app.confirmation.view.ConfirmationTouchListener;
import app.res.ids.ViewIds;
import app.ui.extensions.ViewUtils;
import rx.subscriptions.CompositeSubscription;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * A confirmation message that slides in at the top of the screen and hides itself after two
 * seconds; it can be dragged up to hide it at once, or held to keep it.
 */
public class ConfirmationView extends FrameLayout {

    private static final long HIDE_DELAY_MILLIS = 2000L;

    /** The pending hide; cleared when the message is touched or shown again. */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /** Distance from the touch point to the message's top while it is dragged. */
    public float touchOffset;
    /** Where the current drag started (raw y). */
    public float touchStartY;

    private final SparseArray<View> viewCache = new SparseArray<>();

    public ConfirmationView(Context context) {
        this(context, null);
    }

    public ConfirmationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_confirmation, this, true);
        TextView confirmation = (TextView) findCachedView(ViewIds.confirmation);
        confirmation.setAlpha(0f);
        confirmation.setClickable(false);
        confirmation.setOnTouchListener(new ConfirmationTouchListener(this));
    }

    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /** Shows the message, sliding in from above; it hides itself after two seconds. */
    public void show(String message) {
        cancelHide(this);
        ((TextView) findCachedView(ViewIds.confirmation)).setText(message);
        post(new ConfirmationShowRunnable(this));
        subscriptions.add(ViewUtils.scheduleDelayed(new ConfirmationHider(this), HIDE_DELAY_MILLIS));
    }

    /** Slides the message up out of sight. */
    public static void hide(ConfirmationView view) {
        TextView confirmation = (TextView) view.findCachedView(ViewIds.confirmation);
        confirmation.setClickable(false);
        confirmation.animate().alpha(0f).y(getHiddenY(view)).setDuration(200L);
    }

    /** Drops the pending hide. */
    public static void cancelHide(ConfirmationView view) {
        view.subscriptions.clear();
    }

    /** The message's top when hidden: its own height above the view. */
    public static float getHiddenY(ConfirmationView view) {
        return -view.findCachedView(ViewIds.confirmation).getHeight();
    }

    /** The message's top when shown: the view's top padding. */
    public static float getShownY(ConfirmationView view) {
        return view.getPaddingTop();
    }
}
