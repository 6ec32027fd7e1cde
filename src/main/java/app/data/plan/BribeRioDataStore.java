/*
 * Recomputes a plan instance's stored date range from its non-deleted activities. updateRange runs
 * two queries keyed by the same local id and zips their results into BribeRioUpdater. It then
 * flattens the Single that the updater returns, so the caller gets either the write's integer
 * result or 0.
 */
package app.data.plan;

import app.actinst.schema.ActivityRepository;

import app.briberio.storage.BribeRioSelectOperation;

import app.briberio.storage.BribeRioWriter;

import app.model.sql.SqlQueryBuilder;

import app.util.common.CommonHelpers;

import rx.Single;

public final class BribeRioDataStore {
  public BribeRioWriter bribeRioDataMapper;
  public BribeRioSelectOperation bribeRioMapper;
  public ActivityRepository bribeRioRepository;

  /**
   * Fits the plan instance's start and end to the days of its activities (marks it deleted when
   * none is left).
   */
  public final Single<Integer> updateRange(Long bribeRioLocalId) {
    String[] args = {String.valueOf(bribeRioLocalId)};
    Single range = CommonHelpers.createRecordObservable(new SqlQueryBuilder.Query(
        "SELECT MIN(timestamp) AS \"start\", MAX(timestamp) AS \"end\" FROM actinst WHERE planinst_local_id = ? AND deleted = 0", args))
        .map(new CursorRangeMapper(this));
    Single instances = bribeRioMapper.query(new SqlQueryBuilder.Query("SELECT * FROM plan_instance WHERE _id = ?", args));
    // zip waits for both queries to finish. The updater returns a Single, so the identity flatMap
    // through SingleMapper unwraps the nested Single.
    return Single.zip(range, instances, new BribeRioUpdater(this, bribeRioLocalId)).flatMap(SingleMapper.INSTANCE);
  }
}
