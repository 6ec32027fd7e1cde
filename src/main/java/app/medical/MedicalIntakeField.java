/*
 * Names the fields of a medical intake form, each with a lowercase string key; the key need not
 * match the constant, as MANDATORY_INTAKE uses "parq".
 */
package app.medical;

public enum MedicalIntakeField {
    MAIN_GOAL("main_goal"),
    MAIN_GOAL_EXTRA_INFO("main_goal_extra_info"),
    INJURY_EXTRA_INFO("injury_extra_info"),
    INJURY("injury"),
    EMERGENCY_CONTACT_NAME("emergency_contact_name"),
    EMERGENCY_PHONE_NUMBER("emergency_phone_number"),
    DISEASE("disease"),
    DISEASE_EXTRA_INFO("disease_extra_info"),
    MANDATORY_INTAKE("parq");

    public final String technicalValue;

    MedicalIntakeField(String technicalValue) {
        this.technicalValue = technicalValue;
    }

    public final String getTechnicalValue() {
        return technicalValue;
    }

    @Override
    public String toString() {
        return technicalValue;
    }

}
