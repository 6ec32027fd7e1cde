// Turns members into the rows of the paged user lists.
package app.paging.model;

import java.util.ArrayList;
import java.util.List;

import app.user.UserCompact;

public class FollowerItemMapper {

    public List<FollowerItem> toListItems(List<UserCompact> users) {
        List<FollowerItem> items = new ArrayList<>();
        for (UserCompact user : users) {
            items.add(new FollowerItem(user.userId, user.displayName, user.avatar, user.following));
        }
        return items;
    }

    /** The same rows, under the name the group members list calls. */
    public List<FollowerItem> fromUserCompact(List<UserCompact> users) {
        return toListItems(users);
    }
}
