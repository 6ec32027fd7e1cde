package app.coach.profile

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Edits the coach's own profile. The profile comes as JSON under [coachProfileExtraKey] when there
 * is one. Opened for a result (request code 12).
 */
class CoachProfileActivity : AppCompatActivity() {

    var coachProfileJson: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_profile)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.coach_profile_title)
        coachProfileJson = intent.getStringExtra(coachProfileExtraKey)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val coachProfileExtraKey = "extra_coach_profile"
    }
}
