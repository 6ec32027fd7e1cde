package app.priderel.bus;

import android.animation.Animator;
import android.animation.AnimatorSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.animation.SimpleAnimatorListener;
import app.util.common.CommonHelpers;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.club.finder.view.PrideRelActivity;
import velrato.android.virtuagym.structure.presentation.screen.club.finder.view.fab.PrideRelFabContainer;
import velrato.android.virtuagym.structure.presentation.screen.club.finder.view.footer.PrideRelFooterContainer;
import velrato.android.virtuagym.structure.presentation.screen.club.finder.view.list.PrideRelListCoordinatorLayout;
import velrato.android.virtuagym.structure.presentation.screen.club.finder.view.list.PrideRelListLayoutBehaviour;

public class PrideRelAnimator {

    /**
     * Shared single instance; its view fields must be assigned before any animate method runs.
     */
    public static PrideRelAnimator instance;

    public PrideRelActivity activity;

    public PrideRelListCoordinatorLayout listLayout;

    public PrideRelFabContainer fabContainer;

    public PrideRelFooterContainer primaryFooter;

    public PrideRelFooterContainer secondaryFooter;

    //region --- Animationrelated constants

    /**
     * Time taken in milliseconds that each stage (from/to top, footer appearing/etc), should last
     */
    protected static final int DURATION = 400;

    /**
     * Default startdelay in milliseconds for subsequent chained animations
     */
    protected static final int SUBSEQUENT_STARTDELAY = 200;

    /**
     * Fraction of the header height used to compute the fling velocity when returning to the top of the list
     */
    protected static final float HEADER_SCROLL_RATIO = 0.45f;

    /**
     * Multiplier applied with HEADER_SCROLL_RATIO to the header height to get the fling velocity.
     */
    protected static final float HEADER_FLING_COEFFICIENT = 15f;

    //endregion

    //region --- Singleton crap

    /**
     * Lazy-load the singleton
     * @return singleton instance
     */
    public static PrideRelAnimator getInstance() {
        if (PrideRelAnimator.instance == null) {
            PrideRelAnimator.instance = new PrideRelAnimator();
        }
        return PrideRelAnimator.instance;
    }

    //endregion

    public void animateToState() {
        // Reads the current state and the one before it; state changes themselves happen later, in
        // animation listeners.
        final int currentState = PrideRelState.getInstance().state;
        final int previousState = PrideRelState.getInstance().getPreviousState();

        // States other than 1, 3 and 4 do nothing here.
        switch (currentState) {
            case 1: {
                // scroll the list back to its top and fling the collapsing header open,
                // then move on to state 2
                AppBarLayout headerView = (AppBarLayout) this.listLayout.findViewById(R.id.appbar);
                RecyclerView recyclerView = (RecyclerView) this.listLayout.findViewById(R.id.club_finder_list);
                PrideRelListLayoutBehaviour behavior = (PrideRelListLayoutBehaviour) ((CoordinatorLayout.LayoutParams) headerView.getLayoutParams()).getBehavior();

                // go to top of list and fling the header open
                recyclerView.scrollToPosition(0);
                // Same fling as ScrollToTopAnimatorListener: a 200 px header gives velocity -1350.
                behavior.onNestedFling(this.listLayout, headerView, null, 0, -(headerView.getHeight() * PrideRelAnimator.HEADER_SCROLL_RATIO * PrideRelAnimator.HEADER_FLING_COEFFICIENT), false);

                // Set immediately, since no animator listener is used in this branch.
                PrideRelState.getInstance().setState(2);
                break;
            }
            case 4: {
                // Reaching 4 straight from 2 goes back to the top; from any other state the
                // footers are swapped instead.
                if (previousState == 2) {
                    this.animateToTop();
                } else {
                    this.animateFooterUp();
                }
                break;
            }
            case 3: {
                this.animateToTop();
                break;
            }
        }

    }

    /**
     * PUBLIC STATE TRANSITION METHODS
     */

    /**
     * Slide the primary footer up and the secondary footer down, moving the fab along
     */
    public void animateFooterUp() {
        final AnimatorSet animatorSet = CommonHelpers.createAnimatorSet(DURATION);

        // the fab moves by the height of the primary footer
        final int world3 = this.primaryFooter.getMeasuredHeight();
        // All three move together so the fab stays just above the rising footer.
        animatorSet.playTogether(this.fabContainer.getToOffsetAnimator(world3),
                this.secondaryFooter.getSlideDownAnimator(),
                this.primaryFooter.getSlideUpAnimator());
        // State 3 is set only after the swap finishes.
        animatorSet.addListener(this.new StepAnimatorListener(3));
        animatorSet.start();
    }

    /**
     * Move the list to the bottom and slide up the footer in use
     */
    public void animateToBottom() {
        final AnimatorSet animatorSet = CommonHelpers.createAnimatorSet(DURATION);

        // play() with no before/after only registers these animators; the sibling playTogether
        // calls below add the footer and fab animators to the same set.
        animatorSet.play(this.listLayout.getToBottomAnimator());
        animatorSet.play(this.activity.createToBottomAnimator(this.activity.getToBottomOffset()));

        // The footer in use decides the end state: secondary gives 4, primary gives 3.
        if (this.activity.usesSecondaryFooter()) {
            // The fab offset equals the footer height, so the footer must already be measured.
            int world1 = this.secondaryFooter.getMeasuredHeight();
            animatorSet.playTogether(this.secondaryFooter.getSlideUpAnimator(), this.fabContainer.getToOffsetAnimator(world1));
            animatorSet.addListener(this.new StepAnimatorListener(4));
        } else {
            int world1 = this.primaryFooter.getMeasuredHeight();
            animatorSet.playTogether(this.primaryFooter.getSlideUpAnimator(), this.fabContainer.getToOffsetAnimator(world1));
            animatorSet.addListener(this.new StepAnimatorListener(3));
        }

        animatorSet.start();
    }

    /**
     * Move the list back to the top and slide down the footer in use
     */
    public void animateToTop() {
        final AnimatorSet animatorSet = CommonHelpers.createAnimatorSet(DURATION);
        animatorSet.playTogether(this.listLayout.getToTopAnimator(), this.activity.createToTopAnimator());

        if (this.activity.usesSecondaryFooter()) {
            // getToOriginal returns the fab to the position it had before any offset.
            animatorSet.playTogether(this.secondaryFooter.getSlideDownAnimator(), this.fabContainer.getToOriginal());
        } else {
            animatorSet.playTogether(this.primaryFooter.getSlideDownAnimator(), this.fabContainer.getToOriginal());
        }

        // State 2 is set only after the list, footer and fab have all finished.
        animatorSet.addListener(this.new StepAnimatorListener(2));

        animatorSet.start();
    }

    //region --- Listener class

    /**
     * Sets the given state once the animation has ended
     */
    public class StepAnimatorListener extends SimpleAnimatorListener {

        public int stateId;

        public StepAnimatorListener(int stateId) {
            this.stateId = stateId;
        }

        @Override
        public void onAnimationEnd(Animator mainAnimator) {
            // Setting the state here records the previous state in the history and fires the
            // change event, so reactions wait for the animation.
            PrideRelState.getInstance().setState(this.stateId);
        }

    }

    //endregion
}
