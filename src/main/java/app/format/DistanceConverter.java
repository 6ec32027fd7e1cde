/*
 * Converts distances between kilometres and miles by the factor 1.60934.
 */
package app.format;

import user.profile.UserProfile;

public class DistanceConverter {
    public UserProfile settings;
    public float kmToMiles(float kilometres) {
        // The sign is dropped first, so -10 and 10 km both give about 6.21 miles.
        return Math.abs(kilometres) * 1/1.60934F;
    }
    public float milesToKm(float miles) {
        return Math.abs(miles) * 1.60934F;
    }
}
