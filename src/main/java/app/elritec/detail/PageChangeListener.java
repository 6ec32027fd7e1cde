/*
 * Keeps the detail screen in step with the ViewPager. For each selected page it shows or hides the
 * floating button, sets the toolbar title and tells the presenter the new page. The scroll
 * callbacks are empty, so only a finished selection has any effect. The page index is used
 * directly as a lookup in defaultTabs and PAGE_TITLES, so PAGE_TITLES needs an entry for every
 * page.
 */
package app.elritec.detail;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.elritec.presenter.ElriTecPresenter;
import app.res.ids.ViewIds;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.structure.presentation.widget.navigationfab.BrandAwareNavigationFab;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class handles when the page in the ViewPager changes.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final ElriTecDetailActivity fragment;

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        if (ElriTecDetailActivity.Companion == null) {
            throw null;
        } else if (ElriTecDetailActivity.defaultTabs.contains(position)) {
            FloatingActionButton brandAwareNavigationFab = (BrandAwareNavigationFab) this.fragment._$_findCachedViewById(ViewIds.fab_button);
            Intrinsics.checkExpressionValueIsNotNull(brandAwareNavigationFab, "fab_button");
            brandAwareNavigationFab.setVisibility(View.VISIBLE);
        } else {
            FloatingActionButton brandAwareNavigationFab2 = (BrandAwareNavigationFab) this.fragment._$_findCachedViewById(ViewIds.fab_button);
            Intrinsics.checkExpressionValueIsNotNull(brandAwareNavigationFab2, "fab_button");
            brandAwareNavigationFab2.setVisibility(View.GONE);
        }
        Toolbar brandAwareToolbar = (BrandAwareToolbar) this.fragment._$_findCachedViewById(ViewIds.toolbar);
        if (ElriTecDetailActivity.Companion == null) {
            throw null;
        }
        // Each entry is a Number holding a string resource id, so it is unboxed for setTitle.
        Object title = ElriTecDetailActivity.PAGE_TITLES.get(position);
        Intrinsics.checkExpressionValueIsNotNull(title, "PAGE_TITLES[position]");
        brandAwareToolbar.setTitle(((Number) title).intValue());
        ElriTecPresenter presenter = this.fragment.getPresenter();
        // The page is stored before onPageChanged runs, so the presenter already holds the new
        // index during that call.
        presenter.selectedPage = position;
        presenter.onPageChanged();
    }

    public PageChangeListener(ElriTecDetailActivity elriTecDetailActivity) {
        this.fragment = elriTecDetailActivity;
    }
}
