// The club cache (the app's config provider): the primary club's name, logo and domain, with the app's own as fallback.
package app.core.data.club;

import app.coach.client.ClientDataSource;
import app.resources.ResourceProvider;
import common.base.data.club.ClubCache;
import velrato.android.virtuagym.pro.vondelgym.R;

public class ClubCacheImpl implements ClubCache {

    public ClientDataSource clientDataSource;
    public ClubCacheStore clubCacheStore;
    public ResourceProvider resourceProvider;

    /** The primary club's name, or the app's name when the user has no club. */
    public String getClubName() {
        String name = clubCacheStore.getName();
        return name != null ? name : resourceProvider.getString(R.string.app_name);
    }

    public String getClubLogo() {
        return clubCacheStore.getLogo();
    }

    public String getClubDomain() {
        return clubCacheStore.getDomain();
    }

    /** Forgets the cached club. */
    public void clear() {
        clubCacheStore.clear();
    }
}
