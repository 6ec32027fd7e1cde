package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import velrato.android.virtuagym.structure.presentation.screen.settings.help.view.HelpSettingsActivity;

/**
 * One click handler shared by the rows of the help settings screen; the index picks the row:
 * 0 ask a question, 1 report a problem, 2 request a feature, 3 write a review.
 */
public final class HelpItemListener implements Function1<View, Unit> {
    public final int index;
    public final HelpSettingsActivity activity;

    public HelpItemListener(int index, HelpSettingsActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public Unit invoke(View view) {
        switch (index) {
            case 0:
                activity.getPresenter().askQuestion();
                break;
            case 1:
                activity.getPresenter().reportProblem();
                break;
            case 2:
                activity.getPresenter().requestFeature();
                break;
            case 3:
                activity.getPresenter().writeReview();
                break;
            default:
                throw new IllegalArgumentException("Unknown help item " + index);
        }
        return Unit.INSTANCE;
    }
}
