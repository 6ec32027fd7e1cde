package app.activity.mapping

/**
 * The service or tracker an activity was imported from. The technical name is what the server and
 * the actinst table store.
 */
enum class ExternalOrigin(val technicalName: String) {
    GOOGLE_FIT("google_fit"),
    APPLE_HEALTH("apple_health"),
    NEO_HEALTH_ONE("neo_health_one"),
    NEO_HEALTH_GO("neo_health_go"),
    NEO_HEALTH_ONYX("neo_health_onyx"),
    NEO_HEALTH_PULSE("neo_health_pulse");

    companion object {
        /** The origin with this technical name, ignoring case; null for none or an unknown name. */
        fun fromTechnicalName(technicalName: String?): ExternalOrigin? {
            if (technicalName == null) {
                return null
            }
            return values().firstOrNull { it.technicalName.equals(technicalName, ignoreCase = true) }
        }
    }
}
