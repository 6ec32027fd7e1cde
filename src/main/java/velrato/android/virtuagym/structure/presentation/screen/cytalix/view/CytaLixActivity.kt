package velrato.android.virtuagym.structure.presentation.screen.cytalix.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Composes a post: on the user's own wall, to another user or to a group, as [EXTRA_TYPE] says.
 */
class CytaLixActivity : AppCompatActivity() {

    var composeMode: ComposeMode = ComposeMode.OWN_USER

    var targetId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cytalix)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.cytalix_title)
        composeMode = (intent.getSerializableExtra(EXTRA_TYPE) as? ComposeMode) ?: ComposeMode.OWN_USER
        targetId = intent.getIntExtra(EXTRA_TARGET_ID, 0)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Where the post goes.
     */
    enum class ComposeMode {
        OWN_USER,
        ANOTHER_USER,
        GROUP
    }

    companion object {
        const val EXTRA_TYPE = "extra_type"
        const val EXTRA_TARGET_ID = "extra_target_id"
    }
}
