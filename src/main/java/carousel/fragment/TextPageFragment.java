/*
 * Displays one carousel page's title and subtitle, filled in from public fields that the adapter
 * sets before the fragment is added. onViewCreated picks one of two sets of text views in the
 * inflated layout, depending on bigLayout. It finds them through a lazily created id-to-view cache
 * that onDestroyView empties.
 */
package carousel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import app.res.color.ViewIds;
import app.res.color.LayoutRes;

import app.ui.extensions.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TextPageFragment extends Fragment {
    public String title = "";
    public String subtitle = "";
    public String frontPageSubtitle = "";
    /**
     * When true, the page uses the big_title, big_subtitle and front_page_subtitle views instead
     * of title_view and text_view; frontPageSubtitle is shown only in this mode.
     */
    public boolean bigLayout;
    public HashMap cachedViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Without a container no view is inflated, so onViewCreated does not run and the text is
        // never set.
        return container != null ? ViewUtils.inflate(container, LayoutRes.fragment_access_text, false, 2) : null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is null until the first lookup. Clearing it stops views of the destroyed
        // layout from being returned for the next one.
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        if (this.bigLayout) {
            TextView title_view = (TextView) _$_findCachedViewById(ViewIds.big_title);
            Intrinsics.checkExpressionValueIsNotNull(title_view, "big_title");
            title_view.setText(this.title);
            TextView subtitle_view = (TextView) _$_findCachedViewById(ViewIds.big_subtitle);
            Intrinsics.checkExpressionValueIsNotNull(subtitle_view, "big_subtitle");
            subtitle_view.setText(this.subtitle);
            TextView front_page_subtitle = (TextView) _$_findCachedViewById(ViewIds.front_page_subtitle);
            Intrinsics.checkExpressionValueIsNotNull(front_page_subtitle, "front_page_subtitle");
            front_page_subtitle.setText(this.frontPageSubtitle);
            return;
        }
        TextView title_view2 = (TextView) _$_findCachedViewById(ViewIds.title_view);
        Intrinsics.checkExpressionValueIsNotNull(title_view2, "title_view");
        title_view2.setText(this.title);
        TextView subtitle_view2 = (TextView) _$_findCachedViewById(ViewIds.text_view);
        Intrinsics.checkExpressionValueIsNotNull(subtitle_view2, "text_view");
        subtitle_view2.setText(this.subtitle);
    }

    public View _$_findCachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(i);
        // A missing or null entry triggers a fresh findViewById, and the result is stored even
        // when nothing is found. With no view yet, null is returned and nothing is cached.
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.cachedViews.put(i, view);
        }
        return view;

    }
}
