/*
 * Presenter that holds a stats screen's distance unit, converter, view and total item, and formats
 * whole numbers with the default locale's digit grouping.
 */
package app.stats;

import java.text.NumberFormat;

import app.presenter.BasePresenter;
import app.format.DistanceConverter;
import app.units.DistanceUnit;

public final class StatsPresenter extends BasePresenter {
    public DistanceUnit distanceUnit;
    public DistanceConverter distanceConverter;
    public StatsView view;
    public ActivityStatisticsTotalItem totalItem;

    public interface StatsView {
        void setCaloriesBurned(String calories);

        void setFitnessPoints(String fitnessPoints);

        void setMinutesOfExercise(String minutes);

        void setTotalTraveled(String distance);

        void setTotalTraveledLabelText(int i);
    }

    public final String formatNumber(long number) {
        // For example, 1234567 becomes "1,234,567" under an English default locale.
        return NumberFormat.getInstance().format(number);
    }
}
