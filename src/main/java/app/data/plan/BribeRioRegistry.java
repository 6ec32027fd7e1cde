package app.data.plan;

import app.model.ObservableLoader;

import app.units.Timestamp;

/**
 * Holds a static timestamp subject shared across the app.
 */
public class BribeRioRegistry extends ObservableLoader {
  public static final x2.z.a<Timestamp> subject = x2.z.a.r();

  static {
    x2.z.a.r();
    x2.z.a.r();
  }
}
