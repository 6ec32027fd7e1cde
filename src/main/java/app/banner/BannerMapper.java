package app.banner;

import velrato.android.common.structure.domain.api.banner.jsonmodel.BannerJsonModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.model.CursorMapper;
import app.units.Timestamp;

/**
 * Maps banner JSON models to Banner objects.
 */
public class BannerMapper implements CursorMapper.CursorConverter {
    @Override
    public List fromJsonModels(List list) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            BannerJsonModel bannerJsonModel = (BannerJsonModel) list.get(i);
            long id = bannerJsonModel.id;
            String title = bannerJsonModel.title;
            String description = bannerJsonModel.description;
            String imageUrl = bannerJsonModel.imageUrl;
            String buttonText = bannerJsonModel.buttonText;
            String url = bannerJsonModel.url;
            // All API times are in seconds. A missing start or end date stays null, meaning that
            // bound is unset, and only active == 1 counts as active.
            arrayList.add(new Banner(id, title, description, imageUrl, buttonText, url, bannerJsonModel.startDate == null ? null : new Timestamp(bannerJsonModel.startDate.longValue(), TimeUnit.SECONDS), bannerJsonModel.endDate == null ? null : new Timestamp(bannerJsonModel.endDate.longValue(), TimeUnit.SECONDS), bannerJsonModel.clubId, bannerJsonModel.priority, bannerJsonModel.active == 1, new Timestamp(bannerJsonModel.created, TimeUnit.SECONDS), new Timestamp(bannerJsonModel.modified, TimeUnit.SECONDS)));
        }
        return arrayList;
    }
}
