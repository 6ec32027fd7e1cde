/*
 * Pairs a page title with its fragment for TitledPagerAdapter.addPages.
 */
package app.pager;

import androidx.fragment.app.Fragment;

public class PageEntry {
    public String title;
    public Fragment fragment;

    public PageEntry(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
