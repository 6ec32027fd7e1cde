package app.injection;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import activity.item.TrainingActivityItem;
import app.adapter.AdapterItem;
import app.device.sync.DeviceSyncPresenter;
import app.device.sync.SyncPresenter;
import app.ui.extensions.ViewUtils;

/**
 * Hands screens, views and services the components they take their dependencies from: a view or
 * an activity gets the component of the activity that shows it; the band sync gets the presenter
 * that the app's sync service and device screens share.
 */
public final class ComponentInjector {

    private static Application owner;
    private static DeviceSyncPresenter syncPresenter;

    private ComponentInjector() {
    }

    /**
     * The component of the activity that shows the view; the caller casts it to the type it
     * expects (the activity component or one of its narrower views).
     */
    public static Object getComponent(View view) {
        return ViewUtils.provideActivityComponent(findActivity(view.getContext()));
    }

    /** The same component as {@link #getComponent(View)}, under the name view holders use. */
    public static Object fromView(View view) {
        return getComponent(view);
    }

    /**
     * The component of the activity behind the context (an activity, or a wrapper around one,
     * as a view's context often is). The caller names the type it expects.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getComponent(Context context) {
        return (T) ViewUtils.provideActivityComponent(findActivity(context));
    }

    private static FragmentActivity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof FragmentActivity) {
                return (FragmentActivity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        throw new IllegalStateException("The context is not shown by an activity: " + context);
    }

    /**
     * The band sync's presenter lives as long as the app: the sync service and the device
     * screens of one application share it.
     */
    public static synchronized SyncPresenter getSyncPresenter(Application application) {
        if (syncPresenter == null || owner != application) {
            owner = application;
            syncPresenter = new DeviceSyncPresenter();
        }
        return syncPresenter;
    }

    /** The band sync's presenter of the application, under the name the One band's service uses. */
    public static SyncPresenter provideController(Application application) {
        return getSyncPresenter(application);
    }

    /** The activity rows among these list items (other rows, such as headers, are left out). */
    public static List<TrainingActivityItem> toActivityItems(List<? extends AdapterItem> items) {
        ArrayList<TrainingActivityItem> activityItems = new ArrayList<>();
        for (AdapterItem item : items) {
            if (item instanceof TrainingActivityItem) {
                activityItems.add((TrainingActivityItem) item);
            }
        }
        return activityItems;
    }
}
