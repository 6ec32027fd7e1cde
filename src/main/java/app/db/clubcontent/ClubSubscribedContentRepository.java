package app.db.clubcontent;

import app.model.store.BaseDataStore;
import k.a.d.d.b.subscribedcontent.SubscribedContent;
import k.a.d.d.b.subscribedcontent.SubscribedContentMapper;

/** Reads the content the user's clubs subscribe to from other clubs (the club_subscribed_content table). */
public class ClubSubscribedContentRepository extends BaseDataStore<SubscribedContent> {

    public SubscribedContentMapper mapper = new SubscribedContentMapper();
}
