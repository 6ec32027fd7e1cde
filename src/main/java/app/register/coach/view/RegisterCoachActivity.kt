// The coach registration that the coach app's access screen opens on sign-up: the basic info step, then the coach survey; registering signs the coach up, logs in, sends the coach's details and answers and opens home.
package app.register.coach.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.access.model.AccessModel
import app.activity.strength.ComponentFactories
import app.coach.access.eventRepository
import app.coach.survey.state.CoachSurveyEvents
import app.coach.survey.ui.CoachSurveyFragment
import app.di.component.ActivityComponent
import app.dialog.DialogFactory
import app.domain.access.join.requester.ClubMemberRequester
import app.explore.events.AppNavigator
import app.main.gym.structure.presentation.screen.coach.events.registration.state.bus.RegisterNewCoachBus
import app.register.coach.CoachRegistrationRequest
import app.util.CommonUtils
import app.sync.worker.SyncType
import app.workers.SyncWorkerManager
import org.json.JSONArray
import org.json.JSONObject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.pro.vondelgym.R

class RegisterCoachActivity : AppCompatActivity() {

    /**
     * This looks the fragment up by the tag FragmentPagerAdapter gives it, so after the activity
     * is recreated the restored fragment with its typed fields is reused, and registration() reads
     * from it rather than from an empty new one.
     */
    val basicInfo by lazy { supportFragmentManager.findFragmentByTag(pagerTag(0)) as? BasicInfoFragment ?: BasicInfoFragment() }
    /**
     * The same lookup applies here; registration() reads the survey answers from this fragment's
     * presenter.
     */
    val survey by lazy { supportFragmentManager.findFragmentByTag(pagerTag(1)) as? CoachSurveyFragment ?: CoachSurveyFragment() }
    lateinit var pager: ViewPager
    lateinit var accessModel: AccessModel
    lateinit var navigator: AppNavigator
    lateinit var dialogFactory: DialogFactory
    lateinit var syncWorkerManager: SyncWorkerManager
    /**
     * This sends the registration once the login succeeds and its session is saved.
     */
    var requester = ClubMemberRequester()
    /**
     * This holds the bus subscriptions and every running register chain, and onDestroy clears them
     * together.
     */
    private val subscriptions = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_coach)
        (ComponentFactories.createActivityComponent(this) as ActivityComponent).let {
            accessModel = it.eventRepository()
            navigator = it.appNavigator()
            dialogFactory = it.dialogFactory()
            syncWorkerManager = it.syncWorkerManager()
        }
        // The activity component must be wired before these subscriptions, since the success
        // handler uses the navigator and the sync manager.
        pager = findViewById(R.id.register_coach_view_pager)
        // With this behavior only the visible page is resumed, and getItem is called only for a
        // position that has no fragment in the manager yet.
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = 2
            override fun getItem(position: Int): Fragment = if (position == 0) basicInfo else survey
        }
        // The basic info step posts once its fields are valid; the survey's register tap submits.
        subscriptions.add(RegisterNewCoachBus.events.observe().subscribe { pager.currentItem = 1 })
        // Each submit starts a new chain from sign-up, so tapping register again after a failure
        // signs up again.
        subscriptions.add(CoachSurveyEvents.submitSubject.subscribe { register() })
        // Success is emitted on the io thread in register(), so this switches to the main thread
        // before navigating and finishing.
        subscriptions.add(CoachSurveyEvents.successSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            // The login sync starts before home opens, and finish() keeps registration off the
            // back stack.
            syncWorkerManager.startSync(SyncType.LOGIN_SYNC.type)
            navigator.openHome()
            finish()
        })
        // On any failure the coach stays on the survey with this dialog and can submit again.
        subscriptions.add(CoachSurveyEvents.errorSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            dialogFactory.createMessageFromResource(R.string.coach_registration_failed).show()
        })
    }

    /**
     * Clearing unsubscribes a running register chain too, so success or error emitted after this
     * reaches no handler here.
     */
    override fun onDestroy() {
        subscriptions.clear()
        super.onDestroy()
    }

    /** The tag the pager's adapter gives the fragment at a position. */
    private fun pagerTag(position: Int) = "android:switcher:${R.id.register_coach_view_pager}:$position"

    /** The coach's details and survey answers as the registration sends them. */
    fun registration(): JSONObject = JSONObject()
        .put("firstname", basicInfo.firstName.trim())
        .put("lastname", basicInfo.lastName.trim())
        .put("gender", basicInfo.gender.initial)
        .put("phone", basicInfo.phone)
        .put("business_name", basicInfo.businessName.trim())
        .put("client_amount", survey.presenter.selectedAmount.technicalValue)
        .put("physical_location", survey.presenter.physicalLocation == true)
        .put("goals", JSONArray(survey.presenter.selectedGoals.map { it.technicalValue }))

    /** Signs the coach up with the access screen's e-mail and password, logs in and sends the registration. */
    private fun register() {
        // A missing extra becomes an empty string and is sent that way.
        val email = intent.getStringExtra(EXTRA_EMAIL) ?: ""
        val password = intent.getStringExtra(EXTRA_PASSWORD) ?: ""
        // The details are built on the calling thread before the chain moves to io, so the
        // fragments' fields are read once, up front.
        val details = registration()
        // The order matters: login uses the newly signed-up credentials, the session is saved from
        // the login result, and only then is the registration sent; a failing step skips the steps
        // after it.
        subscriptions.add(accessModel.signUp(email, password)
            .flatMap { accessModel.login(email, password, null) }
            .doOnSuccess { accessModel.saveSession(email, password, it, false) }
            .flatMap { requester.apiClient.execute(CoachRegistrationRequest(details)) }
            .subscribeOn(Schedulers.io())
            .subscribe({ CoachSurveyEvents.successSubject.onNext(null) }, {
                // Every failure, from sign-up to registration, is logged and ends in the same
                // error event.
                CommonUtils.logThrowable(it)
                CoachSurveyEvents.errorSubject.onNext(null)
            }))
    }

    companion object {
        const val EXTRA_EMAIL = "extra_email"
        const val EXTRA_PASSWORD = "extra_password"

        /**
         * The email and password given here are what register() reads back for sign-up and login.
         */
        fun createIntent(context: Context, email: String, password: String): Intent =
            Intent(context, RegisterCoachActivity::class.java).putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_PASSWORD, password)
    }
}
