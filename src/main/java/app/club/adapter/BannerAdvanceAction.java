/*
 * Moves a banner pager one page forward, wrapping back to the first page after the last. It first
 * updates the holder's currentPage, then pushes that index into the ViewPager found in the
 * holder's item view.
 */
package app.club.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.res.ids.ViewIds;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BannerAdvanceAction extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {

	public final ClubBannersDelegate.BannersViewHolder holder;

	/**
	 * super(0) makes this a function that takes no arguments.
	 */
	public BannerAdvanceAction(ClubBannersDelegate.BannersViewHolder receiver) {
		super(0);
		this.holder = receiver;
	}

	@Override
	public Unit invoke() {
		ClubBannersDelegate.BannersViewHolder bannersHolder = this.holder;
		int currentPage = bannersHolder.currentPage;
		// Advance only while a next page exists; from the last page (pageCount - 1), wrap
		// to page 0.
		if (currentPage < bannersHolder.pageCount - 1) {
			currentPage++;
			bannersHolder.currentPage = currentPage;
		} else {
			bannersHolder.currentPage = 0;
		}
		ClubBannersDelegate.BannersViewHolder bannersHolder2 = this.holder;
		// The page is read back from the holder, so the pager shows the value just stored. For
		// example, with pageCount 3 and currentPage 2 it becomes 0. With pageCount 0 or 1 the page
		// always stays at 0.
		int page = bannersHolder2.currentPage;
		View itemView = bannersHolder2.itemView;
		Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
		ViewPager viewPager = (ViewPager) itemView.findViewById(ViewIds.banners_pager);
		Intrinsics.checkExpressionValueIsNotNull(viewPager, "itemView.banners_pager");
		viewPager.setCurrentItem(page);
		return Unit.INSTANCE;
	}
}
