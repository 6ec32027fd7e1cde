/*
 * Supplies pages of rows for the users a group follows, for a paged list screen. loadItems takes a
 * group id from the bound activity's intent, fetches a FollowingRequest slice from the same
 * FollowersRepository type the followers screen uses and maps the result through
 * FollowerItemMapper. trackScreen logs the following screen. attachView has to run first, since
 * loadItems casts the stored view to UserFollowingsActivity.
 */
package app.following;

import velrato.android.virtuagym.structure.presentation.screen.following.view.UserFollowingsActivity;

import java.util.List;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.ScreenName;
import app.common.api.follow.repository.FollowersRepository;
import app.common.api.follow.request.FollowingRequest;
import app.paging.model.FollowerItem;
import app.paging.model.FollowerItemMapper;
import app.paging.presenter.BasePresenter;

import rx.Single;
import rx.functions.Func1;

public class FollowingPresenter extends BasePresenter<FollowingPresenter.FollowingView> {

    public FollowersRepository repository;

    public FollowerItemMapper itemMapper;

    public AnalyticsTracker analytics;

    public FollowingView view;

    @Override
    public Single<List<FollowerItem>> loadItems(int offset, int limit) {
        FollowersRepository repository = this.repository;
        // A missing "extra_remote_group_id" extra gives 0, which is still sent in the request.
        int groupId = ((UserFollowingsActivity) view).getIntent().getIntExtra("extra_remote_group_id", 0);
        // With no repository set, a NullPointerException is thrown here and no request is made.
        if (repository == null) {
            throw null;
        }
        return repository.fetch(new FollowingRequest(groupId, offset, limit))
                .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                        List followings = (List) o;
                        return itemMapper.toListItems(followings);
                    }
                });
    }

    @Override
    public void trackScreen() {
        analytics.logScreen(ScreenName.USER_FOLLOWING);
    }

    public void attachView(FollowingView view) {
        // Kept locally because loadItems casts this field to reach the activity's intent.
        this.view = view;
        super.bindView(view);
    }

    public interface FollowingView extends BasePresenter.BaseView {

    }
}
