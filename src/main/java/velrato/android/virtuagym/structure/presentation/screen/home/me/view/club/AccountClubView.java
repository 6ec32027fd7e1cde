/*
 * Shows the user's current club as a card and decides whether the card can be clicked and whether
 * a club switch action appears. setupViews pulls the dependencies from a ViewComponent and builds
 * the presenter. It must run first, because shouldShow, refreshContent and the getters throw while
 * those fields are unset. onVisible inflates the card content and wires the details click.
 * refreshContent then binds this view to the presenter, subscribes to the current club, and sets
 * clickability and switcher visibility by calling back into the contract methods here. Those
 * setters find their views through findCachedView, so they need the content inflated by onVisible.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.me.view.club;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import user.profile.UserProfile;
import velrato.android.common.structure.domain.branding.AccentColor;
import velrato.android.common.structure.domain.branding.PrimaryColor;
import app.club.storage.ClubQuery;
import app.club.mapping.RalveNorFlags;
import app.ui.extensions.ViewUtils;
import app.image.loader.ImageLoader;
import app.image.loader.ImageRequestBuilder;
import app.navigation.links.TransitionAnimation;
import app.widget.card.BaseActionCard;
import app.activity.strength.ComponentFactories;
import app.di.component.ViewComponent;
import velrato.android.virtuagym.pro.vondelgym.R;
import app.explore.events.AppNavigator;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.view.ClubSwitcherActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Preconditions;

import rx.Subscription;

public final class AccountClubView extends BaseActionCard implements AccountClubViewPresenter.AccountClubViewContract {
    public ImageLoader imageLoader;
    public AccountClubViewPresenter presenter;
    public UserProfile userDetails;
    /**
     * Maps view ids to found views. onVisible resets it to null so views from an earlier inflation
     * are not reused, and findCachedView recreates it on demand.
     */
    public HashMap viewCache;

    @Override
    public boolean shouldShow() {
        UserProfile userDetails = this.userDetails;
        if (userDetails != null) {
            // The card is shown only for users with a club. Before setupViews the call below
            // throws UninitializedPropertyAccessException, so the throw null after it is never
            // reached.
            return userDetails.hasClub();
        }
        Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        throw null;
    }

    public AccountClubView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setupViews() {
        // The cast expects the factory to return a ViewComponent for this view; every dependency
        // below comes from it.
        ViewComponent viewComponent = (ViewComponent) ComponentFactories.create(this);
        AccentColor accentColor = viewComponent.applicationComponent.accentColor();
        // If the component hands back null, this throws NullPointerException with the message
        // instead of storing null.
        Preconditions.checkNotNull(accentColor, "Cannot return null from a non-@Nullable component method");
        // accentColor is an inherited field; it is not declared in this class.
        this.accentColor = accentColor;
        // The presenter is built by hand and its fields are assigned directly. refreshContent
        // throws if clubRepository, clubFeatures or userDetails is still null.
        AccountClubViewPresenter accountClubViewPresenter = new AccountClubViewPresenter();
        accountClubViewPresenter.navigator = viewComponent.navigator();
        accountClubViewPresenter.userDetails = viewComponent.userDetails();
        accountClubViewPresenter.clubRepository = viewComponent.clubRepository();
        PrimaryColor primaryColor = viewComponent.applicationComponent.primaryColor();
        Preconditions.checkNotNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        accountClubViewPresenter.primaryColor = primaryColor;
        accountClubViewPresenter.clubFeatures = viewComponent.clubFeatures();
        this.presenter = accountClubViewPresenter;
        this.imageLoader = viewComponent.imageLoader();
        // The view keeps its own user details for shouldShow, separate from the presenter's; both
        // are obtained from the component.
        this.userDetails = viewComponent.userDetails();
    }

    @Override
    public void refreshContent() {
        AccountClubViewPresenter accountClubViewPresenter = this.presenter;
        if (accountClubViewPresenter != null) {
            if (accountClubViewPresenter != null) {
                // Binds this card as the presenter's view before any contract call below needs it.
                Intrinsics.checkParameterIsNotNull(this, "view");
                accountClubViewPresenter.view = this;
                ClubQuery clubQuery = accountClubViewPresenter.clubRepository;
                if (clubQuery == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clubRepository");
                    throw null;
                }
                // Subscribes to the current club on the schedulers from applySchedulers and passes
                // results to ClubDetailsSubscriber. The subscription goes into the presenter's
                // collection, and each refresh adds another entry.
                Subscription subscription = ViewUtils.subscribeWith(ViewUtils.applySchedulers(clubQuery.getCurrentClub()), new ClubDetailsSubscriber(accountClubViewPresenter));
                accountClubViewPresenter.subscriptions.add(subscription);
                RalveNorFlags ralveNorFlags = accountClubViewPresenter.clubFeatures;
                if (ralveNorFlags == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
                    throw null;
                }
                // When the feature flags disable club details, the details container stops
                // reacting to clicks. Otherwise it is made clickable again, so a later refresh
                // undoes an earlier disable.
                if (ralveNorFlags.isClubDetailsDisabled()) {
                    AccountClubViewPresenter.AccountClubViewContract accountClubViewContract = accountClubViewPresenter.view;
                    if (accountClubViewContract != null) {
                        accountClubViewContract.disableCardClickability();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                } else {
                    AccountClubViewPresenter.AccountClubViewContract accountClubViewContract2 = accountClubViewPresenter.view;
                    if (accountClubViewContract2 != null) {
                        accountClubViewContract2.enableCardClickability();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                }
                UserProfile userDetails = accountClubViewPresenter.userDetails;
                if (userDetails == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                    throw null;
                } else if (!userDetails.isLoggedIn()) {
                    AccountClubViewPresenter.AccountClubViewContract accountClubViewContract3 = accountClubViewPresenter.view;
                    if (accountClubViewContract3 != null) {
                        accountClubViewContract3.hideClubSwitcher();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                } else {
                    UserProfile userDetails2 = accountClubViewPresenter.userDetails;
                    if (userDetails2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                        throw null;
                    } else if (userDetails2.getClubs().size() > 1) {
                        // The switcher is only useful when the user belongs to more than one club.
                        AccountClubViewPresenter.AccountClubViewContract accountClubViewContract4 = accountClubViewPresenter.view;
                        if (accountClubViewContract4 != null) {
                            accountClubViewContract4.showClubSwitcher();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                    } else {
                        AccountClubViewPresenter.AccountClubViewContract accountClubViewContract5 = accountClubViewPresenter.view;
                        if (accountClubViewContract5 != null) {
                            accountClubViewContract5.hideClubSwitcher();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                    }
                }
            } else {
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void disableCardClickability() {
        // This is the same container that onVisible gave the guarded click listener; setClickable
        // only toggles whether it reacts to clicks.
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.club_details_container);
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "club_details_container");
        constraintLayout.setClickable(false);
    }

    @Override
    public void enableCardClickability() {
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.club_details_container);
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "club_details_container");
        constraintLayout.setClickable(true);
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void hideClubSwitcher() {
        // Hides the card's top action, the same slot that showClubSwitcher fills through
        // setTopAction.
        hideTopAction();
    }

    @Override
    public void setIcon(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader != null) {
            // Loads the image from url, scaled with centerInside, into the club icon view.
            ImageRequestBuilder requestBuilder = imageLoader.loadUrl(url);
            requestBuilder.centerInside();
            requestBuilder.into((ImageView) findCachedView(R.id.club_icon));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        throw null;
    }

    @Override
    public void setIconBackgroundColor(int color) {
        View findCachedView = findCachedView(R.id.club_icon_background);
        Intrinsics.checkExpressionValueIsNotNull(findCachedView, "club_icon_background");
        // mutate() gives this view its own drawable state, so the tint does not recolor other
        // views that share the same background resource.
        Drawable mutate = findCachedView.getBackground().mutate();
        Intrinsics.checkExpressionValueIsNotNull(mutate, "club_icon_background.background.mutate()");
        ViewUtils.tint(mutate, color);
    }

    @Override
    public void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(R.id.club_name);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "club_name");
        appCompatTextView.setText(name);
    }

    @Override
    public void showClubSwitcher() {
        String switchLabel = getResources().getString(R.string.switch_word);
        Intrinsics.checkExpressionValueIsNotNull(switchLabel, "resources.getString(R.string.switch_word)");
        // The navigator is read from the presenter at click time, not when the listener is
        // created, and getPresenter throws if setupViews has not run.
        setTopAction(switchLabel, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppNavigator navigator = AccountClubView.this.getPresenter().navigator;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                    throw null;
                }
                ClubSwitcherActivity.Companion companion = ClubSwitcherActivity.Companion;
                Activity activity = navigator.activity;
                if (activity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                if (companion == null) {
                    throw null;
                }
                // Opens ClubSwitcherActivity for a result with request code 27 and a
                // push-in-from-right transition; the Intent's context is the navigator's activity.
                navigator.startActivityForResult(new android.content.Intent(activity, ClubSwitcherActivity.class), 27,
                        TransitionAnimation.PUSH_IN_FROM_RIGHT);
            }
        });
    }

    @Override
    public void showOpeningHours(String openingHours) {
        Intrinsics.checkParameterIsNotNull(openingHours, "openingHours");
        // Example: an empty string hides the text view with GONE so it takes no space; any
        // non-empty text is set and the view is made visible.
        if (openingHours.length() > 0) {
            TextView textView = (TextView) findCachedView(R.id.club_opening_hours);
            Intrinsics.checkExpressionValueIsNotNull(textView, "club_opening_hours");
            textView.setText(openingHours);
            // This looks up the same view as above, which is now served from the cache.
            View openingHoursView = (TextView) findCachedView(R.id.club_opening_hours);
            Intrinsics.checkExpressionValueIsNotNull(openingHoursView, "club_opening_hours");
            openingHoursView.setVisibility(View.VISIBLE);
            return;
        }
        View openingHoursView2 = (TextView) findCachedView(R.id.club_opening_hours);
        Intrinsics.checkExpressionValueIsNotNull(openingHoursView2, "club_opening_hours");
        openingHoursView2.setVisibility(View.GONE);
    }

    @Override
    public void onVisible() {
        // The title is set first, then the content is inflated without a parent and handed to
        // setContentView.
        setTitle(getResources().getString(R.string.club));
        View inflate = View.inflate(getContext(), R.layout.widget_home_me_club, null);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "View.inflate(context, R.…idget_home_me_club, null)");
        // The club views exist only from this point. The click listener below, and every setter
        // that uses findCachedView, depend on this inflation; the views cached from an earlier one
        // are dropped.
        setContentView(inflate);
        viewCache = null;
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.club_details_container);
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "club_details_container");
        // Clicks on the details container go to ClubDetailsClickListener through a guarded
        // listener with a guard value of 500.
        ViewUtils.setGuardedOnClickListener(constraintLayout, new ClubDetailsClickListener(this), 500);
    }

    /**
     * The getters throw UninitializedPropertyAccessException when the field is unset instead of
     * returning null.
     */
    public final ImageLoader getImageLoader() {
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader != null) {
            return imageLoader;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        throw null;
    }

    public final AccountClubViewPresenter getPresenter() {
        AccountClubViewPresenter accountClubViewPresenter = this.presenter;
        if (accountClubViewPresenter != null) {
            return accountClubViewPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    public final UserProfile getUserDetails() {
        UserProfile userDetails = this.userDetails;
        if (userDetails != null) {
            return userDetails;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        throw null;
    }

    public final void setImageLoader(ImageLoader imageLoader) {
        // The setters reject null with checkParameterIsNotNull, so they cannot clear a field back
        // to null.
        Intrinsics.checkParameterIsNotNull(imageLoader, "<set-?>");
        this.imageLoader = imageLoader;
    }

    public final void setPresenter(AccountClubViewPresenter accountClubViewPresenter) {
        Intrinsics.checkParameterIsNotNull(accountClubViewPresenter, "<set-?>");
        this.presenter = accountClubViewPresenter;
    }

    public final void setUserDetails(UserProfile userDetails) {
        Intrinsics.checkParameterIsNotNull(userDetails, "<set-?>");
        this.userDetails = userDetails;
    }

    // Looks up views by id once and keeps them for later calls.
    @Override
    public View findCachedView(int id) {
        // The map is created lazily, because onVisible drops it.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        // A failed lookup stores null, and get returns null for it again next time, so a missing
        // id is searched on every call rather than cached.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
