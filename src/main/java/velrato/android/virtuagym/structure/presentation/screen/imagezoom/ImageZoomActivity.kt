/*
 * onCreate runs in a fixed order. It sets the layout, makes its toolbar the action bar with an up
 * arrow and title, reads the URL from the intent, and takes the loader from the activity
 * component, which loads into the layout's image view. The up arrow only finishes the activity.
 */
package velrato.android.virtuagym.structure.presentation.screen.imagezoom

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.activity.strength.ComponentFactories
import app.image.loader.ImageLoader
import app.image.loader.ThumbnailSize
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Shows one image full screen. The image URL travels under [EXTRA_IMAGE_ID]; the app's image loader
 * shows it in the zoom size.
 */
class ImageZoomActivity : AppCompatActivity() {

    var imageUrl: String? = null

    lateinit var imageLoader: ImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_zoom)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.image_zoom_title)
        // getStringExtra returns null when the intent carries no such extra.
        imageUrl = intent.getStringExtra(EXTRA_IMAGE_ID)
        imageLoader = ComponentFactories.createActivityComponent(this).imageLoader()
        imageLoader.load(imageUrl, ThumbnailSize.IMAGE_ZOOM_THUMB_1280_1280).into(findViewById<ImageView>(R.id.image))
    }

    override fun onSupportNavigateUp(): Boolean {
        // Finishing closes this screen and goes back to the one below it; returning true marks the
        // up press as handled.
        finish()
        return true
    }

    companion object {
        const val EXTRA_IMAGE_ID = "extra_image_id"
    }
}
