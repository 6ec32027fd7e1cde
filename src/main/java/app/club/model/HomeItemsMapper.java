/*
 * Func1 that takes the loaded banner list and builds the whole home list. The list holds a header
 * from the primary-club preferences, then feature tiles chosen from the builder's club flags and
 * user profile, then an optional BannerListItem. clubFeatures, userDetails and context must be set
 * on the builder before call runs, or an UninitializedPropertyAccessException is thrown. Each call
 * also refreshes the builder's hasBanners flag.
 */
package app.club.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.club.mapping.RalveNorFlags;
import app.model.Gender;
import app.settings.App;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import user.profile.UserProfile;

public final class HomeItemsMapper<T, R> implements rx.functions.Func1<T, R> {
    public final HomeItemsBuilder builder;

    public HomeItemsMapper(HomeItemsBuilder homeItemsBuilder) {
        this.builder = homeItemsBuilder;
    }

    @Override
    public Object call(Object t) {
        Collection list = (List) t;
        ArrayList arrayList = new ArrayList<>();
        // Absent header, logo and logo background preferences fall back to "", so the header item
        // is always built.
        String headerType = App.prefs.getString("primary_club.header_background_type", "");
        String logo = App.prefs.getString("primary_club.logo", "");
        Intrinsics.checkExpressionValueIsNotNull(logo, "prefs.getString(VelratoP\u2026FS_PRIMARY_CLUB_LOGO, \"\")");
        String logoBackground = App.prefs.getString("primary_club.logo_bg", "");
        HeaderItem.Background.Companion companion = HeaderItem.Background.Companion;
        Intrinsics.checkExpressionValueIsNotNull(headerType, "headerType");
        HeaderItem.Background background = companion.fromString(headerType);
        // The header goes first; the tiles collect in a separate list and are appended after it in
        // the fixed order below.
        arrayList.add(new HeaderItem(logo, logoBackground, background));
        HomeItemsBuilder homeItemsBuilder2 = this.builder;
        ArrayList arrayList2 = new ArrayList<>();
        RalveNorFlags ralveNorFlags = homeItemsBuilder2.clubFeatures;
        if (ralveNorFlags == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
            throw null;
        }
        // The activities tile and the calendar tile further down are both gated on
        // hasActivityCalendar, so they appear or vanish together.
        if (ralveNorFlags.hasActivityCalendar()) {
            arrayList2.add(homeItemsBuilder2.createTile(velrato.android.virtuagym.pro.vondelgym.R.string.activities,
                    velrato.android.virtuagym.pro.vondelgym.R.drawable.default_chs_exercises,
                    "fitapp://app.fitapp.example/fitness/activity/search"));
        }
        RalveNorFlags ralveNorFlags2 = homeItemsBuilder2.clubFeatures;
        if (ralveNorFlags2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
            throw null;
        }
        // The workouts tile shows when any plan feature is enabled.
        if (ralveNorFlags2.hasAnyPlanFeature()) {
            arrayList2.add(homeItemsBuilder2.createTile(velrato.android.virtuagym.pro.vondelgym.R.string.workouts,
                    velrato.android.virtuagym.pro.vondelgym.R.drawable.default_chs_workouts,
                    "fitapp://app.fitapp.example/fitness/workout"));
        }
        RalveNorFlags ralveNorFlags3 = homeItemsBuilder2.clubFeatures;
        if (ralveNorFlags3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
            throw null;
        }
        if (ralveNorFlags3.hasActivityCalendar()) {
            arrayList2.add(homeItemsBuilder2.createTile(velrato.android.virtuagym.pro.vondelgym.R.string.calendar,
                    velrato.android.virtuagym.pro.vondelgym.R.drawable.default_chs_calendar,
                    "fitapp://app.fitapp.example/fitness/calendar"));
        }
        UserProfile userProfile = homeItemsBuilder2.userDetails;
        if (userProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        // The schedule, club and membership tiles are only considered for metric profiles; other
        // profiles skip all three.
        if (userProfile.isMetric()) {
            RalveNorFlags ralveNorFlags4 = homeItemsBuilder2.clubFeatures;
            if (ralveNorFlags4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
                throw null;
            }
            // The schedule tile needs both a metric profile and the schedule flag.
            if (ralveNorFlags4.hasSchedule()) {
                arrayList2.add(homeItemsBuilder2.createTile(velrato.android.virtuagym.pro.vondelgym.R.string.schedule,
                        velrato.android.virtuagym.pro.vondelgym.R.drawable.default_chs_schedule,
                        "fitapp://app.fitapp.example/fitness/club/schedule"));
            }
            RalveNorFlags ralveNorFlags5 = homeItemsBuilder2.clubFeatures;
            if (ralveNorFlags5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
                throw null;
            }
            // The club and membership tiles are added as a pair, and only when the club is not
            // freemium coaching.
            if (!ralveNorFlags5.isFreemiumCoaching()) {
                arrayList2.add(homeItemsBuilder2.createTile(velrato.android.virtuagym.pro.vondelgym.R.string.club,
                        velrato.android.virtuagym.pro.vondelgym.R.drawable.default_chs_clubinfo,
                        "fitapp://app.fitapp.example/fitness/club"));
                int defaultMembershipIcon = velrato.android.virtuagym.pro.vondelgym.R.drawable.default_chs_myclubaccount_f;
                UserProfile userProfile2 = homeItemsBuilder2.userDetails;
                if (userProfile2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                    throw null;
                }
                // Male profiles get the male account icon; every other gender value, including
                // unset, gets the default icon.
                arrayList2.add(homeItemsBuilder2.createTile(velrato.android.virtuagym.pro.vondelgym.R.string.membership,
                        userProfile2.getGender() == Gender.MALE
                        ? velrato.android.virtuagym.pro.vondelgym.R.drawable.default_chs_myclubaccount_m : defaultMembershipIcon,
                        "fitapp://app.fitapp.example/fitness/myservices"));
            }
        }
        RalveNorFlags ralveNorFlags6 = homeItemsBuilder2.clubFeatures;
        if (ralveNorFlags6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
            throw null;
        }
        // The progress tile depends only on the progress tracker flag.
        if (ralveNorFlags6.hasProgressTracker()) {
            arrayList2.add(homeItemsBuilder2.createTile(velrato.android.virtuagym.pro.vondelgym.R.string.progress,
                    velrato.android.virtuagym.pro.vondelgym.R.drawable.default_chs_progress,
                    "fitapp://app.fitapp.example/fitness/progresstracker"));
        }
        RalveNorFlags ralveNorFlags7 = homeItemsBuilder2.clubFeatures;
        if (ralveNorFlags7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
            throw null;
        }
        // The challenges tile depends only on the challenges flag.
        if (ralveNorFlags7.hasChallenges()) {
            arrayList2.add(homeItemsBuilder2.createTile(velrato.android.virtuagym.pro.vondelgym.R.string.challenges,
                    velrato.android.virtuagym.pro.vondelgym.R.drawable.default_chs_challenges,
                    "fitapp://app.fitapp.example/fitness/challenge"));
        }
        Context context = homeItemsBuilder2.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // A barcode detector is built on every call just to ask whether scanning works on this
        // device, and it is released straight after the check.
        BarcodeDetector scanner = new BarcodeDetector.Builder(context).build();
        RalveNorFlags ralveNorFlags8 = homeItemsBuilder2.clubFeatures;
        if (ralveNorFlags8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
            throw null;
        }
        // When hasQrCodes is false, the && short-circuits and isOperational is never called. The
        // tile needs both the club flag and a working detector.
        boolean scannerAvailable = ralveNorFlags8.hasQrCodes() && scanner.isOperational();
        // The detector is released before any tile is added, whatever the check returned.
        scanner.release();
        if (scannerAvailable) {
            arrayList2.add(homeItemsBuilder2.createTile(velrato.android.virtuagym.pro.vondelgym.R.string.scanner,
                    velrato.android.virtuagym.pro.vondelgym.R.drawable.default_chs_scanner,
                    "fitapp://app.fitapp.example/fitness/qrscanner"));
        }
        // Example: a metric, non-freemium male user with every flag on and a working detector gets
        // nine tiles, ending with schedule, club, membership, progress, challenges and scanner. A
        // non-metric user with only challenges enabled gets the header plus one tile.
        arrayList.addAll(arrayList2);
        Intrinsics.checkExpressionValueIsNotNull(list, "banners");
        // Banners are wrapped into a single row and placed after all tiles, only when the list is
        // non-empty.
        if (!list.isEmpty()) {
            List banners = kotlin.collections.CollectionsKt.toMutableList(list);
            arrayList.add(new BannerListItem(banners));
        }
        // Set after the list is built, so the builder reflects the latest emission; an empty list
        // resets it to false.
        this.builder.hasBanners = !list.isEmpty();
        return arrayList;
    }
}
