/*
 * Shows a list of notes with a member picture, a note count, a category filter, pull to refresh
 * and an empty state. onViewCreated first builds the NotesPresenter by hand in inject, then sets
 * up the spinner, list adapter and click handlers, and finally makes itself the presenter's view.
 * The NotesView methods below then update the screen, and taps on own notes open a dialog to edit
 * or delete them. On pause the presenter's subscriptions are cleared, and start runs again on each
 * resume. Views are found through an id cache that lives only as long as the current view
 * hierarchy.
 */
package app.coach.notes.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.activity.strength.ComponentFactories;
import app.coach.notes.edit.NoteEditActivity;
import app.coach.notes.model.NoteModel;
import app.coach.notes.model.NoteOverviewItem;
import app.coach.notes.model.NoteStore;
import app.coach.notes.presenter.DeleteNoteSubscriber;
import app.coach.notes.presenter.NotesPresenter;
import app.coach.tabtip.TabTipPrefsInteractor;
import app.dialog.DialogFactory;
import app.explore.events.AppNavigator;
import app.image.loader.ImageLoader;
import app.image.loader.ImageRequestBuilder;
import app.image.loader.ThumbnailSize;
import app.di.providers.scope.AppComponent;
import app.ralvadex.RalvaDexMapper;
import app.ralvadex.NoteType;
import app.core.data.store.member.note.NoteDataMapper;
import app.ralvadex.data.NoteLoader;
import app.ralvadex.data.request.DeleteNoteUseCase;
import app.res.ids.ViewIds;
import app.settings.App;
import app.sync.SyncBus;
import app.ui.extensions.ViewUtils;
import app.ui.login.CollectionUtils;
import user.profile.UserProfile;
import velrato.android.common.structure.domain.branding.AccentColor;

import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.tabtip.TipCard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Preconditions;

import unnamed.FragmentClickListener;

public final class ElriTecNotesFragment extends Fragment implements NotesView, NoteOverviewAdapter.OnNoteClickListener {
    /**
     * Set by inject during onViewCreated; read it through getPresenter, which throws while it is
     * still unset.
     */
    public NotesPresenter presenter;
    public ImageLoader imageLoader;
    public DialogFactory dialogFactory;
    public AccentColor accentColor;
    public NoteOverviewAdapter overviewAdapter;
    /**
     * Maps a view id to the view found for it; created lazily and emptied in onDestroyView.
     */
    public HashMap viewCache;

    /**
     * A hit returns the cached view. A miss searches the current root view and stores the result.
     * Before onCreateView returns, or after the view is gone, getView is null and this returns
     * null without caching. A stored null is treated as a miss, so an id that is absent is
     * searched again on every call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void showNotes(List<NoteOverviewItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        ((RecyclerView) _$_findCachedViewById(ViewIds.notes_list)).post(() -> {
            overviewAdapter.submitList(items);
            overviewAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void showNoteCount(int amount) {
        TextView count = (TextView) _$_findCachedViewById(ViewIds.amount);
        Intrinsics.checkNotNullExpressionValue(count, "amount");
        // The count fills the notes format string, for example 4 gives that string with 4 in
        // place.
        count.setText(getString(R.string.notes, amount));
    }

    /**
     * Finds the index of the type by its technical value and selects that index plus one; null
     * selects the "all" entry at 0. For example, a type at index 2 of values() selects position 3.
     */
    public void selectCategory(NoteType selectedType) {
        if (selectedType != null) {
            int value = 0;
            for (NoteType category : NoteType.values()) {
                if (Intrinsics.areEqual(category.getTechnicalValue(), selectedType.getTechnicalValue())) {
                    // Position 0 of the spinner is "all", the types follow it
                    ((Spinner) _$_findCachedViewById(ViewIds.category)).setSelection(value + 1);
                }
                // There is no early exit, so the index keeps counting after a match; if two types
                // shared a technical value, the last one would win.
                value++;
            }
        } else {
            ((Spinner) _$_findCachedViewById(ViewIds.category)).setSelection(0);
        }
    }

    @Override
    public void loadMemberPicture(String imageId) {
        Intrinsics.checkNotNullParameter(imageId, "imageId");
        // The picture is requested as a 220x220 note thumbnail and center-cropped to fill the
        // rounded image view.
        ImageRequestBuilder request = imageLoader.loadThumbnail(imageId, ThumbnailSize.NOTE_THUMB_220_220);
        request.centerCrop();
        request.into((RoundedImageView) _$_findCachedViewById(ViewIds.member_picture));
    }

    @Override
    public void showCoachTip() {
        TipCard.OnTipActionListener listener = new TipCard.OnTipActionListener() {
            @Override
            public void onAction() {
                // This only checks that the presenter got an interactor in inject; the preference
                // is then written directly.
                if (getPresenter().tabTipPrefsInteractor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabTipPrefsInteractor");
                    throw null;
                }
                // Turning this preference off is how the tip card's action dismisses the notes tab
                // tip.
                App.prefs.setBoolean("coach.tab_tip_coach_notes_enabled", false);
            }
        };
        TipCard card = (TipCard) _$_findCachedViewById(ViewIds.coach_tip_card);
        String title = getResources().getString(R.string.notes_tab_tip_title);
        Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.notes_tab_tip_title)");
        String explanation = getResources().getString(R.string.notes_tab_tip_explanation);
        Intrinsics.checkNotNullExpressionValue(explanation, "resources.getString(R.st\u2026otes_tab_tip_explanation)");

        card.setContent(title, explanation, listener);
        ((TipCard) _$_findCachedViewById(ViewIds.coach_tip_card)).setProgress(3, 5);
    }

    @Override
    public void stopRefreshing() {
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) _$_findCachedViewById(ViewIds.swipe_refresh);
        Intrinsics.checkNotNullExpressionValue(swipeRefresh, "swipe_refresh");
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_coach_client_notes, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026_notes, container, false)");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        // Emptying the cache stops views from a destroyed hierarchy from being returned once a new
        // view is created.
        if (hashMap != null) hashMap.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribes every pending load or delete, so their results stop reaching this view
        // while it is paused; the delete started from the options dialog is added to this same
        // set.
        getPresenter().subscriptions.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the clear in onPause: the presenter's work starts again on each resume.
        getPresenter().start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Must come first: the presenter, dialog factory, image loader and accent color used below
        // and in callbacks are all set here.
        inject();

        // The fragment is the row click listener, so taps come back to onNoteClicked.
        overviewAdapter = new NoteOverviewAdapter(this);

        ((SwipeRefreshLayout) _$_findCachedViewById(ViewIds.swipe_refresh)).setOnRefreshListener(new SyncRefreshListener(this));

        NestedScrollView scrollView = (NestedScrollView) _$_findCachedViewById(ViewIds.scroll_view);
        Intrinsics.checkNotNullExpressionValue(scrollView, "scroll_view");
        NestedScrollView scrollView2 = (NestedScrollView) _$_findCachedViewById(ViewIds.scroll_view);
        Intrinsics.checkNotNullExpressionValue(scrollView2, "scroll_view");
        // Adds the helper's extra bottom space to the padding from the layout; if the layout gives
        // 16 px and the helper returns 48 px, the bottom padding becomes 64 px.
        int bottomPading = scrollView2.getPaddingBottom();
        Context context = getContext();
        // Throws if the fragment is not attached to a context.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(context, "context!!");
        scrollView.setPadding(
                scrollView.getPaddingLeft(),
                scrollView.getPaddingTop(),
                scrollView.getPaddingRight(),
                bottomPading + ViewUtils.getBottomPadding(context));

        ((CardView) _$_findCachedViewById(ViewIds.write_note)).setOnClickListener(new FragmentClickListener(0, this));

        ((RelativeLayout) _$_findCachedViewById(ViewIds.notes_header)).setOnClickListener(new FragmentClickListener(1, this));

        ((NoContentView) _$_findCachedViewById(ViewIds.no_content)).setContent(R.drawable.ic_no_notes, R.string.no_notes);

        // Labels are added in values() order and "all" is then inserted at index 0. This keeps
        // label positions in line with the minus one in CategorySelectedListener and the plus one
        // in selectCategory.
        ArrayList<String> noteCategories = new ArrayList<>();
        for (NoteType category : NoteType.values()) {
            noteCategories.add(getString(category.getNameResId()));
        }
        noteCategories.add(0, getString(R.string.all));

        Context ctx = getContext();
        if (ctx == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ctx,
                R.layout.view_holder_spinner_item_right, noteCategories);
        adapter.setDropDownViewResource(R.layout.view_holder_spinner_item_right);

        Spinner category = (Spinner) _$_findCachedViewById(ViewIds.category);
        category.setAdapter(adapter);

        Spinner categorySpinner = (Spinner) _$_findCachedViewById(ViewIds.category);
        Intrinsics.checkNotNullExpressionValue(categorySpinner, "category");

        // SRC_ATOP tints the spinner's background drawable with the accent color while keeping its
        // shape.
        categorySpinner.getBackground().setColorFilter(accentColor.getColor(), PorterDuff.Mode.SRC_ATOP);

        ((Spinner) _$_findCachedViewById(ViewIds.category)).setOnItemSelectedListener(new CategorySelectedListener(this));

        RecyclerView noteList = (RecyclerView) _$_findCachedViewById(ViewIds.notes_list);

        noteList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With nested scrolling off, the list moves with the outer NestedScrollView and does not
        // scroll on its own.
        noteList.setNestedScrollingEnabled(false);
        noteList.setAdapter(overviewAdapter);

        NotesPresenter notesPresenter = getPresenter();
        // Must be set before the next calls, since loadMemberPicture below is reached through the
        // presenter's view.
        notesPresenter.view = this;
        // Makes the spinner show whatever type the presenter currently holds; the item listener is
        // already attached at this point.
        selectCategory(notesPresenter.selectedType);
        UserProfile userDetails = notesPresenter.userDetails;
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        // The avatar URL comes from the user profile that inject took from the component.
        String avatarUrl = userDetails.getAvatarUrl();
        NotesView notesView = notesPresenter.view;
        if (notesView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        notesView.loadMemberPicture(avatarUrl);
    }

    @Override
    public void showNotesList() {
        RecyclerView view = (RecyclerView) _$_findCachedViewById(ViewIds.notes_list);
        // Throws if the notes list is not in the current view hierarchy.
        Intrinsics.checkNotNullParameter(view, "$this$show");
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoContent() {
        NoContentView view1 = (NoContentView) _$_findCachedViewById(ViewIds.no_content);
        view1.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoContent() {
        NoContentView view2 = (NoContentView) _$_findCachedViewById(ViewIds.no_content);
        view2.setVisibility(View.GONE);
    }

    @Override
    public void onNoteClicked(NoteOverviewItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        NotesPresenter notesPresenter = getPresenter();
        UserProfile userDetails = notesPresenter.userDetails;
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        // Only the author of a note gets the options to edit or delete it
        if (item.authorId == userDetails.getUserId()) {
            NotesView notesView = notesPresenter.view;
            if (notesView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            notesView.showNoteOptions(item);
        }
    }

    @Override
    public void showNoteOptions(NoteOverviewItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The resource array is copied into a list for the dialog; the list's order decides what
        // each position does in the click handler below.
        String[] optionStrings = getResources().getStringArray(R.array.edit_note_options);
        Intrinsics.checkNotNullExpressionValue(optionStrings, "resources.getStringArray\u2026.array.edit_note_options)");
        List<String> options = CollectionUtils.toList((String[]) Arrays.copyOf(optionStrings, optionStrings.length));
        dialogFactory.createListDialog(options, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int position) {
                // Position 0 opens the editor; any other position deletes the note.
                if (position == 0) {
                    NotesPresenter notesPresenter = getPresenter();
                    AppNavigator navigator = notesPresenter.navigator;
                    if (navigator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigator");
                        throw null;
                    }
                    long localNoteId = item.localId;
                    NoteType preSelectedType = item.type;
                    // Editing needs a note type, so a note without one throws here, although the
                    // adapter still shows such a note with a blank category.
                    if (preSelectedType == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Activity activity = navigator.activity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    // The id is boxed to a Long, so the extra is stored as a long value.
                    Long noteId = localNoteId;
                    Intent intent = new Intent(activity, NoteEditActivity.class);
                    // NoteEditActivity receives the note's type and local id under these two keys.
                    intent.putExtra("extra_type", preSelectedType);
                    intent.putExtra("extra_local_note_id", noteId);
                    navigator.startActivity(intent);
                } else {
                    NotesPresenter notesPresenter = getPresenter();
                    // The delete is added to the presenter's subscriptions, so clearing them in
                    // onPause cancels it if it has not finished; DeleteNoteSubscriber handles its
                    // result.
                    rx.subscriptions.CompositeSubscription subscriptions = notesPresenter.subscriptions;
                    NoteModel model = notesPresenter.model;
                    if (model == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("model");
                        throw null;
                    }
                    long localNoteId = item.localId;
                    // Throws if the model's data mapper was never set, even though the delete use
                    // case is built from the local id alone.
                    if (model.dataMapper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
                        throw null;
                    }
                    subscriptions.add(ViewUtils.subscribeWith(
                            ViewUtils.applySchedulers(new DeleteNoteUseCase(localNoteId).execute()),
                            new DeleteNoteSubscriber(notesPresenter)));
                }
                // The dialog is closed after either option.
                dialog.dismiss();
            }
        }, null).show();
    }

    /**
     * Callbacks call this lazily, so it works once inject has run and throws before that.
     */
    public final NotesPresenter getPresenter() {
        NotesPresenter notesPresenter = this.presenter;
        if (notesPresenter != null) return notesPresenter;
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * Builds the presenter and its model, loader and collaborators by hand from the fragment
     * component. It runs on every onViewCreated, so each new view gets a fresh presenter, and the
     * earlier presenter's state, including its selected type, is dropped.
     */
    private void inject() {
        AppComponent component = (AppComponent) ComponentFactories.INSTANCE.createFragmentComponent(this);

        NotesPresenter notesPresenter = new NotesPresenter();
        notesPresenter.dataStore = component.dataStoreProvider.get();
        NoteModel model = new NoteModel();
        NoteLoader noteLoader = new NoteLoader();
        noteLoader.mapper = new RalvaDexMapper();
        noteLoader.repository = component.noteRepository();
        model.loader = noteLoader;
        model.dataMapper = new NoteDataMapper();
        model.store = new NoteStore();
        notesPresenter.model = model;
        notesPresenter.syncBus = new SyncBus();
        notesPresenter.navigator = component.navigator();
        notesPresenter.userDetails = component.userDetails();
        notesPresenter.tabTipPrefsInteractor = new TabTipPrefsInteractor();
        notesPresenter.syncWorkerManager = component.syncWorkerManager();
        presenter = notesPresenter;

        imageLoader = component.imageLoader();
        // Fails fast if the core component returns null for the dialog factory dependency.
        Preconditions.checkNotNull(component.getCoreComponent().dialogFactoryDependency(), "Cannot return null from a non-@Nullable component method");
        dialogFactory = component.dialogFactory();
        AccentColor color = component.getCoreComponent().accentColor();
        // The accent color must be non-null because onViewCreated tints the spinner with it.
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method");
        accentColor = color;
    }

    @Override
    public void hideNotesList() {
        RecyclerView view = (RecyclerView) _$_findCachedViewById(ViewIds.notes_list);
        Intrinsics.checkNotNullParameter(view, "$this$gone");
        view.setVisibility(View.GONE);
    }
}
