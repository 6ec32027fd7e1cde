/*
 * Reacts to a banner click in two steps. It first records an analytics event carrying the banner's
 * title and id. It then picks one action by the banner's imageUrl: a login prompt, a navigator
 * link, or showing the banner's linkUrl. Every object it needs is read from the fragment's
 * ClubPresenter at click time.
 */
package app.club.adapter;

import android.text.TextUtils;
import android.view.View;

import app.analytics.events.ActionEvent;
import app.analytics.events.AnalyticsParameters;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.ParameterName;
import app.syvevio.store.MetricsSchema;
import app.club.model.BannerEntity;
import app.club.presenter.ClubPresenter;
import app.explore.events.AppNavigator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles clicks on a CHS banner.
 */

public final class BannerClickListener implements View.OnClickListener {

	/**
	 * This is the fragment, not a presenter. Its presenter field is read on each click, so it may
	 * be set after this listener is created.
	 */
	public final BannerPageFragment presenter;

	public BannerClickListener(BannerPageFragment fragment) {
		this.presenter = fragment;
	}

	@Override
	public final void onClick(View view) {
		// A null presenter, item or analytics tracker, or a null view or navigator in the branch
		// that needs it, throws an UninitializedPropertyAccessException naming that field.
		ClubPresenter clubPresenter = this.presenter.presenter;
		if (clubPresenter != null) {
			AnalyticsParameters parameters = new AnalyticsParameters(null, 1, null);
			ParameterName parameterName = ParameterName.CONTENT_NAME;
			BannerEntity item = clubPresenter.item;
			if (item != null) {
				parameters.put(parameterName, item.title);
				ParameterName parameterName2 = ParameterName.CONTENT_ID;
				BannerEntity item2 = clubPresenter.item;
				if (item2 != null) {
					parameters.put(parameterName2, String.valueOf(item2.id));
					AnalyticsTracker analyticsInteractor = clubPresenter.analyticsInteractor;
					if (analyticsInteractor != null) {
						// The click is tracked before any dispatch. It is recorded even when no
						// branch below acts.
						analyticsInteractor.trackEvent(ActionEvent.ACTION_CHS_BANNER_CLICK, parameters.values);
						BannerEntity item3 = clubPresenter.item;
						if (item3 != null) {
							// The special actions are chosen by comparing imageUrl, not linkUrl. A
							// LOGIN_PROMPT value shows the login prompt and a NAVIGATE_PROMPT
							// value opens a link with a null argument.
							if (Intrinsics.areEqual(MetricsSchema.LOGIN_PROMPT, item3.imageUrl)) {
								ClubPresenter.ClubView view2 = clubPresenter.view;
								if (view2 != null) {
									view2.showLoginPrompt();
								} else {
									Intrinsics.throwUninitializedPropertyAccessException("view");
									throw null;
								}
							} else {
								BannerEntity item4 = clubPresenter.item;
								if (item4 != null) {
									if (Intrinsics.areEqual(MetricsSchema.NAVIGATE_PROMPT, item4.imageUrl)) {
										AppNavigator navigator = clubPresenter.navigator;
										if (navigator != null) {
											navigator.openLink(null);
										} else {
											Intrinsics.throwUninitializedPropertyAccessException("navigator");
											throw null;
										}
									} else {
										BannerEntity item5 = clubPresenter.item;
										if (item5 != null) {
											// TextUtils.isEmpty treats null as empty. A banner
											// with no linkUrl therefore does nothing after being
											// tracked.
											if (!TextUtils.isEmpty(item5.linkUrl)) {
												ClubPresenter.ClubView view3 = clubPresenter.view;
												// The view is checked before the item is read again,
												// so a missing view fails first.
												if (view3 == null) {
													Intrinsics.throwUninitializedPropertyAccessException("view");
													throw null;
												}
												BannerEntity item6 = clubPresenter.item;
												if (item6 != null) {
													view3.showBannerImage(item6.linkUrl);
												} else {
													Intrinsics.throwUninitializedPropertyAccessException("item");
													throw null;
												}
											}
										} else {
											Intrinsics.throwUninitializedPropertyAccessException("item");
											throw null;
										}
									}
								} else {
									Intrinsics.throwUninitializedPropertyAccessException("item");
									throw null;
								}
							}
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("item");
							throw null;
						}
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("analyticsInteractor");
						throw null;
					}
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("item");
					throw null;
				}
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("item");
				throw null;
			}
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("presenter");
			throw null;
		}
	}

}
