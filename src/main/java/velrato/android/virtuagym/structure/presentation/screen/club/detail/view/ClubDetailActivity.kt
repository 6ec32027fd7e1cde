package velrato.android.virtuagym.structure.presentation.screen.club.detail.view

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.activity.strength.ComponentFactories
import app.club.detail.ClubDetailItem
import app.club.mapping.Club
import app.rx.ErrorLogger
import java.io.Serializable
import java.text.DateFormatSymbols
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Shows a club. Despite its name, [EXTRA_CLUB_ID] carries the whole club detail item; a null item
 * means a new club is being added.
 * With no item the screen shows the member's current club, as stored.
 */
class ClubDetailActivity : AppCompatActivity() {

    var detailItem: Serializable? = null

    var isFromClubSwitcher: Boolean = false

    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.club_detail_title)
        detailItem = intent.getSerializableExtra(EXTRA_CLUB_ID)
        isFromClubSwitcher = intent.getBooleanExtra(EXTRA_IS_FROM_CLUB_SWITCHER, false)
        val item = detailItem as ClubDetailItem?
        item?.let { text(R.id.club_name, it.name) }
        val clubs = ComponentFactories.createViewComponent(findViewById(R.id.toolbar)).clubRepository()
        subscription = (if (item != null) clubs.getClub(item.clubId) else clubs.getCurrentClub())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ club -> club?.let { show(it) } }, ErrorLogger())
    }

    /**
     * The club's name, logo, address, opening periods, services and contact. The club mapper hands
     * the fields on in its own order: the logo is in facebookUrl (the print logo, first choice, in
     * imageUrl), the phone number in zipCode, the e-mail address in state and the website in city.
     */
    private fun show(club: Club) {
        text(R.id.club_name, club.name)
        val logo = if (club.hasImageUrl()) club.imageUrl else club.facebookUrl
        if (!logo.isNullOrEmpty()) {
            ComponentFactories.createActivityComponent(this).imageLoader().loadUrl(logo).centerInside()
                .into(findViewById<ImageView>(R.id.club_logo))
        }
        text(R.id.club_address, club.formattedAddress)
        val days = DateFormatSymbols.getInstance().weekdays
        text(R.id.club_opening_hours, (club.openingPeriods.map { "${days[it.day % 7 + 1]} ${it.open}–${it.close}" }
                + listOfNotNull(club.openingHours?.takeIf { it.isNotEmpty() })).joinToString("\n"))
        text(R.id.club_services_list, club.services.joinToString("\n") { it.text })
        text(R.id.club_phone, club.zipCode)
        text(R.id.club_email, club.state)
        text(R.id.club_website, club.city)
    }

    private fun text(id: Int, value: String?) {
        findViewById<TextView>(id).text = value.orEmpty()
    }

    override fun onDestroy() {
        subscription?.unsubscribe()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_CLUB_ID = "extra_club_id"
        const val EXTRA_IS_FROM_CLUB_SWITCHER = "extra_is_from_club_switcher"
    }
}
