// Stand-in for Play services' vision camera (a device; the library is not served here): once
// started, it hands its detector the picture the camera sees, which is the picture a test put in
// front of it (showPicture); with none, no frame comes.
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;

public class CameraSource {

    public static final int CAMERA_FACING_BACK = 0;

    private static Bitmap picture;

    private final Detector<?> detector;
    private boolean running;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /** What the camera sees from now on (a test's doing). */
    public static synchronized void showPicture(Bitmap bitmap) {
        picture = bitmap;
    }

    public CameraSource start(SurfaceHolder holder) {
        return start();
    }

    public CameraSource start() {
        running = true;
        Bitmap seen;
        synchronized (CameraSource.class) {
            seen = picture;
        }
        if (seen != null) {
            detector.receiveFrame(new Frame.Builder().setBitmap(seen).build());
        }
        return this;
    }

    public void stop() {
        running = false;
    }

    public void release() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public static class Builder {
        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public Builder setFacing(int facing) {
            return this;
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }
}
