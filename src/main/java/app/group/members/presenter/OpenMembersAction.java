/*
 * Rx action that opens GroupMembersActivity for the presenter's current group through the
 * presenter's navigator, with a push-in-from-right transition. The emitted item is cast, but its
 * fields are not read; only presenter.group decides what opens.
 */
package app.group.members.presenter;

import android.app.Activity;
import android.content.Intent;

import velrato.android.virtuagym.structure.presentation.screen.group.membersearch.view.GroupMembersActivity;

import app.group.Group;
import app.explore.events.AppNavigator;
import app.group.members.model.GroupMemberItem;
import app.navigation.links.TransitionAnimation;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class OpenMembersAction<T> implements Action1 {
    public final GroupMembersPresenter presenter;

    public OpenMembersAction(GroupMembersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object item) {
        // Any emitted value that is not a GroupMemberItem throws ClassCastException here.
        GroupMemberItem memberItem = (GroupMemberItem) item;
        Group group = this.presenter.group;
        // With no group loaded yet the call does nothing. With a group loaded, a missing navigator
        // or a missing navigator activity throws.
        if (group != null) {
            AppNavigator navigator = this.presenter.navigator;
            if (navigator != null) {
                Intrinsics.checkParameterIsNotNull(group, "group");
                Activity activity = navigator.activity;
                if (activity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                // The intent is built from the navigator's activity, which must already be set.
                Intent intent = GroupMembersActivity.createIntent(activity, group);
                Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
                navigator.startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
                throw null;
            }
        }
    }
}
