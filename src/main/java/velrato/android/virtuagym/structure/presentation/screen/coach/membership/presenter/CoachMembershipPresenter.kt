// Presenter of the coach membership screen: shows the coach's tier and the store's prices, and buys a new tier.
package velrato.android.virtuagym.structure.presentation.screen.coach.membership.presenter

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.billing.interactor.IabInteractor
import app.club.mapping.SubscriptionPlan
import app.club.storage.ClubTable
import app.payment.MembershipSku
import app.settings.App
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import rx.subscriptions.CompositeSubscription

/**
 * Passes itself to iabInteractor.connect and takes purchase results in onPurchasesUpdated.
 * attachView must run before resume: the price load ends in view and currentMembership calls, and
 * both are lateinit fields set in attachView.
 */
class CoachMembershipPresenter : PurchasesUpdatedListener {

    /**
     * These three are set by the injection before attachView, which reads the database at once.
     */
    lateinit var iabInteractor: IabInteractor
    lateinit var database: SQLiteDatabase
    lateinit var analyticsTracker: AnalyticsTracker

    private lateinit var view: CoachMembershipView
    private val subscriptions = CompositeSubscription()
    /**
     * Stays null until connect emits a client, and is null again after destroyView. resume loads
     * prices only while it is null, and purchase does nothing while it is null.
     */
    private var billingClient: BillingClient? = null
    /**
     * Store details keyed by their sku string, filled by loadPrices. A tier's button is enabled,
     * and purchase goes ahead, only when its key is here.
     */
    private val skuDetails = mutableMapOf<String, SkuDetails>()

    /** The plan of the coach's primary club; FREE when the club has none. */
    lateinit var currentMembership: SubscriptionPlan
    /**
     * Starts at FREE, so attachView's first selectTier never matches it. That call passes animate
     * false, which skips the same-tier check anyway.
     */
    var selectedMembershipOption: SubscriptionPlan.Tier = SubscriptionPlan.Tier.FREE

    /** Set by the view before purchase: whether the chosen tier is above the current one. */
    var isUpgrade = false

    fun attachView(view: CoachMembershipView) {
        this.view = view
        currentMembership = loadCurrentMembership()
        showCurrentMembership()
        // A free coach starts on the most popular tier.
        val tier = if (currentMembership.tier == SubscriptionPlan.Tier.FREE) SubscriptionPlan.Tier.GOLD else currentMembership.tier
        // For example, a FREE coach gets GOLD preselected, and a SILVER coach gets SILVER
        // preselected with its button disabled as the current tier.
        selectTier(tier, false)
    }

    /**
     * Tracks the screen on every resume. Once a connect has delivered a client, later resumes keep
     * the prices already held and do not query again.
     */
    fun resume() {
        analyticsTracker.trackScreen(ScreenName.COACH_MEMBERSHIPS)
        if (billingClient == null) {
            loadPrices()
        }
    }

    /**
     * clear() unsubscribes the running loads but leaves the composite usable, so a later
     * loadPrices can add to it again.
     */
    fun pause() {
        subscriptions.clear()
    }

    /**
     * Ends the store connection and drops the client, so the next resume connects anew.
     */
    fun destroyView() {
        subscriptions.clear()
        billingClient?.endConnection()
        billingClient = null
    }

    /**
     * A tap always animates, and a tap on the tier already selected changes nothing.
     */
    fun selectTier(tier: SubscriptionPlan.Tier) {
        selectTier(tier, true)
    }

    /**
     * Example: the current tier is SILVER and prices are loaded. Picking GOLD calls
     * selectGoldTier(animate, false) and enables the button. Picking SILVER passes isCurrent true
     * and disables it. FREE returns before the button is touched.
     */
    private fun selectTier(tier: SubscriptionPlan.Tier, animate: Boolean) {
        if (tier == selectedMembershipOption && animate) {
            return
        }
        selectedMembershipOption = tier
        val isCurrent = tier == currentMembership.tier
        when (tier) {
            SubscriptionPlan.Tier.SILVER -> view.selectSilverTier(animate, isCurrent)
            SubscriptionPlan.Tier.GOLD -> view.selectGoldTier(animate, isCurrent)
            SubscriptionPlan.Tier.DIAMOND -> view.selectDiamondTier(animate, isCurrent)
            SubscriptionPlan.Tier.FREE -> return
        }
        // The tier the coach already has can't be bought again, nor a tier without a store price.
        if (isCurrent || !skuDetails.containsKey(tier.androidTechnicalName)) {
            view.disableActionButton()
        } else {
            view.enableActionButton()
        }
    }

    /**
     * Returns silently without a client or without details for this sku. The lookup uses sku.sku,
     * the same key loadPrices stores under.
     */
    fun purchase(sku: MembershipSku) {
        val client = billingClient ?: return
        val details = skuDetails[sku.sku] ?: return
        val params = BillingFlowParams.newBuilder().setSkuDetails(details).build()
        view.launchSubscriptionPurchaseFlow(client, params)
    }

    fun showCancelMembershipDialog() {
        view.showCancelMembershipDialog()
    }

    fun finishActivity() {
        view.finish()
    }

    /** A finished purchase becomes the club's plan at once; the server confirms it on the next sync. */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // A cancelled or failed flow, or an OK result with no purchases, leaves the stored plan
        // untouched.
        if (result.responseCode != BillingClient.BillingResponseCode.OK || purchases.isNullOrEmpty()) {
            return
        }
        // The tier written is the one selected when the result arrives; nothing is read from the
        // purchase itself.
        val tier = selectedMembershipOption
        storeMembership(SubscriptionPlan(tier.androidTechnicalName, tier.maxClients))
        // Re-reads the row, so currentMembership holds what the table holds. If the update matched
        // no row, this falls back to FREE.
        currentMembership = loadCurrentMembership()
        showCurrentMembership()
        view.showConfirmationMessage()
    }

    /**
     * Sets the title for the current tier, and always sets the client counts of all three paid
     * tiers. A FREE coach gets the free button text and no cancel button; any paid tier gets the
     * paid text and the cancel button.
     */
    private fun showCurrentMembership() {
        when (currentMembership.tier) {
            SubscriptionPlan.Tier.FREE -> view.setFreeMembershipScreenTitle()
            SubscriptionPlan.Tier.SILVER -> view.setSilverMembershipScreenTitle()
            SubscriptionPlan.Tier.GOLD -> view.setGoldMembershipScreenTitle()
            SubscriptionPlan.Tier.DIAMOND -> view.setDiamondMembershipScreenTitle()
        }
        view.setAmountOfClientsSilverMembership(SubscriptionPlan.Tier.SILVER.maxClients)
        view.setAmountOfClientsGoldMembership(SubscriptionPlan.Tier.GOLD.maxClients)
        view.setAmountOfClientsDiamondMembership(SubscriptionPlan.Tier.DIAMOND.maxClients)
        if (currentMembership.tier == SubscriptionPlan.Tier.FREE) {
            view.setActionButtonTextFreeMembership()
            view.hideCancelMembershipButton()
        } else {
            view.setActionButtonTextPaidMembership()
            view.showCancelMembershipButton()
        }
    }

    /** Connects to the store and shows each tier's price; without a store the tiers show without prices. */
    private fun loadPrices() {
        val coachingSkus = listOf(
            MembershipSku.MONTHLY_COACHING_SILVER_MEMBERSHIP_SKU,
            MembershipSku.MONTHLY_COACHING_GOLD_MEMBERSHIP_SKU,
            MembershipSku.MONTHLY_COACHING_DIAMOND_MEMBERSHIP_SKU
        )
        // connect emits a client, which is kept and then used to query the three skus. Each price
        // is set only when the store returned that sku. If connect or the query fails, the tiers
        // show without prices, and the empty map leaves every button disabled.
        subscriptions.add(
            iabInteractor.connect(this)
                .flatMap { client ->
                    billingClient = client
                    iabInteractor.querySubscriptions(client, coachingSkus)
                }
                .subscribe({ details ->
                    details.forEach { skuDetails[it.sku] = it }
                    skuDetails[MembershipSku.MONTHLY_COACHING_SILVER_MEMBERSHIP_SKU.sku]?.let { view.setPriceSilverMembership(it.price) }
                    skuDetails[MembershipSku.MONTHLY_COACHING_GOLD_MEMBERSHIP_SKU.sku]?.let { view.setPriceGoldMembership(it.price) }
                    skuDetails[MembershipSku.MONTHLY_COACHING_DIAMOND_MEMBERSHIP_SKU.sku]?.let { view.setPriceDiamondMembership(it.price) }
                    // Runs after the flatMap has stored billingClient, which checkBoughtElsewhere
                    // needs.
                    checkBoughtElsewhere()
                    // Both the success path and the error path end here, so the loader is hidden
                    // either way.
                    showTiersLoaded()
                }, {
                    showTiersLoaded()
                })
        )
    }

    private fun showTiersLoaded() {
        view.hideLoader()
        view.showTiers()
        // Re-applies the selection with animate false. attachView's call ran while the map was
        // empty and disabled the button; with prices now present, the button can be enabled.
        selectTier(selectedMembershipOption, false)
    }

    /** A paid plan that this store account did not buy was bought on iOS, where it must be changed. */
    private fun checkBoughtElsewhere() {
        // Skipped for FREE coaches and when no client is held.
        val client = billingClient ?: return
        if (currentMembership.tier == SubscriptionPlan.Tier.FREE) {
            return
        }
        client.queryPurchasesAsync(BillingClient.SkuType.SUBS) { result, purchases ->
            val ownSkus = purchases.flatMap { it.skus }
            if (result.responseCode == BillingClient.BillingResponseCode.OK &&
                currentMembership.tier.androidTechnicalName !in ownSkus) {
                view.showMessageMembershipBoughtOniOS()
            }
        }
    }

    /**
     * Reads the primary club's row. A missing row, a null or empty type, or a client count of 0 or
     * less all give the FREE plan. use closes the cursor even when the return leaves from inside
     * it.
     */
    private fun loadCurrentMembership(): SubscriptionPlan {
        val cursor = database.query(
            ClubTable.tableName,
            arrayOf(ClubTable.coachMembershipTypeColumn, ClubTable.coachMembershipMaxClientsColumn),
            "${ClubTable.idColumn} = ?", arrayOf(App.settings.primaryClubId.toString()),
            null, null, null
        )
        cursor.use {
            if (it.moveToFirst()) {
                val type = it.getString(0)
                val maxClients = it.getInt(1)
                if (!type.isNullOrEmpty() && maxClients > 0) {
                    return SubscriptionPlan(type, maxClients)
                }
            }
        }
        val free = SubscriptionPlan.Tier.FREE
        return SubscriptionPlan(free.androidTechnicalName, free.maxClients)
    }

    /**
     * Updates only the primary club's existing row; no row is inserted when it is missing.
     */
    private fun storeMembership(plan: SubscriptionPlan) {
        val values = ContentValues().apply {
            put(ClubTable.coachMembershipTypeColumn, plan.typeName)
            put(ClubTable.coachMembershipMaxClientsColumn, plan.maxClients)
        }
        database.update(ClubTable.tableName, values, "${ClubTable.idColumn} = ?", arrayOf(App.settings.primaryClubId.toString()))
    }

    /**
     * Each select call receives the animate flag and whether that tier is the coach's current one.
     */
    interface CoachMembershipView {
        fun selectSilverTier(animate: Boolean, isCoachCurrentMembership: Boolean)
        fun selectGoldTier(animate: Boolean, isCoachCurrentMembership: Boolean)
        fun selectDiamondTier(animate: Boolean, isCoachCurrentMembership: Boolean)
        fun showTiers()
        fun setSilverMembershipScreenTitle()
        fun setGoldMembershipScreenTitle()
        fun setDiamondMembershipScreenTitle()
        fun setFreeMembershipScreenTitle()
        fun setPriceSilverMembership(price: String)
        fun setPriceGoldMembership(price: String)
        fun setPriceDiamondMembership(price: String)
        fun setAmountOfClientsSilverMembership(amount: Int)
        fun setAmountOfClientsGoldMembership(amount: Int)
        fun setAmountOfClientsDiamondMembership(amount: Int)
        fun hideLoader()
        fun setActionButtonTextFreeMembership()
        fun setActionButtonTextPaidMembership()
        fun disableActionButton()
        fun enableActionButton()
        fun launchSubscriptionPurchaseFlow(client: BillingClient, params: BillingFlowParams)
        fun showConfirmationMessage()
        fun showCancelMembershipButton()
        fun hideCancelMembershipButton()
        fun showCancelMembershipDialog()
        fun showMessageMembershipBoughtOniOS()
        fun finish()
    }
}
