package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.db.schema.checkin.ItemSource
import app.item.storage.write.ItemDeleteById
import app.item.storage.write.ItemInsert
import app.model.BarcodeType
import checkin.barcode.BarcodeFragment
import ralvenor.model.RalveNorEntry
import ralvenor.model.RalveNorEntryMapper
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Creates a check-in barcode. It is opened for a result (request code 4).
 * The member types a card's number and name; the card is stored and shown, with the cards stored
 * before, as a barcode to scan at the desk, and each can be removed.
 */
class CheckInCheckInBarcodeCreateActivity : AppCompatActivity() {

    private val source = ItemSource().apply { storage = RalveNorEntryMapper() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in_barcode_create)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.check_in_barcode_create_title)
        findViewById<View>(R.id.add_card_button).setOnClickListener { addCard() }
        showCards()
    }

    /** Stores the typed card (a card needs its number) and hands it back as the result. */
    private fun addCard() {
        val number = findViewById<EditText>(R.id.card_number).text.toString().trim()
        val name = findViewById<EditText>(R.id.card_name).text.toString().trim().ifEmpty { null }
        if (number.isEmpty()) {
            return
        }
        ItemInsert(listOf(RalveNorEntry(number, BarcodeType.CODE_39, name))).execute()
        setResult(RESULT_OK, Intent().putExtra(EXTRA_BARCODE_ID, number)
            .putExtra(EXTRA_BARCODE_TYPE, BarcodeType.CODE_39).putExtra(EXTRA_BARCODE_NAME, name))
        findViewById<EditText>(R.id.card_number).text.clear()
        findViewById<EditText>(R.id.card_name).text.clear()
        showCards()
    }

    /** Each stored card as its barcode, with its remove button. */
    private fun showCards() {
        val cards = findViewById<LinearLayout>(R.id.cards)
        for (fragment in supportFragmentManager.fragments) {
            supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        }
        cards.removeAllViews()
        for (entry in source.items) {
            val row = layoutInflater.inflate(R.layout.item_check_in_card, cards, false)
            val container = row.findViewById<View>(R.id.card_barcode)
            container.id = View.generateViewId()
            cards.addView(row)
            val fragment = BarcodeFragment()
            fragment.arguments = Bundle().apply {
                putString(BarcodeFragment.extraBarcodeId, entry.value)
                putSerializable(BarcodeFragment.extraBarcodeType, entry.type)
                putString(BarcodeFragment.extraBarcodeName, entry.name)
            }
            supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
            row.findViewById<View>(R.id.remove_card).setOnClickListener {
                ItemDeleteById(listOf(entry)).execute()
                showCards()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_BARCODE_ID = "extra_barcode_id"
        const val EXTRA_BARCODE_TYPE = "extra_barcode_type"
        const val EXTRA_BARCODE_NAME = "extra_barcode_name"
    }
}
