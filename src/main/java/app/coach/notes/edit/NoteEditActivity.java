// Writes a new note on the selected client, or edits one of the coach's notes (extra_local_note_id); a note without text is not saved.
package app.coach.notes.edit;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import app.coach.notes.model.NoteStore;
import app.core.data.store.member.note.NoteDataMapper;
import app.elritec.data.SessionStore;
import app.ralvadex.NoteType;
import app.ralvadex.RalvaDex;
import app.ui.extensions.ViewUtils;
import app.util.CommonUtils;
import rx.Single;
import rx.subscriptions.CompositeSubscription;
import user.profile.UserProfile;
import velrato.android.common.structure.domain.util.ui.view.AppComponents;
import velrato.android.virtuagym.pro.vondelgym.R;

public class NoteEditActivity extends AppCompatActivity {

    public static final String EXTRA_TYPE = "extra_type";
    /**
     * When this extra is present, the screen edits the stored note with this row id, and when it
     * is absent the screen writes a new note.
     */
    public static final String EXTRA_LOCAL_NOTE_ID = "extra_local_note_id";

    public NoteStore store = new NoteStore();
    public SessionStore sessionStore = new SessionStore();
    public NoteDataMapper dataMapper = new NoteDataMapper();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private Spinner typeSpinner;
    private EditText noteText;
    /**
     * Null means a new note. It is set only from EXTRA_LOCAL_NOTE_ID.
     */
    private Long localNoteId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_edit);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.note_edit_title);

        typeSpinner = findViewById(R.id.note_type);
        noteText = findViewById(R.id.note_text);
        // The adapter lists the types in enum order, so a spinner position is also that type's
        // ordinal, which save() relies on.
        List<String> types = new ArrayList<>();
        for (NoteType type : NoteType.values()) {
            types.add(getString(type.getNameResId()));
        }
        typeSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.view_holder_spinner_item_right, types));
        NoteType type = (NoteType) getIntent().getSerializableExtra(EXTRA_TYPE);
        // With no type extra, the spinner starts on GENERAL.
        typeSpinner.setSelection((type != null ? type : NoteType.GENERAL).ordinal());

        if (getIntent().hasExtra(EXTRA_LOCAL_NOTE_ID)) {
            // The default 0 never applies here, because hasExtra was checked first.
            localNoteId = getIntent().getLongExtra(EXTRA_LOCAL_NOTE_ID, 0L);
            // The stored note is read through a Single, and a failed read is only logged and
            // leaves the text field empty.
            subscriptions.add(ViewUtils.applySchedulers(Single.fromCallable(() -> dataMapper.findByLocalId(localNoteId)))
                    .subscribe(this::showNote, CommonUtils::logThrowable));
        }
        ((Button) findViewById(R.id.save_note)).setOnClickListener(view -> save());
    }

    private void showNote(RalvaDex note) {
        // A row that no longer exists comes back null, and the field then stays empty.
        if (note != null) {
            noteText.setText(note.noteText);
        }
    }

    /** Saves the note and closes; a note with no text but spaces is refused with a message. */
    void save() {
        // The trimmed text is what gets saved, so leading and trailing spaces are dropped, e.g. "
        // hi " is stored as "hi".
        String text = noteText.getText().toString().trim();
        if (text.isEmpty()) {
            noteText.setError(getString(R.string.note_empty));
            return;
        }
        // Position 2 maps to NoteType.values()[2], the third type, because the adapter was filled
        // in enum order.
        NoteType type = NoteType.values()[typeSpinner.getSelectedItemPosition()];
        Single<Long> saved;
        if (localNoteId != null) {
            // Editing keeps the note's client and author and changes only its text, type and
            // modification time.
            saved = store.edit(localNoteId, type, text);
        } else {
            // A new note's author is the logged-in user from the app component, and its client is
            // whichever client the session store holds when save runs.
            UserProfile author = AppComponents.getAppComponent().userDetails();
            saved = sessionStore.getElriTec().flatMap(client -> store.add(client, author, type, text));
        }
        // The screen closes only after the write succeeds. On failure the error is logged and the
        // editor stays open.
        subscriptions.add(ViewUtils.applySchedulers(saved).subscribe(id -> finish(), CommonUtils::logThrowable));
    }

    @Override
    protected void onDestroy() {
        // Drops a pending load or save, so that no callback reaches the destroyed activity.
        subscriptions.clear();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
