/*
 * Holds one heart rate session of an activity, with its three ids, its heart rate values and a
 * dirty flag. Equality compares all five fields.
 */
package app.heartrate.data;

import java.util.List;
import java.util.Objects;

public final class HeartRateActivity {
    public final Long id;
    public final Long localId;
    public final Long remoteId;
    public List<HeartRateValue> heartRateValues;
    public boolean dirty;

    public HeartRateActivity(Long id,
                             Long localId,
                             Long remoteId,
                             List<HeartRateValue> heartRateValues,
                             boolean dirty) {
        this.id = id;
        this.localId = localId;
        this.remoteId = remoteId;
        this.heartRateValues = heartRateValues;
        this.dirty = dirty;
    }

    @Override
    public String toString() {
        return "activity remote id : " + remoteId + " activity local id : " + localId
                + " amount of heart rate values : " + heartRateValues.size() + " dirty : " + dirty;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof HeartRateActivity) {
            HeartRateActivity other = (HeartRateActivity) o;
            // List equality compares the values element by element in order, using
            // HeartRateValue.equals.
            return Objects.equals(id, other.id)
                    && Objects.equals(localId, other.localId)
                    && Objects.equals(remoteId, other.remoteId)
                    && Objects.equals(heartRateValues, other.heartRateValues)
                    && dirty == other.dirty;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step adds one field's hash to the running total and multiplies by 31, over the same
        // fields equals compares. For example, id 1, both other ids null, an empty list and dirty
        // false give 31, then 961, then 29791, then (29791 + 1) * 31 = 923552, plus 0.
        int result = Objects.hashCode(id) * 31;
        result = (result + Objects.hashCode(localId)) * 31;
        result = (result + Objects.hashCode(remoteId)) * 31;
        result = (result + Objects.hashCode(heartRateValues)) * 31;
        return result + (dirty ? 1 : 0);
    }
}
