/*
 * Exposes one static publish subject through which group items can be broadcast to subscribers.
 */
package app.groups.data;

import app.model.ObservableLoader;
import app.groups.entity.GroupItem;

public class GroupsRequester extends ObservableLoader {
    public static final rx.subjects.PublishSubject<GroupItem> groupsSubject = rx.subjects.PublishSubject.create();
}
