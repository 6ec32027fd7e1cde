// Runs the activities' lookups together and hands on the activities found, in their order.
package activity.origin;

import java.util.ArrayList;
import java.util.List;

import app.activity.mapping.Activity2;
import rx.Single;
import rx.SingleSubscriber;

/** Emits the list of activities the singles give, leaving out those that found none (null). */
public final class ZipActivitiesAction implements Single.OnSubscribe<List<Activity2>> {

    public final List<? extends Single<Activity2>> singles;

    public ZipActivitiesAction(List<? extends Single<Activity2>> singles) {
        this.singles = singles;
    }

    @Override
    public void call(SingleSubscriber<? super List<Activity2>> subscriber) {
        if (singles.isEmpty()) {
            subscriber.onSuccess(new ArrayList<>());
            return;
        }
        Single.zip(singles, values -> {
            List<Activity2> activities = new ArrayList<>();
            for (Object value : values) {
                if (value != null) {
                    activities.add((Activity2) value);
                }
            }
            return activities;
        }).subscribe(subscriber::onSuccess, subscriber::onError);
    }
}
