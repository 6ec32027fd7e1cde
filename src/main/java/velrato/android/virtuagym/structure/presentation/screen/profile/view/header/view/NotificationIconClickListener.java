// A tap on the Me tab header's notification icon opens the notification center.
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view;

import android.content.Intent;
import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationCenterActivity;

/**
 * Opens the notification center activity on a tap, starting it from the header view's own context;
 * the clicked view itself is ignored.
 */
public final class NotificationIconClickListener implements View.OnClickListener {

    private final HomeMeHeaderView view;

    public NotificationIconClickListener(HomeMeHeaderView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        view.getContext().startActivity(new Intent(view.getContext(), NotificationCenterActivity.class));
    }
}
