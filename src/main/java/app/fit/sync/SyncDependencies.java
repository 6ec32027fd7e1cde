/*
 * Holds the collaborators used during Google Fit sync. BodyMeasureExtractor reads the profile and
 * unit converters from it. BodyMeasures pairs a weight and a height, and either one may be null
 * when it was not found.
 */
package app.fit.sync;

import app.format.InchConverter;
import app.format.WeightConverter;
import app.units.Height;
import app.units.Weight;
import googlefit.GoogleFitSettings;
import user.profile.UserProfile;

public final class SyncDependencies {
    public com.google.android.gms.auth.api.signin.GoogleSignInAccount fitApi;
    public GoogleFitSettings googleFit;
    public ContextHolder googleFitClient;
    public InchConverter heightConverter;
    public UserProfile userDetails;
    public WeightConverter weightConverter;

    public static final class BodyMeasures {
        public final Weight weight;
        public final Height height;

        public BodyMeasures(Weight weight, Height height) {
            this.weight = weight;
            this.height = height;
        }
    }
}
