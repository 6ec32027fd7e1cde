/*
 * Receives the result of loading a Group for the members presenter. The loading indicator is
 * hidden in every case. The group is stored and the content shown only when the result is
 * non-null.
 */
package app.group.members.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.group.Group;

public final class GroupLoadedCallback extends Lambda<Unit> implements Function1<Group, Unit> {
    public final GroupMembersPresenter presenter;

    public GroupLoadedCallback(GroupMembersPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(Group group) {
        this.presenter.hideLoading();
        if (group != null) {
            this.presenter.setGroup(group);
            this.presenter.showContent();
        }
        return Unit.INSTANCE;
    }
}
