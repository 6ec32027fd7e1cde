/*
 * Enumerates injury areas, pairing each with a string resource id for its label and a key equal to
 * the constant's name in lower case, such as SHOULDER and "shoulder".
 */
package app.medical;

import velrato.android.virtuagym.pro.vondelgym.R;

public enum Injury {
    COMBINATION(R.string.injury_combination, "combination"),
    CORE(R.string.injury_core, "core"),
    ELBOW(R.string.injury_elbow, "elbow"),
    ANKLE(R.string.injury_ankle, "ankle"),
    HIP(R.string.injury_hip, "hip"),
    KNEE(R.string.injury_knee, "knee"),
    NECK(R.string.injury_neck, "neck"),
    WRIST(R.string.injury_wrist, "wrist"),
    SHOULDER(R.string.injury_shoulder, "shoulder"),
    FINGERS(R.string.injury_fingers, "fingers"),
    SPINE(R.string.injury_spine, "spine");

    public final int nameResId;

    /**
     * Fixed at construction, so each constant always reports the same key.
     */
    public final String technicalValue;

    Injury(int nameResId, String technicalValue) {
        this.nameResId = nameResId;
        this.technicalValue = technicalValue;
    }

    public final int getNameResId() {
        return this.nameResId;
    }

    public final String getTechnicalValue() {
        return this.technicalValue;
    }
}
