/*
 * A FragmentStatePagerAdapter over pages added through addPages. It keeps titles and fragments in
 * two SparseArrays under the same position keys.
 */
package app.pager;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TitledPagerAdapter extends FragmentStatePagerAdapter {
    public SparseArray<String> titles = new SparseArray();
    public SparseArray<Fragment> fragments = new SparseArray();

    public TitledPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addPages(List<PageEntry> pages) {
        for (PageEntry page : pages) {
            SparseArray sparseArray = this.titles;
            // Each key is the array's current size, so positions run 0, 1, 2, and a second
            // addPages call continues after the existing pages. Titles and fragments grow in step.
            sparseArray.append(sparseArray.size(), page.title);
            sparseArray = this.fragments;
            sparseArray.append(sparseArray.size(), page.fragment);
        }
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every page as changed, so notifyDataSetChanged
        // rebuilds all pages.
        return POSITION_NONE;
    }
}
