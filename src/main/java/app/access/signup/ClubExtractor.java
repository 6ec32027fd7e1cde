/*
 * Rx mapper that reduces a Club to its id; SwitchClubFunc applies its single shared instance to
 * the result of a club switch.
 */
package app.access.signup;

import app.club.mapping.Club;

import rx.functions.Func1;

public final class ClubExtractor implements Func1<Club, Long> {
    public static final ClubExtractor INSTANCE = new ClubExtractor();

    @Override
    public Long call(Club club) {
        return club.id;
    }
}
