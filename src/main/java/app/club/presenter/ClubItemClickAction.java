/*
 * Handles a tile click. It tracks the click with the tile's title and target link, then sends the
 * link to exactly one destination. A webshop path on the fitnessapp.example host opens as an
 * in-app page, a mindvibe.net link opens as a video page, and other links go to a web view, the
 * browser, the deeplink handler or an auto-login page. Each destination returns right away. A
 * presenter field it needs that is still null throws UninitializedPropertyAccessException.
 */
package app.club.presenter;

import android.net.Uri;
import android.text.TextUtils;

import app.analytics.events.ActionEvent;
import app.analytics.events.AnalyticsParameters;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.ParameterName;
import app.club.model.ClubItem;
import app.explore.events.AppNavigator;
import app.explore.events.DeeplinkHandler;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class ClubItemClickAction implements Action1<ClubItem> {

	public final ClubsPresenter presenter;

	public ClubItemClickAction(ClubsPresenter receiver) {
		this.presenter = receiver;
	}

	@Override
	public void call(ClubItem clubItem) {
		ClubItem item = clubItem;
		Intrinsics.checkExpressionValueIsNotNull(item, "item");
		AnalyticsParameters parameters = new AnalyticsParameters(null, 1, null);
		parameters.put(ParameterName.CONTENT_NAME, item.title);
		parameters.put(ParameterName.TARGET_LINK, item.targetLink);
		AnalyticsTracker analyticsTracker = this.presenter.analyticsInteractor;
		if (analyticsTracker != null) {
			analyticsTracker.trackEvent(ActionEvent.ACTION_CHS_TILE_CLICK, parameters.values);
			String url = item.targetLink;
			String authMethod = item.webLink;
			// Both hosts are matched as case-sensitive substrings of a link starting with 'http',
			// which also admits 'https'.
			boolean webShopExists = kotlin.text.StringsKt.startsWith(url, "http", false) && kotlin.text.StringsKt.contains(url, "fitnessapp.example", false);
			boolean mindvibeExists = kotlin.text.StringsKt.startsWith(url, "http", false) && kotlin.text.StringsKt.contains(url, "mindvibe.net", false);
			if (kotlin.text.StringsKt.contains(url, "/webshop", false) && webShopExists) {
				// Rebuilds the path from the first '/webshop' onward, so a link ending in
				// '/webshop/cart' yields '/webshop/cart'. Only the text up to a second '/webshop'
				// is kept.
				String webshop = new StringBuilder("/webshop").append((String) kotlin.text.StringsKt.split(url, new String[]{"/webshop"}, false, 0).get(1)).toString();
				AnalyticsTracker analyticsTracker2 = this.presenter.analyticsInteractor;
				if (analyticsTracker2 != null) {
					// The page is tracked by its webshop path before it is shown.
					analyticsTracker2.trackWebPage(webshop);
					ClubsPresenter.ClubsView clubsView = this.presenter.view;
					if (clubsView != null) {
						clubsView.showWebPage(webshop);
						return;
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("view");
						throw null;
					}
				}
				Intrinsics.throwUninitializedPropertyAccessException("analyticsInteractor");
				throw null;
			}
			if (mindvibeExists) {
				AppNavigator appNavigator = this.presenter.navigator;
				if (appNavigator != null) {
					appNavigator.openVideoWebPage(url, "Mindvibe");
					return;
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("navigator");
					throw null;
				}
			}
			// Both conditions must hold. TextUtils.isEmpty treats a null authMethod as empty.
			if (TextUtils.isEmpty(authMethod) && !webShopExists) {
				if (kotlin.text.StringsKt.startsWith(url, "http", false)) {
					Uri parse = Uri.parse(url);
					Intrinsics.checkExpressionValueIsNotNull(parse, "Uri.parse(this)");
					// A flag counts only when its value is exactly '1' or 'true'. If
					// open_outside_app is set, view.showWebPage runs. If only open_chrome_tab is
					// set, view.showExternalBrowser runs. With neither, navigator.openWebPage runs
					// with the tile title.
					String openOutsideQueryParam = parse.getQueryParameter("open_outside_app");
					Uri parse2 = Uri.parse(url);
					Intrinsics.checkExpressionValueIsNotNull(parse2, "Uri.parse(this)");
					String openChromeTabQueryParam = parse2.getQueryParameter("open_chrome_tab");
					if (!Intrinsics.areEqual(openOutsideQueryParam, "1") && !Intrinsics.areEqual(openOutsideQueryParam, "true")) {
						if (!Intrinsics.areEqual(openChromeTabQueryParam, "1") && !Intrinsics.areEqual(openChromeTabQueryParam, "true")) {
							AppNavigator appNavigator2 = this.presenter.navigator;
							if (appNavigator2 != null) {
								appNavigator2.openWebPage(url, item.title);
								return;
							} else {
								Intrinsics.throwUninitializedPropertyAccessException("navigator");
								throw null;
							}
						}
						ClubsPresenter.ClubsView clubsView2 = this.presenter.view;
						if (clubsView2 != null) {
							clubsView2.showExternalBrowser(url);
							return;
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("view");
							throw null;
						}
					}
					ClubsPresenter.ClubsView clubsView3 = this.presenter.view;
					if (clubsView3 != null) {
						clubsView3.showWebPage(url);
						return;
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("view");
						throw null;
					}
				}
				// Links that do not start with 'http' go to the deeplink handler as a parsed Uri.
				DeeplinkHandler deeplinkHandler = this.presenter.deeplinkHandler;
				if (deeplinkHandler != null) {
					deeplinkHandler.handle(Uri.parse(url));
					return;
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("deeplinkHandler");
					throw null;
				}
			}
			// Reached when authMethod is set, or when the link is on fitnessapp.example but has no
			// '/webshop' path.
			AppNavigator appNavigator3 = this.presenter.navigator;
			if (appNavigator3 != null) {
				appNavigator3.openAutoLoginWebPage(url, item.title);
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("navigator");
				throw null;
			}
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("analyticsInteractor");
			throw null;
		}
	}
}
