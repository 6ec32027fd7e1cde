package app.domain.clubswitch;

import app.club.mapping.Club;
import app.club.storage.ClubQuery;
import app.settings.App;
import app.settings.Prefs;
import common.base.data.api.club.parser.FeatureFlagsStore;

import rx.Observable;
import rx.functions.Func1;

/**
 * Makes a stored club the user's primary club: the club is read from the club table, its id, name,
 * domain and superclub go into the primary club settings, its stored switches into the feature
 * settings, and the club is emitted. A club that is not
 * stored fails the stream and changes nothing.
 */
public final class ClubSwitcher {
    public ClubQuery clubQuery;

    public ClubSwitcher(ClubQuery clubQuery) {
        this.clubQuery = clubQuery;
    }

    public Observable<Club> switchClub(final long clubId) {
        return clubQuery.getClub(clubId).map(new Func1<Club, Club>() {
            @Override
            public Club call(Club club) {
                if (club == null) {
                    throw new IllegalStateException("Club " + clubId + " is not stored");
                }
                App.clearPrimaryClub();
                Prefs prefs = App.settings;
                prefs.preferences.edit()
                        .putLong("profile.primary_club", club.id)
                        .putString("primary_club.name", club.name)
                        .putString("primary_club.domain", club.domain)
                        .putLong("primary_club.superclub_id", club.remoteId != null ? club.remoteId : 0L)
                        .putLong("profile.lastmodified", System.currentTimeMillis())
                        .apply();
                new FeatureFlagsStore().applyToSettings(club.id);
                return club;
            }
        });
    }
}
