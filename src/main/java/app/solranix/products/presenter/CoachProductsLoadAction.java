/*
 * Rx action that stores a loaded coach profile on CoachProductsPresenter and renders its skills. A
 * non-empty skill list clears the products before showing the skills. An empty list shows the
 * empty state. A null profile changes nothing beyond the stored field.
 */
package app.solranix.products.presenter;

import java.util.List;

import k.a.d.d.b.coachprofile.CoachProfile;
import app.data.coachprofile.CoachSkill;
import rx.functions.Action1;

public final class CoachProductsLoadAction<T> implements Action1<CoachProfile> {
    public final CoachProductsPresenter presenter;

    public CoachProductsLoadAction(CoachProductsPresenter coachProductsPresenter) {
        this.presenter = coachProductsPresenter;
    }

    public final void call(CoachProfile coachProfile) {
        CoachProductsPresenter coachProductsPresenter = this.presenter;
        coachProductsPresenter.coach = coachProfile;
        CoachProfile coachProfile2 = this.presenter.coach;
        if (coachProfile2 != null) {
            // skills is used without a null check, so a non-null profile must carry a list, even
            // an empty one.
            List<CoachSkill> skills = coachProfile2.skills;
            if (!skills.isEmpty()) {
                this.presenter.view.clearProducts();
                this.presenter.view.showSkills(skills);
                return;
            }
            this.presenter.view.showEmptyState();
        }
    }
}
