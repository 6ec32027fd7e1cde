// Activity totals to show: time in seconds, calories in kcal, distance in km and steps.
package app.stats;

public final class ActivityStatisticsTotalItem {
    public final int duration;
    public final int calories;
    public final int distance;
    public final int steps;

    public ActivityStatisticsTotalItem(int duration, int calories, int distance, int steps) {
        this.duration = duration;
        this.calories = calories;
        this.distance = distance;
        this.steps = steps;
    }
}
