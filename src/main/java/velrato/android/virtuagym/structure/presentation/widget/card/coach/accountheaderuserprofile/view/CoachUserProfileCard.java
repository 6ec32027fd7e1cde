/*
 * Shows a card with the user's avatar, display name and pro markers. inject builds the presenter
 * by hand from the app component and stores the accent colour and image loader. onViewCreated
 * inflates the layout, attaches the avatar click listener and points presenter.view back at this
 * card. loadDataOnResume reads userDetails through the presenter and pushes avatar, name and pro
 * state back into this card through the view interface. So inject must run before onViewCreated,
 * because the presenter has to exist, and onViewCreated before loadDataOnResume, because
 * presenter.view has to be set.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.accountheaderuserprofile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.virtuagym.pro.vondelgym.R;

import java.util.HashMap;

import velrato.android.virtuagym.structure.presentation.widget.card.coach.accountheaderuserprofile.presenter.CoachUserProfilePresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.accountheaderuserprofile.listener.ProfileImageClickListener;
import app.di.AppComponent2;
import app.activity.strength.ComponentFactories;
import velrato.android.common.structure.domain.branding.AccentColor;
import app.ui.extensions.ViewUtils;
import app.image.loader.ImageLoader;
import app.image.loader.ThumbnailSize;
import app.widget.card.BaseActionCard;
import app.imagecache.ImageLoadSubjects;
import app.res.ids.ViewIds;
import dagger.internal.Preconditions;
import app.util.common.CommonHelpers;

/**
 * Card that shows the user's avatar, display name and pro badge.
 */
public final class CoachUserProfileCard extends BaseActionCard implements CoachUserProfilePresenter.CoachUserProfileView {

    /**
     * Used by setProfilePicture; assigned in inject or through setImageLoader.
     */
    public ImageLoader imageLoader;

    /**
     * Created in inject; holds the activity, userDetails, image-load subjects and, after
     * onViewCreated, a back-reference to this card.
     */
    public CoachUserProfilePresenter presenter;

    // Views looked up by id, cached after the first lookup.
    public HashMap viewCache;

    public CoachUserProfileCard(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inject() {
        // Throws ClassCastException if the component for this view is not an AppComponent2.
        AppComponent2 appComponent = (AppComponent2) ComponentFactories.getComponent(this);
        AccentColor accentColor = appComponent.applicationComponent.accentColor();
        // Fails fast with a NullPointerException rather than storing a null accent colour.
        Preconditions.checkNotNull(accentColor, "Cannot return null from a non-@Nullable component method");
        this.accentColor = accentColor;

        // Every presenter field is filled here except view, which stays null until onViewCreated.
        presenter = new CoachUserProfilePresenter();
        presenter.activity = ViewUtils.provideActivity(appComponent.activityModule);
        presenter.imageLoadSubjects = new ImageLoadSubjects();
        presenter.userDetails = appComponent.userDetails();

        this.imageLoader = appComponent.imageLoader();
    }

    @Override
    public void loadDataOnResume() {
        // Every call goes through presenter.view, which is null until onViewCreated has run, so
        // calling this earlier throws.
        presenter.view.setProfilePicture(presenter.userDetails.getUserAvatar());
        presenter.view.setUserName(presenter.userDetails.getUserDisplayName());
        // Circle and badge always change together: both shown for pro users, both hidden
        // otherwise.
        if (presenter.userDetails.isPro()) {
            presenter.view.showProViews();
        } else {
            presenter.view.hideProViews();
        }
    }

    @Override
    public boolean shouldShowView() {
        // The card never asks to be hidden.
        return true;
    }

    @Override
    public void onViewCreated() {
        // The root is inflated without a parent and passed to setContentView before any id lookup
        // below.
        View view = View.inflate(getContext(), R.layout.widget_coach_profile_card, null);
        setContentView(view);

        ((RoundedImageView) findCachedViewById(ViewIds.user_profile_image)).setOnClickListener(new ProfileImageClickListener(this));

        // Set last, after the views exist, so loadDataOnResume can route updates back to this
        // card.
        presenter.view = this;
    }

    @Override
    public void hideProViews() {
        ImageView proCircle = (ImageView) findCachedViewById(ViewIds.pro_circle);
        // INVISIBLE keeps the space these views take in the layout, unlike GONE.
        proCircle.setVisibility(View.INVISIBLE);
        ImageView proBadge = (ImageView) findCachedViewById(ViewIds.pro_badge);
        proBadge.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showProViews() {
        ImageView proCircle = (ImageView) findCachedViewById(ViewIds.pro_circle);
        proCircle.setVisibility(View.VISIBLE);
        ImageView proBadge = (ImageView) findCachedViewById(ViewIds.pro_badge);
        proBadge.setVisibility(View.VISIBLE);
    }

    @Override
    public void setProfilePicture(String userAvatar) {
        // Gives configureHolder the avatar string, the coach-home thumbnail size and the
        // ic_gender_neutral drawable, then loads the result into the avatar view.
        CommonHelpers.configureHolder(imageLoader, userAvatar, ThumbnailSize.COACH_HOME_THUMB_220_220, R.drawable.ic_gender_neutral)
                .into((RoundedImageView) findCachedViewById(ViewIds.user_profile_image));
    }

    @Override
    public void setUserName(final String userDisplayName) {
        TextView username = (TextView) findCachedViewById(ViewIds.username);
        username.setText(userDisplayName);
    }

    public final ImageLoader getImageLoader() {
        return imageLoader;
    }

    public final CoachUserProfilePresenter getPresenter() {
        return presenter;
    }

    public final void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public final void setPresenter(CoachUserProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
