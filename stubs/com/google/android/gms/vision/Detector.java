// Stand-in for Play services' vision library (not served here): a detector of items in camera
// frames, handing what it finds in each frame to its processor.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {

    private Processor<T> processor;

    public abstract SparseArray<T> detect(Frame frame);

    public boolean isOperational() {
        return true;
    }

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** Detects the items of a frame and hands them to the processor. */
    public void receiveFrame(Frame frame) {
        SparseArray<T> items = detect(frame);
        if (processor != null) {
            processor.receiveDetections(new Detections<>(items));
        }
    }

    public void release() {
        if (processor != null) {
            processor.release();
        }
    }

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> items;

        public Detections(SparseArray<T> items) {
            this.items = items;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }
    }
}
