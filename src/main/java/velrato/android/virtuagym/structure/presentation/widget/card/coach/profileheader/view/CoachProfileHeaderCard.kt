/*
 * Shows a coach's profile header card with name, profession, picture, gender icon, bio and a
 * connection checkmark. On construction it injects its dependencies, inflates its layout,
 * registers itself as the presenter's view and initializes the presenter, which then fills the
 * card through the view interface methods. Data loading starts from loadDataOnResume through
 * presenter.subscribe. A bio longer than three lines starts collapsed, and one tap on the card
 * expands it and turns card clicks off.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.profileheader.view

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.model.Gender
import app.image.loader.ImageLoader
import app.image.loader.ThumbnailSize
import app.widget.card.BaseActionCard
import app.activity.strength.ComponentFactories.createViewComponent
import app.di.component.ViewComponent
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.widget.card.coach.profileheader.presenter.CoachProfileHeaderCardPresenter
import javax.inject.Inject
import kotlinx.android.synthetic.main.widget_coach_profile_header_card.view.*
import app.util.common.CommonHelpers.configureHolder

class CoachProfileHeaderCard(
    context: Context,
    attrs: AttributeSet
) : BaseActionCard(context, attrs), CoachProfileHeaderCardPresenter.CoachProfileHeaderView {

    @Inject lateinit var presenter: CoachProfileHeaderCardPresenter
    @Inject lateinit var imageLoader: ImageLoader

    /**
     * Order matters: inject must run before presenter is read, since a lateinit field throws if it
     * is read before assignment. The content view is set before initialize so the child views
     * exist when the presenter calls back.
     */
    init {
        inject()
        val view = View.inflate(this.context, R.layout.widget_coach_profile_header_card, null)
        setContentView(view)
        presenter.view = this
        presenter.initialize()
    }

    override fun inject() {
        (createViewComponent(this) as ViewComponent).inject(this)
    }

    override fun loadDataOnResume() {
        presenter.subscribe()
    }

    /**
     * Hiding the label and enabling the CHANGING transition animates the container as maxLines
     * grows from 3 to 500.
     */
    override fun expandBio() {
        show_more_text.visibility = View.GONE
        coach_profile_container.layoutTransition = LayoutTransition()
        coach_profile_container.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        coach_bio_text.maxLines = 500
    }

    override fun shouldShowView() = true

    override fun disableCardClickable() {
        disableCardClick()
    }

    override fun showConnectedWithCoachCheckmark() {
        connected_with_coach_checkmark.visibility = View.VISIBLE
    }

    override fun hideConnectedWithCoachCheckmark() {
        // INVISIBLE rather than GONE keeps the checkmark's space reserved, so the layout does not
        // shift.
        connected_with_coach_checkmark.visibility = View.INVISIBLE
    }

    /**
     * A bio of five lines, for example, is cut to three with a "full bio" label and a click
     * handler. A bio of three lines or fewer leaves the card unclickable.
     */
    override fun setInitialExpandedState() {
        if (coach_bio_text.lineCount > 3) {
            coach_bio_text.maxLines = 3
            show_more_text.text = resources.getString(R.string.full_bio)
            show_more_text.visibility = View.VISIBLE
            // presenter.view is this card, assigned in init.
            setCardClickListener {
                presenter.view.expandBio()
                presenter.view.disableCardClickable()
            }
        } else {
            disableCardClick()
        }
    }

    override fun setCoachBio(bio: String?) {
        coach_bio_text.text = bio
        coach_bio_text.visibility = View.VISIBLE
    }

    override fun setCoachName(name: String) {
        coach_name.text = name
    }

    override fun setCoachProfession(profession: String) {
        coach_profession.text = profession
    }

    override fun setCoachProfilePicture(imageId: String) {
        configureHolder(imageLoader, imageId, ThumbnailSize.COACH_HOME_THUMB_220_220, R.drawable.ic_gender_neutral).into(profile_picture)
    }

    override fun setGender(gender: Gender) {
        gender_icon.setImageDrawable(ContextCompat.getDrawable(context, gender.getDrawableResId()))
        gender_icon.visibility = View.VISIBLE
    }

    fun setPictureTransitionName(transitionName: String) {
        coach_picture_holder.transitionName = transitionName
    }

    companion object
}
