// Loads an image at one of the server's thumbnail sizes through the app's image loader, optionally
// cropped to a circle (members' pictures).
package velrato.android.common.structure.presentation.imageloader

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.widget.ImageView
import app.image.loader.ImageLoader
import app.image.loader.ImageRequestBuilder
import app.image.loader.ThumbnailSize
import com.squareup.picasso.Transformation

class ProgressiveImageLoader(private val imageLoader: ImageLoader) {

    fun load(url: String?, size: ThumbnailSize): Request = Request(imageLoader.load(url, size))

    class Request(private val builder: ImageRequestBuilder) {

        // Adds the circle transformation to the underlying request and returns this same request,
        // so the calls chain.
        fun circleCrop(): Request {
            builder.request.transform(CircleCrop)
            return this
        }

        fun into(view: ImageView) = builder.into(view)
    }

    /** The largest centred circle of the bitmap. */
    object CircleCrop : Transformation {
        override fun transform(source: Bitmap): Bitmap {
            // The output's side is the shorter dimension: a 400x300 source gives a 300x300 circle.
            val size = Math.min(source.width, source.height)
            val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            val matrix = android.graphics.Matrix()
            // Shifts the shader so the square's centre meets the bitmap's centre: for 400x300, x
            // moves by -50 and y by 0.
            matrix.setTranslate(-(source.width - size) / 2f, -(source.height - size) / 2f)
            shader.setLocalMatrix(matrix)
            paint.shader = shader
            Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint)
            // Picasso expects a transformation that returns a new bitmap to recycle its source.
            if (output != source) {
                source.recycle()
            }
            return output
        }

        /**
         * The cache key is the same for every circle crop, since the crop takes no parameters.
         */
        override fun key(): String = "circle"
    }
}
