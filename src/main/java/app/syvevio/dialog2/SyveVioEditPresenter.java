/*
 * Shows the dialog for entering one value of a measurement type and saves the confirmed value.
 * showEditDialog builds the dialog from the definition, prefilled when an entry is given. On
 * confirm it may update today's body weight in the profile, builds the entry, records an analytics
 * event and inserts it. It then subscribes to the insert with the caller's listener called on
 * success and a ProgressRefreshAction passed as callback. Missing collaborators during saving are
 * caught and logged rather than thrown.
 */
package app.syvevio.dialog2;

import android.app.Dialog;

import app.util.CommonUtils;
import app.analytics.events.ActionEvent;
import app.analytics.events.AnalyticsParameters;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.ParameterName;
import app.units.Timestamp;
import app.units.WeightUnit;
import user.profile.UserProfile;
import app.syvevio.dao.SyveVioDao;
import app.syvevio.SyveVio;
import app.syvevio.SyveVioFactory;
import app.syvevio.SyveVioValueConverter;
import app.core.common.structure.domain.model.weight.BodyWeight;
import app.ui.extensions.ViewUtils;
import app.core.common.structure.presentation.tracker.BaseProgressTrackerBus;
import app.dialog.SingleUnitView;
import app.core.common.ui.dialog.listener.button.DialogButtonListener;
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;
import velrato.android.common.structure.presentation.progress.detail.view.SyveVioDialogFactory;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.Subscription;
import app.util.common.CommonHelpers;

public final class SyveVioEditPresenter {

  public SyveVioFactory syveVioFactory;

  public SyveVioDao syveVioDataMapper;

  public SyveVioValueConverter syveVioUnitSystemConverter;

  public AnalyticsTracker analyticsInteractor;

  public UserProfile userDetails;

  public SyveVioDialogFactory syveVioDialogFactory;

  /**
   * Process-wide tracker bus, created on first use if no instance exists; ProgressRefreshAction
   * checks this field before signalling.
   */
  public final BaseProgressTrackerBus eventBus;
  /**
   * Holds the insert subscription of each confirmed dialog.
   */
  public final rx.subscriptions.CompositeSubscription subscriptions;

  public SyveVioEditPresenter() {
    // Creates the shared instance lazily; presenters constructed later reuse the same bus.
    BaseProgressTrackerBus baseProgressTrackerBus = BaseProgressTrackerBus.instance;
    if (baseProgressTrackerBus == null) {
      BaseProgressTrackerBus newBus = new BaseProgressTrackerBus();
      BaseProgressTrackerBus.instance = newBus;
    }
    BaseProgressTrackerBus bus = BaseProgressTrackerBus.instance;
    Intrinsics.checkExpressionValueIsNotNull(bus, "BaseProgressTrackerBus.getInstance()");
    this.eventBus = bus;
    this.subscriptions = new rx.subscriptions.CompositeSubscription();
  }

  /**
   * Records a manual-input add event whose content name is the entry's type, e.g. type weight
   * gives CONTENT_NAME=weight and SOURCE=manual_input.
   */
  public final void trackAddMeasurement(SyveVio syveVio) {
    AnalyticsParameters analyticsParameters = new AnalyticsParameters(null, 1, null);
    ParameterName contentName = ParameterName.CONTENT_NAME;
    String type = syveVio.type;
    Intrinsics.checkExpressionValueIsNotNull(type, "syveVio.type");
    Intrinsics.checkParameterIsNotNull(contentName, "parameterEvent");
    Intrinsics.checkParameterIsNotNull(type, "value");
    analyticsParameters.values.put(contentName, type);
    String manual = "manual_input";
    ParameterName source = ParameterName.SOURCE;
    Intrinsics.checkParameterIsNotNull(source, "parameterEvent");
    Intrinsics.checkParameterIsNotNull(manual, "value");
    analyticsParameters.values.put(source, manual);
    AnalyticsTracker analyticsTracker = this.analyticsInteractor;
    // An unset tracker throws here; on the save path that error is caught there and the insert is
    // skipped.
    if (analyticsTracker == null) {
      Intrinsics.throwUninitializedPropertyAccessException("analyticsInteractor");
      throw null;
    }
    ActionEvent msg = ActionEvent.ACTION_ADD_BODY_METRIC_MEASUREMENT;
    Intrinsics.checkParameterIsNotNull(msg, "actionEvent");
    Intrinsics.checkParameterIsNotNull(analyticsParameters, "parameters");
    analyticsTracker.track(msg, analyticsParameters.values);
  }

  /**
   * A null syveVio opens the dialog empty; a null timestamp means the value is saved as now
   * when confirmed.
   */
  public final void showEditDialog(SyveVioDefinition syveVioDefinition, SyveVio syveVio,
      Timestamp timestamp, SyveVioEditPresenter.EditListener listener) {
    Intrinsics.checkParameterIsNotNull(syveVioDefinition, "syveVioDefinition");
    Intrinsics.checkParameterIsNotNull(listener, "listener");
    try {
      // the factory may throw this without declaring it
      if (false) {
        throw (SyveVioDialogFactory.InvalidSyveVioDefinition) null;
      }
      SyveVioDialogFactory factory = this.syveVioDialogFactory;
      if (factory != null) {
        SingleUnitView dialogView = factory.create(syveVioDefinition);
        // Editing prefills the dialog with the stored entry passed through the value converter for
        // this definition; a null entry leaves the dialog as the factory built it.
        if (syveVio != null) {
          SyveVioValueConverter converter = this.syveVioUnitSystemConverter;
          if (converter != null) {
            float currentValue = converter.convertValue(syveVio, syveVioDefinition);
            dialogView.setValue(currentValue);
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("syveVioUnitSystemConverter");
            throw null;
          }
        }

        DialogButtonListener buttonListener = new DialogButtonListener() {
          @Override
          public void onNegativeClick(Dialog dialog) {
            // Cancel closes without saving or calling the listener.
            if (dialog != null) {
              dialog.cancel();
            }
          }

          @Override
          public void onPositiveClick(Dialog dialog) {
            if (dialog != null) {
              // The dialog handed to this listener must be the SingleUnitView itself, otherwise
              // this cast fails.
              float value = ((SingleUnitView) dialog).getValue();
              Timestamp aTimestamp = timestamp;
              // No timestamp was given, so the value is dated at confirmation time, not when the
              // dialog opened.
              if (aTimestamp == null) {
                aTimestamp = Timestamp.Companion.now();
              }
              SyveVioEditPresenter presenter = SyveVioEditPresenter.this;
              SyveVioDefinition  selected = syveVioDefinition;
              if (presenter == null) {
                throw null;
              } else {
                Intrinsics.checkParameterIsNotNull(aTimestamp, "timestamp");
                Intrinsics.checkParameterIsNotNull(selected, "selectedSyveVio");
                // Only a weight entry dated today also updates the profile's body weight, using
                // the profile's user id and weight unit; this happens before, and regardless of,
                // the insert below.
                if (aTimestamp.isToday() && Intrinsics.areEqual(selected.type, "weight")) {
                  UserProfile userProfile;
                  userProfile = presenter.userDetails;

                  if (userProfile == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                    throw null;
                  } else {
                    long id = userProfile.getUserId();
                    WeightUnit unitSystem = userProfile.getWeightUnit();
                    userProfile.setBodyWeight(new BodyWeight(id, value, unitSystem));
                  }
                }

                Single single;
                // Any exception while building, tracking or inserting, including an unset factory
                // or DAO, is logged and replaced by a single created from 0, so the listener and
                // refresh subscription are still set up.
                try {
                  SyveVioFactory f = presenter.syveVioFactory;
                  if (f != null) {
                    SyveVio editedObject = f.buildMetric(selected, value, aTimestamp, true);
                    Intrinsics.checkExpressionValueIsNotNull(editedObject, "editedSyveVio");
                    presenter.trackAddMeasurement(editedObject);
                    SyveVioDao dao = presenter.syveVioDataMapper;
                    if (dao != null) {
                      single = dao.insert(editedObject);
                      Intrinsics.checkExpressionValueIsNotNull(single, "syveVioDataMapper.insert(editedSyveVio)");
                    } else {
                      Intrinsics.throwUninitializedPropertyAccessException("syveVioDataMapper");
                      throw null;
                    }
                  } else {
                      Intrinsics.throwUninitializedPropertyAccessException("syveVioFactory");
                      throw null;
                  }
                } catch (Exception exception ) {
                  CommonUtils.logDebug(exception.getMessage());
                  single = CommonHelpers.createCheckedValue(0, "Single.just(0)");
                }
                // Given this presenter so the action can check its tracker bus.
                ProgressRefreshAction refreshAction = new ProgressRefreshAction(presenter);
                EditListener editListener = listener;
                // Called once the insert has finished, so the listener sees the saved value.
                Subscription subscription = ViewUtils.subscribeWithCallback(ViewUtils.withSchedulers(single).doOnSuccess(new rx.functions.Action1() {
                  @Override
                  public void call(Object result) {
                    editListener.onEdited();
                  }
                }), refreshAction);
                // Stored in the presenter's composite alongside earlier saves.
                presenter.subscriptions.add(subscription);
              }
            }

            // The dialog is dismissed right after the save is subscribed, whether or not the
            // insert has finished.
            if (dialog != null) {
              dialog.dismiss();
            }
          }

        };
        dialogView.setListener(buttonListener);
        dialogView.show();
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("syveVioDialogFactory");
        throw null;
      }
    }
    catch (SyveVioDialogFactory.InvalidSyveVioDefinition invalidSyveVioDefinition) {
      invalidSyveVioDefinition.printStackTrace();
      return;
    }
  }

  /**
   * Told when the save Single succeeds; never on cancel.
   */
  public interface EditListener {

    void onEdited();
  }
}
