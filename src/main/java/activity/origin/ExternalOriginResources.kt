/*
 * Maps each ExternalOrigin value to two Android resource ids, the drawable for its icon and the
 * string for its display name, through stateless companion functions that need no instance.
 */
package activity.origin

import app.activity.mapping.ExternalOrigin
import app.ui.ids.DrawableIds
import app.ui.ids.ResourceString

class ExternalOriginResources {
    companion object {
        /**
         * The when is an exhaustive expression over the enum with no else branch, so adding an
         * ExternalOrigin value stops compilation until it gets an icon here.
         */
        fun getIconRes(externalOrigin: ExternalOrigin): Int {
            return when (externalOrigin) {
                ExternalOrigin.GOOGLE_FIT -> DrawableIds.ic_google_fit
                ExternalOrigin.APPLE_HEALTH -> DrawableIds.apple_health_icon_noborder
                ExternalOrigin.NEO_HEALTH_ONE -> DrawableIds.neo_health_one_thumb
                ExternalOrigin.NEO_HEALTH_GO -> DrawableIds.neo_health_go_thumb
                ExternalOrigin.NEO_HEALTH_ONYX -> DrawableIds.neo_health_onyx_thumb
                ExternalOrigin.NEO_HEALTH_PULSE -> DrawableIds.neo_health_pulse_thumb
            }
        }

        /**
         * Mirrors getIconRes branch for branch, so a new origin needs a name entry here as well.
         */
        fun getNameRes(externalOrigin: ExternalOrigin): Int {
            return when (externalOrigin) {
                ExternalOrigin.GOOGLE_FIT -> ResourceString.google_fit_name
                ExternalOrigin.APPLE_HEALTH -> ResourceString.apple_health_name
                ExternalOrigin.NEO_HEALTH_ONE -> ResourceString.neo_health_one_name
                ExternalOrigin.NEO_HEALTH_GO -> ResourceString.neo_health_go_name
                ExternalOrigin.NEO_HEALTH_ONYX -> ResourceString.neo_health_onyx_name
                ExternalOrigin.NEO_HEALTH_PULSE -> ResourceString.neo_health_pulse_name
            }
        }
    }
}
