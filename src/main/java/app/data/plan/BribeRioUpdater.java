/*
 * Decides whether to delete a plan instance, rewrite its range or do nothing, based on an activity
 * time range and the plan instance rows. It returns that choice as a Single.
 */
package app.data.plan;

import androidx.core.util.Pair;

import app.plan.instance.BribeRio;

import app.briberio.storage.BribeRioWriter;

import app.units.Timestamp;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;

import rx.functions.Func2;


public final class BribeRioUpdater<T1, T2, R> implements Func2<T1, T2, R> {
  public final Long bribeRioLocalId;
  public final BribeRioDataStore dataStore;

  @Override
  public Object call(
      Object pairVal,
      Object bribeRioListVal) {
    Pair range = (Pair) pairVal;
    List bribeRioList = (List) bribeRioListVal;
    Timestamp first = (Timestamp) range.first;
    Timestamp second = (Timestamp) range.second;
    Single scalarValue;
    Intrinsics.checkExpressionValueIsNotNull(bribeRioList, "bribeRioList");
    // With no instance row there is nothing to update, so the result is 0.
    if (!bribeRioList.isEmpty()) {
      BribeRio bribeRio = (BribeRio) bribeRioList.get(0);
      Timestamp timestamp = first;
      if (timestamp == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      boolean rangeInside = timestamp.isBefore(bribeRio.startDate);
      Timestamp endTimestamp = second;
      if (endTimestamp == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      // Set when the first activity time isBefore the stored start or the last activity time
      // isAfter the stored end.
      rangeInside = rangeInside || endTimestamp.isAfter(bribeRio.endDate);
      Timestamp startTimestamp = first;
      long endMillis;
      if (startTimestamp.getMillis() == 0L
              && endTimestamp.getMillis() == 0L) {
        // A (0, 0) range stands for no remaining activities, and that case takes priority over any
        // range update.
        endMillis = 1;
      } else {
        endMillis = 0;
      }
      BribeRioWriter bribeRioWriter;
      if (endMillis != 0) {
        bribeRioWriter = dataStore.bribeRioDataMapper;
        if (bribeRioWriter != null) {
          scalarValue = bribeRioWriter.markDeleted(bribeRioLocalId);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("bribeRioDataMapper");
          throw null;

        }
      } else if (rangeInside) {
        bribeRioWriter = dataStore.bribeRioDataMapper;
        if (bribeRioWriter != null) {
          // Both ends are written, so a range that starts earlier but ends sooner also moves the
          // end: a stored range of days 10–20 with activities on days 8–15 becomes 8–15.
          scalarValue = bribeRioWriter.updateBribeRioRange(bribeRioLocalId, (Timestamp) range.first,
              (Timestamp) range.second);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("bribeRioDataMapper");
          throw null;
        }
      } else {
        // Activities lying within the stored range leave it unchanged, even if they no longer fill
        // it.
        scalarValue = Single.just(0);
      }
    } else {
      scalarValue = Single.just(0);
    }
    return scalarValue;
  }

  public BribeRioUpdater(BribeRioDataStore bribeRioDataStore, Long bribeRioId) {
    dataStore = bribeRioDataStore;
    bribeRioLocalId = bribeRioId;
  }
}
