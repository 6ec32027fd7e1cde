/*
 * Edits the member's log-in e-mail in a dialog fragment. A save first checks the typed text
 * against Android's e-mail pattern, then sends it to the server in a current-user PUT request.
 * Only when the server accepts it is the address stored locally, the optional listener told and
 * the dialog dismissed. A 409 (conflict) reply shows the "already exists" message on the field,
 * and any other error shows the generic failure message. The running request is kept so
 * onDestroyView can cancel it.
 */
package app.android.main.structure.presentation.widget.dialog.profile;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.error.ApiException;
import app.api.requester.ActivityMultiRequester;
import app.mobile.platform.feature.data.api.user.requester.UserRequester;
import app.settings.App;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Edits the e-mail address the member logs in with: the server's account takes it first
 * (user/current); only then is it stored here as the log-in address. An address another account
 * uses is refused.
 */
public class EditEmailDialog extends DialogFragment {
    /**
     * Optional; the host sets it before showing the dialog, and a null listener just skips the
     * callback.
     */
    public EditEmailListener listener;
    /**
     * The subscription of the latest save; it is null until Save is first tapped.
     */
    private Subscription request;

    public interface EditEmailListener {
        void onSaved();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_profile_text, container, false);
        ((TextView) view.findViewById(R.id.edit_profile_title)).setText(R.string.settings_account_email);
        final EditText value = view.findViewById(R.id.edit_profile_value);
        // Opens with the address stored now, so an unchanged save sends the same address again.
        value.setText(App.settings.getEmail());
        view.findViewById(R.id.edit_profile_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.edit_profile_save).setOnClickListener(v -> save(value));
        return view;
    }

    private void save(EditText value) {
        String email = value.getText().toString().trim();
        // Empty text fails the pattern too, so nothing is sent for a blank field.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            value.setError(getString(R.string.input_typed_error_email));
            return;
        }
        JSONObject body;
        // JSONObject.put throws only for a null name or a non-finite number, and neither can
        // happen with these arguments, so the checked exception is rethrown unchecked.
        try {
            body = new JSONObject().put("email", email);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Results come back on the main thread because both callbacks set field errors or dismiss
        // the dialog.
        request = new ActivityMultiRequester().executeApiRequest(new UserRequester.CurrentUserPutRequest(body))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Stored only after the server accepts the address, so a failed or refused
                    // request leaves the local log-in address as it was.
                    App.settings.setEmail(email);
                    if (listener != null) {
                        listener.onSaved();
                    }
                    dismiss();
                }, error -> value.setError(getString(error instanceof ApiException && ((ApiException) error).getStatusCode() == 409
                        ? R.string.signup_already_email_exists_title : R.string.edit_email_failed)));
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops a reply that arrives after the view is gone from touching the field
        // or dismissing the dialog.
        if (request != null) {
            request.unsubscribe();
        }
        super.onDestroyView();
    }
}
