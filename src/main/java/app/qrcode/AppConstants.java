/*
 * Holds three mutable static values shared across the app: a name, a counter and a flag.
 */
package app.qrcode;

public class AppConstants {
    public static String appName = "coachapp";
    public static int count = 0;
    public static boolean enabled = false;

}
