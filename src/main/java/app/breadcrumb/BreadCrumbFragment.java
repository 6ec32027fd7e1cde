/*
 * Base fragment for one step screen. It inflates a shared layout that holds a scroll view, a
 * content frame, and title and subtitle views. Subclasses fill that layout through setContentView,
 * setTitle and setSubtitle. Each of these finds its views through a per-instance map from id to
 * view, which is filled on first lookup and emptied in onDestroyView, so they only work between
 * view creation and view destruction. The primary button path runs onConfirmButtonClicked, then
 * saveData, then loadData unless a subclass overrides one of them.
 */
package app.breadcrumb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

import app.analytics.events.ScreenName;
import app.res.color.LayoutRes;
import app.res.color.ViewIds;
import velrato.android.common.structure.inset.BottomPaddingListener;
import kotlin.jvm.internal.Intrinsics;

public abstract class BreadCrumbFragment extends Fragment {

    /**
     * Set by the owner of the fragment; while it is null, invalidateBreadCrumb does nothing.
     */
    public Callback listener;

    /**
     * True between onResume and onPause, and false before the first resume.
     */
    public boolean resumed;

    public final boolean isFragmentResumed() {
        return this.resumed;
    }

    public BreadCrumbFragment() {
    }

    public interface Callback {
        void onConfirm();
        void onCancel();

        /** The step stored what the member entered: the intake goes on (as onCancel). */
        default void onStepCompleted() {
            onCancel();
        }
    }

    public abstract ScreenName getBreadCrumb();
    public abstract void setupViews();
    public void loadData() { }

    public void onPostInit() { }

    /** Stores what the member entered and moves on; by default through loadData. */
    public void saveData() {
        // A subclass that overrides neither method reaches this empty loadData, so the base
        // primary-button click has no visible effect.
        loadData();
    }

    /** The intake's primary button: the step saves and the intake goes on. */
    public void onConfirmButtonClicked() {
        saveData();
    }

    /** The intake's secondary button; steps without one ignore it. */
    public void onExtraButtonClicked() {
    }

    /** Asks the intake to check the step again (whether its primary button is enabled). */
    public void invalidateBreadCrumb() {
        // With no listener the request is dropped; with one, it is forwarded to onConfirm rather
        // than to a separate method.
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would add it twice.
        return inflater.inflate(LayoutRes.fragment_bread_crumb, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The lookup goes through the view cache, and getView is already set here because
        // onViewCreated runs after onCreateView has returned.
        ScrollView scroll_view = (ScrollView) _$_findCachedViewById(ViewIds.scroll_view);
        Intrinsics.checkExpressionValueIsNotNull(scroll_view, "scroll_view");
        // Window-inset changes on the scroll view are handed to a BottomPaddingListener built
        // around that same view.
        scroll_view.setOnApplyWindowInsetsListener(new BottomPaddingListener(scroll_view));
    }

    public boolean shouldShowBottomPadding() {
        return true;
    }

    public final void setContentView(View contentView) {
        Intrinsics.checkParameterIsNotNull(contentView, "contentView");
        ((FrameLayout) _$_findCachedViewById(ViewIds.content)).removeAllViews();
        ((FrameLayout) _$_findCachedViewById(ViewIds.content)).addView(contentView);
    }

    public final void setTitle(@StringRes int titleId) {
        // getResources needs the fragment to be attached, so call this only while it has a host.
        String title = getResources().getString(titleId);
        Intrinsics.checkExpressionValueIsNotNull(title, "resources.getString(titleId)");
        TextView page_title = (TextView) _$_findCachedViewById(ViewIds.page_title);
        Intrinsics.checkExpressionValueIsNotNull(page_title, "page_title");
        page_title.setText(title);
        // This second lookup is served from the cache map, so the hierarchy is not searched again.
        TextView page_title2 = (TextView) _$_findCachedViewById(ViewIds.page_title);
        Intrinsics.checkExpressionValueIsNotNull(page_title2, "page_title");
        page_title2.setVisibility(View.VISIBLE);
    }

    public final void setSubtitle(@StringRes int subtitleId) {
        String subtitle = getResources().getString(subtitleId);
        Intrinsics.checkExpressionValueIsNotNull(subtitle, "resources.getString(subtitleId)");
        TextView page_subtitle = (TextView) _$_findCachedViewById(ViewIds.page_subtitle);
        Intrinsics.checkExpressionValueIsNotNull(page_subtitle, "page_subtitle");
        page_subtitle.setText(subtitle);
        TextView page_subtitle2 = (TextView) _$_findCachedViewById(ViewIds.page_subtitle);
        Intrinsics.checkExpressionValueIsNotNull(page_subtitle2, "page_subtitle");
        page_subtitle2.setVisibility(View.VISIBLE);
    }

    /**
     * Maps each view id, boxed to an Integer, to the view found for it; the map is created lazily
     * on the first lookup.
     */
    public HashMap _$_findViewCache;

    private void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    private View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A cached null counts as a miss, so an id that is absent from the layout is searched
        // again on every call.
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            View view2 = getView();
            // Before the view is created or after it is destroyed, getView is null and null is
            // returned without anything being cached.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is gone drops references to the old hierarchy; otherwise a view
        // recreated for the same fragment would be served stale views from the map.
        _$_clearFindViewByIdCache();
    }
}
