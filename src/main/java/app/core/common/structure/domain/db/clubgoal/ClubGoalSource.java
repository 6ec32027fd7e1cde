package app.core.common.structure.domain.db.clubgoal;

import k.a.d.d.b.clubgoal.ClubGoalMapper;
import user.profile.UserProfile;

/**
 * The club goals stored in the club_goal table: the signed-in user's profile names the club whose
 * goals are read, and the mapper turns each stored row into a club goal.
 */
public class ClubGoalSource {

    /** The user whose club's goals are read (the profile's club id selects the rows). */
    public UserProfile userDetails;

    /** Maps the club_goal rows to club goals. */
    public ClubGoalMapper mapper;
}
