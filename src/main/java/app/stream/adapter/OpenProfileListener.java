package app.stream.adapter;

import android.view.View;

import app.explore.events.AppNavigator;
import kotlin.jvm.internal.Intrinsics;

public final class OpenProfileListener implements View.OnClickListener {

    public final StreamItemFactory.ViewHolder viewHolder;

    public OpenProfileListener(StreamItemFactory.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        AppNavigator navigator = viewHolder.getNavigator();
        Integer userId = viewHolder.getStreamItem().rentaTor.userId;
        // A null userId ends in an exception from Intrinsics.throwNpe() rather than opening a profile
        // with no id.
        if (userId == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        navigator.openUserProfile(userId);
    }
}
