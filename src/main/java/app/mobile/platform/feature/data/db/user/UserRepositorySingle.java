/*
 * Adapts the stored-user lookup to an RxJava Single source. Each subscription reads the stored
 * profile once, on the subscribing thread, and hands the result to the subscriber.
 */
package app.mobile.platform.feature.data.db.user;

import app.mobile.platform.feature.data.model.user.UserModel;
import rx.Single;
import rx.SingleSubscriber;

/**
 * Emits the stored user when subscribed (null when none is stored yet).
 */
public final class UserRepositorySingle implements Single.OnSubscribe<UserModel> {
    public final UserRepository userRepository;

    public UserRepositorySingle(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public void call(SingleSubscriber<? super UserModel> subscriber) {
        // Only RuntimeException is routed to onError; an Error from the lookup propagates out of
        // call.
        try {
            subscriber.onSuccess(userRepository.findLocalUser());
        } catch (RuntimeException e) {
            subscriber.onError(e);
        }
    }
}
