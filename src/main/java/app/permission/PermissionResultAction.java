package app.permission;

import rx.functions.Action1;

/**
 * Runs the caller's action, then calls b() on the owner's subscriptions after each result.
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
        // The action runs first, so it sees the result before the owner's subscriptions are
        // touched.
        action.call(permissionResult);
        owner.subscriptions.clear();
    }
}
