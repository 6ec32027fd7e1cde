package app.model;

import app.rx.ErrorLogger;
import x2.r;

public abstract class ObservableLoader {
  public r load(x2.z.a obs, x2.t.b onNext) {
    return obs
        .m(x2.s.b.a.b())
        .i(x2.s.b.a.b())
        .k(onNext, new ErrorLogger());
  }
}
