/*
 * Func2 that zips a tile list and a banner list into the final home list. The result is a header
 * first, then the tiles in their given order, then one BannerListItem when banners exist. Each
 * call also records on the interactor whether any banners were present.
 */
package app.club.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.settings.App;
import kotlin.jvm.internal.Intrinsics;

public final class HomeItemsCombiner<T1, T2, R> implements rx.functions.Func2<T1, T2, R> {
    public final ClubChsInteractor repository;

    public HomeItemsCombiner(ClubChsInteractor clubChsInteractor) {
        this.repository = clubChsInteractor;
    }

    @Override
    public Object call(Object t1, Object t2) {
        List list = (List) t1;
        Collection list2 = (List) t2;
        ClubChsInteractor clubChsInteractor = this.repository;
        Intrinsics.checkExpressionValueIsNotNull(list2, "banners");
        // This flag is refreshed on every emission, so an empty banner list sets hasBanners back
        // to false.
        clubChsInteractor.hasBanners = !list2.isEmpty();
        Intrinsics.checkExpressionValueIsNotNull(list, "tiles");
        ArrayList arrayList = new ArrayList<>();
        // Missing header, logo or logo background preferences default to "", and fromString maps
        // the header type string to a background value.
        String headerType = App.prefs.getString("primary_club.header_background_type", "");
        String logo = App.prefs.getString("primary_club.logo", "");
        Intrinsics.checkExpressionValueIsNotNull(logo, "prefs.getString(PREFS_PRIMARY_CLUB_LOGO, \"\")");
        String logoBackground = App.prefs.getString("primary_club.logo_bg", "");
        HeaderItem.Background.Companion companion = HeaderItem.Background.Companion;
        Intrinsics.checkExpressionValueIsNotNull(headerType, "headerType");
        HeaderItem.Background background = companion.fromString(headerType);
        // The header is always at index 0, so tiles start at index 1.
        arrayList.add(new HeaderItem(logo, logoBackground, background));
        arrayList.addAll(list);
        // An empty banner list adds no banner row at all, rather than an empty carousel.
        if (!list2.isEmpty()) {
            List banners = kotlin.collections.CollectionsKt.toMutableList(list2);
            arrayList.add(new BannerListItem(banners));
        }
        return arrayList;
    }
}
