/*
 * Handles the MessageList result of a join attempt. A retryable list runs onRetry and leaves the
 * loading dialog up. Any other list hides the dialog and shows the first matching case, in this
 * order: the too-many-attempts dialog, the login error, or the list's own message. A null result
 * is shown as a server timeout.
 */
package app.access.signup;

import app.domain.access.user.MessageList;
import kotlin.jvm.functions.Function0;
import rx.functions.Action1;

public final class JoinResponseHandler implements Action1<MessageList> {
    public final AccessScreenPresenter presenter;
    public final Function0<?> onRetry;

    @Override
    public void call(MessageList messageList) {
        if (messageList != null) {
            // Retry is checked first, so a list that is retryable and also marked as too many
            // attempts or a login error still retries.
            if (messageList.isRetryable()) {
                this.onRetry.invoke();
            } else {
                this.presenter.getAccessView().hideLoadingDialog();
                if (messageList.isTooManyAttempts()) {
                    this.presenter.getAccessView().showTooManyAttemptsDialog();
                } else if (messageList.isLoginError()) {
                    this.presenter.getAccessView().showLoginError();
                } else {
                    this.presenter.getAccessView().showErrorDialog(messageList.getErrorMessage());
                }
            }
        } else {
            this.presenter.getAccessView().hideLoadingDialog();
            this.presenter.getAccessView().showServerTimeoutError();
        }
    }

    public JoinResponseHandler(AccessScreenPresenter presenter, Function0<?> onRetry) {
        this.presenter = presenter;
        this.onRetry = onRetry;
    }
}
