package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import velrato.android.common.structure.domain.branding.AccentColor;
import app.image.loader.ImageLoader;
import app.image.loader.ThumbnailSize;
import app.resources.ResourceProvider;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRoundedButton;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;
import app.activity.strength.ComponentFactories;
import app.di.component.ViewComponent;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.profile.ProfileNavigator;
import velrato.android.virtuagym.structure.presentation.screen.profile.repository.ProfileLikesRepository;
import velrato.android.virtuagym.structure.presentation.screen.profile.repository.ProfileStatsRepository;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter;
import app.res.ids.ViewIds;

import java.util.HashMap;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Preconditions;

import unnamed.FollowButtonClickListener;
import unnamed.LikeButtonClickListener;

@Metadata(bv = {1, 0, 3}, d1 = "\0`\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u000f\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000e\n\u0002\b\f\n\u0002\u0010\t\n\u0002\b\u000f\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u00012\u00020\u0002B\u001b\b\u0016\u0012\u0006\u0010S\u001a\u00020R\u0012\b\u0010U\u001a\u0004\u0018\u00010T\u00a2\u0006\u0004\bV\u0010WB#\b\u0016\u0012\u0006\u0010S\u001a\u00020R\u0012\b\u0010U\u001a\u0004\u0018\u00010T\u0012\u0006\u0010X\u001a\u00020\u0017\u00a2\u0006\u0004\bV\u0010YJ\u000f\u0010\u0004\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\u0004\u0010\u0005J\u000f\u0010\u0006\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\u0006\u0010\u0005J\u000f\u0010\u0007\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\u0007\u0010\u0005J\u000f\u0010\b\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\b\u0010\u0005J\u000f\u0010\t\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\t\u0010\u0005J\u000f\u0010\n\u001a\u00020\u0003H\u0002\u00a2\u0006\u0004\b\n\u0010\u0005J\u000f\u0010\u000b\u001a\u00020\u0003H\u0002\u00a2\u0006\u0004\b\u000b\u0010\u0005J\u000f\u0010\f\u001a\u00020\u0003H\u0002\u00a2\u0006\u0004\b\f\u0010\u0005J\u000f\u0010\r\u001a\u00020\u0003H\u0002\u00a2\u0006\u0004\b\r\u0010\u0005J\u000f\u0010\u000e\u001a\u00020\u0003H\u0002\u00a2\u0006\u0004\b\u000e\u0010\u0005J\u000f\u0010\u000f\u001a\u00020\u0003H\u0002\u00a2\u0006\u0004\b\u000f\u0010\u0005J\u000f\u0010\u0010\u001a\u00020\u0003H\u0002\u00a2\u0006\u0004\b\u0010\u0010\u0005J\u000f\u0010\u0011\u001a\u00020\u0003H\u0002\u00a2\u0006\u0004\b\u0011\u0010\u0005J\r\u0010\u0012\u001a\u00020\u0003\u00a2\u0006\u0004\b\u0012\u0010\u0005J\u0017\u0010\u0015\u001a\u00020\u00032\b\u0010\u0014\u001a\u0004\u0018\u00010\u0013\u00a2\u0006\u0004\b\u0015\u0010\u0016J\u0017\u0010\u0019\u001a\u00020\u00032\u0006\u0010\u0018\u001a\u00020\u0017H\u0016\u00a2\u0006\u0004\b\u0019\u0010\u001aJ\u0017\u0010\u001d\u001a\u00020\u00032\u0006\u0010\u001c\u001a\u00020\u001bH\u0016\u00a2\u0006\u0004\b\u001d\u0010\u001eJ\u0017\u0010\u001d\u001a\u00020\u00032\u0006\u0010\u001f\u001a\u00020\u0017H\u0016\u00a2\u0006\u0004\b\u001d\u0010\u001aJ\u001f\u0010\u001d\u001a\u00020\u00032\u0006\u0010!\u001a\u00020 2\u0006\u0010\"\u001a\u00020\u0017H\u0016\u00a2\u0006\u0004\b\u001d\u0010#J\u0017\u0010%\u001a\u00020\u00032\u0006\u0010$\u001a\u00020 H\u0016\u00a2\u0006\u0004\b%\u0010&J\u0017\u0010(\u001a\u00020\u00032\u0006\u0010'\u001a\u00020 H\u0016\u00a2\u0006\u0004\b(\u0010&J\u0017\u0010*\u001a\u00020\u00032\u0006\u0010)\u001a\u00020 H\u0016\u00a2\u0006\u0004\b*\u0010&J\u000f\u0010+\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b+\u0010\u0005J\u000f\u0010,\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b,\u0010\u0005J\u0017\u0010/\u001a\u00020\u00032\u0006\u0010.\u001a\u00020-H\u0016\u00a2\u0006\u0004\b/\u00100J\u0017\u00102\u001a\u00020\u00032\u0006\u00101\u001a\u00020-H\u0016\u00a2\u0006\u0004\b2\u00100J\u0017\u00104\u001a\u00020\u00032\u0006\u00103\u001a\u00020-H\u0016\u00a2\u0006\u0004\b4\u00100J\u000f\u00105\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b5\u0010\u0005J\u000f\u00106\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b6\u0010\u0005J\u000f\u00107\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b7\u0010\u0005J\u000f\u00108\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b8\u0010\u0005J\u000f\u00109\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b9\u0010\u0005J\u000f\u0010:\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b:\u0010\u0005J\u000f\u0010;\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b;\u0010\u0005J\u000f\u0010<\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b<\u0010\u0005R\"\u0010>\u001a\u00020=8\u0006@\u0006X\u0087.\u00a2\u0006\u0012\n\u0004\b>\u0010?\u001a\u0004\b@\u0010A\"\u0004\bB\u0010CR\"\u0010E\u001a\u00020D8\u0006@\u0006X\u0087.\u00a2\u0006\u0012\n\u0004\bE\u0010F\u001a\u0004\bG\u0010H\"\u0004\bI\u0010JR\"\u0010L\u001a\u00020K8\u0006@\u0006X\u0087.\u00a2\u0006\u0012\n\u0004\bL\u0010M\u001a\u0004\bN\u0010O\"\u0004\bP\u0010Q\u00a8\u0006Z", d2 = {"Ldigifit/android/virtuagym/structure/presentation/screen/profile/view/header/view/UserProfileHeaderView;",
        "k/a/a/a/a/a/w/d/c/b/d$a", "Landroid/widget/RelativeLayout;", "", "hideButtonContainer", "()V",
        "hideFollowButton", "hideLikeButton", "hideLocation", "hideSocialStats", "init", "initFollowButton",
        "initFollowersButton", "initFollowingsButton", "initImage", "initLikeButton", "initLikesButton",
        "initNameContainerClick", "onViewPaused",
        "Ldigifit/android/virtuagym/structure/presentation/screen/profile/view/header/model/UserProfileHeaderItem;",
        "userProfileHeaderItem", "onViewResumed",
        "(Ldigifit/android/virtuagym/structure/presentation/screen/profile/view/header/model/UserProfileHeaderItem;)V",
        "", "stringResId", "setFollowButtonText", "(I)V", "Landroid/graphics/Bitmap;", "bitmap", "setImage",
        "(Landroid/graphics/Bitmap;)V", "imageResId", "", "imageId", "errorDrawableResId", "(Ljava/lang/String;I)V",
        "text", "setLikeButtonText", "(Ljava/lang/String;)V", "locationText", "setLocation", "name", "setName",
        "setNameContainerActive", "setNameContainerInactive", "", "numberOfFollowers", "setNumberOfFollowers", "(J)V",
        "numberOfFollowings", "setNumberOfFollowings", "numberOfLikes", "setNumberOfLikes", "showButtonContainer",
        "showFollowButton", "showFollowButtonDefaultState", "showFollowButtonFollowedState", "showLikeButton",
        "showLikeButtonDefaultState", "showLikeButtonLikedState", "showSocialStats",
        "Ldigifit/android/common/structure/domain/branding/AccentColor;", "accentColor",
        "Ldigifit/android/common/structure/domain/branding/AccentColor;", "getAccentColor",
        "()Ldigifit/android/common/structure/domain/branding/AccentColor;", "setAccentColor",
        "(Ldigifit/android/common/structure/domain/branding/AccentColor;)V",
        "Ldigifit/android/common/structure/presentation/image/loader/ImageLoader;", "imageLoader",
        "Ldigifit/android/common/structure/presentation/image/loader/ImageLoader;", "getImageLoader",
        "()Ldigifit/android/common/structure/presentation/image/loader/ImageLoader;", "setImageLoader",
        "(Ldigifit/android/common/structure/presentation/image/loader/ImageLoader;)V",
        "Ldigifit/android/virtuagym/structure/presentation/screen/profile/view/header/presenter/UserProfileHeaderItemPresenter;",
        "presenter",
        "Ldigifit/android/virtuagym/structure/presentation/screen/profile/view/header/presenter/UserProfileHeaderItemPresenter;",
        "getPresenter",
        "()Ldigifit/android/virtuagym/structure/presentation/screen/profile/view/header/presenter/UserProfileHeaderItemPresenter;",
        "setPresenter",
        "(Ldigifit/android/virtuagym/structure/presentation/screen/profile/view/header/presenter/UserProfileHeaderItemPresenter;)V",
        "Landroid/content/Context;", "context", "Landroid/util/AttributeSet;", "attrs", "<init>",
        "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "defStyleAttr",
        "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "app-fitness_cmaRelease"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public final class UserProfileHeaderView extends RelativeLayout implements UserProfileHeaderItemPresenter.UserProfileHeaderViewContract {

    public HashMap viewCache;

    public UserProfileHeaderItemPresenter presenter;

    public ImageLoader imageLoader;

    public AccentColor accentColor;

    public UserProfileHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(getContext()).inflate(R.layout.widget_user_profile_header, this, true);
        // Dependencies are wired by hand from the view component
        ViewComponent viewComponent = (ViewComponent) ComponentFactories.createViewComponent(this);
        UserProfileHeaderItemPresenter headerPresenter = new UserProfileHeaderItemPresenter();
        headerPresenter.navigator = new ProfileNavigator();
        ResourceProvider resourceProvider = viewComponent.applicationComponent.resourceProvider();
        Preconditions.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
        headerPresenter.resourceProvider = resourceProvider;
        headerPresenter.analyticsInteractor = viewComponent.getAnalyticsInteractor();
        ProfileLikesRepository likesRepository = new ProfileLikesRepository();
        likesRepository.apiClient = viewComponent.getApiClient();
        headerPresenter.likesRepository = likesRepository;
        ProfileStatsRepository statsRepository = new ProfileStatsRepository();
        statsRepository.apiClient = viewComponent.getApiClient();
        headerPresenter.statsRepository = statsRepository;
        headerPresenter.userDetails = viewComponent.getUserDetails();
        headerPresenter.eventBus = viewComponent.getEventBus();
        this.presenter = headerPresenter;
        this.imageLoader = viewComponent.getImageLoader();
        AccentColor injectedAccentColor = viewComponent.applicationComponent.accentColor();
        Preconditions.checkNotNull(injectedAccentColor, "Cannot return null from a non-@Nullable component method");
        this.accentColor = injectedAccentColor;
        ((RoundedImageView) findCachedViewById(ViewIds.user_profile_image)).setOnClickListener(new ProfileImageClickListener(this));
        MaterialButton materialButton = (BrandAwareRoundedButton) findCachedViewById(ViewIds.follow_button);
        Intrinsics.checkNotNullExpressionValue(materialButton, "follow_button");
        materialButton.setIconTint(ColorStateList.valueOf(getAccentColor().getColor()));
        MaterialButton materialButton2 = (BrandAwareRoundedButton) findCachedViewById(ViewIds.unfollow_button);
        Intrinsics.checkNotNullExpressionValue(materialButton2, "unfollow_button");
        materialButton2.setIconTint(ColorStateList.valueOf(getAccentColor().getColor()));
        ((BrandAwareRoundedButton) findCachedViewById(ViewIds.follow_button)).setOnClickListener(new FollowButtonClickListener(0, this));
        ((BrandAwareRoundedButton) findCachedViewById(ViewIds.unfollow_button)).setOnClickListener(new FollowButtonClickListener(1, this));
        ((LinearLayout) findCachedViewById(ViewIds.followers_holder)).setOnClickListener(new FollowersClickListener(this));
        MaterialButton materialButton3 = (BrandAwareRoundedButton) findCachedViewById(ViewIds.like_icon);
        Intrinsics.checkNotNullExpressionValue(materialButton3, "like_icon");
        materialButton3.setIconTint(ColorStateList.valueOf(getAccentColor().getColor()));
        MaterialButton materialButton4 = (BrandAwareRoundedButton) findCachedViewById(ViewIds.like_button_liked);
        Intrinsics.checkNotNullExpressionValue(materialButton4, "like_button_liked");
        materialButton4.setIconTint(ColorStateList.valueOf(getAccentColor().getColor()));
        ((BrandAwareRoundedButton) findCachedViewById(ViewIds.like_icon)).setOnClickListener(new LikeButtonClickListener(0, this));
        ((BrandAwareRoundedButton) findCachedViewById(ViewIds.like_button_liked)).setOnClickListener(new LikeButtonClickListener(1, this));
        ((LinearLayout) findCachedViewById(ViewIds.likes_holder)).setOnClickListener(new LikesClickListener(this));
        ((LinearLayout) findCachedViewById(ViewIds.following_holder)).setOnClickListener(new FollowingsClickListener(this));
        findCachedViewById(ViewIds.name_container).setOnClickListener(new NameContainerClickListener(this));
    }

    public final AccentColor getAccentColor() {
        AccentColor accentColor = this.accentColor;
        if (accentColor != null) {
            return accentColor;
        }
        Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        throw null;
    }

    public final ImageLoader getImageLoader() {
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader != null) {
            return imageLoader;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        throw null;
    }

    public final UserProfileHeaderItemPresenter getPresenter() {
        UserProfileHeaderItemPresenter userProfileHeaderItemPresenter = this.presenter;
        if (userProfileHeaderItemPresenter != null) {
            return userProfileHeaderItemPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void hideButtonContainer() {
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(ViewIds.buttons_holder);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "buttons_holder");
        Intrinsics.checkNotNullParameter(linearLayout, "$this$gone");
        linearLayout.setVisibility(View.GONE);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void hideFollowButton() {
        RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(ViewIds.follow_button_container);
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "follow_button_container");
        Intrinsics.checkNotNullParameter(relativeLayout, "$this$gone");
        relativeLayout.setVisibility(View.GONE);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void hideLikeButton() {
        RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(ViewIds.like_button_container);
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "like_button_container");
        Intrinsics.checkNotNullParameter(relativeLayout, "$this$gone");
        relativeLayout.setVisibility(View.GONE);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void hideLocation() {
        View locationView = (TextView) findCachedViewById(ViewIds.location);
        Intrinsics.checkNotNullExpressionValue(locationView, "location");
        Intrinsics.checkNotNullParameter(locationView, "$this$gone");
        locationView.setVisibility(View.GONE);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void hideSocialStats() {
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(ViewIds.social_stats);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "social_stats");
        Intrinsics.checkNotNullParameter(linearLayout, "$this$gone");
        linearLayout.setVisibility(View.GONE);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void setFollowButtonText(int stringResId) {
        ((BrandAwareRoundedButton) findCachedViewById(ViewIds.follow_button)).setText(stringResId);
        ((BrandAwareRoundedButton) findCachedViewById(ViewIds.unfollow_button)).setText(stringResId);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void setImage(int imageResId) {
        ((RoundedImageView) findCachedViewById(ViewIds.user_profile_image)).setImageResource(imageResId);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void setNameContainerActive() {
        View nameContainer = findCachedViewById(ViewIds.name_container);
        Intrinsics.checkNotNullExpressionValue(nameContainer, "name_container");
        nameContainer.setClickable(true);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void setNameContainerInactive() {
        View nameContainer = findCachedViewById(ViewIds.name_container);
        Intrinsics.checkNotNullExpressionValue(nameContainer, "name_container");
        nameContainer.setClickable(false);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void setNumberOfFollowers(long numberOfFollowers) {
        TextView brandAwareTextView = (BrandAwareTextView) findCachedViewById(ViewIds.number_of_folowers);
        Intrinsics.checkNotNullExpressionValue(brandAwareTextView, "number_of_folowers");
        brandAwareTextView.setText("" + numberOfFollowers);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void setNumberOfFollowings(long numberOfFollowings) {
        TextView brandAwareTextView = (BrandAwareTextView) findCachedViewById(ViewIds.number_of_followings);
        Intrinsics.checkNotNullExpressionValue(brandAwareTextView, "number_of_followings");
        brandAwareTextView.setText("" + numberOfFollowings);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void setNumberOfLikes(long numberOfLikes) {
        TextView brandAwareTextView = (BrandAwareTextView) findCachedViewById(ViewIds.number_of_likes);
        Intrinsics.checkNotNullExpressionValue(brandAwareTextView, "number_of_likes");
        brandAwareTextView.setText("" + numberOfLikes);
    }

    public final void setPresenter(UserProfileHeaderItemPresenter userProfileHeaderItemPresenter) {
        Intrinsics.checkNotNullParameter(userProfileHeaderItemPresenter, "<set-?>");
        this.presenter = userProfileHeaderItemPresenter;
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void setLikeButtonText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        Button button = (BrandAwareRoundedButton) findCachedViewById(ViewIds.like_icon);
        Intrinsics.checkNotNullExpressionValue(button, "like_icon");
        button.setText(text);
        Button button2 = (BrandAwareRoundedButton) findCachedViewById(ViewIds.like_button_liked);
        Intrinsics.checkNotNullExpressionValue(button2, "like_button_liked");
        button2.setText(text);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void setLocation(String locationText) {
        Intrinsics.checkNotNullParameter(locationText, "locationText");
        View locationView = (TextView) findCachedViewById(ViewIds.location);
        Intrinsics.checkNotNullExpressionValue(locationView, "location");
        Intrinsics.checkNotNullParameter(locationView, "$this$show");
        locationView.setVisibility(View.VISIBLE);
        TextView textView = (TextView) findCachedViewById(ViewIds.location);
        Intrinsics.checkNotNullExpressionValue(textView, "location");
        textView.setText(locationText);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        TextView textView = (TextView) findCachedViewById(ViewIds.username);
        Intrinsics.checkNotNullExpressionValue(textView, "username");
        textView.setText(name);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void setImage(String imageId, int errorDrawableResId) {
        Intrinsics.checkNotNullParameter(imageId, "imageId");
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader != null) {
            imageLoader.load(imageId, ThumbnailSize.PROFILE_PICTURE_THUMB_220_220).setError(errorDrawableResId)
                    .into((RoundedImageView) findCachedViewById(ViewIds.user_profile_image));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        throw null;
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void setImage(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        ((RoundedImageView) findCachedViewById(ViewIds.user_profile_image)).setImageBitmap(bitmap);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void showButtonContainer() {
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(ViewIds.buttons_holder);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "buttons_holder");
        Intrinsics.checkNotNullParameter(linearLayout, "$this$show");
        linearLayout.setVisibility(View.VISIBLE);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void showFollowButton() {
        RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(ViewIds.follow_button_container);
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "follow_button_container");
        Intrinsics.checkNotNullParameter(relativeLayout, "$this$show");
        relativeLayout.setVisibility(View.VISIBLE);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void showFollowButtonDefaultState() {
        Button button = (BrandAwareRoundedButton) findCachedViewById(ViewIds.follow_button);
        Intrinsics.checkNotNullExpressionValue(button, "follow_button");
        Intrinsics.checkNotNullParameter(button, "$this$show");
        button.setVisibility(View.VISIBLE);
        Button button2 = (BrandAwareRoundedButton) findCachedViewById(ViewIds.unfollow_button);
        Intrinsics.checkNotNullExpressionValue(button2, "unfollow_button");
        Intrinsics.checkNotNullParameter(button2, "$this$gone");
        button2.setVisibility(View.GONE);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void showFollowButtonFollowedState() {
        Button button = (BrandAwareRoundedButton) findCachedViewById(ViewIds.follow_button);
        Intrinsics.checkNotNullExpressionValue(button, "follow_button");
        Intrinsics.checkNotNullParameter(button, "$this$gone");
        button.setVisibility(View.GONE);
        Button button2 = (BrandAwareRoundedButton) findCachedViewById(ViewIds.unfollow_button);
        Intrinsics.checkNotNullExpressionValue(button2, "unfollow_button");
        Intrinsics.checkNotNullParameter(button2, "$this$show");
        button2.setVisibility(View.VISIBLE);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void showLikeButton() {
        RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(ViewIds.like_button_container);
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "like_button_container");
        Intrinsics.checkNotNullParameter(relativeLayout, "$this$show");
        relativeLayout.setVisibility(View.VISIBLE);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void showLikeButtonDefaultState() {
        Button button = (BrandAwareRoundedButton) findCachedViewById(ViewIds.like_icon);
        Intrinsics.checkNotNullExpressionValue(button, "like_icon");
        Intrinsics.checkNotNullParameter(button, "$this$show");
        button.setVisibility(View.VISIBLE);
        Button button2 = (BrandAwareRoundedButton) findCachedViewById(ViewIds.like_button_liked);
        Intrinsics.checkNotNullExpressionValue(button2, "like_button_liked");
        Intrinsics.checkNotNullParameter(button2, "$this$gone");
        button2.setVisibility(View.GONE);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void showLikeButtonLikedState() {
        Button button = (BrandAwareRoundedButton) findCachedViewById(ViewIds.like_button_liked);
        Intrinsics.checkNotNullExpressionValue(button, "like_button_liked");
        Intrinsics.checkNotNullParameter(button, "$this$show");
        button.setVisibility(View.VISIBLE);
        Button button2 = (BrandAwareRoundedButton) findCachedViewById(ViewIds.like_icon);
        Intrinsics.checkNotNullExpressionValue(button2, "like_icon");
        Intrinsics.checkNotNullParameter(button2, "$this$gone");
        button2.setVisibility(View.GONE);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter.UserProfileHeaderViewContract
    public void showSocialStats() {
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(ViewIds.social_stats);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "social_stats");
        Intrinsics.checkNotNullParameter(linearLayout, "$this$show");
        linearLayout.setVisibility(View.VISIBLE);
    }

    public final void setAccentColor(AccentColor accentColor) {
        Intrinsics.checkNotNullParameter(accentColor, "<set-?>");
        this.accentColor = accentColor;
    }

    public final void setImageLoader(ImageLoader imageLoader) {
        Intrinsics.checkNotNullParameter(imageLoader, "<set-?>");
        this.imageLoader = imageLoader;
    }

    // Looks up child views by id once and caches them
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
