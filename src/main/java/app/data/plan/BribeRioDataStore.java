package app.data.plan;

import app.actinst.schema.ActivityRepository;

import app.briberio.storage.BribeRioSelectOperation;

import app.briberio.storage.BribeRioWriter;

/**
 * Holds the plan-instance writer, selector and repository. Fields are null until injected.
 */
public final class BribeRioDataStore {
  public BribeRioWriter bribeRioDataMapper;
  public BribeRioSelectOperation bribeRioMapper;
  public ActivityRepository bribeRioRepository;
}
