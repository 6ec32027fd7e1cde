package app.imagecache

import android.graphics.Bitmap
import app.model.ObservableLoader

class ImageLoadSubjects : ObservableLoader<Any?>() {
    companion object {
        @JvmField
        val completionSubject: x2.z.a<Void?> = x2.z.a.r()

        @JvmField
        val bitmapSubject: x2.z.a<Bitmap?> = x2.z.a.r()
    }
}
