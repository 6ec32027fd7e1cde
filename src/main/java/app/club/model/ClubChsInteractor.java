// Loads the club's custom home screen: its header, the navigation items shown on the home screen
// (as tiles) and its banners.
package app.club.model;

import java.util.List;

import app.adapter.AdapterItem;
import app.db.navigation.NavigationItemTable;
import app.model.sql.SqlQueryBuilder;
import rx.Single;
import velrato.android.common.structure.domain.branding.PrimaryColor;

public final class ClubChsInteractor {

    public BannerRepository clubRepository;
    public ClubItemLoader clubItemLoader;
    public PrimaryColor primaryColor;
    /** Whether the last list loaded had banners. */
    public boolean hasBanners;

    /** The club's navigation items shown on the home screen, in their home screen order. */
    public Single<List<ClubItem>> loadTiles() {
        SqlQueryBuilder builder = new SqlQueryBuilder();
        builder.selectAll();
        builder.addClause("FROM", NavigationItemTable.TABLE);
        builder.addClause("WHERE " + NavigationItemTable.CLUB_ID + " = ? AND "
                + NavigationItemTable.Companion.getHomeScreenVisibleColumn() + " = 1 AND "
                + NavigationItemTable.Companion.getDeletedColumn() + " = 0");
        builder.addClause("ORDER BY", NavigationItemTable.Companion.getHomeScreenOrderColumn());
        SqlQueryBuilder.Query query = builder.build();
        SqlQueryBuilder.Query withClub = new SqlQueryBuilder.Query(query.query,
                new String[]{String.valueOf(clubItemLoader.dataSource.getClubId())});
        return clubItemLoader.load(withClub, clubItemLoader.mapper);
    }

    /** The header, the tiles and the banners, as one list (HomeItemsCombiner). */
    public Single<List<AdapterItem>> loadHomeItems() {
        return Single.zip(loadTiles(), clubRepository.loadBanners(),
                new HomeItemsCombiner<List<ClubItem>, List<BannerEntity>, List<AdapterItem>>(this));
    }
}
