/*
 * Opens the club switcher on click. It goes through the fragment's ClubsPresenter to that
 * presenter's navigator at click time. If the presenter or its navigator is still null, it throws
 * an UninitializedPropertyAccessException naming that field.
 */
package app.club.adapter;

import android.view.View;

import app.club.presenter.ClubsPresenter;
import app.explore.events.AppNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class ClubNavigateListener implements View.OnClickListener {

	public final CustomHomeFragment adapter;

	public ClubNavigateListener(CustomHomeFragment customHomeFragment) {
		this.adapter = customHomeFragment;
	}

	@Override
	public final void onClick(View it) {
		ClubsPresenter presenter = this.adapter.presenter;
		if (presenter != null) {
			AppNavigator navigator = presenter.navigator;
			if (navigator != null) {
				navigator.openClubSwitcher();
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("navigator");
				throw null;
			}
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("presenter");
			throw null;
		}
	}

}
