// The member picked a new profile picture: the Me tab's header shows it at once.
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter;

import android.graphics.Bitmap;

import rx.functions.Action1;

public final class AvatarChangeAction<T extends Bitmap> implements Action1<T> {

    private final HomeMeHeaderPresenter.View view;

    public AvatarChangeAction(HomeMeHeaderPresenter.View view) {
        this.view = view;
    }

    @Override
    public void call(T bitmap) {
        if (bitmap != null) {
            view.setImage(bitmap);
        }
    }
}
