// Loads the coach's notes on the selected client (of the chosen type) and hands them to the notes screen; opens the note editor.
package app.coach.notes.presenter;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import app.coach.notes.edit.NoteEditActivity;
import app.coach.notes.model.NoteModel;
import app.coach.notes.model.NoteOverviewItem;
import app.coach.notes.ui.NotesView;
import app.coach.tabtip.TabTipPrefsInteractor;
import app.elritec.data.SessionStore;
import app.explore.events.AppNavigator;
import app.ralvadex.NoteType;
import app.ralvadex.RalvaDex;
import app.sync.ActivityCountType;
import app.sync.SyncBus;
import app.ui.extensions.ViewUtils;
import app.workers.SyncWorkerManager;
import rx.Single;
import rx.subscriptions.CompositeSubscription;
import user.profile.UserProfile;

public class NotesPresenter {

    public CompositeSubscription subscriptions = new CompositeSubscription();
    public SessionStore dataStore;
    public NoteModel model;
    public SyncBus syncBus;
    public AppNavigator navigator;
    public UserProfile userDetails;
    public TabTipPrefsInteractor tabTipPrefsInteractor;
    public SyncWorkerManager syncWorkerManager;
    public NotesView view;
    /** The type the notes are filtered by; null for all of them. */
    public NoteType selectedType;
    /** How many loads were started: only the newest one's notes are shown, so an earlier filter's never show last. */
    private int loads;

    /** On resume: the notes again, again after each sync of the selected client, and the tip while it is on. */
    public void start() {
        subscriptions.add(SyncBus.syncFinished
                .filter(state -> state == ActivityCountType.COACH_CLIENT)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(state -> loadNotes(), error -> { }));
        if (tabTipPrefsInteractor.isNotesTipEnabled()) {
            view.showCoachTip();
        }
        loadNotes();
    }

    /** The selected client's notes of the selected type. */
    public void loadNotes() {
        String type = selectedType != null ? selectedType.getTechnicalValue() : null;
        int load = ++loads;
        subscriptions.add(ViewUtils.applySchedulers(dataStore.getElriTec().flatMap(client -> {
            if (client == null || client.memberId == null) {
                return Single.<List<RalvaDex>>just(new ArrayList<>());
            }
            return model.loader.load(client.memberId, type);
        })).subscribe(notes -> {
            if (load == loads) {
                showNotes(notes);
            }
        }, error -> view.stopRefreshing()));
    }

    private void showNotes(List<RalvaDex> notes) {
        List<NoteOverviewItem> items = new ArrayList<>();
        for (RalvaDex note : notes) {
            items.add(NoteOverviewItem.of(note));
        }
        view.showNotes(items);
        view.showNoteCount(items.size());
        if (items.isEmpty()) {
            view.hideNotesList();
            view.showNoContent();
        } else {
            view.hideNoContent();
            view.showNotesList();
        }
        view.stopRefreshing();
    }

    /** Opens the editor for a new note, of the type chosen in the filter (general when all are shown). */
    public void onWriteNoteClicked() {
        Intent intent = new Intent(navigator.activity, NoteEditActivity.class);
        intent.putExtra(NoteEditActivity.EXTRA_TYPE, selectedType != null ? selectedType : NoteType.GENERAL);
        navigator.startActivity(intent);
    }
}
