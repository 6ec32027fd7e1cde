package app.syvevio.preload;

import android.content.Context;

import androidx.annotation.NonNull;

import app.res.R;

/**
 * Here you can specify the JSON files that you wish to
 * add preloaded content to.
 */
public enum PreloadFile {

    ACTIVITY_DEFINITIONS("act-definitions.json"),

    SYVEVIO_DEFINITIONS("bodymetricdefs.json"),

    PLATFORM_PLAN_DEFINITIONS("plans.json");

    public String mFileName;

    PreloadFile(String filename) {
        mFileName = filename;
    }

    @NonNull
    public String getFilePath(Context context) {
        // The resource string must have exactly one %s placeholder, which takes the file name.
        return String.format(context.getString(R.string.assetpath_preload_i18n), mFileName);
    }
}
