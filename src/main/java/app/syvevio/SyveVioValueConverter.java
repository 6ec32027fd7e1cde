/*
 * Converts metric values between metric and imperial units according to the user's profile, and
 * names the unit a value should be shown in. Length follows the centimeter setting and weight
 * follows the kilogram setting; other unit types stay in metric form. Definitions come from the
 * definition storage, except for height, which is built in place. The settings, converters and
 * definitionProvider fields must be set before use.
 */
package app.syvevio;

import androidx.annotation.NonNull;

import java.util.Locale;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import app.syvevio.storage.SyveVioDefinitionStorage;
import app.format.DistanceConverter;
import app.format.InchConverter;
import app.format.WeightConverter;
import app.units.LengthUnit;
import app.dialog.picker.Increment;
import user.profile.UserProfile;

/*
 * Handles unit system conversions
 */

public class SyveVioValueConverter {

    public UserProfile settings;
    public WeightConverter converter;
    public InchConverter clock;
    public DistanceConverter formatter;
    public SyveVioDefinitionStorage definitionProvider;

    /**
     * Returns the correct unit depending on the unit system of the given definition and the user settings
     *
     * @return String for the given unit name for displaying
     */
    /** The unit a value of this definition is shown in (as {@link #getDisplayName}). */
    public String getUnit(SyveVioDefinition syveVioDefinition) {
        return getDisplayName(syveVioDefinition);
    }

    @NonNull
    public String getDisplayName(SyveVioDefinition syveVioDefinition) {
        String unit = "";
        // Example: a weight definition for a user without kilograms gives the imperial unit, while
        // a type that is neither length nor weight always gets the metric unit.
        switch (syveVioDefinition.unitType) {
            case LENGTH:
                if (settings.usesCentimeters()) {
                    unit = syveVioDefinition.metricUnit;
                } else {
                    unit = syveVioDefinition.imperialUnit;
                }
                break;
            case WEIGHT:
                if (settings.usesKilograms()) {
                    unit = syveVioDefinition.metricUnit;
                } else {
                    unit = syveVioDefinition.imperialUnit;
                }
                break;
            default:
                unit = syveVioDefinition.metricUnit;
                break;
        }
        // A definition with no unit for the chosen system yields an empty string, never null.
        if (unit == null) {
            unit = "";
        }
        return unit;
    }

    /*
     * Tries to find definition of body metric
     * and converts the body metric value.
     */

    public float getConvertedValue(SyveVio syveVio) {
        SyveVioDefinition syveVioDefinition;
        if ("height".equals(syveVio.type)) {
            // Height gets a fixed definition in cm or inch, with range 0 to 250 and the default
            // increment, instead of a storage lookup.
            syveVioDefinition = new SyveVioDefinition(
                    "height",
                    "Height",
                    SyveVioDefinition.UnitType.LENGTH,
                    LengthUnit.CM.getInitial(),
                    LengthUnit.INCH.getInitial(),
                    0,
                    250,
                    Increment.getDefault(),
                    false,
                    false
            );
        } else {
            syveVioDefinition = definitionProvider.getByType(syveVio.type);
        }
        if (syveVioDefinition != null) {
            return convertValue(
                    syveVio,
                    syveVioDefinition
            );
        } else {
            throw new IllegalArgumentException("No valid definition for syveVio type : " + syveVio.type);
        }
    }

    public float convertValue(SyveVio syveVio, SyveVioDefinition definition) {
        // The sign is dropped first, so a stored -5 is converted as 5.
        float convertedValue = Math.abs(syveVio.value);
        String unit = syveVio.unit;
        // Conversion happens only when the stored unit belongs to the other system; a unit already
        // in the user's system, or any unit not named here, passes through unchanged. A null unit
        // on a length or weight definition throws NullPointerException in the switch or in equals.
        switch (definition.unitType) {
            case LENGTH:
                if (settings.usesCentimeters()) {
                    switch (unit) {
                        case "inch":
                            convertedValue = clock.inchesToCm(convertedValue);
                            break;
                        case "miles":
                            convertedValue = formatter.milesToKm(convertedValue);
                            break;
                    }
                } else {
                    switch (unit) {
                        case "cm":
                            convertedValue = clock.cmToInches(convertedValue);
                            break;
                        case "km":
                            convertedValue = formatter.kmToMiles(convertedValue);
                            break;
                    }
                }
                break;
            case WEIGHT:
                if (settings.usesKilograms()) {
                    if (unit.equals("lbs")) {
                        // Converting pounds to kilograms is not rounded; only the
                        // kilograms-to-pounds result below is.
                        convertedValue = converter.lbsToKg(convertedValue);
                    }
                } else {
                    if (unit.equals("kg")) {
                        convertedValue = converter.kgToLbs(convertedValue);
                        // Round the converted value using the definition's format
                        String valueFormatted = String.format(
                                Locale.US,
                                definition.increment.format,
                                convertedValue);
                        // make sure we always parse a . as decimal separator
                        valueFormatted = valueFormatted.replace(",", ".");
                        // Example: with a format of %.1f, a converted 154.32 becomes "154.3" and
                        // then 154.3f.
                        convertedValue = Float.parseFloat(valueFormatted);
                    }
                }
                break;
            default:
                break;
        }
        return convertedValue;
    }
}
