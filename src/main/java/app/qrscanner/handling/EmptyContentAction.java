/*
 * Fallback action for scanner result codes with no mapped handler: it ignores the content and
 * yields a Single that emits null straight away.
 */
package app.qrscanner.handling;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.Single;

public final class EmptyContentAction extends Lambda<Single<Unit>> implements Function1<String, Single<Unit>> {
  /**
   * Stateless, so one shared instance serves every lookup miss.
   */
  public static final EmptyContentAction instance = new EmptyContentAction();

  public EmptyContentAction() {
    super(1);
  }

  @Override
  public Single<Unit> invoke(String content) {
    Intrinsics.checkParameterIsNotNull(content, "it");
    Single<Unit> single = Single.just(null);
    Intrinsics.checkExpressionValueIsNotNull(single, "Single.just(null)");
    return single;
  }
}
