/*
 * Base class for preloaders that open a bundled asset for a preload file, resolving its path
 * through the file's context-based format.
 */
package app.syvevio.preload;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

import app.util.CommonUtils;

/**
 * This class deals with opening assets from the preloaded JSON files.
 */
public abstract class AssetPreloader {

    public Context context;

    public AssetPreloader(Context context) {
        this.context = context;
    }

    @Nullable
    public InputStream openAsset(PreloadFile preloadFile) {
        String file = preloadFile.getFilePath(context);

        InputStream inputStream;

        // A missing or unreadable asset is logged and yields null, so callers must check before
        // reading. The stream is returned open, so closing it falls to the caller.
        try {
            inputStream = context.getAssets().open(file);
        } catch (IOException e) {
            CommonUtils.logThrowable(e);
            inputStream = null;
        }

        return inputStream;
    }
}
