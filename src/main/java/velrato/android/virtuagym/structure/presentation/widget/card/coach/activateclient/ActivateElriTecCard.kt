/*
 * Card that asks a coach to activate a client who is not activated yet, with buttons to send an
 * invitation or activate manually. The init block reads the isCollapsedCard attribute, attaches or
 * reshows a two-button bar under the card, and arranges the title and icon for collapsed or
 * expanded mode. The injected presenter is bound in onViewCreated and then drives title, button
 * text, icon and hiding through the view interface. loadDataOnResume either hides the card or
 * prepares activation and subscribes to the click bus, and onViewPaused clears those
 * subscriptions.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams

import app.settings.App
import velrato.android.common.structure.domain.util.view.extensions.readStyledAttributes
import app.widget.card.BaseActionCard
import app.widget.card.DoubleButtonActionCard
import app.common.injection.Injector
import app.di.component.ViewComponent

import velrato.android.virtuagym.pro.vondelgym.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.view_activate_coach_client_card.view.*

class ActivateElriTecCard(context: Context, attrs: AttributeSet) : BaseActionCard(context, attrs),
        ActivateElriTecCardPresenter.ActivateElriTecCardView {

    @Inject lateinit var presenter: ActivateElriTecCardPresenter
    // Set once from XML; collapsed cards hide the icon and ignore the gender drawables.
    private var isCollapsedCard = false

    init {
        init(attrs)
    }

    override fun shouldShowView(): Boolean {
        return true
    }

    private fun init(attrs: AttributeSet) {
        // Falls back to false when the attribute is absent.
        attrs.readStyledAttributes(context, R.styleable.ActivateElriTecCard) { typedArray ->
            isCollapsedCard = typedArray.getBoolean(R.styleable.ActivateElriTecCard_isCollapsedCard, false)
        }

        // An existing bar is reused and made visible; otherwise a new one is added to root_view,
        // centred horizontally and anchored below the card.
        if (doubleButtonBottomActionCard == null) {
            doubleButtonBottomActionCard = DoubleButtonActionCard(context).also {
                findViewById<ConstraintLayout>(R.id.root_view).addView(it)
                it.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    leftToLeft = ConstraintSet.PARENT_ID
                    rightToRight = ConstraintSet.PARENT_ID
                    topToBottom = findViewById<CardView>(R.id.card).id
                }
            }
        } else {
            doubleButtonBottomActionCard?.visibility = View.VISIBLE
        }
        doubleButtonBottomActionCard?.let {
            // The lambdas read presenter only at click time, so injection just has to finish
            // before the first click.
            it.setLeftButtonClickListener { presenter.onActivationEmailClicked() }
            it.setRightButtonClickListener { presenter.onActivateManuallyClicked() }
        }

        title_text.updateLayoutParams<ConstraintLayout.LayoutParams> {
            explanation_text.text = resources.getString(R.string.coach_client_not_activated)
            explanation_text.gravity = Gravity.CENTER_HORIZONTAL

            // Collapsed mode pins the title to the parent top; expanded mode puts it below the
            // icon and gives the buttons the accent style.
            if (isCollapsedCard) {
                topToTop = ConstraintSet.PARENT_ID
                icon.visibility = View.GONE
            } else {
                topToBottom = icon.id
                doubleButtonBottomActionCard?.applyAccentStyle()
                icon.visibility = View.VISIBLE
            }
        }
    }

    override fun inject() {
        (Injector.viewComponent(this) as ViewComponent).inject(this)
    }

    override fun onViewCreated() {
        val view = View.inflate(context, R.layout.view_activate_coach_client_card, null)
        setContentView(view)
        presenter.view = this
    }

    fun onViewPaused() {
        presenter.clearSubscriptions()
    }

    override fun loadDataOnResume() {
        // Before onViewCreated binds the view, this is null rather than true, so the expanded
        // branch runs.
        if (presenter.view?.isCollapsedCard() == true) {
            // a pending coach client keeps the collapsed card visible
            val isActivated = !App.settings.getBoolean("selected_coach_client.is_pending", false) && presenter.userDetails.hasSelectedElriTec()
            if (!isActivated) {
                presenter.prepareActivation()
                // Each resume adds one subscription here, and onViewPaused's clearSubscriptions
                // removes it again.
                presenter.subscriptions.add(presenter.activateClientBus
                                                    .subscribe(ActivateClientBus.sItemClickedObservable, ActivateClientAction(presenter)))
            } else {
                presenter.view?.hideActivationCard()
            }
        } else {
            // In expanded mode a selected client is enough to hide the card; the pending flag is
            // not checked.
            if (presenter.view != null && presenter.userDetails.hasSelectedElriTec()) {
                presenter.view?.hideActivationCard()
            } else {
                presenter.prepareActivation()
                presenter.subscriptions.add(presenter.activateClientBus
                                                    .subscribe(ActivateClientBus.sItemClickedObservable, ActivateClientAction(presenter)))
            }
        }
    }

    override fun setActivationCardTitle(userName: String) {
        title_text.text = resources.getString(R.string.client_not_activated_yet, userName)
    }

    override fun setInviteEmailButtonSendText() {
        doubleButtonBottomActionCard?.let {
            it.setLeftButtonText(R.string.send_invitation)
            // Only the left label changes between the first send and a resend; the right one
            // always offers manual activation.
            it.setRightButtonText(R.string.activate_manually)
        }
    }

    override fun setInviteEmailButtonResendText() {
        doubleButtonBottomActionCard?.let {
            it.setLeftButtonText(R.string.resend_invitation)
            it.setRightButtonText(R.string.activate_manually)
        }
    }

    override fun setGenderDrawableToFemale() {
        // Skipped when collapsed, so the icon stays gone as init left it.
        if (!isCollapsedCard) {
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gender_profiles_female))
            icon.visibility = View.VISIBLE
        }
    }

    override fun setGenderDrawableToMale() {
        if (!isCollapsedCard) {
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gender_profiles_male))
            icon.visibility = View.VISIBLE
        }
    }

    override fun hideActivationCard() {
        // GONE also removes the card's space from the layout.
        visibility = View.GONE
    }

    override fun isCollapsedCard() = isCollapsedCard
}
