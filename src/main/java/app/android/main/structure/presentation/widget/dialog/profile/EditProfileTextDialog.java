package app.android.main.structure.presentation.widget.dialog.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.settings.App;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Edits one text of the user's profile, stored under its preference key. A save stores it and marks the
 * profile modified (as the other profile editors do), then tells the listener; an empty value is not saved.
 */
public abstract class EditProfileTextDialog extends DialogFragment {
    private final int titleId;
    private final String key;

    protected EditProfileTextDialog(int titleId, String key) {
        this.titleId = titleId;
        this.key = key;
    }

    /** Told when the value is saved. */
    protected abstract void onSaved();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_profile_text, container, false);
        ((TextView) view.findViewById(R.id.edit_profile_title)).setText(titleId);
        final EditText value = view.findViewById(R.id.edit_profile_value);
        value.setText(App.settings.getString(key, ""));
        view.findViewById(R.id.edit_profile_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.edit_profile_save).setOnClickListener(v -> {
            String text = value.getText().toString().trim();
            if (text.isEmpty()) {
                value.setError(getString(R.string.edit_profile_empty));
                return;
            }
            App.settings.preferences.edit()
                    .putString(key, text)
                    .putLong("profile.lastmodified", System.currentTimeMillis())
                    .commit();
            onSaved();
            dismiss();
        });
        return view;
    }
}
