/*
 * Shows a list of users who liked either a message or a social update, reusing the user search
 * screen for display. onCreate builds a StreamItemLikersPresenter by hand, filling its
 * collaborators from an activity component, and then attaches this activity as its view. The
 * static factories build the launching Intent, tagging it with an EntityType and the item's id.
 */
package velrato.android.virtuagym.structure.presentation.screen.likers.stream.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.virtuagym.pro.vondelgym.R;

import app.di.component.ActivityComponent;
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListBus;
import app.paging.model.FollowerItemMapper;
import app.paging.presenter.BasePresenter;
import velrato.android.virtuagym.structure.presentation.screen.likers.stream.presenter.StreamItemLikersPresenter;
import app.activity.strength.ComponentFactories;
import usersearch.view.UserSearchActivity;

public class StreamItemLikersActivity extends UserSearchActivity implements StreamItemLikersPresenter.View {

    public StreamItemLikersPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The factory's result is cast to ActivityComponent, so any other component type fails
        // here with a ClassCastException.
        ActivityComponent component = (ActivityComponent) ComponentFactories.createActivityComponent(this);

        StreamItemLikersPresenter streamItemLikersPresenter = new StreamItemLikersPresenter();
        streamItemLikersPresenter.activity = component.activityProvider.get();
        streamItemLikersPresenter.resourceRetriever = component.resourceRetriever();
        // The bus and mapper are new instances for each creation, while the requesters and
        // navigator come from the component.
        streamItemLikersPresenter.userListBus = new UserListBus();
        streamItemLikersPresenter.navigator = component.navigator();
        streamItemLikersPresenter.messageLikersRequester = component.messageLikersRequester();
        streamItemLikersPresenter.rentaTorLikersRequester = component.rentaTorLikersRequester();
        streamItemLikersPresenter.followerItemMapper = new FollowerItemMapper();
        streamItemLikersPresenter.followRequester = component.followRequester();
        this.presenter = streamItemLikersPresenter;

        // Attaching comes only after every field is set, so the presenter is fully wired when it
        // receives the view.
        presenter.attachView(this);
    }

    @Override
    public BasePresenter getPresenter() {
        // Null if called before onCreate has run.
        return presenter;
    }

    @Override
    public int getTitleRes() {
        return R.string.social_people_that_like_this;
    }

    @Override
    public int getEmptyMessageRes() {
        return R.string.likers_no_content;
    }

    public static Intent createRentaTorIntent(Context context, int updateId) {
        Intent intent = new Intent(context, StreamItemLikersActivity.class);
        // The enum goes in as a Serializable extra. Both factories write the same two keys and
        // differ only in the type, so one screen serves both kinds of item.
        intent.putExtra("extra_entity_type", EntityType.SOCIAL_UPDATE);
        intent.putExtra("extra_entity_id", updateId);
        return intent;
    }

    public static Intent createMessageIntent(Context context, int messageId) {
        Intent intent = new Intent(context, StreamItemLikersActivity.class);
        intent.putExtra("extra_entity_type", EntityType.MESSAGE);
        intent.putExtra("extra_entity_id", messageId);
        return intent;
    }

    public enum EntityType {
        MESSAGE, SOCIAL_UPDATE
    }

}
