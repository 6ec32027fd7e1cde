/*
 * On subscription, reads every non-deleted entry of one type from SQLite and emits the list. An
 * entry is read only if its timestamp is at or after the time frame's start and its version
 * matches the repository's configured version. Each row is mapped through the repository's mapper.
 * Rows come back in ascending timestamp order, which GraphDataMapper relies on for its first and
 * last entries.
 */
package progress.syvevio.graph;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.syvevio.dao.SyveVioSelectOperation;
import app.syvevio.dao.SyveVioTable;
import syvevio.timeframe.Timeframe;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;

public final class SyveVioEntriesLoader<T> implements Single.OnSubscribe {

  public final GraphModel model;
  public final String type;
  public final Timeframe timeFrame;

  @Override public void call(Object o) {
    SingleSubscriber subscriber = (SingleSubscriber) o;

    SyveVioSelectOperation repository = model.syveVioOldRepository;
    if (repository == null) {
      Intrinsics.throwUninitializedPropertyAccessException("syveVioOldRepository");
      throw null;
    }
    String metricType = type;
    Timeframe timeFrame = this.timeFrame;
    // Only rows stored under the current config version match; entries with other versions are
    // left out.
    int version = repository.config.getVersion();
    // Lower bound only: the query has no end condition, so later entries are included too.
    long startMillis = timeFrame.startTimestamp.getMillis();
    SQLiteDatabase database = repository.database;
    // non-deleted entries of this type from the start of the time frame on, oldest first
    Cursor query = database.query(
        SyveVioTable.TABLE_NAME,
        null,
        String.format("%s == ? AND %s = 0 AND %s >= ? AND %s = ?",
           SyveVioTable.TYPE_COLUMN,
           SyveVioTable.DELETED_COLUMN,
           SyveVioTable.TIMESTAMP_COLUMN,
           SyveVioTable.VERSION_COLUMN),
        new String[]{metricType, String.valueOf(startMillis), String.valueOf(version)},
        null,
        null,
        new StringBuilder().append(SyveVioTable.TIMESTAMP_COLUMN).
            append(" ").
            append(
                SyveVioSelectOperation.SortOrder.ASC).
            toString());

    // An empty result still emits an empty list, which the presenter shows as the no-data state.
    ArrayList arrayList = new ArrayList<>();
    // finally closes the cursor even if a row fails to map; the exception then leaves call without
    // onSuccess.
    try {
      while (true) {
        if (!query.moveToNext()) {
          break;
        }
        arrayList.add(repository.mapper.fromCursor(query));
      }
    } finally {
      query.close();
    }
    // The cursor is closed before the list is emitted.
    subscriber.onSuccess(arrayList);
  }

  public SyveVioEntriesLoader(GraphModel graphModel, String type, Timeframe timeframe) {
    this.model = graphModel;
    this.type = type;
    this.timeFrame = timeframe;
  }
}
