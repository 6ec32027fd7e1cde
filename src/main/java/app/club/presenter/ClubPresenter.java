/*
 * Holds what a banner page reads at click time: the banner, an analytics tracker, the view and a
 * navigator. All four are public fields, so listeners such as BannerClickListener read them
 * directly.
 */
package app.club.presenter;

import app.analytics.events.AnalyticsTracker;
import app.club.model.BannerEntity;
import app.explore.events.AppNavigator;
import app.presenter.BasePresenter;

public final class ClubPresenter extends BasePresenter {

	public interface ClubView {

		BannerEntity getItem();

		void showLoginPrompt();

		void showLoading();

		void showBannerImage(String imageUrl);

		void hideLoading();

		void setTitle(String title);

		void showSubtitle(String subtitle);

		void showError();

		void showEmptyState();
	}

	/**
	 * Readers throw UninitializedPropertyAccessException while this is still null.
	 */
	public BannerEntity item;

	public AnalyticsTracker analyticsInteractor;

	public ClubView view;

	public AppNavigator navigator;
}
