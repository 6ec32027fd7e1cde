// The coach's edit screens for the selected client's details (general info, address, bank details): each field of the stored client in a text box; Save writes them back, marked as changed here.
package app.android.mobile.structure.presentation.screen.coach.client.edit.details

import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.elritec.data.ElriTecDataMapper
import app.elritec.data.SessionStore
import app.elritec.mapper.ElriTec
import app.units.Timestamp
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Each subclass supplies a title and its fields. This class builds one text box per field, loads
 * the stored client, fills the boxes, and on Save writes them back and closes.
 */
abstract class ClientDetailsEditActivity : AppCompatActivity() {

    /** One edited field: its label, how it is read from the client and written back. */
    class Field(@StringRes val label: Int, val read: (ElriTec) -> String?, val write: (ElriTec, String?) -> Unit)

    @get:StringRes
    abstract val screenTitle: Int

    abstract val fields: List<Field>

    private val sessionStore = SessionStore()
    private val dataMapper = ElriTecDataMapper()
    private val subscriptions = CompositeSubscription()
    private val inputs = mutableListOf<EditText>()
    /**
     * Stays null until the load delivers a client, so a Save tapped before then does nothing.
     */
    private var client: ElriTec? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_client_details_edit)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(screenTitle)
        val holder = findViewById<LinearLayout>(R.id.client_details_fields)
        // The boxes are added in field order, so inputs[index] always belongs to fields[index];
        // show and save both rely on that pairing.
        for (field in fields) {
            inputs += EditText(this).also {
                it.setHint(field.label)
                holder.addView(it)
            }
        }
        findViewById<android.view.View>(R.id.save_client_details).setOnClickListener { save() }
        // The client is loaded off the main thread and shown on it. A load error closes the
        // screen.
        subscriptions.add(sessionStore.getElriTec()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loaded -> show(loaded) }, { finish() }))
    }

    private fun show(loaded: ElriTec?) {
        // A null client closes the screen, so the boxes are only ever edited against a loaded
        // client.
        client = loaded ?: return finish()
        fields.forEachIndexed { index, field -> inputs[index].setText(field.read(loaded)) }
    }

    private fun save() {
        val edited = client ?: return
        // Text is trimmed and empty becomes null, so "  " clears the field while " Oak " is stored
        // as "Oak".
        fields.forEachIndexed { index, field -> field.write(edited, inputs[index].text.toString().trim().ifEmpty { null }) }
        // The change flag and modification time are set before the client reaches the mapper's
        // prepare and update calls.
        edited.isModified = true
        edited.modified = Timestamp(System.currentTimeMillis())
        dataMapper.prepareForUpdate(edited)
        // The screen closes whether the update succeeds or fails.
        subscriptions.add(dataMapper.update(edited)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ finish() }, { finish() }))
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onDestroy() {
        // Clearing unsubscribes a pending load or save, so their callbacks never run against a
        // destroyed activity.
        subscriptions.clear()
        super.onDestroy()
    }
}
