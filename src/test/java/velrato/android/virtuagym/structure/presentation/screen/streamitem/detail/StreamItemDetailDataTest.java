/*
 * Checks the stream item detail's data layer without a screen. A club update row is inserted
 * before each test, then read back through the repository and mapper, and its counts are written
 * and read again. Comments parsed from an API JSON body are combined with the stored update by the
 * interactor, which keeps the first stream item as the screen's item, resolves the API id, and
 * builds the adapter list, marking comments from users in the item filter's blocked set.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.adapter.AdapterItem;
import app.db.rentator.RentaTorTable;
import app.model.sql.SqlQueryBuilder;
import app.rentator.RentaTor;
import app.rentator.RentaTorMapper;
import app.stream.model.StreamItem;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.db.rentator.RentaTorRepository;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.domain.api.comment.CommentConverter;
import velrato.android.virtuagym.structure.domain.filter.ItemFilter;
import velrato.android.virtuagym.structure.presentation.screen.activitystream.detail.model.CommentListItem;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.RetrieveInteractor;

/**
 * The stream item detail's data through its real classes: the update read from the rentator table
 * by the screen's query, its counts stored back, the API's comments converted, the comments of a
 * blocked user marked, and the list put in order.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamItemDetailDataTest {

  private SQLiteDatabase database;
  /**
   * Row id returned by the insert; the query and the repository look the update up by it, cast to
   * int.
   */
  private long rowId;

  @Before
  public void storeUpdate() {
    database = Virtuagym.db.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(RentaTorTable.STREAM_TYPE, RentaTor.RentaTorType.CLUB.getId());
    values.put(RentaTorTable.UPDATE_ID, 7001);
    values.put(RentaTorTable.USER_AVATAR, "");
    values.put(RentaTorTable.USER_ID, 12);
    values.put(RentaTorTable.USER_DISPLAYNAME, "Anna");
    values.put(RentaTorTable.NR_COMMENTS, 1);
    values.put(RentaTorTable.NR_LIKES, 3);
    values.put(RentaTorTable.USER_LIKED, 0);
    values.put(RentaTorTable.TIMESTAMP, 1700000000);
    values.put(RentaTorTable.MESSAGE, "Morning class was great");
    values.put(RentaTorTable.MESSAGE_ID, 0);
    values.put(RentaTorTable.UPDATE_ORDER, 1);
    // A value of 1 here is what getCommentsEnabled reads as true in the first test.
    values.put(RentaTorTable.COMMENTS_ALLOWED, 1);
    // insertOrThrow fails the test at once on a bad row instead of returning -1.
    rowId = database.insertOrThrow(RentaTorTable.TABLE, null, values);
  }

  @Test
  public void updateIsReadByTheScreensQueryAndItsCountsAreStored() {
    // Rebuilds the screen's query; the builder adds SELECT * itself and binds the id as a string
    // argument instead of inlining it.
    SqlQueryBuilder.Query query = new QueryBuilder()
        .append("FROM", RentaTorTable.TABLE).append("WHERE", RentaTorTable.ID).equalTo(rowId).build();
    assertEquals("SELECT * FROM rentator WHERE _id = ?", query.sql);
    assertArrayEquals(new String[]{String.valueOf(rowId)}, query.args);

    RentaTorRepository repository = new RentaTorRepository();
    repository.mapper = new RentaTorMapper();
    // findById returns an Observable; toBlocking().single() waits for it and fails unless exactly
    // one row is emitted.
    RentaTor rentaTor = repository.findById((int) rowId).toBlocking().single();
    assertEquals("Anna", rentaTor.getUsername());
    assertEquals(7001, rentaTor.getUpdateId());
    assertTrue(rentaTor.getCommentsEnabled());

    rentaTor.setCommentCount(2);
    rentaTor.setLiked(true);
    // updateCounts returns the number of rows changed, so 1 shows it matched only this row.
    assertEquals(1, repository.updateCounts(rentaTor));
    // Read again from the database so the assertions check stored values, not the object just
    // changed.
    RentaTor stored = repository.findById((int) rowId).toBlocking().single();
    assertEquals(2, stored.getCommentCount());
    assertTrue(stored.isLiked());
  }

  @Test
  public void commentsAreConvertedMarkedWhenBlockedAndListedBelowTheUpdate() {
    // The second comment has no like fields and carries is_staff, which the converter turns into
    // the coach flag.
    List<CommentListItem> comments = new CommentConverter().fromListResponse("{\"result\": ["
        + "{\"comment_id\": 1, \"user_id\": 20, \"user_name\": \"Ben\", \"message\": \"Nice\", \"timestamp\": 1700000100, \"nr_likes\": 2, \"liked\": true},"
        + "{\"comment_id\": 2, \"user_id\": 21, \"user_name\": \"Cas\", \"message\": \"Spam\", \"timestamp\": 1700000200, \"is_staff\": true}]}");
    assertEquals(2, comments.size());
    assertEquals("Ben", comments.get(0).getUserName());
    assertTrue(comments.get(0).isLiked());
    assertEquals(2, comments.get(0).getLikeCount());
    assertTrue(comments.get(1).isCoach());

    ItemFilter filter = new ItemFilter();
    assertFalse(filter.hasBlockedUsers());
    filter.blockUser(21);
    assertTrue(filter.hasBlockedUsers());

    RetrieveInteractor interactor = new RetrieveInteractor();
    // Assigned directly, so toListItems below sees user 21 as blocked.
    interactor.itemFilter = filter;
    RentaTorRepository repository = new RentaTorRepository();
    repository.mapper = new RentaTorMapper();
    // toStreamItems also keeps the first item, which getStreamItem returns as the same instance.
    List<StreamItem> items = interactor.toStreamItems(repository.findById((int) rowId).toBlocking().single());
    assertSame(items.get(0), interactor.getStreamItem());
    // For a social update the API id is the stored update id 7001, not the passed 5.
    assertEquals(7001, interactor.apiEntityId(StreamItem.StreamItemType.SOCIAL_UPDATE, 5));

    // With true the update heads the list, the comments follow in API order, and each is marked by
    // whether its user is blocked.
    List<AdapterItem> shown = interactor.toListItems(comments, true);
    assertEquals(Arrays.asList(items.get(0), comments.get(0), comments.get(1)), shown);
    assertFalse(comments.get(0).isBlocked());
    assertTrue(comments.get(1).isBlocked());
    // With false only the two comments remain, so the flag decides whether the update is included.
    assertEquals(2, interactor.toListItems(comments, false).size());
  }
}
