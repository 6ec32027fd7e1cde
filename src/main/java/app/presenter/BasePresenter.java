package app.presenter;

/**
 * Base of the screen and card presenters. Each presenter keeps its own view and its own
 * subscriptions (and releases them in its own lifecycle methods), so the base has no members; it
 * marks the class as a presenter, as app.activity.base.PresenterBase does for the activity screens.
 */
public abstract class BasePresenter {
}
