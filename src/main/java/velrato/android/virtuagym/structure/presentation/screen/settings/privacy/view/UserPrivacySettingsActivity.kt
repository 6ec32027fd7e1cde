package velrato.android.virtuagym.structure.presentation.screen.settings.privacy.view

import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.api.requester.ActivityMultiRequester
import app.mobile.platform.feature.data.api.user.requester.UserRequester
import app.privacy.visibility.PrivacyVisibility
import app.privacy.visibility.PrivacyVisibility.*
import app.rx.ErrorLogger
import org.json.JSONObject
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * The user's privacy settings: how the member's name shows and who sees the profile, kept with the
 * member's account on the server (user/current) by their technical values.
 */
class UserPrivacySettingsActivity : AppCompatActivity() {

    private val subscriptions = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_privacy_settings)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.user_privacy_settings_title)
        addChoices(R.id.name_visibility, NAME_VISIBILITY, listOf(DISPLAY_NAME_ONLY, FIRST_NAME_ONLY, FULL_NAME))
        addChoices(R.id.profile_visibility, PROFILE_VISIBILITY,
            listOf(NOBODY, PEOPLE_I_FOLLOW, FOLLOWERS_OF_FOLLOWERS, EMPLOYEES_OF_MY_CLUB, EVERYONE_OF_MY_CLUB))
        subscriptions.add(ActivityMultiRequester().executeApiRequest(UserRequester.CurrentUserGetRequest())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val user = JSONObject(response.body).getJSONObject("result")
                check(R.id.name_visibility, user.optString(NAME_VISIBILITY))
                check(R.id.profile_visibility, user.optString(PROFILE_VISIBILITY))
            }, ErrorLogger()))
    }

    /** A choice for each visibility; a tapped one is sent at once. */
    private fun addChoices(groupId: Int, field: String, choices: List<PrivacyVisibility>) {
        val group = findViewById<RadioGroup>(groupId)
        for (visibility in choices) {
            val button = RadioButton(this)
            button.setText(visibility.nameResId)
            button.tag = visibility
            button.setOnClickListener {
                val body = JSONObject().put(field, visibility.technicalValue)
                subscriptions.add(ActivityMultiRequester().executeApiRequest(UserRequester.CurrentUserPutRequest(body))
                    .subscribe({}, ErrorLogger()))
            }
            group.addView(button)
        }
    }

    /** Checks the choice the server keeps. */
    private fun check(groupId: Int, technicalValue: String) {
        val group = findViewById<RadioGroup>(groupId)
        PrivacyVisibility.fromTechnicalValue(technicalValue)?.let { group.findViewWithTag<RadioButton>(it)?.isChecked = true }
    }

    override fun onDestroy() {
        subscriptions.clear()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val NAME_VISIBILITY = "name_visibility"
        const val PROFILE_VISIBILITY = "profile_visibility"
    }
}
