/*
 * Holder for the upload steps' collaborators; its fields start null, and the upload functions
 * throw when the repository or data mapper they read is still null.
 */
package coach.client.upload;

import app.elritec.data.ElriTecDataMapper;
import app.elritec.data.SessionStore;
import app.db.clubmember.ClubMemberRepository;

/**
 * Contains the dependencies for coach-client relationship saving.
 */
public final class ElriTecSaveDependencies {

    public SessionStore elriTecRepository;

    public ElriTecDataMapper elriTecDataMapper;

    public ClubMemberRepository memberRepository;

}
