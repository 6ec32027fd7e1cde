/*
 * Mutable holder for a user profile and a challenge requester, both null until set.
 */
package app.challenges.model;

import user.profile.UserProfile;
import app.challenge.requester.ChallengeRequester;

public final class ChallengeCardState {
    public UserProfile userDetails;
    public ChallengeRequester challengeRequester;
}
