package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import velrato.android.virtuagym.pro.vondelgym.R;

import app.image.loader.ImageLoader;
import app.image.loader.ThumbnailSize;
import app.imagecache.ImageLoadSubjects;
import app.model.ObservableLoader;
import app.database.operation.RawQueryOperation;
import velrato.android.common.structure.data.settings.FeatureSettings;
import app.myplan.menu.MenuFeatureChecker;
import app.club.mapping.RalveNorFlags;
import app.ui.extensions.ViewUtils;
import app.widget.card.BaseActionCard;
import app.res.ids.ViewIds;
import app.activity.strength.ComponentFactories;
import app.explore.events.AppNavigator;
import velrato.android.virtuagym.structure.domain.db.notification.NotificationCountMapper;
import velrato.android.virtuagym.structure.domain.db.notification.NotificationRepository;
import notificationmapper.NotificationMapper;
import app.di.AppComponent2;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.HomeMeHeaderPresenter;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.AvatarChangeAction;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.UnreadNotificationCountAction;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view.OwnProfileClickListener;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view.NotificationIconClickListener;
import user.profile.UserProfile;
import velrato.android.common.structure.domain.branding.AccentColor;

import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;

import java.util.HashMap;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import dagger.internal.Preconditions;

import rx.Subscription;
import rx.Single;
import app.util.common.CommonHelpers;

@Metadata(bv = {1, 0, 3}, d1 = "\0R\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\f\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0006\n\u0002\u0010\u000b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u00012\u00020\u0002B\u0011\b\u0016\u0012\u0006\u00104\u001a\u000203\u00a2\u0006\u0004\b5\u00106B\u0019\b\u0016\u0012\u0006\u00104\u001a\u000203\u0012\u0006\u00108\u001a\u000207\u00a2\u0006\u0004\b5\u00109J\u000f\u0010\u0004\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\u0004\u0010\u0005J\u000f\u0010\u0006\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\u0006\u0010\u0005J\u000f\u0010\u0007\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\u0007\u0010\u0005J\u000f\u0010\b\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\b\u0010\u0005J\u000f\u0010\t\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\t\u0010\u0005J\u000f\u0010\n\u001a\u00020\u0003H\u0002\u00a2\u0006\u0004\b\n\u0010\u0005J\u000f\u0010\u000b\u001a\u00020\u0003H\u0002\u00a2\u0006\u0004\b\u000b\u0010\u0005J\u000f\u0010\f\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\f\u0010\u0005J\u000f\u0010\r\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\r\u0010\u0005J\u000f\u0010\u000e\u001a\u00020\u0003H\u0014\u00a2\u0006\u0004\b\u000e\u0010\u0005J\r\u0010\u000f\u001a\u00020\u0003\u00a2\u0006\u0004\b\u000f\u0010\u0005J\u0017\u0010\u0012\u001a\u00020\u00032\u0006\u0010\u0011\u001a\u00020\u0010H\u0016\u00a2\u0006\u0004\b\u0012\u0010\u0013J\u0017\u0010\u0016\u001a\u00020\u00032\u0006\u0010\u0015\u001a\u00020\u0014H\u0016\u00a2\u0006\u0004\b\u0016\u0010\u0017J\u001f\u0010\u0016\u001a\u00020\u00032\u0006\u0010\u0019\u001a\u00020\u00182\u0006\u0010\u001a\u001a\u00020\u0010H\u0016\u00a2\u0006\u0004\b\u0016\u0010\u001bJ\u0017\u0010\u001d\u001a\u00020\u00032\u0006\u0010\u001c\u001a\u00020\u0018H\u0016\u00a2\u0006\u0004\b\u001d\u0010\u001eJ\u000f\u0010 \u001a\u00020\u001fH\u0016\u00a2\u0006\u0004\b \u0010!J\u000f\u0010\"\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\"\u0010\u0005J\u000f\u0010#\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b#\u0010\u0005J\u000f\u0010$\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b$\u0010\u0005R\"\u0010&\u001a\u00020%8\u0006@\u0006X\u0087.\u00a2\u0006\u0012\n\u0004\b&\u0010'\u001a\u0004\b(\u0010)\"\u0004\b*\u0010+R\"\u0010-\u001a\u00020,8\u0006@\u0006X\u0087.\u00a2\u0006\u0012\n\u0004\b-\u0010.\u001a\u0004\b/\u00100\"\u0004\b1\u00102\u00a8\u0006:", d2 = {"Ldigifit/android/virtuagym/structure/presentation/screen/profile/view/header/view/HomeMeHeaderView;",
        "k/a/a/a/a/a/w/d/c/b/a$a", "Lk/a/d/d/e/p/b/a/a;", "", "allowAccessToProfile", "()V", "blockAccessToProfile",
        "hideAmountOfUnreadNotifications", "hideNotificationIcon", "hideProViews", "initImage", "initItemClickListener",
        "inject", "loadDataOnResume", "onViewCreated", "onViewPaused", "", "amount", "setAmountOfUnreadNotifications",
        "(I)V", "Landroid/graphics/Bitmap;", "bitmap", "setImage", "(Landroid/graphics/Bitmap;)V", "", "imageId",
        "errorDrawableResId", "(Ljava/lang/String;I)V", "name", "setName", "(Ljava/lang/String;)V", "",
        "shouldShowView", "()Z", "showAmountOfUnreadNotifications", "showNotificationIcon", "showProViews",
        "Ldigifit/android/common/structure/presentation/image/loader/ImageLoader;", "imageLoader",
        "Ldigifit/android/common/structure/presentation/image/loader/ImageLoader;", "getImageLoader",
        "()Ldigifit/android/common/structure/presentation/image/loader/ImageLoader;", "setImageLoader",
        "(Ldigifit/android/common/structure/presentation/image/loader/ImageLoader;)V",
        "Ldigifit/android/virtuagym/structure/presentation/screen/profile/view/header/presenter/HomeMeHeaderPresenter;",
        "presenter",
        "Ldigifit/android/virtuagym/structure/presentation/screen/profile/view/header/presenter/HomeMeHeaderPresenter;",
        "getPresenter",
        "()Ldigifit/android/virtuagym/structure/presentation/screen/profile/view/header/presenter/HomeMeHeaderPresenter;",
        "setPresenter",
        "(Ldigifit/android/virtuagym/structure/presentation/screen/profile/view/header/presenter/HomeMeHeaderPresenter;)V",
        "Landroid/content/Context;", "context", "<init>", "(Landroid/content/Context;)V", "Landroid/util/AttributeSet;",
        "attrs", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "app-fitness_cmaRelease"}, k = 1, mv = {1,
        1, 15}, pn = "", xi = 0, xs = "")
public final class HomeMeHeaderView extends BaseActionCard implements HomeMeHeaderPresenter.View {

    public HashMap _$_findViewCache;

    public ImageLoader imageLoader;

    public HomeMeHeaderPresenter presenter;

    @Override
    public void blockAccessToProfile() {
        disableCardClick();
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.my_profile);
        Intrinsics.checkExpressionValueIsNotNull(textView, "my_profile");
        Intrinsics.checkParameterIsNotNull(textView, "$this$gone");
        textView.setVisibility(View.GONE);
    }

    @Override
    public void hideProViews() {
        ImageView imageView = (ImageView) _$_findCachedViewById(ViewIds.pro_badge);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "pro_badge");
        Intrinsics.checkParameterIsNotNull(imageView, "$this$invisible");
        imageView.setVisibility(View.INVISIBLE);
        ImageView imageView2 = (ImageView) _$_findCachedViewById(ViewIds.pro_circle);
        Intrinsics.checkExpressionValueIsNotNull(imageView2, "pro_circle");
        Intrinsics.checkParameterIsNotNull(imageView2, "$this$invisible");
        imageView2.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showProViews() {
        ImageView imageView = (ImageView) _$_findCachedViewById(ViewIds.pro_badge);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "pro_badge");
        Intrinsics.checkParameterIsNotNull(imageView, "$this$show");
        imageView.setVisibility(View.VISIBLE);
        ImageView imageView2 = (ImageView) _$_findCachedViewById(ViewIds.pro_circle);
        Intrinsics.checkExpressionValueIsNotNull(imageView2, "pro_circle");
        Intrinsics.checkParameterIsNotNull(imageView2, "$this$show");
        imageView2.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAmountOfUnreadNotifications() {
        View _$_findCachedViewById = _$_findCachedViewById(ViewIds.notification_badge);
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById, "notification_badge");
        Intrinsics.checkParameterIsNotNull(_$_findCachedViewById, "$this$gone");
        _$_findCachedViewById.setVisibility(View.GONE);
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(id, findViewById);
        return findViewById;
    }

    @Override
    public boolean shouldShowView() {
        return true;
    }

    @Override
    public void onViewCreated() {
        View inflate = View.inflate(getContext(), R.layout.widget_me_profile_header, null);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "View.inflate(context, R.…_me_profile_header, null)");
        setContentView(inflate);
        ((RoundedImageView) _$_findCachedViewById(ViewIds.user_profile_image)).setOnClickListener(new OwnProfileClickListener(this));
        setCardClickListener(new OwnProfileClickListener(this));
        ((BrandAwareImageView) _$_findCachedViewById(ViewIds.notification_icon)).setOnClickListener(new NotificationIconClickListener(this));
        HomeMeHeaderPresenter homeMeHeaderPresenter = this.presenter;
        if (homeMeHeaderPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        if (homeMeHeaderPresenter == null) {
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(this, "view");
        homeMeHeaderPresenter.view = this;
    }

    @Override
    public void showNotificationIcon() {
        View _$_findCachedViewById = _$_findCachedViewById(ViewIds.notification_icon);
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById, "notification_icon");
        Intrinsics.checkParameterIsNotNull(_$_findCachedViewById, "$this$show");
        _$_findCachedViewById.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAmountOfUnreadNotifications() {
        View _$_findCachedViewById = _$_findCachedViewById(ViewIds.notification_badge);
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById, "notification_badge");
        Intrinsics.checkParameterIsNotNull(_$_findCachedViewById, "$this$show");
        _$_findCachedViewById.setVisibility(View.VISIBLE);
    }

    @Override
    public void setImage(String imageId, int errorDrawableResId) {
        Intrinsics.checkParameterIsNotNull(imageId, "imageId");
        ImageLoader imageLoader2 = this.imageLoader;
        if (imageLoader2 != null) {
            CommonHelpers.configureHolder(imageLoader2, imageId, ThumbnailSize.PROFILE_PICTURE_THUMB_220_220, errorDrawableResId).into((RoundedImageView) _$_findCachedViewById(ViewIds.user_profile_image));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
            throw null;
        }
    }

    public HomeMeHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
    }

    @Override
    public void inject() {
        AppComponent2 component2 = (AppComponent2) ComponentFactories.createViewComponent(this);
        AccentColor accentColor = component2.applicationComponent.accentColor();
        Preconditions.checkNotNull(accentColor, "Cannot return null from a non-@Nullable component method");
        this.accentColor = accentColor;
        HomeMeHeaderPresenter homeMeHeaderPresenter = new HomeMeHeaderPresenter();
        homeMeHeaderPresenter.profilePickerBus = new ImageLoadSubjects();
        homeMeHeaderPresenter.userDetails = component2.userDetails();
        homeMeHeaderPresenter.navigator = component2.navigator();
        homeMeHeaderPresenter.clubFeatures = component2.clubFeatures();
        NotificationRepository notificationRepository = new NotificationRepository();
        notificationRepository.mapper = new NotificationMapper();
        homeMeHeaderPresenter.notificationRepository = notificationRepository;
        MenuFeatureChecker menuFeatureChecker = new MenuFeatureChecker();
        menuFeatureChecker.clubFeatures = component2.clubFeatures();
        menuFeatureChecker.userDetails = component2.userDetails();
        menuFeatureChecker.featureSettings = new FeatureSettings();
        homeMeHeaderPresenter.appFeatures = menuFeatureChecker;
        this.presenter = homeMeHeaderPresenter;
        this.imageLoader = component2.imageLoader();
    }

    @Override
    public void hideNotificationIcon() {
        View view = (BrandAwareImageView) _$_findCachedViewById(ViewIds.notification_icon);
        Intrinsics.checkExpressionValueIsNotNull(view, "notification_icon");
        Intrinsics.checkParameterIsNotNull(view, "$this$gone");
        view.setVisibility(View.GONE);
    }

    @Override
    public void allowAccessToProfile() {
        // Opens the user's own profile when the card is clicked
        final class OpenProfileOnClick extends Lambda<Unit> implements Function1<View, Unit> {
            OpenProfileOnClick() {
                super(1);
            }

            @Override
            public Unit invoke(View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                AppNavigator navigator = HomeMeHeaderView.this.getPresenter().navigator;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                    throw null;
                }
                AppNavigator.openUserProfile$default(navigator, 0, 1);
                return Unit.INSTANCE;
            }
        }
        setCardClickListener(new OpenProfileOnClick());
        View view = (TextView) _$_findCachedViewById(ViewIds.my_profile);
        Intrinsics.checkExpressionValueIsNotNull(view, "my_profile");
        Intrinsics.checkParameterIsNotNull(view, "$this$show");
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void setImage(Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        ((RoundedImageView) _$_findCachedViewById(ViewIds.user_profile_image)).setImageBitmap(bitmap);
    }

    @Override
    public void loadDataOnResume() {
        HomeMeHeaderPresenter homeMeHeaderPresenter = this.presenter;
        if (homeMeHeaderPresenter != null) {
            RalveNorFlags ralveNorFlags = homeMeHeaderPresenter.clubFeatures;
            if (ralveNorFlags == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
                throw null;
            } else if (ralveNorFlags.isProfileAccessBlocked()) {
                HomeMeHeaderPresenter.View view = homeMeHeaderPresenter.view;
                if (view != null) {
                    view.blockAccessToProfile();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            } else {
                HomeMeHeaderPresenter.View view2 = homeMeHeaderPresenter.view;
                if (view2 != null) {
                    view2.allowAccessToProfile();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            }
            HomeMeHeaderPresenter.View view3 = homeMeHeaderPresenter.view;
            if (view3 != null) {
                UserProfile userProfile = homeMeHeaderPresenter.userDetails;
                if (userProfile != null) {
                    view3.setName(userProfile.getDisplayName());
                    HomeMeHeaderPresenter.View view4 = homeMeHeaderPresenter.view;
                    if (view4 != null) {
                        UserProfile userProfile2 = homeMeHeaderPresenter.userDetails;
                        if (userProfile2 != null) {
                            view4.setImage(userProfile2.getAvatar(), R.drawable.ic_gender_neutral);
                            MenuFeatureChecker menuFeatureChecker = homeMeHeaderPresenter.appFeatures;
                            if (menuFeatureChecker != null) {
                                if (menuFeatureChecker.areNotificationsHidden()) {
                                    HomeMeHeaderPresenter.View view5 = homeMeHeaderPresenter.view;
                                    if (view5 != null) {
                                        view5.hideAmountOfUnreadNotifications();
                                        HomeMeHeaderPresenter.View view6 = homeMeHeaderPresenter.view;
                                        if (view6 != null) {
                                            view6.hideNotificationIcon();
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("view");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("view");
                                        throw null;
                                    }
                                } else {
                                    NotificationRepository notificationRepository = homeMeHeaderPresenter.notificationRepository;
                                    if (notificationRepository != null) {
                                        Single<Integer> unViewedAmount = new RawQueryOperation("SELECT * FROM notification WHERE viewed = 0").execute().map(new NotificationCountMapper(notificationRepository));
                                        Intrinsics.checkExpressionValueIsNotNull(unViewedAmount, "notificationRepository.findUnViewedAmount()");
                                        Subscription unViewedSubscription = ViewUtils.subscribe(ViewUtils.applySchedulers(unViewedAmount), new UnreadNotificationCountAction(homeMeHeaderPresenter));
                                        homeMeHeaderPresenter.subscriptions.add(unViewedSubscription);
                                        HomeMeHeaderPresenter.View view7 = homeMeHeaderPresenter.view;
                                        if (view7 != null) {
                                            view7.showNotificationIcon();
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("view");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("notificationRepository");
                                        throw null;
                                    }
                                }
                                UserProfile userProfile3 = homeMeHeaderPresenter.userDetails;
                                if (userProfile3 != null) {
                                    if (userProfile3.isPro()) {
                                        HomeMeHeaderPresenter.View view8 = homeMeHeaderPresenter.view;
                                        if (view8 != null) {
                                            view8.showProViews();
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("view");
                                            throw null;
                                        }
                                    } else {
                                        HomeMeHeaderPresenter.View view9 = homeMeHeaderPresenter.view;
                                        if (view9 != null) {
                                            view9.hideProViews();
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("view");
                                            throw null;
                                        }
                                    }
                                    HomeMeHeaderPresenter.View view10 = homeMeHeaderPresenter.view;
                                    if (view10 != null) {
                                        rx.subscriptions.CompositeSubscription subscriptions = homeMeHeaderPresenter.subscriptions;
                                        ObservableLoader observableLoader = homeMeHeaderPresenter.profilePickerBus;
                                        if (observableLoader != null) {
                                            AvatarChangeAction action = new AvatarChangeAction<>(view10);
                                            Intrinsics.checkParameterIsNotNull(action, "action");
                                            Subscription avatarSubscription = observableLoader.load(ImageLoadSubjects.bitmapSubject, action);
                                            Intrinsics.checkExpressionValueIsNotNull(avatarSubscription, "subscribe(sNewProfileIma\u2026PickedObservable, action)");
                                            subscriptions.add(avatarSubscription);
                                            return;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("profilePickerBus");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("view");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("appFeatures");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void setAmountOfUnreadNotifications(int amount) {
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.notification_badge);
        Intrinsics.checkExpressionValueIsNotNull(textView, "notification_badge");
        textView.setText(String.valueOf(amount));
    }

    @Override
    public void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.username);
        Intrinsics.checkExpressionValueIsNotNull(textView, "username");
        textView.setText(name);
    }

    public final ImageLoader getImageLoader() {
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
            throw null;
        }
        return imageLoader;
    }

    public final HomeMeHeaderPresenter getPresenter() {
        HomeMeHeaderPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return presenter;
    }

    public final void setImageLoader(ImageLoader imageLoader) {
        Intrinsics.checkParameterIsNotNull(imageLoader, "<set-?>");
        this.imageLoader = imageLoader;
    }

    public final void setPresenter(HomeMeHeaderPresenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "<set-?>");
        this.presenter = presenter;
    }
}
