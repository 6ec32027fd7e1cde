package app.challenges.model;

import user.profile.UserProfile;
import app.client.main.structure.domain.api.challenge.ChallengeRequester;

/**
 * Holds the user and requester the challenge card uses.
 */
public final class ChallengeCardState {
    public UserProfile userDetails;
    public ChallengeRequester challengeRequester;
}
