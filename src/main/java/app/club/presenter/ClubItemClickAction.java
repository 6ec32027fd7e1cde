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

import t1.v.c.i;
import x2.t.b;

/**
 * Routes a tile click; the analytics event is always tracked first, before any navigation.
 */
public final class ClubItemClickAction<T> implements b<ClubItem> {

	public final ClubsPresenter presenter;

	public ClubItemClickAction(ClubsPresenter receiver) {
		this.presenter = receiver;
	}

	@Override
	public void call(ClubItem clubItem) {
		ClubItem item = clubItem;
		i.b(item, "item");
		AnalyticsParameters parameters = new AnalyticsParameters(null, 1, null);
		parameters.put(ParameterName.CONTENT_NAME, item.title);
		parameters.put(ParameterName.TARGET_LINK, item.targetLink);
		AnalyticsTracker analyticsTracker = this.presenter.analyticsInteractor;
		if (analyticsTracker != null) {
			analyticsTracker.trackEvent(ActionEvent.ACTION_CHS_TILE_CLICK, parameters.values);
			String url = item.targetLink;
			String authMethod = item.webLink;
			// Both checks require an http prefix; the domain test is a substring match anywhere in
			// the URL.
			boolean webShopExists = t1.b0.i.F(url, "http", false, 2) && t1.b0.i.c(url, "fitnessapp.example", false, 2);
			boolean mindvibeExists = t1.b0.i.F(url, "http", false, 2) && t1.b0.i.c(url, "mindvibe.net", false, 2);
			if (t1.b0.i.c(url, "/webshop", false, 2) && webShopExists) {
				String webshop = new StringBuilder("/webshop").append((String) t1.b0.i.A(url, new String[]{"/webshop"}, false, 0, 6).get(1)).toString();
				AnalyticsTracker analyticsTracker2 = this.presenter.analyticsInteractor;
				if (analyticsTracker2 != null) {
					analyticsTracker2.trackWebPage(webshop);
					ClubsPresenter.ClubsView clubsView = this.presenter.view;
					if (clubsView != null) {
						clubsView.showWebPage(webshop);
						return;
					} else {
						i.m("view");
						throw null;
					}
				}
				i.m("analyticsInteractor");
				throw null;
			}
			// Mindvibe links always open as video pages, whatever the auth method.
			if (mindvibeExists) {
				AppNavigator appNavigator = this.presenter.navigator;
				if (appNavigator != null) {
					appNavigator.openVideoWebPage(url, "Mindvibe");
					return;
				} else {
					i.m("navigator");
					throw null;
				}
			}
			// With no auth method, http links open in the app and any other link is treated as a
			// deep link.
			if (TextUtils.isEmpty(authMethod) && !webShopExists) {
				if (t1.b0.i.F(url, "http", false, 2)) {
					Uri parse = Uri.parse(url);
					i.b(parse, "Uri.parse(this)");
					String openOutsideQueryParam = parse.getQueryParameter("open_outside_app");
					Uri parse2 = Uri.parse(url);
					i.b(parse2, "Uri.parse(this)");
					String openChromeTabQueryParam = parse2.getQueryParameter("open_chrome_tab");
					// open_outside_app set to "1" or "true" wins over open_chrome_tab.
					if (!i.a(openOutsideQueryParam, "1") && !i.a(openOutsideQueryParam, "true")) {
						if (!i.a(openChromeTabQueryParam, "1") && !i.a(openChromeTabQueryParam, "true")) {
							AppNavigator appNavigator2 = this.presenter.navigator;
							if (appNavigator2 != null) {
								appNavigator2.openWebPage(url, item.title);
								return;
							} else {
								i.m("navigator");
								throw null;
							}
						}
						ClubsPresenter.ClubsView clubsView2 = this.presenter.view;
						if (clubsView2 != null) {
							clubsView2.showExternalBrowser(url);
							return;
						} else {
							i.m("view");
							throw null;
						}
					}
					ClubsPresenter.ClubsView clubsView3 = this.presenter.view;
					if (clubsView3 != null) {
						clubsView3.showWebPage(url);
						return;
					} else {
						i.m("view");
						throw null;
					}
				}
				DeeplinkHandler deeplinkHandler = this.presenter.deeplinkHandler;
				if (deeplinkHandler != null) {
					deeplinkHandler.handle(Uri.parse(url));
					return;
				} else {
					i.m("deeplinkHandler");
					throw null;
				}
			}
			// A non-empty auth method, or a webshop-host URL without "/webshop", opens with
			// auto-login.
			AppNavigator appNavigator3 = this.presenter.navigator;
			if (appNavigator3 != null) {
				appNavigator3.openAutoLoginWebPage(url, item.title);
			} else {
				i.m("navigator");
				throw null;
			}
		} else {
			i.m("analyticsInteractor");
			throw null;
		}
	}
}
