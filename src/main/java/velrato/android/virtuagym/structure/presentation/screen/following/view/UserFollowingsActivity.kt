package velrato.android.virtuagym.structure.presentation.screen.following.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Lists whom the user follows; of a group when [EXTRA_REMOTE_GROUP_ID] names one.
 */
class UserFollowingsActivity : AppCompatActivity() {

    var groupId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_followings)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.user_followings_title)
        groupId = intent.getIntExtra(EXTRA_REMOTE_GROUP_ID, 0)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_REMOTE_GROUP_ID = "extra_remote_group_id"
    }
}
