package app.format;

import app.units.Weight;
import app.units.WeightUnit;

/**
 * Converts weights between kilograms (metric) and pounds (imperial).
 */
public class WeightConverter {

    /** Pounds in one kilogram. */
    public static final float POUNDS_PER_KILOGRAM = 2.20462f;

    public float kgToLbs(float kilograms) {
        return kilograms * POUNDS_PER_KILOGRAM;
    }

    public float lbsToKg(float pounds) {
        return pounds / POUNDS_PER_KILOGRAM;
    }

    /** A metric weight (kg) in imperial units (lbs). */
    public float toImperial(float kilograms) {
        return kgToLbs(kilograms);
    }

    /** An imperial weight (lbs) in metric units (kg). */
    public float toMetric(float pounds) {
        return lbsToKg(pounds);
    }

    /** The weight in pounds; a weight already in pounds is returned as it is. */
    public Weight toLbs(Weight weight) {
        if (weight.getUnit() == WeightUnit.LBS) {
            return weight;
        }
        return new Weight(kgToLbs(weight.value), WeightUnit.LBS);
    }

    /** The weight in kilograms; a weight already in kilograms is returned as it is. */
    public Weight toKg(Weight weight) {
        if (weight.getUnit() == WeightUnit.KG) {
            return weight;
        }
        return new Weight(lbsToKg(weight.value), WeightUnit.KG);
    }
}
