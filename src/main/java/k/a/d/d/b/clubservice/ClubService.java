/*
 * Holds the display text and icon of one club service, copied from its JSON model at construction.
 */
package k.a.d.d.b.clubservice;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;

public class ClubService {
    public final String text;
    public final String icon;

    /**
     * A null model throws NullPointerException at the first field read.
     */
    public ClubService(ClubServiceJsonModel clubServiceJsonModel) {
        String serviceId = clubServiceJsonModel.service_id;
        this.text = clubServiceJsonModel.text;
        this.icon = clubServiceJsonModel.icon;
    }
}
