// The group detail screen's events: a tap on the header's row of member pictures.
package app.group;

import app.group.members.model.GroupMemberItem;
import rx.subjects.PublishSubject;

/**
 * The header posts its item when the member pictures are tapped; the group detail presenter opens
 * the members screen.
 */
public final class GroupDetailBus {

    public static final class ApiExecutor {
        public static final PublishSubject<GroupMemberItem> membersClicked = PublishSubject.create();

        private ApiExecutor() {
        }
    }
}
