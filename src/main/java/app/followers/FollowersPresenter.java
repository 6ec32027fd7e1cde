/*
 * Supplies pages of follower rows for a paged list screen. loadItems reads a group id from the
 * bound view's launching intent, asks the repository for that slice and maps the raw list into
 * FollowerItem rows. trackScreen logs the followers screen. attachView must run before loadItems,
 * because loadItems casts the stored view to UserFollowersActivity to reach its intent.
 */
package app.followers;

import velrato.android.virtuagym.structure.presentation.screen.followers.view.UserFollowersActivity;

import java.util.List;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.ScreenName;
import app.common.api.follow.repository.FollowersRepository;
import app.common.api.follow.request.FollowersRequest;
import app.paging.model.FollowerItem;
import app.paging.model.FollowerItemMapper;
import app.paging.presenter.BasePresenter;

import rx.Single;
import rx.functions.Func1;

public class FollowersPresenter extends BasePresenter<FollowersPresenter.FollowersView> {

    public FollowersRepository repository;

    public FollowerItemMapper itemMapper;

    public AnalyticsTracker analytics;

    public FollowersView view;

    @Override
    public Single<List<FollowerItem>> loadItems(int offset, int limit) {
        FollowersRepository repository = this.repository;
        // Without an "extra_remote_group_id" extra the id falls back to 0, and that 0 is sent in
        // the request as it is.
        int groupId = ((UserFollowersActivity) view).getIntent().getIntExtra("extra_remote_group_id", 0);
        // A missing repository ends in a NullPointerException thrown here, before any request is
        // built.
        if (repository == null) {
            throw null;
        }
        return repository.fetch(new FollowersRequest(groupId, offset, limit))
                .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                        List followers = (List) o;
                        return itemMapper.toListItems(followers);
                    }
                });
    }

    @Override
    public void trackScreen() {
        analytics.logScreen(ScreenName.USER_FOLLOWERS);
    }

    public void attachView(FollowersView view) {
        // Stored here as well as passed to the base class, because loadItems reads this field.
        this.view = view;
        super.bindView(view);
    }

    public interface FollowersView extends BasePresenter.BaseView {

    }
}
