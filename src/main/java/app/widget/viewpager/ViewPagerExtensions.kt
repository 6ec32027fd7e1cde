package app.widget.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import app.googlefit.sync.SyncHelpers

/** The fragment of the page shown (as SyncHelpers.findCurrentFragment). */
fun ViewPager2.findCurrentFragment(fragmentManager: FragmentManager): Fragment? =
    SyncHelpers.findCurrentFragment(this, fragmentManager)
