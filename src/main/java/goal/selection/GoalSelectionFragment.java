// The intake's goal step: the goals (the club's own or the default ones) as single-choice options;
// the chosen goal is kept as the intake's selected goal, which the pro intake reads.
package goal.selection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.activity.strength.ComponentFactories;
import app.analytics.events.ScreenName;
import app.breadcrumb.BreadCrumbFragment;
import app.settings.App;
import app.welvovel.adapter.WelvoVelAdapter;
import goal.selection.model.GoalItem;
import goal.selection.presenter.GoalSelectionPresenter;
import k.a.d.d.b.l.goal.Goal;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import velrato.android.virtuagym.pro.vondelgym.R;

public final class GoalSelectionFragment extends BreadCrumbFragment implements GoalSelectionPresenter.GoalSelectionView {
    /** The preference the goal repository reads the selected goal from. */
    static final String SELECTED_GOAL = "intake_selected_goal";

    public GoalSelectionPresenter presenter;
    private WelvoVelAdapter adapter;
    private RecyclerView list;
    /**
     * Cleared in onDestroyView, so a goal load that finishes after the view is gone does not touch
     * the list or the adapter.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and its interactor are set here, before onViewCreated reads
        // presenter.goalInteractor to load the goals.
        presenter = new GoalSelectionPresenter();
        presenter.goalInteractor = ComponentFactories.createActivityComponent(requireActivity()).goalRetrieveInteractor();
        presenter.view = this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.intake_goal_title);
        setContentView(LayoutInflater.from(requireContext()).inflate(R.layout.fragment_goal_selection, null, false));
        list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new WelvoVelAdapter(new GoalItemClickListener(this));
        list.setAdapter(adapter);
        // With no stored goal this is -1, so no item starts marked unless a goal's id is -1; a
        // stored 3 would mark the goal with id 3.
        long selectedId = App.settings.preferences.getLong(SELECTED_GOAL, -1L);
        // The goals are fetched on an IO thread, but the items are built and shown on the main
        // thread because they touch the adapter and views.
        subscriptions.add(presenter.goalInteractor.getGoals()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(goals -> {
                    List<GoalItem> items = new ArrayList<>();
                    for (Goal goal : goals) {
                        items.add(new GoalItem(goal, goal.id == selectedId));
                    }
                    // The presenter keeps the same list that is drawn here.
                    presenter.goalItems = items;
                    showGoalItems(items);
                    onGoalsLoaded();
                }, error -> list.setVisibility(View.GONE)));
    }

    @Override
    public ScreenName getBreadCrumb() {
        return ScreenName.INTAKE_GOAL;
    }

    @Override
    public void setupViews() {
    }

    /** The tapped goal is already kept: the intake goes on. */
    @Override
    public void loadData() {
        // With no listener set, the step stays on this screen.
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        super.onDestroyView();
    }

    /** Draws the goals anew (a tap changes the items in place) and keeps the marked one as selected. */
    @Override
    public void showGoalItems(List<GoalItem> items) {
        // The adapter gets a copy, and notifyDataSetChanged then rebinds every row, even if the
        // copy's items are the changed originals.
        adapter.submitList(new ArrayList<>(items));
        adapter.notifyDataSetChanged();
        // Each marked item is written in turn, so with two marked the later one is stored; with
        // none the stored goal stays as it was.
        for (GoalItem item : items) {
            if (item.selected) {
                App.settings.preferences.edit().putLong(SELECTED_GOAL, item.goal.id).apply();
            }
        }
    }

    @Override
    public void onGoalsLoaded() {
        // The list appears only after the first items are shown.
        list.setVisibility(View.VISIBLE);
    }
}
