// A tap on the Me tab header's card or profile picture: the member's own profile opens (unless the club blocks it).
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OwnProfileClickListener implements View.OnClickListener, Function1<View, Unit> {

    private final HomeMeHeaderView view;

    public OwnProfileClickListener(HomeMeHeaderView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        view.getPresenter().onProfileClicked();
    }

    @Override
    public Unit invoke(View clicked) {
        onClick(clicked);
        return Unit.INSTANCE;
    }
}
