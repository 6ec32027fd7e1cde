/*
 * Carries the cursor mapper and user profile that BannerRepository reads while building and
 * mapping the banner query.
 */
package app.club.model;

import app.model.db.BaseQuery;
import user.profile.UserProfile;

public final class BannerQuery extends BaseQuery<BannerEntity> {
    public BannerCursorMapper mapper;
    public UserProfile userDetails;
}
