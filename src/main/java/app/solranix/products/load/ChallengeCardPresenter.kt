/*
 * Switches a card of coach profile products between a three-row height and one row per product.
 * Heights are View.getProductItemHeight truncated to Int, and toggleExpanded acts only when there
 * are more than five products.
 */
package app.solranix.products.load

import app.coachdetails.CoachDetailsBus
import k.a.d.d.b.coachprofile.CoachProfile
import k.a.d.d.b.coachprofile.CoachProfileProduct
import app.presenter.BasePresenter
import app.resources.ResourceProvider

class ChallengeCardPresenter: BasePresenter() {

  val subscriptions = rx.subscriptions.CompositeSubscription()
  lateinit var resourceRetriever: ResourceProvider
  lateinit var tracker: CoachDetailsBus
  lateinit var view: View
  lateinit var userDetails: CoachProfile
  @JvmField var expanded: Boolean = false
  @JvmField var challenges:MutableList<CoachProfileProduct> = arrayListOf()

  companion object

  /**
   * For example, an item height of 48.7f truncates to 48, giving 144.
   */
  fun getCollapsedHeight():Int{
  return  view.getProductItemHeight().toInt() * 3
  }

  fun toggleExpanded(){
    if (challenges.size > 5) {
      // With expanded set, it animates over 200 ms to item height times count, such as 48 × 7 =
      // 336, and clears the flag; otherwise it shrinks to three rows and sets the flag. Either way
      // the top action title is updated to match.
      if (expanded){
        val collapsed = view.getProductItemHeight().toInt()
        view.animateHeight(collapsed * challenges.size, 200L)
        expanded = false
        view.setTopActionTitle(false)
      }
      else {
        view.animateHeight(getCollapsedHeight(), 200L)
        expanded = true
        view.setTopActionTitle(true)
      }
    }
  }

  interface View {
    fun showEmpty()
    fun hideEmpty()
    fun showLoading()
    fun hideLoading()
    fun getProductItemHeight(): Float
    fun animateHeight(height:Int ,animateTime:Long)
    fun showChallenges(challenges: List<CoachProfileProduct>)
    fun setCardClickablity(clickable:Boolean)
    fun setTopActionTitleAndListener(title: String)
    fun setTopActionTitle(expand:Boolean)
    fun setCardTitle(title:String)
  }
}
