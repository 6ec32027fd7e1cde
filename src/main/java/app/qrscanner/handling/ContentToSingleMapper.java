/*
 * Adapts an action that returns a plain value into one that returns a Single, so it fits the
 * Single-returning action map alongside actions that already return one.
 */
package app.qrscanner.handling;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.Single;

public final class ContentToSingleMapper extends Lambda<Single<Unit>> implements Function1<String, Single<Unit>> {
  /**
   * Called with the content later, inside ContentEmitter, not at the moment invoke here is called.
   */
  public final Function1 action;

  public ContentToSingleMapper(Function1 action) {
    super(1);
    this.action = action;
  }

  @Override
  public Single<Unit> invoke(String content) {
    // Null content is rejected at once; otherwise nothing runs until the returned Single is
    // subscribed.
    Intrinsics.checkParameterIsNotNull(content, "content");
    ContentEmitter contentEmitter = new ContentEmitter(this, content);
    Single single = Single.create(contentEmitter);
    Intrinsics.checkExpressionValueIsNotNull(single, "Single.create { it.onSuc\u2026action.invoke(content)) }");
    return single;
  }
}
