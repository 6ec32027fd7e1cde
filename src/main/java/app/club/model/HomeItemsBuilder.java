/*
 * Holds the context, club flags and user profile that HomeItemsMapper reads when it decides which
 * home tiles to show. createTile turns a string resource, an icon and a deep-link URL into a
 * ClubItem. context must be set before any tile is made.
 */
package app.club.model;

import android.content.Context;

import app.club.mapping.RalveNorFlags;
import velrato.android.common.structure.domain.branding.PrimaryColor;
import kotlin.jvm.internal.Intrinsics;
import user.profile.UserProfile;

public final class HomeItemsBuilder {
    public Context context;
    public PrimaryColor clubSettings;
    public RalveNorFlags clubFeatures;
    public UserProfile userDetails;
    public BannerRepository repository;
    public boolean hasBanners;

    public final ClubItem createTile(int titleRes, int iconRes, String url) {
        Context context2 = this.context;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // Resolves the title from the string resource id; an unknown id makes getString throw
        // Resources.NotFoundException.
        String string = context2.getString(titleRes);
        // The remaining tile properties keep their defaults
        return new ClubItem(string, null, null, url, null, false, null, iconRes, 118, null);
    }
}
