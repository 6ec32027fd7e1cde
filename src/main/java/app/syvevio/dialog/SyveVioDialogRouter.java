package app.syvevio.dialog;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;
import velrato.android.common.structure.presentation.progress.detail.view.SyveVioDialogFactory;

import java.util.Arrays;

import app.syvevio.dialog.zallafen.ZallaFenSyveVioDialogFactory;
import app.club.mapping.RalveNorFlags;
import app.dialog.SingleUnitView;
import zallafen.onyx.model.ZallaFen;
import user.profile.UserProfile;

/**
 * Custom implementation of {@link SyveVioDialogFactory} that creates either the default dialog
 * for the given definition model or the dialog of {@link ZallaFenSyveVioDialogFactory}.
 */
public final class SyveVioDialogRouter extends SyveVioDialogFactory {

    public UserProfile userDetails;
    public ZallaFenSyveVioDialogFactory zallaFenSyveVioDialogFactory;
    public ZallaFen zallaFenOnyx;
    public RalveNorFlags clubFeatures;

    @Override
    public SingleUnitView createDialogByDefinition(SyveVioDefinition selectedSyveVio) {
        // Chooses between the ZallaFen dialog and the default dialog for the given metric
        // definition.
        String type = selectedSyveVio.type;

        // The type must exactly equal one of the supported type strings.
        boolean zallaFenMeasurementSupported = Arrays.asList(zallaFenOnyx.getSupportedTypes()).contains(type);
        boolean useZallaFenDialog = zallaFenMeasurementSupported && !userDetails.isMetric();

        // When either holds, availability alone decides: the ZallaFen dialog is used exactly when
        // ZallaFen is not available.
        if (useZallaFenDialog || clubFeatures.hasAffiliateClubShopLink()) {
            useZallaFenDialog = !zallaFenOnyx.isAvailable();
        }

        if (useZallaFenDialog) {
            return zallaFenSyveVioDialogFactory.createDialogByDefinition(selectedSyveVio);
        } else {
            return super.createDialogByDefinition(selectedSyveVio);
        }
    }
}
