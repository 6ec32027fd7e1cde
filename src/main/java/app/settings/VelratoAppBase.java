package app.settings;

import android.content.Context;

/**
 * The app's base Application: the settings and helpers of {@link App} (reached as
 * {@code VelratoAppBase.prefs}, {@code VelratoAppBase.settings}, ...) plus the auto-login link
 * builder under the name the screens call it by. The app's Application class extends it.
 */
public abstract class VelratoAppBase extends App {

    public VelratoAppBase(String prefsName, String encryptionKey) {
        super(prefsName, encryptionKey);
    }

    /**
     * The link that logs the user in to the primary club's web site and then opens the given
     * location there.
     */
    public static String getAutoLoginUrl(Context context, String targetLocation) {
        return buildAutologinUrl(context, targetLocation);
    }
}
