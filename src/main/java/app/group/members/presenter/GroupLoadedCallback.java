package app.group.members.presenter;

import t1.Unit;
import t1.v.b.Function1;
import t1.v.c.Lambda;

import app.group.Group;

/**
 * Runs when the group has loaded; loading is hidden even when no group arrives.
 */
public final class GroupLoadedCallback extends Lambda implements Function1<Group, Unit> {
    public final GroupMembersPresenter presenter;

    public GroupLoadedCallback(GroupMembersPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(Group group) {
        this.presenter.hideLoading();
        // A null group leaves the content hidden and the presenter's group unchanged.
        if (group != null) {
            this.presenter.setGroup(group);
            this.presenter.showContent();
        }
        return Unit.INSTANCE;
    }
}
