/*
 * Copies the server-id field into shared preferences under "dev.test_server_id" on every text
 * change. It first checks that the activity has a presenter and that the presenter's model is set.
 */
package app.devsettings.watchers;

import android.text.Editable;
import android.text.TextWatcher;

import velrato.android.common.structure.presentation.screen.devsettings.presenter.DevSettingsPresenter;
import app.res.color.ViewIds;
import app.settings.App;
import app.util.common.CommonHelpers;
import velrato.android.common.structure.presentation.screen.devsettings.view.DevSettingsActivity;
import velrato.android.common.structure.presentation.widget.edittext.BrandAwareEditText;
import kotlin.jvm.internal.Intrinsics;

public final class ServerIdWatcher implements TextWatcher {
    public final DevSettingsActivity activity;

    @Override
    public void afterTextChanged(Editable s) { }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        BrandAwareEditText devsettings_server_id = (BrandAwareEditText) activity._$_findCachedViewById(ViewIds.devsettings_server_id);
        Intrinsics.checkExpressionValueIsNotNull(devsettings_server_id, "devsettings_server_id");
        // Reads the whole field text through the activity's view cache; the callback arguments are
        // not used.
        String serverIdString = String.valueOf(devsettings_server_id.getText());
        DevSettingsPresenter devSettingsPresenterState = activity.getPresenter();
        if (devSettingsPresenterState == null) {
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(serverIdString, "testServerId");
        if (devSettingsPresenterState.model == null) {
            // The helper throws by itself, and the throw null after it only marks this branch as
            // ending.
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(serverIdString, "id");
        // The text is stored as typed, without trimming or parsing, and each keystroke overwrites
        // the previous value.
        CommonHelpers.putStringPreference(App.settings.preferences, "dev.test_server_id", serverIdString);
    }

    public ServerIdWatcher(DevSettingsActivity activity) {
        this.activity = activity;
    }
}
