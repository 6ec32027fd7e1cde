package velrato.android.common.structure.domain.api.club.jsonmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Content a club subscribes to from another club: that club's id and the content types taken
 * from it (plans, activities, ...).
 */
public final class ClubSubscribedContentJsonModel {
    public long club_id;
    public List<String> content_types = new ArrayList<>();

    public long getClub_id() {
        return club_id;
    }

    /** Never null: a reply without content types gives an empty list. */
    public List<String> getContent_types() {
        return content_types == null ? new ArrayList<>() : content_types;
    }
}
