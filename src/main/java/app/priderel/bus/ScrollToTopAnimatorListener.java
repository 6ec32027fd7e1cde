/*
 * When an animation ends, scrolls the club finder list back to its first item and flings the
 * collapsing header open. This is the same step animateToState performs for state 1, except that
 * no state is set here.
 */
package app.priderel.bus;

import android.animation.Animator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.animation.SimpleAnimatorListener;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.club.finder.view.list.PrideRelListLayoutBehaviour;

public class ScrollToTopAnimatorListener extends SimpleAnimatorListener {
    public ScrollToTopAnimatorListener(PrideRelAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator mainAnimator) {
        AppBarLayout headerView = (AppBarLayout) this.animator.listLayout.findViewById(R.id.appbar);
        RecyclerView recyclerView = (RecyclerView) this.animator.listLayout.findViewById(R.id.club_finder_list);
        // The behaviour is read from the header's CoordinatorLayout params. Both casts fail if the
        // header has other layout params or another behaviour.
        PrideRelListLayoutBehaviour behavior = (PrideRelListLayoutBehaviour) ((CoordinatorLayout.LayoutParams) headerView.getLayoutParams()).getBehavior();

        // go to top of list and fling the header open
        recyclerView.scrollToPosition(0);
        // The negative velocity flings upward, sized as height × 0.45 × 15; for example, a 200 px
        // header gives -(200 × 0.45 × 15) = -1350. Passing false for consumed lets the behaviour
        // act on the fling itself.
        behavior.onNestedFling(this.animator.listLayout, headerView, null, 0, -(headerView.getHeight() * PrideRelAnimator.HEADER_SCROLL_RATIO * PrideRelAnimator.HEADER_FLING_COEFFICIENT), false);
    }

    public final PrideRelAnimator animator;
}
