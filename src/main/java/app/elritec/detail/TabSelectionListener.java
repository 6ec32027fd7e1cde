package app.elritec.detail;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class passes tab selection changes on to the activity.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    public final ElriTecDetailActivity fragment;

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkParameterIsNotNull(tab, "tab");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkParameterIsNotNull(tab, "tab");
        // The tab's position is passed as the tab index to swap its icon to the selected look.
        ElriTecDetailActivity.onTabSelectedIcon(this.fragment, tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkParameterIsNotNull(tab, "tab");
        // Restores the unselected icon for the tab at its position.
        ElriTecDetailActivity.onTabUnselectedIcon(this.fragment, tab.getPosition());
    }

    public TabSelectionListener(ElriTecDetailActivity elriTecDetailActivity) {
        this.fragment = elriTecDetailActivity;
    }
}
