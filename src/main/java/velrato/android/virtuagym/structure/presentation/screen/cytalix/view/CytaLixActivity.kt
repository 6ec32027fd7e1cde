/*
 * Serves as the presenter's view: onCreate builds the presenter and hands it the mode and the
 * target, and the callbacks answer with widgets and toasts. composeMode and targetId live in both
 * this activity and the presenter, and must change together, as the member pick does. The picked
 * bitmap stays here until send. onDestroy stops a running upload before destroying the presenter.
 */
package velrato.android.virtuagym.structure.presentation.screen.cytalix.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.activity.strength.ComponentFactories
import app.api.response.ApiResponse
import app.cytalix.presenter.CytaLixPresenter
import app.cytalix.presenter.UploadErrorAction
import app.cytalix.presenter.UploadSuccessAction
import app.rx.RxJavaExtensions
import app.settings.App
import app.ui.extensions.appComponent
import app.upload.model.UploadParams
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import rx.Subscription
import rx.functions.Action1
import unnamed.CytaLixClickListener
import user.profile.api.image.ImageUploadRequester
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.presenter.SocialSearchPresenter
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.view.SocialSearchActivity
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem

/**
 * Composes a post: on the user's own wall, to another user or to a group, as [EXTRA_TYPE] says;
 * the member button picks the member the post goes to instead (the member picker, for a result).
 * The picture button picks a picture from the gallery; the send button uploads the picture first
 * (its file name becomes the post's attachment) and then sends the post through the presenter.
 */
class CytaLixActivity : AppCompatActivity(), CytaLixPresenter.CytaLixView {

    /**
     * Defaults until onCreate reads the extras.
     */
    var composeMode: ComposeMode = ComposeMode.OWN_USER

    var targetId: Int = 0

    lateinit var presenter: CytaLixPresenter

    /** The picked picture, sent with the post. */
    private var picture: Bitmap? = null

    /** The running picture upload, if any. */
    private var uploadSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cytalix)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.cytalix_title)
        // A missing extra, or one that is not a ComposeMode, means OWN_USER.
        composeMode = (intent.getSerializableExtra(EXTRA_TYPE) as? ComposeMode) ?: ComposeMode.OWN_USER
        // A post on the own wall goes to the member's own timeline.
        targetId = intent.getIntExtra(EXTRA_TARGET_ID, if (composeMode == ComposeMode.OWN_USER) App.settings.getUserId() else 0)

        // The activity component supplies the profile, the tracker and the navigator; the API
        // client comes from the app component.
        val component = ComponentFactories.createActivityComponent(this)
        presenter = CytaLixPresenter().also {
            it.view = this
            it.messageInteractor = UploadParams().also { params -> params.upload = appComponent.apiClient() }
            it.resourceRetriever = appComponent.resourceProvider()
            it.userDetails = component.userDetails()
            it.sessionManager = component.analyticsInteractor()
            it.navigator = component.navigator()
            it.composeMode = composeMode
            it.targetId = targetId
        }
        // The member picker answers with the member the post goes to (request 8).
        findViewById<View>(R.id.post_to_member_button).setOnClickListener { presenter.navigator.openSearchUsers(true) }
        findViewById<View>(R.id.post_add_picture_button).setOnClickListener(CytaLixClickListener(0, this))
        findViewById<View>(R.id.post_send_button).setOnClickListener(CytaLixClickListener(1, this))
        toolbar.setNavigationOnClickListener(CytaLixClickListener(2, this))
    }

    /**
     * Unsubscribing first keeps a late upload result from reaching the presenter after its
     * onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        uploadSubscription?.unsubscribe()
        presenter.onDestroy()
    }

    /**
     * Read from the field at each access, so it is always the current text.
     */
    override val messageText: String
        get() = findViewById<EditText>(R.id.post_message_text).text.toString()

    override fun getPostType() = composeMode

    override val imageBitmap: Bitmap?
        get() = picture

    /**
     * Any app that offers image content can answer; the result comes back under
     * REQUEST_PICK_IMAGE.
     */
    override fun showImagePicker() {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && uri != null) {
            // A null stream, or a stream that cannot be decoded, leaves picture null, and the
            // refreshed preview then hides. A new pick replaces the old picture.
            picture = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            refreshPreview()
        }
        val member = data?.getStringExtra(SocialSearchActivity.EXTRA_SOCIAL_SEARCH_ITEM)
        // The picker reports success with SocialSearchPresenter.RESULT_MEMBER, not RESULT_OK. The
        // member arrives as JSON and is parsed with Gson.
        if (requestCode == REQUEST_PICK_MEMBER && resultCode == SocialSearchPresenter.RESULT_MEMBER && member != null) {
            val picked = Gson().fromJson(member, UserListItem::class.java)
            composeMode = ComposeMode.ANOTHER_USER
            targetId = picked.userId
            presenter.composeMode = composeMode
            presenter.targetId = targetId
            // The title doubles as recipientName.
            supportActionBar?.title = picked.name
        }
    }

    /** The post goes where the screen was opened for. */
    override fun getPostMode() = 0

    /**
     * Gives an empty string when there is no action bar or title. Before a member is picked, this
     * is the screen's own title.
     */
    override val recipientName: String
        get() = supportActionBar?.title?.toString() ?: ""

    override fun hideKeyboard() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(findViewById<View>(R.id.post_message_text).windowToken, 0)
    }

    override fun setMessageText(messageText: String) {
        findViewById<EditText>(R.id.post_message_text).setText(messageText)
    }

    override fun clearMessage() = setMessageText("")

    override fun clearAttachment() {
        picture = null
        refreshPreview()
    }

    /**
     * Visibility follows picture: null hides the preview.
     */
    override fun refreshPreview() {
        val preview = findViewById<ImageView>(R.id.post_image_preview)
        preview.setImageBitmap(picture)
        preview.visibility = if (picture == null) View.GONE else View.VISIBLE
    }

    /**
     * The send button stays disabled until hideProgress, so a send cannot start twice.
     */
    override fun showProgress() {
        findViewById<View>(R.id.post_progress).visibility = View.VISIBLE
        findViewById<View>(R.id.post_send_button).isEnabled = false
    }

    override fun hideProgress() {
        findViewById<View>(R.id.post_progress).visibility = View.GONE
        findViewById<View>(R.id.post_send_button).isEnabled = true
    }

    override fun showError(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_LONG).show()

    override fun removeImage() = clearAttachment()

    override fun showAdError(msg: String) = showError(msg)

    override fun showOtherUserMessage(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

    /**
     * The send button: the notice shows while a picked picture is uploaded (its file name then
     * goes with the post) and the post is sent.
     */
    override fun showSendingNotice() {
        hideKeyboard()
        showProgress()
        Toast.makeText(this, R.string.cytalix_sending, Toast.LENGTH_SHORT).show()
        presenter.messageText = messageText
        // A local copy lets Kotlin smart-cast the var, and the same bitmap is both checked and
        // uploaded.
        val bitmap = picture
        if (bitmap == null) {
            // With no picture, the attachment is cleared before posting.
            presenter.attachmentId = null
            presenter.postMessage()
        } else {
            // The actions are declared on Any, so they are cast to the callback types; an
            // unchecked cast does no runtime check.
            @Suppress("UNCHECKED_CAST")
            uploadSubscription = RxJavaExtensions.applySchedulers(ImageUploadRequester().upload(bitmap))
                .subscribe(UploadSuccessAction<Any>(presenter) as Action1<ApiResponse>, UploadErrorAction<Any>(presenter) as Action1<Throwable>)
        }
    }

    override fun getCoroutineScope(): CoroutineScope = presenter.scope

    override fun showMessageSaved() = Toast.makeText(this, R.string.cytalix_post_saved, Toast.LENGTH_SHORT).show()

    /**
     * The mode and the target are ignored here; only the toast shows.
     */
    override fun showLoginRequired(composeMode: ComposeMode, targetId: Int) =
        Toast.makeText(this, R.string.cytalix_login_required, Toast.LENGTH_LONG).show()

    override fun isLoggedIn() = presenter.userDetails.isLoggedIn()

    /**
     * Re-enables the send button so the member can retry.
     */
    override fun showUploadError() {
        hideProgress()
        Toast.makeText(this, R.string.cytalix_upload_error, Toast.LENGTH_LONG).show()
    }

    /** Leaving by the toolbar drops what was written. */
    override fun leaveWithoutKeepingDraft() {
        clearMessage()
        clearAttachment()
        finish()
    }

    /**
     * Where the post goes.
     */
    enum class ComposeMode {
        /**
         * Only the extra can set GROUP here; a member pick always sets ANOTHER_USER.
         */
        OWN_USER,
        ANOTHER_USER,
        GROUP
    }

    companion object {
        /**
         * Callers put a ComposeMode, which as an enum is Serializable, and an Int under these
         * keys.
         */
        const val EXTRA_TYPE = "extra_type"
        const val EXTRA_TARGET_ID = "extra_target_id"
        /**
         * These codes tell the two results apart in onActivityResult.
         */
        private const val REQUEST_PICK_IMAGE = 7
        private const val REQUEST_PICK_MEMBER = 8
    }
}
