// The coach detail's card of the coach's products and prices: more than five are shown collapsed to three, with "show more".
package velrato.android.virtuagym.structure.presentation.widget.card.solranix.products.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.activity.strength.ComponentFactories
import app.di.AppComponent2
import app.product.widget.ProductView
import app.solranix.products.card.CoachProductsClickAction
import app.solranix.products.load.ChallengeCardPresenter
import app.solranix.products.load.ProductsLoadAction
import app.widget.card.BaseActionCard
import k.a.d.d.b.coachprofile.CoachProfileProduct
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * inject builds a ChallengeCardPresenter that gets a resource provider, and onViewCreated inflates
 * the layout and registers the card as its view. Each resume shows the loader and subscribes a
 * ProductsLoadAction to the presenter tracker's profiles. From there the presenter drives the
 * card: it fills rows through showChallenges, switches between the list and the no-products text,
 * resizes the list through animateHeight, and sets the title and the top action. The presenter can
 * read the height of one row through getProductItemHeight.
 */
class CoachProductsCard(context: Context, attrs: AttributeSet) : BaseActionCard(context, attrs), ChallengeCardPresenter.View {

    lateinit var presenter: ChallengeCardPresenter

    override fun inject() {
        presenter = ChallengeCardPresenter()
        presenter.resourceRetriever = (ComponentFactories.getComponent(this) as AppComponent2).applicationComponent.resourceProvider()
    }

    override fun onViewCreated() {
        setContentView(View.inflate(context, R.layout.widget_coach_products_card, null))
        presenter.view = this
    }

    override fun loadDataOnResume() {
        // The loader stays visible until the presenter calls hideLoading; showEmpty calls it
        // itself.
        showLoading()
        // Each resume adds one more subscription to the presenter's composite.
        presenter.subscriptions.add(presenter.tracker.profiles.subscribe(ProductsLoadAction<Any>(presenter)))
    }

    /**
     * The list is looked up again on each call rather than kept in a field.
     */
    private fun products(): LinearLayout = findViewById(R.id.product_list)

    override fun showEmpty() {
        hideLoading()
        products().visibility = View.GONE
        findViewById<TextView>(R.id.no_products_text).visibility = View.VISIBLE
    }

    override fun hideEmpty() {
        products().visibility = View.VISIBLE
        findViewById<TextView>(R.id.no_products_text).visibility = View.GONE
    }

    override fun showLoading() {
        findViewById<View>(R.id.products_loader).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<View>(R.id.products_loader).visibility = View.GONE
    }

    /**
     * The same dimension sets the height of each row in showChallenges, so the height the
     * presenter computes matches the rows drawn.
     */
    override fun getProductItemHeight(): Float = resources.getDimension(R.dimen.coach_product_item_height)

    override fun animateHeight(height: Int, animateTime: Long) {
        val list = products()
        // A time of zero sets the height at once, without starting an animator.
        if (animateTime == 0L) {
            list.layoutParams.height = height
            list.requestLayout()
            return
        }
        // The animation starts from the list's current measured height. For example, going from
        // 300 to 900 px over 250 ms steps the height through the values in between, with a new
        // layout on each step.
        ValueAnimator.ofInt(list.height, height).apply {
            duration = animateTime
            addUpdateListener {
                // animatedValue is an Int because the animator was made with ofInt.
                list.layoutParams.height = it.animatedValue as Int
                list.requestLayout()
            }
        }.start()
    }

    override fun showChallenges(challenges: List<CoachProfileProduct>) {
        val list = products()
        // Old rows are removed first, so calling this again replaces the rows instead of adding
        // copies.
        list.removeAllViews()
        for (product in challenges) {
            // Each row is as wide as the list, and its height is the dimension truncated to whole
            // pixels; for example, 72.6 becomes 72.
            list.addView(ProductView(context, product, null), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getProductItemHeight().toInt()))
        }
    }

    override fun setCardClickablity(clickable: Boolean) {
        // When not clickable, the card's click is disabled; a new click action is created each
        // time it becomes clickable.
        if (clickable) setCardClickListener(CoachProductsClickAction(this)) else disableCardClick()
    }

    override fun setTopActionTitleAndListener(title: String) {
        // The top action only tells the presenter to toggle; the presenter then sets the height
        // and the action's text.
        setTopAction(title, View.OnClickListener { presenter.toggleExpanded() })
        showTopAction()
    }

    override fun setTopActionTitle(expand: Boolean) {
        // true shows "show more" and false shows "show less".
        topActionTextView.text = resources.getString(if (expand) R.string.show_more else R.string.show_less)
    }

    override fun setCardTitle(title: String) {
        setTitle(title)
    }
}
