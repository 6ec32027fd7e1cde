package velrato.android.virtuagym.structure.presentation.screen.activity.player.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Plays the exercises of a training one page at a time.
 */
class ActivityPlayerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_player)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.activity_player_title)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object
}
