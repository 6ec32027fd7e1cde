package velrato.android.virtuagym.structure.presentation.screen.challenge.detail.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.challenge.activity.view.ActivityFragment
import app.challenge.info.ChallengeInfoFragment
import app.challenge.leaderboard.ChallengeApi
import app.challenge.mapper.Challenge
import app.challenge.ranking.view.RankingFragment
import app.challenge.requester.ChallengeRequester
import app.settings.App
import app.util.rx.await
import challenge.overview.ChallengeRelay
import com.google.android.material.tabs.TabLayout
import java.io.Serializable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Shows one challenge: its info, its leaderboard and its participants' activity as tabs, and a join button while the member
 * does not take part. The challenge itself is on the intent when the caller already loaded it;
 * otherwise only its id is, and the challenge is found among the member's challenges.
 */
class ChallengeDetailActivity : AppCompatActivity() {

    var challengeId: Long = 0L

    var challenge: Serializable? = null

    /** The challenge api that joining goes through. */
    var challengeApi = ChallengeApi()

    private val scope = CoroutineScope(SupervisorJob() + Handler(Looper.getMainLooper()).asCoroutineDispatcher())

    /** Counts the challenges shown, so that the tabs are made anew for a changed challenge. */
    private var shownVersion = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.challenge_detail_title)
        challengeId = intent.getLongExtra(EXTRA_CHALLENGE_ID, 0L)
        challenge = intent.getSerializableExtra(EXTRA_CHALLENGE)
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(findViewById(R.id.pager))
        findViewById<View>(R.id.join_challenge_button).setOnClickListener { join() }
        val loaded = challenge as? Challenge ?: ChallengeRelay.challengeSubject.value?.takeIf { it.id == challengeId }
        if (loaded != null) {
            show(loaded)
        } else {
            scope.launch { load() }
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /** The member's challenges hold the one with this screen's id. */
    private suspend fun load() {
        val settings = App.settings
        val found = try {
            withContext(Dispatchers.IO) {
                ChallengeRequester().getByQuery("", 1, 0L, settings.userId, LOAD_PAGE_SIZE).await()
            }.firstOrNull { it.id == challengeId }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Toast.makeText(this, R.string.error_no_network_connection, Toast.LENGTH_LONG).show()
            finish()
            return
        }
        found?.let { show(it) }
    }

    fun show(challenge: Challenge) {
        this.challenge = challenge
        challengeId = challenge.id
        ChallengeRelay.challengeSubject.onNext(challenge)
        supportActionBar?.title = challenge.name
        findViewById<View>(R.id.join_challenge_button).visibility = if (challenge.isJoined) View.GONE else View.VISIBLE
        shownVersion++
        findViewById<ViewPager>(R.id.pager).adapter = TabsAdapter(supportFragmentManager, challenge, shownVersion)
    }

    /** Joins the challenge on the server; the tabs then show it joined, with its new participant count. */
    private fun join() {
        val current = challenge as? Challenge ?: return
        findViewById<View>(R.id.join_challenge_button).isEnabled = false
        scope.launch {
            val response = try {
                challengeApi.join(current.id)
            } catch (e: Exception) {
                null
            }
            val joined = response?.body()
            findViewById<View>(R.id.join_challenge_button).isEnabled = true
            if (response == null || !response.isSuccessful || joined == null || !joined.joined) {
                Toast.makeText(this@ChallengeDetailActivity, R.string.challenge_join_failed, Toast.LENGTH_LONG).show()
                return@launch
            }
            show(Challenge(current.id, current.name, current.description, current.pictureUrl, current.startTime,
                current.endTime, current.goalType, current.points, current.goal, current.isPro, joined.participantCount,
                current.buddyCount, current.clubId, current.rank, current.progressPercentage, current.status,
                current.creatorId, current.creatorName, current.category, current.rules, current.prize, true))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /** The info, ranking and activity tabs of one challenge (the challenge is their "extra_challenge" argument). */
    private inner class TabsAdapter(manager: FragmentManager, private val shown: Challenge, private val version: Long) :
        FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = 3

        override fun getItem(position: Int): Fragment =
            (when (position) { 0 -> ChallengeInfoFragment(); 1 -> RankingFragment(); else -> ActivityFragment() }).apply {
                arguments = Bundle().apply { putSerializable(EXTRA_CHALLENGE, shown) }
            }

        override fun getItemId(position: Int): Long = version * 10 + position

        override fun getPageTitle(position: Int): CharSequence =
            getString(when (position) { 0 -> R.string.challenge_info; 1 -> R.string.challenge_ranking; else -> R.string.challenge_activity })
    }

    companion object {
        const val EXTRA_CHALLENGE_ID = "extra_challenge_id"
        const val EXTRA_CHALLENGE = "extra_challenge"

        /** How many of the member's challenges are looked through for the one to show. */
        private const val LOAD_PAGE_SIZE = 100
    }
}
