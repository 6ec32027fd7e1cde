/*
 * Handles taps on the client info navigation cards by opening the matching edit screen. The card's
 * type, which BuildNavigationItems sets to general_info_type, address_info_type or
 * bank_details_type, selects GeneralInfoActivity, AddressActivity or BankDetailsActivity. That
 * screen is started through the presenter's navigator. Both the navigator and the navigator's
 * activity must be assigned before a card is clicked.
 */
package client.info.view;

import android.app.Activity;
import android.content.Intent;

import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view.ClientInfoCard;

import app.explore.events.AppNavigator;
import app.android.mobile.structure.presentation.screen.coach.client.edit.details.AddressActivity;
import app.android.mobile.structure.presentation.screen.coach.client.edit.details.BankDetailsActivity;
import app.android.mobile.structure.presentation.screen.coach.client.edit.details.GeneralInfoActivity;
import client.info.presenter.ClientInfoCardsPresenter;
import app.account.model.NavigationCardItem;
import app.account.view.NavigationCardAdapter.OnCardClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationCardListener implements OnCardClickListener {
    public final ClientInfoCard card;

    public NavigationCardListener(ClientInfoCard clientInfoCard) {
        this.card = clientInfoCard;
    }

    @Override
    public void onCardClick(NavigationCardItem navigationCardItem) {
        Intrinsics.checkParameterIsNotNull(navigationCardItem, "navigationCardItem");
        // A card without a presenter throws a NullPointerException before the type is examined.
        ClientInfoCardsPresenter presenter = this.card.getPresenter();
        if (presenter == null) {
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(navigationCardItem, "item");
        // Opens the edit screen that matches the clicked card's type
        String type = navigationCardItem.type;
        // The hash code only narrows the candidates and equals confirms the exact string, so any
        // other type, including different text with a matching hash, opens nothing.
        int hashCode = type.hashCode();
        if (hashCode != -1112091232) {
            if (hashCode != 226206100) {
                if (hashCode == 887477306 && type.equals("bank_details_type")) {
                    AppNavigator appNavigator = presenter.navigator;
                    // The navigator and then its activity are checked, and either one unassigned
                    // throws UninitializedPropertyAccessException naming it.
                    if (appNavigator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigator");
                        throw null;
                    }
                    BankDetailsActivity.Companion companion = BankDetailsActivity.Companion;
                    Activity activity = appNavigator.activity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    } else if (companion != null) {
                        Intrinsics.checkParameterIsNotNull(activity, "context");
                        // The intent carries no extras, so the edit screen receives no client data
                        // through it.
                        appNavigator.startScreen(new Intent(activity, BankDetailsActivity.class));
                    } else {
                        throw null;
                    }
                }
            } else if (type.equals("general_info_type")) {
                // Same steps as the bank details branch, with the general info screen as the
                // target.
                AppNavigator appNavigator2 = presenter.navigator;
                if (appNavigator2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                    throw null;
                }
                GeneralInfoActivity.Companion companion2 = GeneralInfoActivity.Companion;
                Activity activity2 = appNavigator2.activity;
                if (activity2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                } else if (companion2 != null) {
                    Intrinsics.checkParameterIsNotNull(activity2, "context");
                    appNavigator2.startScreen(new Intent(activity2, GeneralInfoActivity.class));
                } else {
                    throw null;
                }
            }
        } else if (type.equals("address_info_type")) {
            // Same steps again, opening the address screen.
            AppNavigator appNavigator3 = presenter.navigator;
            if (appNavigator3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
                throw null;
            }
            AddressActivity.Companion companion3 = AddressActivity.Companion;
            Activity activity3 = appNavigator3.activity;
            if (activity3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            } else if (companion3 != null) {
                Intrinsics.checkParameterIsNotNull(activity3, "context");
                appNavigator3.startScreen(new Intent(activity3, AddressActivity.class));
            } else {
                throw null;
            }
        }
    }
}
