package velrato.android.virtuagym.structure.presentation.screen.imagezoom

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Shows one image full screen. The image URL travels under [EXTRA_IMAGE_ID].
 */
class ImageZoomActivity : AppCompatActivity() {

    var imageUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_zoom)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.image_zoom_title)
        imageUrl = intent.getStringExtra(EXTRA_IMAGE_ID)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_IMAGE_ID = "extra_image_id"
    }
}
