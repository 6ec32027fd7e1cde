package velrato.android.virtuagym.structure.presentation.screen.group.detail.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Shows one group, found by [EXTRA_GROUP_ID].
 */
class GroupDetailActivity : AppCompatActivity() {

    var groupId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.group_detail_title)
        groupId = intent.getIntExtra(EXTRA_GROUP_ID, 0)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_GROUP_ID = "extra_group_id"
    }
}
