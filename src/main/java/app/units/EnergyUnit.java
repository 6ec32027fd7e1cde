/*
 * Lists the two energy units, KCAL and KJ, carrying no extra data.
 */
package app.units;

public enum EnergyUnit {
    KCAL,
    KJ;
}
