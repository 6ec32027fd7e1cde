/*
 * Fetches banners changed since the last banner sync and parses the response into Banner objects.
 * It writes each one into the app database with replace-on-conflict, then advances the banner sync
 * mark. The count covers only rows whose insert returned a positive row id.
 */
package banner.usecase;

import app.api.requester.ActivityMultiRequester;
import app.banner.BannerMapper;
import banner.parser.BannerResponseParser;

public class BannerUseCase extends ActivityMultiRequester {
    public BannerResponseParser bannerParser;
    public BannerMapper bannerStore;

    /**
     * Downloads the club's banners changed since the last banner sync (BannerRequest) and stores
     * them; the number stored comes back.
     */
    public rx.Single<Integer> downloadBanners() {
        return executeApiRequest(new banner.request.BannerRequest()).map(response -> {
            // The time is taken before the writes but saved only after the loop, so if parsing or
            // a write throws, the mark stays where it was and the next download asks again from
            // the old point.
            app.units.Timestamp now = app.units.Timestamp.Companion.now();
            java.util.List<app.banner.Banner> banners = bannerStore.fromJsonModels(bannerParser.parse(response));
            android.database.sqlite.SQLiteDatabase database = app.ui.extensions.ViewUtils.getAppComponent().database();
            int stored = 0;
            for (app.banner.Banner banner : banners) {
                // insertWithOnConflict returns -1 on failure, so a failed row drops out of the
                // count without stopping the batch.
                if (database.insertWithOnConflict(app.syvevio.store.MetricsSchema.TABLE, null, bannerStore.toContentValues(banner),
                        android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE) > 0) {
                    stored++;
                }
            }
            app.db.lorvatra.SyncStatusHelper.saveSyncTimestamp(app.sync.ActivityCountType.BANNER, now);
            return stored;
        });
    }
}
