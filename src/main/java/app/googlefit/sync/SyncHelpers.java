/*
 * Small helpers for sync screens: adding chips to a FlexboxLayout, finding a ViewPager2's visible
 * fragment, and building, reading and clearing last-sync timestamps kept per sync type and member.
 */
package app.googlefit.sync;

import android.content.Context;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;

import app.settings.App;
import app.settings.Prefs;
import app.sync.cache.CacheKey;
import app.sync.ActivityCountType;
import app.ui.extensions.ViewUtils;
import app.ui.chip.PrimaryColorChip;
import app.units.Timestamp;

import kotlin.jvm.internal.Intrinsics;

public final class SyncHelpers {
    public static final void addChipView(FlexboxLayout flexboxLayout, String text) {
        Intrinsics.checkParameterIsNotNull(flexboxLayout, "$this$addChipView");
        Context context = flexboxLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "this.context");
        // The chip is appended after the existing children, so repeated calls keep their order in
        // the layout.
        CheckBox primaryColorChip = new PrimaryColorChip(context);
        primaryColorChip.setText(text);
        flexboxLayout.addView(primaryColorChip);
    }

    @NonNull
    public static String memberIdKey(ActivityCountType syncType, long memberId) {
        StringBuilder sb = new StringBuilder();
        sb.append(syncType.getKey());
        sb.append(".member_id.");
        sb.append(memberId);
        return sb.toString();
    }

    public static Timestamp lastSyncState(CacheKey cacheKey) {
        return ViewUtils.getLastSyncTimestamp(cacheKey.getKey());
    }

    public static Timestamp lastSyncStateForMember(ActivityCountType syncType, long memberId) {
        return ViewUtils.getLastSyncTimestamp(memberIdKey(syncType, memberId));
    }

    public static final Fragment findCurrentFragment(ViewPager2 viewPager2, FragmentManager fragmentManager) {
        Intrinsics.checkParameterIsNotNull(viewPager2, "$this$findCurrentFragment");
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        StringBuilder sb = new StringBuilder();
        // The tag is "f" followed by the current item index, so item 2 looks up "f2".
        // findFragmentByTag returns null when no fragment carries that tag.
        sb.append("f");
        sb.append(viewPager2.getCurrentItem());
        return fragmentManager.findFragmentByTag(sb.toString());
    }

    public static void clearLastSync(ActivityCountType syncType) {
        // Builds the same prefix memberIdKey uses, minus the id, so removeKeysWithPrefix drops the
        // entry for every member of this sync type from the named preferences file.
        StringBuilder sb = new StringBuilder();
        sb.append(syncType.getKey());
        sb.append(".member_id.");
        Prefs.removeKeysWithPrefix(App.instance.getSharedPreferences("VelratoApp.LastSync", Context.MODE_PRIVATE), sb.toString());
    }
}
