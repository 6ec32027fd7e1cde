/*
 * A Robolectric test of CommentListPresenter with its collaborators wired by hand. It signs one
 * member up, adds a second account, and posts one comment from each account on the server for
 * update 7002. It then blocks the second account. A stored club stream item for that update feeds
 * a hand-built RetrieveInteractor. ShownComments passes the loaded comments to a
 * StreamItemDetailAdapter in a RecyclerView set as the activity's content. After loading, the test
 * checks the visible texts: the member's own comment, the blocked placeholder instead of the
 * blocked comment, and the view's blocked-message callback.
 */
package k.a.a.a.a.a.e0.a.comments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.access.AccessTest;
import app.adapter.AdapterItem;
import app.db.rentator.RentaTorTable;
import app.di.providers.scope.AppComponent;
import app.format.TimestampFormatter;
import app.rentator.RentaTor;
import app.rentator.RentaTorMapper;
import app.start.AppStartTest;
import app.stream.model.StreamItem;
import app.ui.extensions.ViewUtils;
import backend.ClubBackendServer;
import backend.SocialRoutes;
import k.a.a.a.a.a.e0.a.adapter.CommentItemDelegate;
import k.a.a.a.a.a.e0.a.adapter.StreamItemDetailAdapter;
import velrato.android.common.structure.domain.db.rentator.RentaTorRepository;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.domain.api.comment.CommentConverter;
import velrato.android.virtuagym.structure.domain.blockuser.BlockUserInteractor;
import velrato.android.virtuagym.structure.domain.filter.ItemFilter;
import velrato.android.virtuagym.structure.presentation.screen.activitystream.detail.model.CommentListItem;
import velrato.android.virtuagym.structure.presentation.screen.activitystream.detail.model.CommentRetrieveInteractor;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.RetrieveInteractor;

/** A post's comment list loads its comments; a blocked member's comment is hidden with the blocked message. */
@RunWith(RobolectricTestRunner.class)
public class CommentListTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aBlockedMembersCommentIsHiddenAndTheBlockedMessageShown() throws Exception {
        server = AppStartTest.startBackend();
        // addAccount returns the account's user id, which blockUser takes below.
        int bert = server.addAccount("bert@example.org", "secret-2", "Bert");
        Activity access = AccessTest.signUp("ann@example.org", "secret-1");
        // Both comments go on update 7002, the same id that the stored stream item and the view
        // report.
        SocialRoutes.of(server).addComment("social_update", 7002, "ann@example.org", "See you there");
        SocialRoutes.of(server).addComment("social_update", 7002, "bert@example.org", "Buy my shakes");
        // Blocking happens before loading, so the first load already hides the blocked comment.
        new BlockUserInteractor().blockUser(bert);

        // The list is placed in the signed-up activity so its rows inflate with a real context and
        // window.
        RecyclerView list = new RecyclerView(access);
        access.setContentView(list);
        list.setLayoutManager(new LinearLayoutManager(access));
        // The listener callbacks do nothing, because the test only reads the rendered text.
        StreamItemDetailAdapter adapter = new StreamItemDetailAdapter(new StreamItemDetailAdapter.Listener() {
            @Override public void onMenuClick(CommentListItem item) { }
            @Override public void onUserClick(CommentListItem item) { }
            @Override public void onLikeClick(CommentItemDelegate.CommentViewHolder holder, int position) { }
        });
        list.setAdapter(adapter);
        // A one-element array lets the anonymous view record the call, since a plain local boolean
        // cannot be assigned from inside it.
        boolean[] blockedMessage = {false};
        CommentListPresenter presenter = new CommentListPresenter();
        presenter.retrieveInteractor = retrieveInteractor(storedUpdate(7002));
        // The subclass overrides only showBlockedMessage to record the call; every other method
        // comes from ShownComments.
        presenter.view = new ShownComments(adapter) {
            @Override public void showBlockedMessage() { blockedMessage[0] = true; }
        };

        // loadComments delivers its result asynchronously, so the test waits for both comments to
        // reach the adapter.
        presenter.loadComments();
        // The count is 2 because the blocked comment keeps its row and shows the blocked text
        // instead.
        AccessTest.waitFor(() -> adapter.getItemCount() == 2);
        // A measure and layout at a fixed size creates the row views, so their texts can be read
        // right away.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        List<String> texts = AppStartTest.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("See you there"));
        // The blocked member's row shows the blocked-content string resource.
        assertTrue(texts.contains(access.getString(R.string.user_content_is_blocked)));
        assertFalse(texts.contains("Buy my shakes"));
        assertTrue(blockedMessage[0]);
    }

    /**
     * Inserts a club stream row for the given update and reads it back through the repository, so
     * the item is mapped the same way a stored item is.
     */
    private static StreamItem storedUpdate(int updateId) {
        ContentValues values = new ContentValues();
        values.put(RentaTorTable.STREAM_TYPE, RentaTor.RentaTorType.CLUB.getId());
        values.put(RentaTorTable.UPDATE_ID, updateId);
        values.put(RentaTorTable.USER_ID, 12);
        values.put(RentaTorTable.USER_AVATAR, "");
        // Two, to match the two comments added on the server.
        values.put(RentaTorTable.NR_COMMENTS, 2);
        values.put(RentaTorTable.NR_LIKES, 0);
        values.put(RentaTorTable.USER_LIKED, 0);
        values.put(RentaTorTable.UPDATE_ORDER, 1);
        values.put(RentaTorTable.USER_DISPLAYNAME, "Anna");
        values.put(RentaTorTable.MESSAGE, "Morning class was great");
        values.put(RentaTorTable.TIMESTAMP, 1700000000);
        // Comments are enabled on the item.
        values.put(RentaTorTable.COMMENTS_ALLOWED, 1);
        // insertOrThrow throws on a failed insert instead of returning -1, so a bad row fails the
        // test here.
        long rowId = Virtuagym.db.getWritableDatabase().insertOrThrow(RentaTorTable.TABLE, null, values);
        RentaTorRepository repository = new RentaTorRepository();
        repository.mapper = new RentaTorMapper();
        // findById emits the mapped row, which toBlocking().single() takes on this thread before
        // it is wrapped in a StreamItem.
        return new StreamItem(repository.findById((int) rowId).toBlocking().single(), false, true, true, true);
    }

    /** As the stream item detail screen wires its interactor. */
    private static CommentRetrieveInteractor retrieveInteractor(StreamItem item) {
        // Collaborators that need app-level wiring come from the app component; the others are
        // created directly.
        AppComponent component = ViewUtils.getAppComponent();
        RetrieveInteractor retrieve = new RetrieveInteractor();
        retrieve.rentaTorRepository = new RentaTorRepository();
        retrieve.rentaTorRepository.mapper = new RentaTorMapper();
        retrieve.commentConverter = new CommentConverter();
        retrieve.resourceRetriever = component.resourceProvider();
        retrieve.dateFormatter = new TimestampFormatter();
        retrieve.userDetails = component.userDetails();
        retrieve.itemFilter = new ItemFilter();
        // The stream item tells the interactor which update's comments to fetch.
        retrieve.setStreamItem(item);
        CommentRetrieveInteractor interactor = new CommentRetrieveInteractor();
        interactor.retrieveInteractor = retrieve;
        return interactor;
    }

    /** The comment list's screen: it hands the loaded comments to its adapter. */
    private static class ShownComments implements CommentListPresenter.View {
        /**
         * The adapter that receives the loaded comments.
         */
        private final StreamItemDetailAdapter adapter;

        ShownComments(StreamItemDetailAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * The one method with behavior: each loaded list replaces the adapter's items.
         */
        @Override public void showComments(List<? extends AdapterItem> comments) { adapter.setItems(comments); }
        /**
         * The view holds no stream item; the stored item is given to the interactor instead.
         */
        @Override public StreamItem getStreamItem() { return null; }
        @Override public void setStreamItem(StreamItem streamItem) { }
        /**
         * Matches the update id of the stored item and of the comments on the server.
         */
        @Override public int getItemId() { return 7002; }
        @Override public StreamItem.StreamItemType getItemType() { return StreamItem.StreamItemType.SOCIAL_UPDATE; }
        @Override public String getMessageText() { return ""; }
        @Override public void showProgress() { }
        @Override public void hideProgress() { }
        @Override public void showSuccess() { }
        @Override public void showError() { }
        @Override public void resetInput() { }
        @Override public void refreshUi() { }
        @Override public void clearInput() { }
        @Override public void hideBlockedMessage() { }
        /**
         * Does nothing here; the test's anonymous subclass overrides it to record the call.
         */
        @Override public void showBlockedMessage() { }
        @Override public void showEmptyState() { }
    }
}
