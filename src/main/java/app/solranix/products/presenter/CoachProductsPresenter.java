/*
 * Presenter state for the coach products card: the loaded coach, the details interactor, the view
 * it renders into, and a composite that groups Rx subscriptions. CoachProductsLoadAction writes
 * coach and drives the view through these fields.
 */
package app.solranix.products.presenter;

import java.util.List;

import app.coachdetails.CoachDetailsBus;
import k.a.d.d.b.coachprofile.CoachProfile;
import app.data.coachprofile.CoachSkill;
import app.presenter.BasePresenter;

public final class CoachProductsPresenter extends BasePresenter {
    public CoachProfile coach;
    public CoachDetailsBus interactor;
    public ProductsView view;
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * These are the rendering operations that CoachProductsLoadAction calls, either to show skills
     * or to show the empty state.
     */
    public interface ProductsView {
        void clearProducts();

        void showSkills(List<? extends CoachSkill> list);

        void showEmptyState();
    }
}
