/*
 * Plays one video, whose id comes from the launching intent, on a full-screen screen with no title
 * bar. In onCreate the injected network detector decides whether the player receives the id or the
 * user gets a short no-network toast. Closing the screen plays a slide-out animation.
 */
package velrato.android.virtuagym.structure.presentation.screen.youtube

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import app.network.NetworkDetector
import app.ui.base.BaseActivity
import app.dialog.DialogFactory
import app.common.injection.Injector
import app.di.component.ActivityComponent
import velrato.android.virtuagym.pro.vondelgym.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_youtube_player.*

class YoutubeVideoActivity : BaseActivity() {

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var dialogFactory: DialogFactory

    override fun finish() {
        // The transition has to be set after super.finish() so it applies to this exit.
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (Injector.activityComponent(this) as ActivityComponent).inject(this)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setContentView(R.layout.activity_youtube_player)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.black)

        if (networkDetector.isNetworkAvailable()) {
            // A missing extra becomes an empty id here instead of null.
            video.setVideo(intent.getStringExtra(EXTRA_VIDEO_ID) ?: "")
        } else {
            Toast.makeText(this, R.string.error_no_network_connection, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val EXTRA_VIDEO_ID = "extra_video_id"
    }
}
