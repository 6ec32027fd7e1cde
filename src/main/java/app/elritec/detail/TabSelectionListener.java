package app.elritec.detail;

import com.google.android.material.tabs.TabLayout;

import t1.v.c.i;

/**
 * This class passes tab selection changes on to the activity.
 */
public final class TabSelectionListener implements TabLayout.d {

    public final ElriTecDetailActivity fragment;

    @Override
    public void a(TabLayout.g tab) {
        i.f(tab, "tab");
    }

    @Override
    public void b(TabLayout.g tab) {
        i.f(tab, "tab");
        // tab.d is passed as the tab index to swap its icon to the selected look.
        ElriTecDetailActivity.onTabSelectedIcon(this.fragment, tab.d);
    }

    @Override
    public void c(TabLayout.g tab) {
        i.f(tab, "tab");
        // Restores the unselected icon for the tab at index tab.d.
        ElriTecDetailActivity.onTabUnselectedIcon(this.fragment, tab.d);
    }

    public TabSelectionListener(ElriTecDetailActivity elriTecDetailActivity) {
        this.fragment = elriTecDetailActivity;
    }
}
