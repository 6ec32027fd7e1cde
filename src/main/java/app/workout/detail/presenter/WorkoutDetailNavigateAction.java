package app.workout.detail.presenter;

/** Starts the workout once the onboarding has ended. */
public final class WorkoutDetailNavigateAction implements Runnable {
    public final WorkoutDetailPresenter presenter;

    public WorkoutDetailNavigateAction(WorkoutDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.startWorkout();
    }
}
