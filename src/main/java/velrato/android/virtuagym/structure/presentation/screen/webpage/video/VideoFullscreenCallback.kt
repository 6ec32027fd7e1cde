// Turns the video web page into a fullscreen screen (no status bar, no toolbar) while a video plays fullscreen.
package velrato.android.virtuagym.structure.presentation.screen.webpage.video

import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

class VideoFullscreenCallback(
    private val activity: AppCompatActivity
) : VideoEnabledWebChromeClient.ToggledFullscreenCallback {

    override fun toggledFullscreen(fullscreen: Boolean) {
        val window = activity.window
        if (fullscreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
            activity.supportActionBar?.hide()
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            activity.supportActionBar?.show()
        }
    }
}
