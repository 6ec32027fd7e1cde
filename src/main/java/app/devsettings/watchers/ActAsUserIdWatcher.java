/*
 * Watches the act-as-user-id field. On every text change it rereads the field through the
 * activity's view cache, checks that the presenter and its model exist, parses the text as an int
 * and writes the result to shared preferences under "dev.act_as_user_id".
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

public final class ActAsUserIdWatcher implements TextWatcher {
    public final DevSettingsActivity activity;

    @Override
    public void afterTextChanged(Editable s) { }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text comes from the field looked up by id, not from the s argument, so the watcher
        // must be attached to that same field for the stored value to match the edit.
        BrandAwareEditText devsettings_act_as_user_id =
                (BrandAwareEditText) activity._$_findCachedViewById(ViewIds.devsettings_act_as_user_id);
        Intrinsics.checkExpressionValueIsNotNull(devsettings_act_as_user_id, "devsettings_act_as_user_id");
        String valueOf = String.valueOf(devsettings_act_as_user_id.getText());
        DevSettingsPresenter devSettingsPresenterState = activity.getPresenter();
        if (devSettingsPresenterState == null) {
            // throw null raises a NullPointerException when the activity has no presenter.
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(valueOf, "userIdText");
        if (devSettingsPresenterState.model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(valueOf, "userIdText");
        // Text that is not a number is stored as user id 0
        int userId;
        try {
            // Example: "42" stores 42, while "", "abc" or "3000000000" (beyond int range) throw
            // NumberFormatException and store 0.
            userId = Integer.parseInt(valueOf);
        } catch (NumberFormatException ignored) {
            userId = 0;
        }
        CommonHelpers.putIntPreference(App.settings.preferences, "dev.act_as_user_id", userId);
    }

    public ActAsUserIdWatcher(DevSettingsActivity activity) {
        this.activity = activity;
    }
}
