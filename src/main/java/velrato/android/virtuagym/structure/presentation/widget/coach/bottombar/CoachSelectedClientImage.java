// The picture of the coach's selected client (beside the selected-client bar's label); a tap opens the client.
package velrato.android.virtuagym.structure.presentation.widget.coach.bottombar;

import android.content.Context;
import android.util.AttributeSet;

import app.activity.strength.ComponentFactories;
import app.coach.selected.client.CoachImageClickListener;
import app.coach.selected.image.ProfileImagePresenter;
import app.di.AppComponent2;
import app.elritec.data.SessionStore;
import app.image.loader.ImageLoader;
import app.image.loader.ThumbnailSize;
import app.util.common.CommonHelpers;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * The constructor wires the presenter from the component, makes this view the presenter's listener
 * and sets a click listener built around this view. If the repository reports a selected ElriTec,
 * it reads it from a new SessionStore on the io scheduler and passes the client's picture to
 * setProfileImage on the main thread. setProfileImage loads the image through
 * CommonHelpers.configureHolder, and onPhotoRemoved falls back to the neutral drawable.
 */
public final class CoachSelectedClientImage extends RoundedImageView implements ProfileImagePresenter.ProfileImageListener {

    /**
     * The presenter is public and final, and it is also returned by getPresenter.
     */
    public final ProfileImagePresenter presenter = new ProfileImagePresenter();
    private final ImageLoader imageLoader;

    public CoachSelectedClientImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppComponent2 component = (AppComponent2) ComponentFactories.getComponent(this);
        presenter.navigator = component.navigator();
        presenter.repository = component.userDetails();
        // The listener is set before the read below, whose result is delivered through
        // presenter.listener.
        presenter.listener = this;
        imageLoader = component.imageLoader();
        setOnClickListener(new CoachImageClickListener(this));
        // When nothing is selected, no read starts and the view keeps whatever image it has.
        if (presenter.repository.hasSelectedElriTec()) {
            new SessionStore().getElriTec()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(client -> {
                        // A null client leaves the image unchanged.
                        if (client != null) {
                            presenter.listener.setProfileImage(client.getPicture());
                        }
                    }, error -> { });
        }
    }

    public ProfileImagePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setProfileImage(String url) {
        // The thumbnail size and the neutral drawable go to configureHolder, and the resulting
        // request loads into this view.
        CommonHelpers.configureHolder(imageLoader, url, ThumbnailSize.COACH_HOME_THUMB_220_220, R.drawable.ic_gender_neutral).into(this);
    }

    @Override
    public void onPhotoRemoved() {
        // This is the same drawable that setProfileImage passes to the image holder.
        setImageResource(R.drawable.ic_gender_neutral);
    }

    @Override
    public void onPhotoSelected() {
    }
}
