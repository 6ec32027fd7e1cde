// The notification centre tab's pull to refresh: the presenter downloads the notifications and shows them again.
package notification.center.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class NotificationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NotificationCenterFragment fragment;

    public NotificationRefreshListener(NotificationCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.refreshData();
    }
}
