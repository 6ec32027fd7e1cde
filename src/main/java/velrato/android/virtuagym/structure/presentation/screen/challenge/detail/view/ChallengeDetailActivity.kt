package velrato.android.virtuagym.structure.presentation.screen.challenge.detail.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import java.io.Serializable
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Shows one challenge. The challenge itself is on the intent when the caller already loaded it;
 * otherwise only its id is.
 */
class ChallengeDetailActivity : AppCompatActivity() {

    var challengeId: Long = 0L

    var challenge: Serializable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.challenge_detail_title)
        challengeId = intent.getLongExtra(EXTRA_CHALLENGE_ID, 0L)
        challenge = intent.getSerializableExtra(EXTRA_CHALLENGE)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_CHALLENGE_ID = "extra_challenge_id"
        const val EXTRA_CHALLENGE = "extra_challenge"
    }
}
