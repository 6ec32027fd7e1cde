// Base of the sync and clean steps that run when subscribed: each gets the SingleSubscriber to report to as its argument.
package app.android.common.core.domain.sync.action;

import rx.Single;

@SuppressWarnings("rawtypes")
public abstract class BaseSyncAction implements Single.OnSubscribe {
}
