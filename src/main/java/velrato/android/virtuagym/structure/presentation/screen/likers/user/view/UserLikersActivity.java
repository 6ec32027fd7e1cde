/*
 * Lists likers for one user group by reusing the user search screen, with the group id passed in
 * the launching Intent. onCreate wires a UserLikersPresenter by hand from the activity component
 * and then attaches this activity as its view.
 */
package velrato.android.virtuagym.structure.presentation.screen.likers.user.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.virtuagym.pro.vondelgym.R;

import app.di.component.ActivityComponent;
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListBus;
import app.paging.model.FollowerItemMapper;
import app.paging.presenter.BasePresenter;
import velrato.android.virtuagym.structure.presentation.screen.likers.user.presenter.UserLikersPresenter;
import app.activity.strength.ComponentFactories;
import usersearch.view.UserSearchActivity;

public class UserLikersActivity extends UserSearchActivity implements UserLikersPresenter.View {

    public UserLikersPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast fails with a ClassCastException if the factory returns another component type.
        ActivityComponent component = (ActivityComponent) ComponentFactories.createActivityComponent(this);

        UserLikersPresenter userLikersPresenter = new UserLikersPresenter();
        userLikersPresenter.activity = component.activityProvider.get();
        userLikersPresenter.resourceRetriever = component.resourceRetriever();
        // A fresh bus and mapper are made on each creation, while the requesters and navigator
        // come from the component.
        userLikersPresenter.userListBus = new UserListBus();
        userLikersPresenter.navigator = component.navigator();
        userLikersPresenter.userLikersRequester = component.userLikersRequester();
        userLikersPresenter.followerItemMapper = new FollowerItemMapper();
        userLikersPresenter.followRequester = component.followRequester();
        this.presenter = userLikersPresenter;

        // Every collaborator is assigned before attaching, so the presenter is fully wired when it
        // gets the view.
        presenter.attachView(this);
    }

    @Override
    public BasePresenter getPresenter() {
        // Null if called before onCreate.
        return presenter;
    }

    @Override
    public int getTitleRes() {
        return R.string.likes;
    }

    @Override
    public int getEmptyMessageRes() {
        return R.string.user_likers_no_content;
    }

    public static Intent createIntent(Context context, int userGroupId) {
        Intent intent = new Intent(context, UserLikersActivity.class);
        // The id is stored as an int extra, so whatever reads it must use this same key and read
        // it as an int.
        intent.putExtra("extra_remote_group_id", userGroupId);
        return intent;
    }

}
