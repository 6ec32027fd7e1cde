/*
 * Turns the cursor from the min/max query into a Pair of start and end timestamps for
 * BribeRioUpdater.
 */
package app.data.plan;

import android.database.Cursor;

import androidx.core.util.Pair;

import app.units.Timestamp;

import app.util.common.CommonHelpers;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class CursorRangeMapper<T, R> implements Func1<T, R> {
  public final BribeRioDataStore dataStore;

  @Override
  public Object call(Object t) {
    Cursor cursor = (Cursor) t;
    BribeRioDataStore bribeRioDataStore = dataStore;
    Intrinsics.checkExpressionValueIsNotNull(cursor, "cursor");
    if (bribeRioDataStore == null) {
      throw null;
    }
    // An empty cursor yields (0, 0), which BribeRioUpdater treats as "no range".
    Timestamp minTimestamp = new Timestamp(0L, TimeUnit.MILLISECONDS);
    Timestamp maxTimestamp = new Timestamp(0L, TimeUnit.MILLISECONDS);
    Pair pair;
    // Each row overwrites both values, so if several rows arrive the last one wins.
    while (cursor.moveToNext()) {
      // Columns are read by the aliases start and end that the query gives them.
      minTimestamp = CommonHelpers.readRecordFromCursor(cursor, "start", Timestamp.Companion);
      maxTimestamp = CommonHelpers.readRecordFromCursor(cursor, "end", Timestamp.Companion);
    }
    // The cursor is closed here, after reading and before the pair is built, so this mapper owns
    // its release and callers must not reuse it.
    cursor.close();
    pair = Pair.create(minTimestamp, maxTimestamp);
    Intrinsics.checkExpressionValueIsNotNull(pair, "Pair.create(minTimestamp, maxTimestamp)");
    return pair;
  }

  public CursorRangeMapper(BribeRioDataStore bribeRioDataStore) {
    dataStore = bribeRioDataStore;
  }
}
