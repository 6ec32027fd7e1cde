/*
 * The opening JSON is parsed with Gson into a profile that fills the text fields, the product list
 * and one checkbox per skill. The local product list is the only thing the product cards are drawn
 * from, so adding, editing and removing each change the list first and then redraw every card.
 * Saving combines the edited fields with what the opening profile carried (ids, names, picture,
 * gender) and maps the result to request data before the PUT. The result intent returns the
 * locally edited profile as JSON, not the server's reply. Clearing the composite in onDestroy
 * drops any reply that arrives after the screen is gone.
 */
package app.coach.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.activity.strength.ComponentFactories
import app.android.common.structure.domain.api.coachprofile.requestbody.CoachProfileData
import app.api.request.JsonPutRequest
import app.data.coachprofile.CoachSkill
import app.model.Gender
import app.product.widget.ProductView
import com.google.gson.Gson
import k.a.d.d.b.coachprofile.CoachProfile
import k.a.d.d.b.coachprofile.CoachProfileMapper
import k.a.d.d.b.coachprofile.CoachProfileProduct
import org.json.JSONArray
import org.json.JSONObject
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Edits the coach's own profile. The profile comes as JSON under [coachProfileExtraKey] when there
 * is one. Opened for a result (request code 12).
 *
 * The coach edits what the coach finder shows of them (job title, bio, contact, skills and the
 * products with their prices); saving sends it to the club API and hands the saved profile back
 * under the same key.
 */
class CoachProfileActivity : AppCompatActivity(), ProductView.ProductListener {

    /**
     * The extra exactly as it was received; it is null when the screen was opened without a
     * profile.
     */
    var coachProfileJson: String? = null

    /**
     * When this is null, save uses the logged-in user's id, member id 0, empty names and
     * Gender.MALE.
     */
    private var profile: CoachProfile? = null

    /**
     * The card order on screen; new and re-edited products are appended at the end.
     */
    private val products = ArrayList<CoachProfileProduct>()

    private val subscriptions = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_profile)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.coach_profile_title)
        coachProfileJson = intent.getStringExtra(coachProfileExtraKey)
        profile = coachProfileJson?.let { Gson().fromJson(it, CoachProfile::class.java) }

        profile?.let {
            findViewById<EditText>(R.id.job_title).setText(it.jobTitle)
            findViewById<EditText>(R.id.bio).setText(it.bio)
            findViewById<EditText>(R.id.phone).setText(it.phone)
            findViewById<EditText>(R.id.email).setText(it.email)
            findViewById<EditText>(R.id.link).setText(it.link)
            // Only the references are copied, into this screen's own list, so adding and removing
            // never touch the parsed profile's list.
            products.addAll(it.products)
        }
        val skills = findViewById<LinearLayout>(R.id.skills_holder)
        for (skill in CoachSkill.values()) {
            skills.addView(CheckBox(this).also {
                // A skill value like "a_b" is shown as "a b".
                it.text = skill.technicalValue.replace('_', ' ')
                // save finds each skill's box again through this tag with findViewWithTag.
                it.tag = skill
                // Comparing with true leaves the box unchecked when there is no profile or it has
                // no skills.
                it.isChecked = profile?.skills?.contains(skill) == true
            })
        }
        showProducts()
        findViewById<android.view.View>(R.id.add_product_holder).setOnClickListener { addProduct() }
        findViewById<android.view.View>(R.id.save_button).setOnClickListener { save() }
    }

    override fun onDestroy() {
        subscriptions.clear()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun showProducts() {
        val list = findViewById<LinearLayout>(R.id.my_products_container)
        // Without clearing first, each redraw would add the cards a second time.
        list.removeAllViews()
        products.forEach { list.addView(ProductView(this, it, this)) }
    }

    /** The product typed below the list joins it (a product needs a name; the price may be left out). */
    private fun addProduct() {
        val name = findViewById<EditText>(R.id.input_product_name)
        val price = findViewById<EditText>(R.id.input_product_price)
        if (name.text.isBlank()) {
            return
        }
        // Replacing the comma lets "4,50" parse as 4.5, and text that can't be parsed gives a null
        // price. The currency is copied from the first product, or is "" when the list is empty.
        products.add(CoachProfileProduct(name.text.toString().trim(), price.text.toString().replace(',', '.').toFloatOrNull(),
                products.firstOrNull()?.currencySign ?: ""))
        name.setText("")
        price.setText("")
        showProducts()
    }

    /** A tapped product goes back into the inputs to be changed and added again. */
    override fun onCardClicked(coachProfileProduct: CoachProfileProduct) {
        findViewById<EditText>(R.id.input_product_name).setText(coachProfileProduct.name)
        findViewById<EditText>(R.id.input_product_price).setText(coachProfileProduct.price?.toString() ?: "")
        // Removes the first product equal to the tapped one, so adding it again does not duplicate
        // it.
        onRemoveClicked(coachProfileProduct)
    }

    override fun onRemoveClicked(coachProfileProduct: CoachProfileProduct) {
        products.remove(coachProfileProduct)
        showProducts()
    }

    /**
     * Trimmed text, with blank input turned into null; save replaces null with "" for the job
     * title and bio but keeps null for phone, email and link.
     */
    private fun text(id: Int): String? = findViewById<EditText>(id).text.toString().trim().ifEmpty { null }

    /** Sends the edited profile; once the club API has it, it goes back to the opener. */
    private fun save() {
        val component = ComponentFactories.createActivityComponent(this)
        val old = profile
        // Skills are collected in enum order from the checked boxes, and the products are copied
        // so later edits don't change the saved profile.
        val edited = CoachProfile(old?.userId ?: component.userProfile().userId.toLong(), old?.memberId ?: 0L,
                old?.firstName ?: "", old?.lastName ?: "", text(R.id.job_title) ?: "", old?.thumbId, old?.gender ?: Gender.MALE,
                text(R.id.bio) ?: "", text(R.id.phone), text(R.id.email), text(R.id.link),
                CoachSkill.values().filter { skill -> findViewById<LinearLayout>(R.id.skills_holder).findViewWithTag<CheckBox>(skill).isChecked },
                ArrayList(products))
        // The mapper reads the user details, so they must be set before toProfileData runs.
        val data = CoachProfileMapper().also { it.userDetails = component.userProfile() }.toProfileData(edited)
        subscriptions.add(component.apiClient().execute(CoachProfileRequest(data))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On success the result is OK and carries the edited profile under the same
                    // key. On failure only a toast appears and the screen stays open so the coach
                    // can try again.
                    setResult(Activity.RESULT_OK, Intent().putExtra(coachProfileExtraKey, Gson().toJson(edited)))
                    finish()
                }, { Toast.makeText(this, R.string.coach_profile_save_error, Toast.LENGTH_SHORT).show() }))
    }

    /** PUT coach/profile: the coach's own profile as the coach finder shows it. */
    class CoachProfileRequest(private val data: CoachProfileData) : JsonPutRequest() {

        override fun getUrl(): String = "coach/profile"

        /**
         * org.json's put with a null value removes that key, so a missing phone, email, link,
         * thumb id or price is left out of the body instead of being sent as null.
         */
        override fun getRequestBody(): JSONObject = JSONObject()
                .put("timestamp", data.timestamp)
                .put("job_title", data.jobTitle)
                .put("bio", data.bio)
                .put("phone", data.phone)
                .put("email", data.email)
                .put("link", data.link)
                .put("thumb_id", data.thumbId)
                .put("skills", JSONArray(data.skills))
                .put("products", JSONArray(data.products.map {
                    // The price is sent as a string, so 4.5f becomes "4.5".
                    JSONObject().put("name", it.name).put("price", it.price?.toString()).put("currency_sign", it.currencySign)
                }))
    }

    companion object {
        /**
         * The same key is used for the incoming extra and for the result extra.
         */
        const val coachProfileExtraKey = "extra_coach_profile"
    }
}
