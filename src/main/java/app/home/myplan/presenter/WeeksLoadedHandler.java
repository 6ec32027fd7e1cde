/*
 * Maps the loaded list of weeks to Unit after hiding the view's loading indicator, as an RxJava
 * Func1.
 */
package app.home.myplan.presenter;

import java.util.List;

import kotlin.Unit;
import rx.functions.Func1;

public final class WeeksLoadedHandler<T, R> implements Func1<T, R> {
   public final MyPlanPresenter presenter;

   @Override
   public Object call(Object value) {
      List weeks = (List) value;
      // getView throws when no view is attached, so the view must outlive the load.
      MyPlanPresenter.getView(presenter).hideLoading();
      return Unit.INSTANCE;
   }

   public WeeksLoadedHandler(MyPlanPresenter presenter) {
      this.presenter = presenter;
   }
}
