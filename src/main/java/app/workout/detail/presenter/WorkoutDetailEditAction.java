package app.workout.detail.presenter;

/** Opens the editor on the workout once the onboarding has ended. */
public final class WorkoutDetailEditAction implements Runnable {
    public final WorkoutDetailPresenter presenter;

    public WorkoutDetailEditAction(WorkoutDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.editWorkout();
    }
}
