package velrato.android.virtuagym.structure.presentation.screen.profile.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Shows the profile of the user whose id is [EXTRA_USER_ID].
 */
class UserProfileActivity : AppCompatActivity() {

    var profileUserId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_profile)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.user_profile_title)
        profileUserId = intent.getIntExtra(EXTRA_USER_ID, 0)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_USER_ID = "extra_user_id"
    }
}
