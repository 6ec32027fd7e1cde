// A screen part that shows its failures in dialogs: the dialog it has open and the factory of the next one (ShowErrorAction closes the one and shows the error with the other).
package k.a.a.a.a.f.n.errors;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import app.dialog.DialogFactory;

public class ErrorFragment extends Fragment {
    public Dialog dialog;
    public DialogFactory dialogFactory;
}
