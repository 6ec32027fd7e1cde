/*
 * Mirrors the test-account club-id field into shared preferences on each text change. It rereads
 * the field through the activity's view cache, requires the presenter and its model to be set, and
 * parses the text as an int. A positive result is stored under "test_account_club_id"; any other
 * result removes that key.
 */
package app.devsettings.watchers;

import android.text.Editable;
import android.text.TextWatcher;

import app.devsettings.model.DevSettingsData;
import velrato.android.common.structure.presentation.screen.devsettings.presenter.DevSettingsPresenter;
import app.res.color.ViewIds;
import app.settings.App;
import app.util.common.CommonHelpers;
import velrato.android.common.structure.presentation.screen.devsettings.view.DevSettingsActivity;
import velrato.android.common.structure.presentation.widget.edittext.BrandAwareEditText;
import kotlin.jvm.internal.Intrinsics;

public final class TestAccountClubIdWatcher implements TextWatcher {
    public final DevSettingsActivity activity;

    @Override
    public void afterTextChanged(Editable s) { }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        BrandAwareEditText devsettings_test_account_club_id = (BrandAwareEditText)
                activity._$_findCachedViewById(ViewIds.devsettings_test_account_club_id);
        Intrinsics.checkExpressionValueIsNotNull(devsettings_test_account_club_id, "devsettings_test_account_club_id");
        String valueOf = String.valueOf(devsettings_test_account_club_id.getText());

        DevSettingsPresenter devSettingsPresenterState = activity.getPresenter();

        if (devSettingsPresenterState == null) {
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(valueOf, "testAccountClubId");
        // The model is read only to check that it is set; its content is not used here.
        DevSettingsData devSettingsData = devSettingsPresenterState.model;
        if (devSettingsData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(valueOf, "testAccountClubId");
        int intValue;
        try {
            // Example: "15" stores 15; "0" or "-7" parse but are not positive, so the key is
            // removed; "abc" or "" fail to parse, become 0, and also remove it.
            intValue = Integer.parseInt(valueOf);
        } catch (NumberFormatException ignored) {
            intValue = 0;
        }
        // A missing or non-positive club id clears the stored value
        if (intValue > 0) {
            CommonHelpers.putIntPreference(App.settings.preferences, "test_account_club_id", intValue);
        } else {
            CommonHelpers.removePreference(App.settings.preferences, "test_account_club_id");
        }
    }

    public TestAccountClubIdWatcher(DevSettingsActivity activity) {
        this.activity = activity;
    }
}
