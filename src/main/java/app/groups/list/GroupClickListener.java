/*
 * Handles a click on a group item by asking the presenter's navigator to open that group's detail
 * screen by the item's id.
 */
package app.groups.list;

import app.explore.events.AppNavigator;
import app.groups.entity.GroupItem;

import rx.functions.Action1;

public final class GroupClickListener<T> implements Action1 {
    public final GroupListPresenter presenter;

    @Override
    public void call(Object value) {
        // The cast throws ClassCastException if anything other than a group item is passed in.
        GroupItem item = (GroupItem) value;
        AppNavigator navigator = this.presenter.navigator;

        navigator.openGroupDetail(item.groupId);
    }

    public GroupClickListener(GroupListPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
