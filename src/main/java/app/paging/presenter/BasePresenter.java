package app.paging.presenter;

import java.util.List;

import app.paging.model.FollowerItem;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the paged user-list presenters. It keeps the bound view and the running page loads,
 * loads page 1 when the screen resumes for the first time, hands each page to the view (page 1
 * replaces the list, later pages are appended) and tells the view to arm its pagination when a page
 * came back full, so scrolling can ask for the next one. Loads still running when the screen
 * pauses are released.
 *
 * @param <V> the view the subclass binds
 */
public abstract class BasePresenter<V extends BasePresenter.BaseView> {

    /** What a paged user list screen shows. */
    public interface BaseView {
        void appendItems(List<FollowerItem> items);

        void setItems(List<FollowerItem> items);

        void showList();

        void hideList();

        void showLoader();

        void hideLoader();

        void showNoContent();

        void hideNoContent();

        void showNoNetworkError();

        /** Lets the pagination ask for the next page. */
        void loadMore();

        /** Lets scrolling ask for a page again after one failed to load. */
        void finishLoading();

        int getPageSize();
    }

    private V view;

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /** True once page 1 has been shown, so resuming the screen keeps the list it has. */
    private boolean firstPageShown;

    /** The page whose load is running, or 0 when none is. */
    private int loadingPage;

    /**
     * Loads one page of the list.
     *
     * @param page     the page number, from 1
     * @param pageSize how many items a full page holds
     */
    public abstract Single<List<FollowerItem>> loadItems(int page, int pageSize);

    /** Records that the screen was shown. */
    public abstract void trackScreen();

    public void attachView(V view) {
        bindView(view);
    }

    public void bindView(V view) {
        this.view = view;
    }

    public void onResume() {
        trackScreen();
        if (!firstPageShown) {
            view.hideNoContent();
            view.hideList();
            view.showLoader();
            loadPage(1);
        } else if (loadingPage > 0) {
            loadPage(loadingPage);
        }
    }

    public void onPause() {
        subscriptions.clear();
    }

    /** Loads the given page and shows it; page 1 replaces the list. */
    public void loadPage(final int page) {
        final int pageSize = view.getPageSize();
        loadingPage = page;
        Subscription subscription = loadItems(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<FollowerItem>>() {
                    @Override
                    public void call(List<FollowerItem> items) {
                        loadingPage = 0;
                        showPage(page, pageSize, items);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadingPage = 0;
                        view.hideLoader();
                        // Later pages keep what is already shown.
                        if (page == 1) {
                            view.hideList();
                            view.showNoNetworkError();
                        } else {
                            view.finishLoading();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    private void showPage(int page, int pageSize, List<FollowerItem> items) {
        view.hideLoader();
        if (page == 1) {
            firstPageShown = true;
            view.setItems(items);
            if (items.isEmpty()) {
                view.hideList();
                view.showNoContent();
            } else {
                view.hideNoContent();
                view.showList();
            }
        } else {
            view.appendItems(items);
        }
        // A short page is the last one: the pagination stays closed.
        if (items.size() >= pageSize) {
            view.loadMore();
        }
    }
}
