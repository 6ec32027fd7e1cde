package velrato.android.virtuagym.structure.presentation.screen.group.membersearch.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import java.io.Serializable
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Lists the members of the group that comes with the opening intent under [EXTRA_REMOTE].
 */
class GroupMembersActivity : AppCompatActivity() {

    var group: Serializable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_members)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.group_members_title)
        group = intent.getSerializableExtra(EXTRA_REMOTE)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_REMOTE = "extra_remote"

        @JvmStatic
        fun createIntent(context: Context, group: Serializable): Intent {
            val intent = Intent(context, GroupMembersActivity::class.java)
            intent.putExtra(EXTRA_REMOTE, group)
            return intent
        }
    }
}
