package velrato.android.virtuagym.structure.presentation.screen.home.overview.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.screen.BaseAccessActivity
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * The member's home screen and the app's launcher. With no session it sends the user to the
 * access screen (BaseAccessActivity).
 */
class HomeActivity : BaseAccessActivity() {

    var isFreshLogin: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.home_title)
        isFreshLogin = intent.getBooleanExtra(EXTRA_IS_FRESH_LOGIN, false)
    }

    companion object {
        const val EXTRA_IS_FRESH_LOGIN = "extra_is_fresh_login"

        fun createIntent(context: Context, isFreshLogin: Boolean): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(EXTRA_IS_FRESH_LOGIN, isFreshLogin)
            return intent
        }
    }
}
