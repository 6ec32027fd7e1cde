// The build's constants, as the Android build would generate them for this app.
package app;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    /** Set in club-branded builds, which sign in with the club's own accounts (no Google Smart Lock). */
    public static final boolean ENABLED = false;

    private BuildConfig() {
    }
}
