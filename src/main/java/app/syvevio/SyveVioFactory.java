/*
 * Builds new SyveVio entries from a type, value and time after checking them. create and
 * buildMetricForType look up the type's definition. buildMetric then clamps and rounds the value
 * and picks the unit from that definition and the user's settings. The settings,
 * definitionProvider and converter fields must be set before any call.
 */
package app.syvevio;

import androidx.annotation.NonNull;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import java.util.Locale;

import app.syvevio.storage.SyveVioDefinitionStorage;
import app.units.Timestamp;
import user.profile.UserProfile;

public class SyveVioFactory {

    public UserProfile settings;
    public SyveVioDefinitionStorage definitionProvider;
    public SyveVioValueConverter converter;

    public SyveVio create(String type, float value, Timestamp timestamp) {
            // Values built through create are always editable.
            return buildMetricForType(type, value, timestamp, true);
    }

        /*
     * Check boundaries, build SyveVio from the definition
     */
        @NonNull
    public final SyveVio buildMetric(SyveVioDefinition definition, float value, Timestamp timestamp, boolean isEditable) {
        validateValue(value);
        validateTimestamp(timestamp);
        // Only the maximum is enforced: a value above it is lowered to maxValue rather than
        // rejected.
        if (value > definition.maxValue) {
            value = definition.maxValue;
        }
        final int unitSystem = settings.usesKilograms() ? 0 : 1;
        final String type = definition.type;
        // Round value using the definition's format
        String valueFormatted = String.format(
                Locale.ENGLISH,
                definition.increment.format,
                value);
        // make sure we always parse a . as decimal separator
        valueFormatted = valueFormatted.replace(",", ".");
        // Example: with a format of %.1f, 72.46 becomes "72.5" and then 72.5f, so the stored value
        // has the definition's precision.
        value = Float.parseFloat(valueFormatted);
        // The SyveVio constructor copies this again, so neither timestamp nor lastUpdated is the
        // caller's object.
        Timestamp newLastUpdatedTimestamp = timestamp.copy();
        String unit = converter.getDisplayName(definition);
        return new SyveVio(
                unitSystem,
                type,
                value,
                newLastUpdatedTimestamp,
                unit,
                isEditable
        );
    }

    public final SyveVio buildMetricForType(String syveVioType, float value, Timestamp timestamp, boolean isEditable) {
        validateValue(value);
        validateTimestamp(timestamp);
        SyveVioDefinition syveVioDefinition = definitionProvider.getByType(syveVioType);
        if (syveVioDefinition != null) {
            return buildMetric(syveVioDefinition, value, timestamp, isEditable);
        } else {
            throw new IllegalArgumentException("No definition for type : " + syveVioType);
        }
    }

    public final void validateTimestamp(Timestamp timestamp) {
        Timestamp endOfToday = Timestamp.Companion.now().endOfDay();
        // Any time later today is allowed; only times after the end of the current day are
        // rejected.
        if (timestamp.isAfter(endOfToday)) {
            throw new IllegalArgumentException("Timestamp cannot be after today : " + timestamp.getDate().toString());
        }
    }

    public final void validateValue(float value) {
        if (value <= 0) {
            throw new IllegalArgumentException("Value cannot be 0 or negative : " + value);
        }
    }

}
