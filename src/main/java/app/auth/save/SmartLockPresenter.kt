/*
 * Connects a CredentialView to the Google Play services Credentials API so password credentials
 * can be read and saved. attach must run first: it builds a GoogleApiClient that is auto-managed
 * by the view's activity and registers this presenter for connection callbacks, and every other
 * method uses that client and view. When a request or save needs user interaction, the code starts
 * a resolution with RC_CREDENTIAL_READ or RC_SAVE, and the host must pass the result to
 * handleActivityResult, which reports back to the view. A save attempted before the client
 * connects is held in pendingCredential and retried from onConnected.
 */
package app.auth.save

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import app.auth.picker.CredentialView
import app.presenter.BasePresenter
import app.util.CommonUtils
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.CredentialRequestResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback

class SmartLockPresenter : BasePresenter(), GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private lateinit var view: CredentialView
    lateinit var googleApiClient: GoogleApiClient
    /**
     * Set either when requestCredentials succeeds or when a read resolution returns;
     * saveRetrievedCredential writes it back to the store.
     */
    var retrievedCredential: Credential? = null
    /**
     * Exposed as a plain Java field. It is set only when saveCredential is called before the
     * client is connected, and it is read again in onConnected.
     */
    @JvmField var pendingCredential: Credential? = null

    /**
     * Does nothing unless a save was queued. The save result goes to SaveResultCallback together
     * with the view's activity and RC_SAVE.
     */
    override fun onConnected(bundle: Bundle?) {
        pendingCredential?.let {
            pendingCredential = it
            if (googleApiClient.isConnected) {
                val writeResult = Auth.CredentialsApi.save(googleApiClient, pendingCredential)
                writeResult.setResultCallback(SaveResultCallback(this, view.activity, RC_SAVE))
            }
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        CommonUtils.logDebug("onConnectionFailed:$connectionResult")
    }

    override fun onConnectionSuspended(cause: Int) {

    }

    /**
     * The id becomes the credential's identifier, and the password is attached to it.
     */
    fun saveCredential(id: String, password: String) {
        val credential = Credential.Builder(id)
                .setPassword(password)
                .build()

        try {
            // Calling save before the client is connected throws IllegalStateException, in which
            // case the credential is queued and saved once the client connects.
            val writeResult = Auth.CredentialsApi.save(googleApiClient, credential)
            val saveCallback = object : ResultCallback<Result> {
                override fun onResult(result: Result) {
                    val status = result.status
                    // Success and failures without a resolution end here silently. Only a
                    // resolvable failure starts the system flow.
                    if (!status.isSuccess && status.hasResolution()) {
                        try {
                            // The user's answer comes back to handleActivityResult under RC_SAVE.
                            status.startResolutionForResult(view.activity, RC_SAVE)
                        } catch (e: IntentSender.SendIntentException) {
                            //Ignore
                        }
                    }
                }
            }

            writeResult.setResultCallback(saveCallback)
        } catch (e: IllegalStateException) {
            pendingCredential = credential
        }
    }

    /**
     * Request codes other than RC_CREDENTIAL_READ and RC_SAVE are ignored, so results of other
     * activities can be passed in too.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RC_CREDENTIAL_READ) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The chosen credential travels in the result intent under
                    // Credential.EXTRA_KEY.
                    retrievedCredential = data.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                    view.onCredentialResolved(retrievedCredential!!)
                } else {
                    CommonUtils.logError("Credential Read Failed : result ok : data null")
                }
            } else {
                CommonUtils.logError("Credential Read Failed")
            }
        } else if (requestCode == RC_SAVE) {
            if (resultCode == Activity.RESULT_OK) {
                CommonUtils.logDebug("Credentials saved.")
            } else {
                CommonUtils.logDebug("Credential save failed.")
            }
            // The view gets this call whether the save succeeded or not.
            view.onCredentialsUnavailable()
        }
    }

    fun saveRetrievedCredential() {
        val credential = retrievedCredential
        if (credential != null) {
            // Saves the retrieved credential to the store, and only when the client exists and
            // is connected. Otherwise nothing happens.
            if (::googleApiClient.isInitialized && googleApiClient.isConnected) {
                Auth.CredentialsApi.save(googleApiClient, credential)
            }
        }
    }

    /**
     * Both view and googleApiClient are lateinit, so calling any other method first throws
     * UninitializedPropertyAccessException.
     */
    fun attach(googleSmartLockView: CredentialView) {
        this.view = googleSmartLockView
        val googleApiClientBuilder = GoogleApiClient.Builder(view.activity)
        googleApiClientBuilder.addConnectionCallbacks(this)

        // Auto-management ties the connection to the activity's lifecycle, so the client connects
        // on start and disconnects on stop. It reports connection failures to onConnectionFailed
        // under client id 0.
        googleApiClientBuilder.enableAutoManage(view.activity, 0, this)
        googleApiClientBuilder.addApi(Auth.CREDENTIALS_API)

        googleApiClient = googleApiClientBuilder.build()
    }

    /**
     * Auto-management is stopped before disconnecting, so the activity's lifecycle does not
     * connect the client again.
     */
    fun disconnect() {
        googleApiClient.stopAutoManage(view.activity)
        googleApiClient.disconnect()
    }

    /**
     * Asks only for password-based credentials.
     */
    fun requestCredentials() {
        val credentialRequest = CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .build()

        val callback = object : ResultCallback<CredentialRequestResult> {
            override fun onResult(credentialRequestResult: CredentialRequestResult) {
                val status = credentialRequestResult.status
                if (status.isSuccess) {
                    retrievedCredential = credentialRequestResult.credential!!
                    view.onCredentialResolved(retrievedCredential!!)
                } else if (status.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        status.startResolutionForResult(view.activity, RC_CREDENTIAL_READ)
                    } catch (e: IntentSender.SendIntentException ) {
                        CommonUtils.logThrowable(e)
                    }
                }
            }
        }

        Auth.CredentialsApi.request(googleApiClient, credentialRequest).setResultCallback(callback)
    }

    /**
     * Request codes that let handleActivityResult tell read results from save results.
     */
    companion object {
        private const val RC_CREDENTIAL_READ = 1
        private const val RC_SAVE = 2
    }
}
