/*
 * Starts other apps from an Android context: web pages (plain or in a Custom Tab), email, the
 * dialer, installed apps and store pages. The launching methods build an intent, add
 * FLAG_ACTIVITY_NEW_TASK so a context that is not an activity can start it, and call
 * startActivity. The context field must be set before any instance method runs, and settings and
 * colors must be set before openCustomTab. openApp and openUri fall back to openPlayStore when a
 * package is missing.
 */
package app.navigation.links;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Locale;

import app.analytics.events.AnalyticsTracker;
import app.res.color.AnimRes;
import app.util.CommonUtils;
import velrato.android.common.structure.domain.branding.PrimaryColor;

public class ExternalLinkLauncher {
    private static final String MARKET_URI_PREFIX = "market://details?id=";
    private static final String PLAY_STORE_URL_PREFIX = "http://play.google.com/store/apps/details?id=";
    private static final String GMAIL_IDENTIFIER = "gmail";
    public Context context;
    public AnalyticsTracker settings;
    public PrimaryColor colors;

    public static void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);

        if (uri.getScheme() == null) {
            uri = Uri.parse("http://" + url);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent.setData(uri));
        } catch (Exception e) {
            CommonUtils.logError("Invalid url is passed : " + url);
        }
    }

    /** Opens the url with the app that handles it (the browser), from this launcher's context. */
    public void openUrl(String url) {
        openUrl(context, url);
    }

    /**
     * Subject and message are added only when non-null. If no activity accepts the intent, a short
     * toast is shown instead of an exception.
     */
    public void sendEmail(String emailAddress, @Nullable String subject, @Nullable String message) {
        // Prefer a Gmail compose screen when one is available
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (subject != null) {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        emailIntent.setType("message/rfc822");

        if (message != null) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, message);
        }

        final PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
        ResolveInfo bestResolve = null;
        // The last qualifying match wins. With none, the intent stays implicit and the system
        // picks the handler.
        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.endsWith(".gm")
                    || info.activityInfo.name.toLowerCase(Locale.ENGLISH).contains(GMAIL_IDENTIFIER)
                    || info.activityInfo.packageName.contains("inbox")) {
                bestResolve = info;
            }
        }

        if (bestResolve != null) {
            emailIntent.setClassName(bestResolve.activityInfo.packageName, bestResolve.activityInfo.name);
        }
        try {
            context.startActivity(emailIntent);
        } catch (Exception e) {
            Toast.makeText(context, "No email application found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any package name unknown to PackageManager yields false through NameNotFoundException. This
     * uses the passed context, not the field.
     */
    public boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName,
                    PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }

    public boolean openPlayStore(String packageName) {
        // Determine whether Google Play exists.
        boolean isGooglePlayInstalled = isPackageInstalled(context, "com.google.vending");

        // Construct an Intent targeting Google Play.
        boolean hasVendingPackage = isPackageInstalled(context, "com.google.vending");
        String referrer = hasVendingPackage ? MARKET_URI_PREFIX : PLAY_STORE_URL_PREFIX;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(referrer + packageName));
        context.startActivity(intent);

        return isGooglePlayInstalled;
    }

    /**
     * An installed package without a launch intent starts nothing. A missing package opens its
     * store page instead.
     */
    public void openApp(String packageName) {
        if (isPackageInstalled(context, packageName)) {
            boolean packageInstalled = isPackageInstalled(context, packageName);
            if (packageInstalled) {
                PackageManager manager = context.getPackageManager();
                Intent intent = manager.getLaunchIntentForPackage(packageName);
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } else {
            openPlayStore(packageName);
        }
    }

    /**
     * A uri that some activity resolves is viewed directly. Otherwise only intent: uris go on: the
     * described intent starts if its package is installed, else its browser_fallback_url opens,
     * else its store page. Any other uri starts nothing, and parse errors are logged.
     */
    public void openUri(String uriString) {
        Uri uri = Uri.parse(uriString);

        PackageManager pm = context.getPackageManager();

        Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);

        // Ensure that there's an application installed that can handle the intent
        if (intent.resolveActivity(pm) != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (uriString.startsWith("intent:")) {
            try {
                intent = Intent.parseUri(uriString, Intent.URI_INTENT_SCHEME);
                // setFlags drops any flags the intent: uri declared, leaving only NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (isPackageInstalled(context, intent.getPackage())) {
                    context.startActivity(intent);
                } else if (intent.getStringExtra("browser_fallback_url") != null) {
                    openUrl(context, intent.getStringExtra("browser_fallback_url"));
                } else {
                    openPlayStore(intent.getPackage());
                }
            } catch (URISyntaxException e) {
                CommonUtils.logThrowable(e);
            }

        }
    }

    /**
     * ACTION_DIAL only prefills the dialer. Number 555 gives the uri "tel: 555", space included.
     */
    public void dial(String number) {
        Uri uri = Uri.parse(String.format("tel: %s", number));
        Intent intent = new Intent(Intent.ACTION_DIAL).setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reports the url to the tracker first. It then opens the url in a Custom Tab tinted with the
     * primary color, showing the title and hiding the url bar on scroll, with the same animation
     * pairs as TransitionAnimation.
     */
    public void openCustomTab(String url) {
        settings.trackWebPage(url);

        CustomTabsIntent.Builder customTabsIntentBuilder = new CustomTabsIntent.Builder();
        customTabsIntentBuilder.setToolbarColor(colors.getColor());
        customTabsIntentBuilder.setShowTitle(true);
        customTabsIntentBuilder.enableUrlBarHiding();
        customTabsIntentBuilder.setStartAnimations(context, AnimRes.push_in_from_right,
                AnimRes.push_out_to_background_right);
        customTabsIntentBuilder.setExitAnimations(context,
                AnimRes.push_in_from_background_right,
                AnimRes.push_out_to_right);
        CustomTabsIntent customTabsIntent = customTabsIntentBuilder.build();

        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }
}
