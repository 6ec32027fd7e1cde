/*
 * Turns banner JSON models from the server into Banner objects, and turns a Banner into a database
 * row. Server dates arrive as seconds and are wrapped in Timestamp values. The row side writes
 * them back out through getTime, so the two methods meet only through the Banner type.
 */
package app.banner;

import velrato.android.common.structure.domain.api.banner.jsonmodel.BannerJsonModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.model.CursorMapper;
import app.units.Timestamp;

public class BannerMapper implements CursorMapper.CursorConverter {
    @Override
    public List fromJsonModels(List list) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            // Every element must be a BannerJsonModel, or the cast throws ClassCastException. The
            // list is walked in order, so the output keeps the input order.
            BannerJsonModel bannerJsonModel = (BannerJsonModel) list.get(i);
            long id = bannerJsonModel.id;
            String title = bannerJsonModel.title;
            String description = bannerJsonModel.description;
            String imageUrl = bannerJsonModel.imageUrl;
            String buttonText = bannerJsonModel.buttonText;
            String url = bannerJsonModel.url;
            // Start and end dates are optional: a null server value stays null rather than
            // becoming a zero Timestamp. Only active equal to exactly 1 marks the banner active,
            // so 0 or 2 both give false. Created and modified have no null check and are always
            // wrapped.
            arrayList.add(new Banner(id, title, description, imageUrl, buttonText, url, bannerJsonModel.startDate == null ? null : new Timestamp(bannerJsonModel.startDate.longValue(), TimeUnit.SECONDS), bannerJsonModel.endDate == null ? null : new Timestamp(bannerJsonModel.endDate.longValue(), TimeUnit.SECONDS), bannerJsonModel.clubId, bannerJsonModel.priority, bannerJsonModel.active == 1, new Timestamp(bannerJsonModel.created, TimeUnit.SECONDS), new Timestamp(bannerJsonModel.modified, TimeUnit.SECONDS)));
        }
        return arrayList;
    }

    /**
     * The banner's row of club_banners: the description is the subtitle, the button text the
     * extra, an inactive banner is hidden, the priority sorts, dates are milliseconds.
     */
    public android.content.ContentValues toContentValues(Banner banner) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(app.syvevio.store.MetricsSchema.ID, banner.id);
        values.put(app.syvevio.store.MetricsSchema.TITLE, banner.title);
        values.put(app.syvevio.store.MetricsSchema.SUBTITLE, banner.description);
        values.put(app.syvevio.store.MetricsSchema.LINK_URL, banner.url);
        values.put(app.syvevio.store.MetricsSchema.IMAGE_URL, banner.imageUrl);
        values.put(app.syvevio.store.MetricsSchema.EXTRA, banner.buttonText);
        // Hidden is the inverse of active, so an active banner is written as 0.
        values.put(app.syvevio.store.MetricsSchema.IS_HIDDEN, banner.active ? 0 : 1);
        values.put(app.syvevio.store.MetricsSchema.CLUB_ID, banner.clubId);
        values.put(app.syvevio.store.MetricsSchema.START_DATE, banner.startDate == null ? null : banner.startDate.getTime());
        values.put(app.syvevio.store.MetricsSchema.END_DATE, banner.endDate == null ? null : banner.endDate.getTime());
        values.put(app.syvevio.store.MetricsSchema.SORT_ORDER, banner.priority);
        values.put(app.syvevio.store.MetricsSchema.CREATED, banner.created.getTime());
        values.put(app.syvevio.store.MetricsSchema.MODIFIED, banner.modified.getTime());
        return values;
    }
}
