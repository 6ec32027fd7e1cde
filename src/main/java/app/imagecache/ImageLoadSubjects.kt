/*
 * Holds two process-wide Rx publish subjects in the companion object, one signalling completion
 * and one carrying nullable bitmaps.
 */
package app.imagecache

import android.graphics.Bitmap
import app.model.ObservableLoader

class ImageLoadSubjects : ObservableLoader() {
    companion object {
        @JvmField
        val completionSubject: rx.subjects.PublishSubject<Void?> = rx.subjects.PublishSubject.create()

        @JvmField
        val bitmapSubject: rx.subjects.PublishSubject<Bitmap?> = rx.subjects.PublishSubject.create()
    }
}
