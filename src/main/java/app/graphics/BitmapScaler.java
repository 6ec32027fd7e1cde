package app.graphics;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

/**
 * Scales a bitmap to fit inside the given box while keeping its aspect ratio.
 */
public final class BitmapScaler {
    public final Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        RectF sourceRect = new RectF(0.0f, 0.0f, (float) bitmapWidth, (float) bitmapHeight);
        RectF targetRect = new RectF(0.0f, 0.0f, width, height);
        Matrix matrix = new Matrix();
        // CENTER keeps the aspect ratio, so one output side may be smaller than the requested box.
        matrix.setRectToRect(sourceRect, targetRect, Matrix.ScaleToFit.CENTER);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        // The source bitmap is recycled here unless it was returned as is, so callers must not use
        // it after this call.
        if (newBitmap != bitmap) {
            bitmap.recycle();
        }
        Intrinsics.checkExpressionValueIsNotNull(newBitmap, "newBitmap");
        return newBitmap;
    }
}
