/*
 * Shows the coach onboarding layout under a toolbar whose up arrow closes it. The result is set to
 * RESULT_OK as soon as the screen is created.
 */
package app.elritec.onboarding

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Onboarding for coaches. Opened for a result (request code 14); finishing it answers RESULT_OK.
 */
class OnboardingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_client_onboarding)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.client_onboarding_title)
        // Set at creation, so leaving by the up arrow or by back returns RESULT_OK.
        setResult(RESULT_OK)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object
}
