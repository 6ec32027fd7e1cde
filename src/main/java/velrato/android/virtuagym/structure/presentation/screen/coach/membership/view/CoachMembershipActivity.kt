/*
 * Shows a coach membership screen with three tier cards (silver, gold, diamond), a selector bar, a
 * spaceship image, and buttons to buy, change or cancel a plan. It is the passive view of
 * CoachMembershipPresenter. onCreate injects the presenter, wires the views and attaches itself.
 * From then on the presenter drives the screen through the CoachMembershipView callbacks, and gets
 * tier clicks and purchase requests back. Selecting a tier either applies its look at once or
 * animates it; the animated path blocks tier clicks until the spaceship has flown out and back in.
 * The animation helpers share currentTierColor, the start colour for background fades, and
 * slideAnimation, the running selector slide.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.membership.view

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.google.android.material.button.MaterialButton

import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.virtuagym.pro.vondelgym.R

import app.activity.strength.ComponentFactories
import app.club.mapping.SubscriptionPlan
import app.payment.MembershipSku
import app.dialog.DialogFactory
import app.ui.dialog.base.BaseDialogFragment
import app.ui.extensions.fadeIn

import app.di.component.ActivityComponent
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.presenter.CoachMembershipPresenter
import app.ui.listeners.BottomMarginInsetListener
import app.ui.base.BaseActivity

import javax.inject.Inject

class CoachMembershipActivity : BaseActivity(), CoachMembershipPresenter.CoachMembershipView {

    /**
     * Created anew on each showConfirmationMessage call and read nowhere else, so lateinit holds
     * only once that method has run.
     */
    private lateinit var updatedMembershipConfirmation: CoachMembershipConfirmationFragment

    /**
     * Kept so a new selector slide can stop the previous one before starting, and so quick
     * repeated selections never run two slides at once.
     */
    private var slideAnimation: ObjectAnimator? = null

    /**
     * Colour resource that every tier background fades from. It starts as gold, so the first
     * changeTierColors call, even an instant one, starts from gold.
     */
    private var currentTierColor = R.color.membership_tier_gold

    @Inject
    lateinit var presenter: CoachMembershipPresenter
    @Inject
    lateinit var dialogFactory: DialogFactory

    /**
     * The content view must be set before any init helper calls findViewById. Injection must come
     * before attachView. attachView runs last so that every presenter callback finds the views
     * already set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_membership)

        val injectorProxy = ComponentFactories.createActivityComponent(this) as ActivityComponent
        injectorProxy.inject(this)

        initToolbar()
        initNavigationBar()
        initClickListeners()
        initClientsText()
        initMonthlyText()
        initTierAlpha()

        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroyView()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    /**
     * Hides the tier area at creation; it becomes visible only when the presenter calls showTiers,
     * which fades it in.
     */
    private fun initTierAlpha() {
        findViewById<ViewGroup>(R.id.tier_buy_holder).alpha = 0f
    }

    private fun initToolbar() {
        val toolbar = findViewById<BrandAwareToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        displayCancel(toolbar)
        supportActionBar?.title = getString(R.string.manage_membership)
    }

    /**
     * Passes the root ConstraintLayout together with a colour resource to the BaseActivity helper.
     */
    private fun initNavigationBar() {
        val rootView = findViewById<ConstraintLayout>(R.id.root_view)
        setNonGestureBarColor(R.color.navigation_transparency_light, rootView)
    }

    /**
     * Tier cards only report the chosen tier to the presenter; the presenter decides whether to
     * call back selectSilverTier, selectGoldTier or selectDiamondTier.
     */
    private fun initClickListeners() {

        findViewById<View>(R.id.tier_silver_background).setOnClickListener {
            presenter.selectTier(SubscriptionPlan.Tier.SILVER)
        }

        findViewById<View>(R.id.tier_gold_background).setOnClickListener {
            presenter.selectTier(SubscriptionPlan.Tier.GOLD)
        }

        findViewById<View>(R.id.tier_diamond_background).setOnClickListener {
            presenter.selectTier(SubscriptionPlan.Tier.DIAMOND)
        }

        // Sets the presenter's isUpgrade flag from the selected and current tiers before starting
        // the purchase of the matching monthly SKU. Any other selection, such as FREE, does
        // nothing.
        findViewById<BrandAwareRaisedButton>(R.id.upgrade_downgrade_button).setOnClickListener {
            when (presenter.selectedMembershipOption) {
                SubscriptionPlan.Tier.SILVER -> {
                    // Silver is an upgrade only from FREE. Example: the current plan is GOLD and
                    // SILVER is selected, so isUpgrade is false and the purchase is treated as a
                    // downgrade.
                    presenter.isUpgrade = presenter.currentMembership.tier == SubscriptionPlan.Tier.FREE
                    presenter.purchase(MembershipSku.MONTHLY_COACHING_SILVER_MEMBERSHIP_SKU)
                }
                SubscriptionPlan.Tier.GOLD -> {
                    // Gold counts as an upgrade from any tier except DIAMOND. From SILVER or FREE
                    // it is true; from DIAMOND it is false.
                    presenter.isUpgrade = !(presenter.currentMembership.tier == SubscriptionPlan.Tier.DIAMOND)
                    presenter.purchase(MembershipSku.MONTHLY_COACHING_GOLD_MEMBERSHIP_SKU)
                }
                SubscriptionPlan.Tier.DIAMOND -> {
                    // Diamond is the top tier here, so choosing it is always marked as an upgrade.
                    presenter.isUpgrade = true
                    presenter.purchase(MembershipSku.MONTHLY_COACHING_DIAMOND_MEMBERSHIP_SKU)
                }
                else -> {}
            }
        }

        findViewById<MaterialButton>(R.id.cancel_membership_button).setOnClickListener {
            presenter.showCancelMembershipDialog()
        }
    }

    /**
     * The gradient is set on both paths. Only the animated path turns tier clicks off; they come
     * back when the spaceship fly-in ends. The instant path never changes clickability.
     */
    override fun selectSilverTier(animate: Boolean, isCoachCurrentMembership: Boolean) {
        setTierGradientToSilver()
        if (animate) {
            disableTierClickListeners()
            animateTierColorsToSilver()
            animateSpaceshipToSilver()
            animateTierSelectorToSilver(isCoachCurrentMembership)
        } else {
            setTierColorsToSilver()
            setSpaceshipToSilver()
            setTierSelectorToSilver(isCoachCurrentMembership)
        }
    }

    /**
     * Same flow as selectSilverTier, with gold colours, the gold spaceship and selector position
     * 1.
     */
    override fun selectGoldTier(animate: Boolean, isCoachCurrentMembership: Boolean) {
        setTierGradientToGold()
        if (animate) {
            disableTierClickListeners()
            animateTierColorsToGold()
            animateSpaceshipToGold()
            animateTierSelectorToGold(isCoachCurrentMembership)
        } else {
            setTierColorsToGold()
            setSpaceshipToGold()
            setTierSelectorToGold(isCoachCurrentMembership)
        }
    }

    /**
     * Same flow as selectSilverTier, with diamond colours, the diamond spaceship and selector
     * position 2.
     */
    override fun selectDiamondTier(animate: Boolean, isCoachCurrentMembership: Boolean) {
        setTierGradientToDiamond()
        if (animate) {
            disableTierClickListeners()
            animateTierColorsToDiamond()
            animateSpaceshipToDiamond()
            animateTierSelectorToDiamond(isCoachCurrentMembership)
        } else {
            setTierColorsToDiamond()
            setSpaceshipToDiamond()
            setTierSelectorToDiamond(isCoachCurrentMembership)
        }
    }

    override fun showTiers() {
        findViewById<ViewGroup>(R.id.tier_buy_holder).fadeIn()
    }

    override fun setSilverMembershipScreenTitle() {
        // Builds "<current membership>: <tier name>" from two string resources. The four title
        // setters differ only in which tier string they append.
        val titleText = resources.getString(R.string.current_membership) + ": " + resources.getString(R.string.tier_silver)
        findViewById<TextView>(R.id.current_membership).text = titleText
    }

    override fun setGoldMembershipScreenTitle() {
        val titleText = resources.getString(R.string.current_membership) + ": " + resources.getString(R.string.tier_gold)
        findViewById<TextView>(R.id.current_membership).text = titleText
    }

    override fun setDiamondMembershipScreenTitle() {
        val titleText = resources.getString(R.string.current_membership) + ": " + resources.getString(R.string.tier_diamond)
        findViewById<TextView>(R.id.current_membership).text = titleText
    }

    override fun setFreeMembershipScreenTitle() {
        val titleText = resources.getString(R.string.current_membership) + ": " + resources.getString(R.string.tier_free)
        findViewById<TextView>(R.id.current_membership).text = titleText
    }

    /**
     * Price strings arrive already formatted and are shown unchanged.
     */
    override fun setPriceSilverMembership(price: String) {
        findViewById<TextView>(R.id.tier_silver_price).text = price
    }

    override fun setPriceGoldMembership(price: String) {
        findViewById<TextView>(R.id.tier_gold_price).text = price
    }

    override fun setPriceDiamondMembership(price: String) {
        findViewById<TextView>(R.id.tier_diamond_price).text = price
    }

    /**
     * Shows the client count as plain decimal digits; for example, 25 becomes "25".
     */
    override fun setAmountOfClientsSilverMembership(amount: Int) {
        findViewById<TextView>(R.id.tier_silver_clients_amount).text = amount.toString()
    }

    override fun setAmountOfClientsGoldMembership(amount: Int) {
        findViewById<TextView>(R.id.tier_gold_clients_amount).text = amount.toString()
    }

    override fun setAmountOfClientsDiamondMembership(amount: Int) {
        findViewById<TextView>(R.id.tier_diamond_clients_amount).text = amount.toString()
    }

    override fun hideLoader() {
        findViewById<BrandAwareLoader>(R.id.loader).visibility = View.GONE
    }

    /**
     * FREE members see the buy label; paid members see the update label from
     * setActionButtonTextPaidMembership.
     */
    override fun setActionButtonTextFreeMembership() {
        findViewById<BrandAwareRaisedButton>(R.id.upgrade_downgrade_button).text = resources.getString(R.string.buy)
    }

    override fun setActionButtonTextPaidMembership() {
        findViewById<BrandAwareRaisedButton>(R.id.upgrade_downgrade_button).text = resources.getString(R.string.update)
    }

    override fun disableActionButton() {
        findViewById<BrandAwareRaisedButton>(R.id.upgrade_downgrade_button).disable()
    }

    override fun enableActionButton() {
        findViewById<BrandAwareRaisedButton>(R.id.upgrade_downgrade_button).enable()
    }

    /**
     * The billing client needs the activity to show its purchase UI, so the presenter builds the
     * client and params and hands them here to launch.
     */
    override fun launchSubscriptionPurchaseFlow(client: BillingClient, params: BillingFlowParams) {
        client.launchBillingFlow(this, params)
    }

    /**
     * Puts a new confirmation fragment into the holder. commitAllowingStateLoss lets the
     * transaction go through even if the activity state has already been saved, at the cost of
     * losing it on restore. bringToFront raises the holder above its siblings so the confirmation
     * covers the screen.
     */
    override fun showConfirmationMessage() {
        updatedMembershipConfirmation = CoachMembershipConfirmationFragment.newInstance()
        supportFragmentManager.beginTransaction()
                .replace(findViewById<FrameLayout>(R.id.membership_confirmation_holder).id, updatedMembershipConfirmation)
                .commitAllowingStateLoss()

        findViewById<FrameLayout>(R.id.membership_confirmation_holder).bringToFront()

        // Only the positive action does anything: it asks the presenter to finish the activity.
        // Negative, neutral and close are left empty on purpose.
        updatedMembershipConfirmation.setListener(object : BaseDialogFragment.Listener {
            override fun onPositiveClicked() {
                presenter.finishActivity()
            }

            override fun onNegativeClicked() {
            }

            override fun onNeutralClicked() {
            }

            override fun dialogClosed() {
            }
        })
    }

    /**
     * While the cancel button is visible, the upgrade button's margins are zeroed and
     * BottomMarginInsetListener goes on the cancel button instead. requestLayout applies the
     * changed margins.
     */
    override fun showCancelMembershipButton() {
        findViewById<MaterialButton>(R.id.cancel_membership_button).visibility = View.VISIBLE
        val params = findViewById<Button>(R.id.upgrade_downgrade_button).layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, 0, 0, 0)
        findViewById<BrandAwareRaisedButton>(R.id.upgrade_downgrade_button).requestLayout()
        findViewById<MaterialButton>(R.id.cancel_membership_button).setOnApplyWindowInsetsListener(BottomMarginInsetListener((findViewById(R.id.cancel_membership_button))))
    }

    /**
     * Without the cancel button, the upgrade button is the one given BottomMarginInsetListener.
     */
    override fun hideCancelMembershipButton() {
        findViewById<MaterialButton>(R.id.cancel_membership_button).visibility = View.GONE
        findViewById<BrandAwareRaisedButton>(R.id.upgrade_downgrade_button).setOnApplyWindowInsetsListener(BottomMarginInsetListener((findViewById(R.id.upgrade_downgrade_button))))
    }

    /**
     * Shows the cancel-membership title and message from resources.
     */
    override fun showCancelMembershipDialog() {
        dialogFactory.createTitledMessageFromResource(R.string.cancel_membership, R.string.how_to_cancel_membership)
                .show()
    }

    /**
     * Inflating replaces the stub in the layout, so this can run only once per activity instance.
     */
    override fun showMessageMembershipBoughtOniOS() {
        findViewById<ViewStub>(R.id.membership_ios).inflate()
    }

    /**
     * Second half of the spaceship change. It swaps in the new drawable and plays the fly-in. When
     * the fly-in ends, the tier clicks turned off in the select methods are turned back on.
     */
    private fun animateSpaceshipIn(spaceship: Int) {
        // Clears any running view animation first, so an unfinished one does not keep playing over
        // the new image.
        findViewById<ImageView>(R.id.membership_spaceship).clearAnimation()

        findViewById<ImageView>(R.id.membership_spaceship).setImageDrawable(ContextCompat.getDrawable(this, spaceship))
        val animation = AnimationUtils.loadAnimation(this, R.anim.spaceship_fly_in)
        animation.interpolator = DecelerateInterpolator(1.5f)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                enableTierClickListeners()
            }
        })
        // Assigning the animation with setAnimation starts it when the view is next drawn; no
        // explicit start call is needed.
        findViewById<ImageView>(R.id.membership_spaceship).animation = animation
    }

    /**
     * First half of the spaceship change. The old image flies out, and only when that ends does
     * animateSpaceshipIn swap the drawable and fly the new one in. So the image changes while it
     * is off screen.
     */
    private fun animateSpaceshipOut(spaceship: Int) {
        findViewById<ImageView>(R.id.membership_spaceship).clearAnimation()
        val animation = AnimationUtils.loadAnimation(this, R.anim.spaceship_fly_out)
        // Speeds up as it goes, while the fly-in slows down at the end; the two interpolators are
        // set here rather than in the animation resources.
        animation.interpolator = AccelerateInterpolator(2.5f)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                animateSpaceshipIn(spaceship)
            }
        })

        findViewById<ImageView>(R.id.membership_spaceship).animation = animation
    }

    /**
     * The spaceship argument is a drawable resource id. It is carried through the fly-out listener
     * so the new image is set only after the old one has left.
     */
    private fun animateSpaceshipTo(spaceship: Int) {
        animateSpaceshipOut(spaceship)
    }

    private fun animateSpaceshipToSilver() {
        animateSpaceshipTo(R.drawable.ic_spaceship_silver)
    }

    private fun animateSpaceshipToGold() {
        animateSpaceshipTo(R.drawable.ic_spaceship_gold)
    }

    private fun animateSpaceshipToDiamond() {
        animateSpaceshipTo(R.drawable.ic_spaceship_diamond)
    }

    /**
     * Instant counterparts of the animated spaceship changes; they set the image with no fly-out
     * or fly-in and leave clickability alone.
     */
    private fun setSpaceshipToSilver() {
        findViewById<ImageView>(R.id.membership_spaceship).setImageResource(R.drawable.ic_spaceship_silver)
    }

    private fun setSpaceshipToGold() {
        findViewById<ImageView>(R.id.membership_spaceship).setImageResource(R.drawable.ic_spaceship_gold)
    }

    private fun setSpaceshipToDiamond() {
        findViewById<ImageView>(R.id.membership_spaceship).setImageResource(R.drawable.ic_spaceship_diamond)
    }

    private fun setTierColorsToSilver() {
        changeTierColors(R.color.membership_tier_silver, false)
    }

    private fun setTierColorsToGold() {
        changeTierColors(R.color.membership_tier_gold, false)
    }

    private fun setTierColorsToDiamond() {
        changeTierColors(R.color.membership_tier_diamond, false)
    }

    private fun animateTierColorsToSilver() {
        changeTierColors(R.color.membership_tier_silver, true)
    }

    private fun animateTierColorsToGold() {
        changeTierColors(R.color.membership_tier_gold, true)
    }

    private fun animateTierColorsToDiamond() {
        changeTierColors(R.color.membership_tier_diamond, true)
    }

    /**
     * currentTierColor must be updated only after all three calls. Each changeTierColor reads it
     * as the start colour, so updating it earlier would make the later cards fade from the new
     * colour to itself.
     */
    private fun changeTierColors(newColor: Int, hasColorAnimation: Boolean) {
        changeTierColor(findViewById(R.id.tier_silver_background), newColor, hasColorAnimation)
        changeTierColor(findViewById(R.id.tier_gold_background), newColor, hasColorAnimation)
        changeTierColor(findViewById(R.id.tier_diamond_background), newColor, hasColorAnimation)
        currentTierColor = newColor
    }

    /**
     * Both paths use a ValueAnimator. With a duration of 0, the update listener still sets the
     * final colour, so callers get one code path for instant and animated changes.
     */
    private fun changeTierColor(view: View, newColor: Int, hasColorAnimation: Boolean) {
        view.clearAnimation()
        // Starts from the current tier color; without animation the duration is 0 and the new color applies at once
        val redFrom = ContextCompat.getColor(this, currentTierColor)
        val colorTo = ContextCompat.getColor(this, newColor)
        val duration = if (hasColorAnimation) ANIMATION_DURATION_MILLIS else 0L

        // ArgbEvaluator blends each ARGB channel separately. Halfway through the 200 ms fade, the
        // background is the per-channel midpoint of the old and new colours.
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), redFrom, colorTo)
        colorAnimation.setDuration(duration)
        colorAnimation.addUpdateListener { animator -> view.setBackgroundColor(animator.animatedValue as Int) }
        colorAnimation.start()
    }

    /**
     * Silver is selector position 0. The label reads "your plan" when this tier is the coach's
     * current membership, and otherwise the tier's marketing label.
     */
    private fun animateTierSelectorToSilver(coachCurrentMembership: Boolean) {
        val fullSelectorText = if (coachCurrentMembership) getString(R.string.your_plan) else getString(R.string.basic)
        animateTierSelectorPositionAndText(0, fullSelectorText)
    }

    private fun animateTierSelectorToGold(coachCurrentMembership: Boolean) {
        val fullSelectorText = if (coachCurrentMembership) getString(R.string.your_plan) else getString(R.string.most_popular)
        animateTierSelectorPositionAndText(1, fullSelectorText)
    }

    private fun animateTierSelectorToDiamond(coachCurrentMembership: Boolean) {
        val fullSelectorText = if (coachCurrentMembership) getString(R.string.your_plan) else getString(R.string.best_value)
        animateTierSelectorPositionAndText(2, fullSelectorText)
    }

    /**
     * Slides the selector to position 0, 1 or 2 by animating the weight of the space to its left.
     * For example, the slide from gold to diamond animates the weight from 1 to 2 over 200 ms.
     */
    private fun animateTierSelectorPositionAndText(selectorPosition: Int, title: String) {
        findViewById<Space>(R.id.selector_space_left).clearAnimation()

        // The selector moves by animating the layout weight of the space to its left
        val animatedView = findViewById<Space>(R.id.selector_space_left)
        val wrapper = ViewWeightAnimationWrapper(animatedView)
        // Listeners are removed before cancel because cancelling an animator also calls
        // onAnimationEnd. Without this, the previous slide would write its own, older label after
        // the new slide had begun.
        slideAnimation?.removeAllListeners()
        slideAnimation?.cancel()
        // Starts from the current weight, not from a fixed position, so a slide that interrupts
        // another one continues from wherever the selector stopped. ObjectAnimator finds the
        // property through the wrapper's getWeight and setWeight accessors.
        slideAnimation = ObjectAnimator.ofFloat(wrapper, "weight", wrapper.weight, selectorPosition.toFloat())

        slideAnimation?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            // The label changes only once the slide has finished, so during the move the selector
            // still shows the previous tier's text.
            override fun onAnimationEnd(animation: Animator) {
                findViewById<TextView>(R.id.selector_text).text = title
            }
        })
        slideAnimation?.duration = ANIMATION_DURATION_MILLIS
        slideAnimation?.start()
    }

    /**
     * Instant form of the slide. It writes weight 0 straight into the layout params and sets the
     * label at once. Reassigning layoutParams makes the view lay itself out again.
     */
    private fun setTierSelectorToSilver(coachCurrentMembership: Boolean) {
        val params = findViewById<Space>(R.id.selector_space_left).layoutParams as LinearLayout.LayoutParams
        params.weight = 0f
        findViewById<Space>(R.id.selector_space_left).layoutParams = params
        val fullSelectorText = if (coachCurrentMembership) getString(R.string.your_plan) else getString(R.string.basic)
        findViewById<TextView>(R.id.selector_text).text = fullSelectorText
    }

    /**
     * Gold is position 1, so one weight unit of space sits to the left of the selector.
     */
    private fun setTierSelectorToGold(coachCurrentMembership: Boolean) {
        val params = findViewById<Space>(R.id.selector_space_left).layoutParams as LinearLayout.LayoutParams
        params.weight = 1f
        findViewById<Space>(R.id.selector_space_left).layoutParams = params
        val fullSelectorText = if (coachCurrentMembership) getString(R.string.your_plan) else getString(R.string.most_popular)
        findViewById<TextView>(R.id.selector_text).text = fullSelectorText
    }

    /**
     * Diamond is position 2, so two weight units of space sit to the left of the selector.
     */
    private fun setTierSelectorToDiamond(coachCurrentMembership: Boolean) {
        val params = findViewById<Space>(R.id.selector_space_left).layoutParams as LinearLayout.LayoutParams
        params.weight = 2f
        findViewById<Space>(R.id.selector_space_left).layoutParams = params
        val fullSelectorText = if (coachCurrentMembership) getString(R.string.your_plan) else getString(R.string.best_value)
        findViewById<TextView>(R.id.selector_text).text = fullSelectorText
    }

    /**
     * Turns each colour resource into a hex string and parses it back into a colour int. It then
     * builds a left-to-right two-colour gradient with the tier corner radius as the selector
     * background. This runs on every tier selection, animated or not.
     */
    private fun setTierGradient(leftGradientValue: Int, rightGradientValue: Int) {
        val leftGradientHex = "#" + Integer.toHexString(ContextCompat.getColor(this, leftGradientValue))
        val rightGradientHex = "#" + Integer.toHexString(ContextCompat.getColor(this, rightGradientValue))

        val tierSelectorGradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(Color.parseColor(leftGradientHex), Color.parseColor(rightGradientHex)))
        tierSelectorGradient.cornerRadius = resources.getDimension(R.dimen.membership_tier_corner)

        findViewById<RelativeLayout>(R.id.current_tier_selector_holder).background = tierSelectorGradient
    }

    private fun setTierGradientToSilver() {
        setTierGradient(R.color.membership_tier_silver_gradient_left, R.color.membership_tier_silver_gradient_right)
    }

    private fun setTierGradientToGold() {
        setTierGradient(R.color.membership_tier_gold_gradient_left, R.color.membership_tier_gold_gradient_right)
    }

    private fun setTierGradientToDiamond() {
        setTierGradient(R.color.membership_tier_diamond_gradient_left, R.color.membership_tier_diamond_gradient_right)
    }

    /**
     * Blocks tier changes while the animated transition runs; enableTierClickListeners undoes this
     * at the end of the spaceship fly-in.
     */
    private fun disableTierClickListeners() {
        findViewById<View>(R.id.tier_silver_background).isClickable = false
        findViewById<View>(R.id.tier_gold_background).isClickable = false
        findViewById<View>(R.id.tier_diamond_background).isClickable = false
    }

    private fun enableTierClickListeners() {
        findViewById<View>(R.id.tier_silver_background).isClickable = true
        findViewById<View>(R.id.tier_gold_background).isClickable = true
        findViewById<View>(R.id.tier_diamond_background).isClickable = true
    }

    /**
     * toLowerCase with no argument uses the device's default locale. The same lowercase "clients"
     * text goes into all three tier cards.
     */
    private fun initClientsText() {
        val clientsText = resources.getString(R.string.clients).toLowerCase()
        listOf<TextView>(
                findViewById(R.id.tier_silver_clients),
                findViewById(R.id.tier_gold_clients),
                findViewById(R.id.tier_diamond_clients)
        )
                .forEach { it.text = clientsText }
    }

    /**
     * Fills all three tier cards with the "monthly" label, lowercased the same way as the clients
     * text.
     */
    private fun initMonthlyText() {
        val monthlyText = resources.getString(R.string.monthly).toLowerCase()
        listOf<TextView>(
                findViewById(R.id.tier_silver_monthly),
                findViewById(R.id.tier_gold_monthly),
                findViewById(R.id.tier_diamond_monthly)
        )
                .forEach { it.text = monthlyText }
    }

    companion object {
        /**
         * Used for the tier background fade and the selector slide. The spaceship animations take
         * their durations from their own animation resources.
         */
        private const val ANIMATION_DURATION_MILLIS = 200L

        /**
         * Explicit intent for this activity with no extras; the presenter loads all the data the
         * screen shows.
         */
        fun constructIntent(context: Context): Intent {
            return Intent(context, CoachMembershipActivity::class.java)
        }
    }

    // Exposes the LinearLayout weight of a view as an animatable "weight" property
    inner class ViewWeightAnimationWrapper(view: View) {

        /**
         * Nullable only because it is assigned in init after the type check; once construction
         * succeeds it is never null, so the accessors use !!.
         */
        private var view: View? = null

        /**
         * Kotlin turns this property into getWeight and setWeight, which is how ObjectAnimator
         * reads the start value and writes each frame for the "weight" property name.
         */
        var weight: Float
            get() {
                val params = view!!.layoutParams as LinearLayout.LayoutParams
                return params.weight
            }
            set(weight) {
                val params = view!!.layoutParams as LinearLayout.LayoutParams
                params.weight = weight
                // Changing the weight in place does not remeasure anything, so the parent is asked
                // to lay out again on every animation frame.
                view!!.parent.requestLayout()
            }

        /**
         * Fails fast if the view's layout params are not LinearLayout params, because only those
         * carry a weight. For example, a view inside a FrameLayout throws IllegalArgumentException
         * here instead of a ClassCastException during the animation.
         */
        init {
            if (view.layoutParams is LinearLayout.LayoutParams) {
                this.view = view
            } else {
                throw IllegalArgumentException("The view should have LinearLayout as parent")
            }
        }
    }

}
