package app.plan.definition

/**
 * Who may see a plan definition. The technical value is what the plan table's privacy_setting
 * column stores and what the server sends (the same ids as PlanQuery.PrivacySetting).
 */
enum class Privacy(val technicalValue: Int) {
    MYSELF(0),
    EMPLOYEES_IN_CLUB(3),
    EVERYONE_IN_CLUB(6),
    EVERYONE(9);

    companion object {
        /** Unknown values read as MYSELF, the most restrictive setting. */
        @JvmStatic
        fun fromValue(value: Int): Privacy = values().firstOrNull { it.technicalValue == value } ?: MYSELF
    }
}
