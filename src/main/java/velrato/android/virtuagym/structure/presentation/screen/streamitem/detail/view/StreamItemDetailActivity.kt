/*
 * Shows one stream item with its comments and acts as the presenter's View, building the presenter
 * and its interactors by hand in onCreate. The item comes from one of three sources: a JSON extra,
 * an API request for a message, or a database query by id. The result goes to
 * presenter.onStreamItemsRetrieved, and rows come back through updateItems. Pausing clears
 * presenter.subscriptions and resuming adds the bus listeners back; pendingInitialLoad lets a
 * first load that a pause cut off start again. Closing goes through presenter.onFinish, and only
 * goBack really finishes, returning the item as the result.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view

import android.app.Activity
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson

import app.analytics.events.ScreenName
import app.database.MapEntitiesFunction
import velrato.android.common.structure.data.db.QueryBuilder
import velrato.android.common.structure.data.rx.ResultMapper
import velrato.android.common.structure.domain.db.rentator.RentaTorRepository
import app.db.rentator.RentaTorTable
import app.rentator.RentaTorMapper
import velrato.android.common.structure.domain.util.ui.color.ColorHelper
import app.ui.base.BaseActivity
import app.adapter.AdapterItem as ListItem
import app.ui.editor.KeyboardHelper as SoftKeyboardController
import velrato.android.common.structure.presentation.list.decoration.DividerItemDecoration
import app.webview.AdjustResizeKeyboardHelper
import app.activity.strength.ComponentFactories
import app.di.component.ActivityComponent
import app.explore.events.AppNavigator
import app.format.TimestampFormatter
import android.view.inputmethod.InputMethodManager
import velrato.android.virtuagym.structure.presentation.tracking.ActivityStreamTracker
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.domain.api.comment.CommentConverter
import velrato.android.virtuagym.structure.domain.filter.ItemFilter
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.StreamItemDetailBus
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.CommentInteractor
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.LikeInteractor
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.model.RetrieveInteractor
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter.StreamItemDetailPresenter
import app.stream.model.StreamItem
import app.comment.CommentMessage
import message.usecase.ExecuteOnSubscribe

import kotlinx.android.synthetic.main.activity_stream_item_detail.*

import rx.Observable
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class StreamItemDetailActivity : BaseActivity(), StreamItemDetailPresenter.View {

    lateinit var presenter:                                     StreamItemDetailPresenter
    lateinit var softKeyboardController:                        SoftKeyboardController
    private lateinit var adapter:                               StreamItemDetailAdapter
    lateinit var keyboardHelper:                                AdjustResizeKeyboardHelper
    /**
     * Holds the first-load stream until it delivers or fails. Both callbacks set it to null, so a
     * non-null value means the first load has not finished yet.
     */
    private var pendingInitialLoad: Observable<List<StreamItem>>? = null
    /**
     * The latest subscription to the first load. onResume checks its isUnsubscribed flag to see
     * whether onPause cut it off.
     */
    private var initialLoadSubscription: Subscription? = null

    companion object {}
    /**
     * Falls back to 0 when the extra is absent.
     */
    override fun getEntityId() = intent.getIntExtra("extra_entity_id", 0)
    /**
     * The return type is non-null, so this cast throws if the launching intent has no
     * "extra_entity_type" extra.
     */
    override fun getEntityType() : StreamItem.StreamItemType
            = intent.getSerializableExtra("extra_entity_type") as StreamItem.StreamItemType

    override fun getCommentInputText() = send_comment_text.text.toString()
    override fun clearCommentTextInput() {        send_comment_text.setText("")}
    override fun showLikeUnlikeErrorMessage(){  Toast.makeText(this, R.string.error_action_requires_network, Toast.LENGTH_SHORT).show()    }
    override fun showCommentBar() {        send_comment_container.visibility   = View.VISIBLE    }
    override fun hideCommentBar() {        send_comment_container.visibility   = View.GONE    }
    override fun showSendCommentError() {        Toast.makeText(this, getString(R.string.social_error_cant_comment), Toast.LENGTH_SHORT).show()    }
    /**
     * Scrolls to the last adapter index; for example, five rows scroll to position 4.
     */
    override fun scrollToBottom() {        list.scrollToPosition(adapter.itemCount - 1)    }
    override fun hideSoftKeyboard() {        softKeyboardController.hideKeyboard(send_comment_text.windowToken)    }

    override fun updateItems(listItems: List<ListItem>) {        adapter.setItems(listItems)    }
    /**
     * Gives null when the JSON extra is missing or empty. Otherwise Gson rebuilds the whole
     * StreamItem from it.
     */
    override fun getStreamItem(): StreamItem? {
        val json: String? = intent.getStringExtra("extra_entity_json")
        return if (!TextUtils.isEmpty(json)) {             Gson().fromJson(json, StreamItem::class.java)        } else null
    }
    /**
     * Puts the item into the launching intent and returns that intent with RESULT_OK. It calls
     * super.finish directly, because the overridden finish below only hands control to the
     * presenter.
     */
    override fun goBack(streamItem: StreamItem?) {
        intent.putExtra("extra_stream_item", streamItem)
        setResult(Activity.RESULT_OK, intent)
        super.finish()    }

    /**
     * Every finish request, including the back arrow, goes to the presenter. The activity stays
     * open until the presenter calls goBack.
     */
    override fun finish() {    presenter.onFinish()    }
    /**
     * Makes the button clickable again and tints it with its full accent color.
     */
    override fun enableSendButton() {
        send_comment_button.isClickable = true
        send_comment_button.setColorFilter(send_comment_button.accentColor.getColor(), PorterDuff.Mode.SRC_ATOP)
    }
    override fun hideSwipeToRefresh() {        swipe_refresh.isRefreshing = false    }
    override fun disableSendButton() {
        send_comment_button.isClickable = false
        // Dimmed accent color while sending is not possible
        send_comment_button.setColorFilter(ColorHelper.withOpacity(send_comment_button.accentColor.getColor(), 75), PorterDuff.Mode.SRC_ATOP)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stream_item_detail)

        // The component supplies the shared dependencies used below: userDetails, the analytics
        // interactor, the resource provider and the message requester.
        val activityComponent = ComponentFactories.createActivityComponent(this) as ActivityComponent

        // Builds the presenter's graph by hand. Each interactor gets its own collaborators, and
        // the same component's userDetails goes to retrieve, comment and like.
        presenter               = StreamItemDetailPresenter()
        presenter.navigator = AppNavigator().also { it.activity = this }
        presenter.retrieveInteractor  = RetrieveInteractor()
        presenter.retrieveInteractor.rentaTorRepository        = RentaTorRepository()
        presenter.retrieveInteractor.rentaTorRepository.mapper = RentaTorMapper()
        presenter.retrieveInteractor.commentConverter  = CommentConverter()
        presenter.retrieveInteractor.resourceRetriever    = activityComponent.appComponent.resourceProvider()
        presenter.retrieveInteractor.dateFormatter     = TimestampFormatter()
        presenter.retrieveInteractor.userDetails = activityComponent.userDetails()
        presenter.retrieveInteractor.itemFilter    = ItemFilter()
        presenter.streamItemDetailBus       = StreamItemDetailBus()
        presenter.tracker             = ActivityStreamTracker(activityComponent.analyticsInteractor())
        presenter.commentInteractor    = CommentInteractor()
        presenter.commentInteractor.userDetails = activityComponent.userDetails()
        presenter.likeInteractor       = LikeInteractor()
        presenter.likeInteractor.userDetails    = activityComponent.userDetails()
        presenter.analyticsInteractor                = activityComponent.analyticsInteractor()
        // A second ItemFilter instance, separate from the one given to
        // retrieveInteractor.itemFilter; it answers hasBlockedUsers in onResume.
        presenter.blockUserInteractor = ItemFilter()
        activityComponent.inject()

        // The controller needs the system input method manager before hideSoftKeyboard can close
        // the keyboard.
        softKeyboardController  = SoftKeyboardController().also { it.inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager }
        keyboardHelper  = AdjustResizeKeyboardHelper()
        keyboardHelper.setup(this)

        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        displayBackArrow(toolbar)
        setNavigationBarColor(R.color.white)

        // A pull-to-refresh asks the presenter to reload. The presenter later stops the spinner
        // through hideSwipeToRefresh.
        swipe_refresh.setOnRefreshListener {            presenter.reload()        }

        list.layoutManager = LinearLayoutManager(this)
        val spacing = resources.getDimension(R.dimen.community_comment_item_spacing).toInt()
        list.addItemDecoration(DividerItemDecoration(spacing))
        
        // The adapter reports (commentId, comment, entityId), and the presenter takes the comment
        // text first, so the order of the first two arguments is swapped here.
        adapter = StreamItemDetailAdapter(object : StreamItemDetailAdapter.Listener {
            override fun onLikeClicked(commentId: Int, comment: String, entityId: Int) {
                presenter.onCommentLikeClicked(comment, commentId, entityId)
            }
        })
        list.adapter = adapter

        send_comment_button.setOnClickListener {            presenter.onNewCommentClicked()        }

        // Must come before the entityId lookup below, which reads through presenter.view.
        presenter.view = this
        val passedStreamItem = getStreamItem()
        if (passedStreamItem != null) {
            // The passed item is rebuilt around its rentaTor with fixed flags, so flag values
            // stored in the JSON are not kept.
            presenter.retrieveInteractor.streamItem = StreamItem(passedStreamItem.rentaTor, false, true, true, true)
        }
        val retrieveInteractor = presenter.retrieveInteractor
        // Taken from the intent extra, or 0 when it is absent.
        val entityId = presenter.view.getEntityId()
        // Set only when a JSON item was passed in, which selects the first branch below.
        val cachedStreamItem = retrieveInteractor.streamItem
        // Reuses the passed stream item; a message is loaded from the API by its id, anything else
        // from the database
        val streamItemsObservable: Observable<List<StreamItem>> = if (cachedStreamItem != null) {
            // Emits the one rebuilt item at once, without any I/O.
            Observable.just<List<StreamItem>>(arrayListOf(cachedStreamItem))
        } else if (getEntityType() == StreamItem.StreamItemType.MESSAGE) {
            // Runs the message requester for entityId on an io thread and turns the message into
            // stream items with toRentaTor(true). Because the map comes before observeOn, the
            // conversion also runs on the io thread.
            Single.create(ExecuteOnSubscribe<CommentMessage>(activityComponent.messageLikersRequester(), entityId) as Single.OnSubscribe<CommentMessage>)
                    .toObservable()
                    .map { message -> retrieveInteractor.toStreamItems(message.toRentaTor(true)) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
        } else {
            // Queries the RentaTor table by id on an io thread and maps the rows to entities.
            // Because the last map comes after observeOn, toStreamItems runs on the main thread
            // here.
            val queryBuilder = QueryBuilder()
            queryBuilder.append("FROM", RentaTorTable.TABLE)
            queryBuilder.append("WHERE", RentaTorTable.ID)
                    .equalTo(entityId)
                    .observe()
                    .map(MapEntitiesFunction(retrieveInteractor.rentaTorRepository.mapper))
                    .map(ResultMapper())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .map { rentaTor -> retrieveInteractor.toStreamItems(rentaTor) }
        }
        // Stored before subscribing, so that a pause before delivery leaves it set for onResume to
        // retry.
        pendingInitialLoad = streamItemsObservable
        subscribeInitialLoad()    }

    private fun subscribeInitialLoad() {
        // Does nothing once the first load has delivered or failed.
        val observable = pendingInitialLoad ?: return
        val onError = presenter.OnRetrieveError()
        // Each callback clears the pending load before handing off to the presenter, so a
        // presenter that reloads or finishes never sees the stale stream retried.
        val subscription = observable.subscribe(
                Action1 { streamItems -> pendingInitialLoad = null; presenter.onStreamItemsRetrieved(streamItems) },
                Action1<Throwable> { error -> pendingInitialLoad = null; onError.call(error) })
        // Kept so that onResume can check whether the pause unsubscribed it.
        initialLoadSubscription = subscription
        // Registering it in presenter.subscriptions lets onPause's clear cancel it together with
        // the bus listeners.
        presenter.subscriptions.add(subscription)
    }

    override fun onPause() {
        super.onPause()
        // This clears every subscription, including the initial load started in onCreate. onResume
        // re-adds the bus listeners and restarts a load still pending at pause.
        presenter.subscriptions.clear()    }

    override fun onResume() {
        super.onResume()
        // isUnsubscribed is also true after a normal completion. For example, Observable.just
        // completes as soon as it is subscribed; the null pending field then makes this call a
        // no-op.
        if (initialLoadSubscription?.isUnsubscribed == true) subscribeInitialLoad()
        // Added again on every resume because onPause cleared the previous listeners; a blocked
        // user triggers presenter.onUserBlocked.
        presenter.subscriptions.add(presenter.streamItemDetailBus.subscribe(StreamItemDetailBus.USER_BLOCKED) {
            presenter.onUserBlocked()
        })

        // The bus passes a Boolean telling the presenter whether to show the blocked-user message.
        presenter.subscriptions.add(presenter.streamItemDetailBus.subscribe(StreamItemDetailBus.BLOCKED_USER_LOADED) { showBlockedMessage: Boolean ->
            presenter.onBlockedUserLoaded(showBlockedMessage)
        })
        // Logs the screen view on every resume, not only the first one.
        presenter.analyticsInteractor.trackScreen(ScreenName.STREAM_ITEM_DETAIL)
        // When the filter reports blocked users, the presenter is marked as changed and reloads,
        // so content from blocked users is fetched again.
        if (presenter.blockUserInteractor.hasBlockedUsers()) {
            presenter.hasChanges = true
            presenter.reload()
        }
    }
}
