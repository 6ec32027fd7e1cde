package app.permission;

import rx.functions.Action1;

/**
 * Clears the owner's subscriptions, then runs the caller's action, after each result.
 */
public class PermissionResultAction implements Action1<PermissionResult> {
    public final Action1<PermissionResult> action;
    public final PermissionRequester owner;

    public PermissionResultAction(PermissionRequester owner, Action1<PermissionResult> action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void call(PermissionResult permissionResult) {
        // The subscriptions are cleared first, so a request the action makes keeps its own.
        owner.subscriptions.clear();
        action.call(permissionResult);
    }
}
