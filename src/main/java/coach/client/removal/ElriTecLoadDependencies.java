/*
 * Plain holder shared by the removal functions; its fields start null, and the loader and local
 * deleter throw when the field they read is still null.
 */
package coach.client.removal;

import app.elritec.data.ElriTecDataMapper;
import app.elritec.data.SessionStore;
import app.data.coach.requester.ClubMemberCoachesRequester;

/**
 * Holds the dependencies used to remove Coach-Client relationships.
 */
public final class ElriTecLoadDependencies {

    public SessionStore elriTecRepository;

    public ElriTecDataMapper elriTecDataMapper;

    public ClubMemberCoachesRequester clubMemberCoachesRequester;
}
