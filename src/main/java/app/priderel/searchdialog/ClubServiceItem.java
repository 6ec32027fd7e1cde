/*
 * Builds a row item from a club service JSON model by copying its id and text. The icon URL is
 * made from the static host name of an ApiEndpoints whose resource retriever comes from the app
 * component.
 */
package app.priderel.searchdialog;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;

import app.server.ApiEndpoints;
import app.settings.App;
import app.activity.strength.ComponentFactories;
import app.di.component.ContextComponent;
import dagger.internal.Preconditions;

public class ClubServiceItem {
    public ClubServiceItem(ClubServiceJsonModel serviceModel) {
        ApiEndpoints endpoints = new ApiEndpoints();
        endpoints.resourceRetriever = velrato.android.common.structure.domain.util.ui.view.AppComponents.getAppComponent().resourceProvider();
        Preconditions.checkNotNull(endpoints, "Cannot return null from a non-@Nullable component method");
        this.imageConfig = endpoints;
        this.serviceId = serviceModel.service_id;
        this.iconUrl = String.format("%s/images/club_services/%s", new Object[]{
                (this.imageConfig).getStaticHostname(), serviceModel.icon});
        this.text = serviceModel.text;
    }

    /**
     * checked starts as false, so every service begins unselected until a checkbox event sets it.
     */
    public boolean checked;
    public ApiEndpoints imageConfig;
    public final String iconUrl;
    public String serviceId;
    public final String text;
}
