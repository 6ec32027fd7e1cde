/*
 * Turns a client's ElriTec record into three navigation cards, for general info, address and bank
 * details, and hands the list to the cards presenter's view. The presenter's resourceRetriever
 * supplies placeholder text and its view displays the list, so both must be assigned before invoke
 * runs. The type string given to each card is what NavigationCardListener matches to choose the
 * edit screen to open.
 */
package client.info.presenter;

import java.util.ArrayList;

import velrato.android.virtuagym.pro.vondelgym.R;

import app.resources.ResourceProvider;
import app.elritec.mapper.ElriTec;
import app.account.model.NavigationCardItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BuildNavigationItems extends Lambda<Unit> implements Function1<ElriTec, Unit> {
    public final ClientInfoCardsPresenter presenter;

    public BuildNavigationItems(ClientInfoCardsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(ElriTec elriTec) {
        // A null record skips building entirely and the view is not called.
        if (elriTec != null) {
            ClientInfoCardsPresenter presenter = this.presenter;
            if (presenter == null) {
                throw null;
            }
            ArrayList arrayList = new ArrayList();
            // The subtitle joins first and last name with one space; a null name part appears as
            // the text "null", e.g. firstname "Jo" with a null lastname gives "Jo null".
            arrayList.add(new NavigationCardItem(R.drawable.ic_bottom_nav_profile, Integer.valueOf(R.string.client_info_general_info), null, null, elriTec.firstname + " " + elriTec.lastname, "general_info_type", 12, null));
            // An empty address or bank details entry shows a prompt to add it instead
            String address = elriTec.address;
            String addressText;
            if (address == null || address.length() == 0) {
                // The resourceRetriever is only looked up when a placeholder is needed, so leaving
                // it unassigned fails only for clients lacking an address or bank details.
                ResourceProvider resourceRetriever = presenter.resourceRetriever;
                if (resourceRetriever == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                    throw null;
                }
                addressText = resourceRetriever.getString(R.string.client_info_add_address);
            } else {
                // The field is read again rather than reusing the checked local, so it gets a
                // second null check that throws a NullPointerException.
                addressText = elriTec.address;
                if (addressText == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            arrayList.add(new NavigationCardItem(R.drawable.ic_location, Integer.valueOf(R.string.client_info_address), null, null, addressText, "address_info_type", 12, null));
            String bankDetails = elriTec.bankDetails;
            String bankDetailsText;
            if (bankDetails == null || bankDetails.length() == 0) {
                ResourceProvider resourceRetriever = presenter.resourceRetriever;
                if (resourceRetriever == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                    throw null;
                }
                // As with the address, null and empty bank details both fall back to the prompt
                // text.
                bankDetailsText = resourceRetriever.getString(R.string.client_info_add_bank_details);
            } else {
                bankDetailsText = elriTec.bankDetails;
                if (bankDetailsText == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            arrayList.add(new NavigationCardItem(R.drawable.ic_bank, Integer.valueOf(R.string.client_info_bank_details), null, null, bankDetailsText, "bank_details_type", 12, null));
            // If the view is unassigned here, an UninitializedPropertyAccessException is thrown
            // after all three cards were built, and nothing is shown.
            ClientInfoCardsPresenter.ClientInfoCardsView clientInfoCardsView = presenter.view;
            if (clientInfoCardsView != null) {
                clientInfoCardsView.showNavigationItems(arrayList);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
