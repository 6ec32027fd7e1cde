/*
 * Drives the activity detail screen through the ActivityDetailView interface. The caller fills the
 * public fields (view, activityDefinition, activityEditableData, historyActivities,
 * analyticsInteractor), and then the show, render and track methods read those fields and call
 * view methods. The editable data's mode chooses between the preview path and the editable path in
 * showActivity and showEditableData. Its settings supply the required and read-only flags for
 * renderState. The view's own settings decide whether showActivity shows an error and whether
 * showHistory lists entries.
 */
package activity.detail.presenter;

import java.util.List;

import activity.detail.interactor.ActivityDetailInteractor;
import activity.history.ActivityHistoryInteractor;
import activity.detail.options.ActivityOption;
import app.format.DurationFormatter;
import activity.editor.model.ActivityEditorEntry;
import app.search.model.SearchFilterParams;
import app.activity.training.TrainingActivity;
import app.activity.definition.ActivityDefinition;
import app.activity.detail.ActivityInfo;
import app.activity.mapping.Activity2;
import app.analytics.events.AnalyticsParameters;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.ParameterName;
import app.analytics.events.ScreenName;
import app.club.info.ClubInfo;
import app.navigation.links.OnProgressListener;
import app.presenter.BasePresenter;
import user.profile.UserProfile;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each accessor and method below throws rather than go on if a field it needs is still null, so
 * the view and data must be set first.
 */
public final class ActivityDetailPresenter extends BasePresenter {

    /**
     * Read by nearly every method here; while it is null, those methods throw instead of
     * rendering.
     */
    public ActivityDetailView view;

    public DurationFormatter durationFormatter;
    public ActivityDetailInteractor nameType;
    /** Loads the exercise's earlier activities (the history the screen shows). */
    public ActivityHistoryInteractor activityHistoryInteractor;
    public OnProgressListener settings;
    public UserProfile session;
    /**
     * Receives the single screen event from trackActivityDetail; it is needed only once a
     * definition is set.
     */
    public AnalyticsTracker analyticsInteractor;

    /**
     * Supplies the content type, id and title for tracking; while it is null, trackActivityDetail
     * does nothing.
     */
    public ActivityDefinition activityDefinition;

    /**
     * Its mode picks the preview or editable path, and its settings carry the required and
     * read-only flags that renderState uses.
     */
    public TrainingActivity activityEditableData;

    /**
     * Listed by showHistory when it is non-empty and the view's settings are not read-only.
     */
    public List<Activity2> historyActivities;

    // Returns the field, failing if it was never set.
    public static final ActivityDefinition accessActivityDefinition(ActivityDetailPresenter presenter) {
        ActivityDefinition activityDefinition = presenter.activityDefinition;
        if (activityDefinition == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityDefinition");
            // Never reached, because the call above always throws; it only ends the branch.
            throw null;
        }
        return activityDefinition;
    }

    // Returns the field, failing if it was never set.
    public static final ActivityDetailView accessView(ActivityDetailPresenter presenter) {
        ActivityDetailView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        return view;
    }

    // Default-argument bridge: bit 2 defaults the position, bit 4 the editable data.
    public static void showActivityWithDefaults(ActivityDetailPresenter presenter, ActivityEditorEntry activity, int position, TrainingActivity editableData, int flags) {
        // Example: flags = 6 sets both bits, so the call becomes showActivity(activity, 0,
        // presenter.activityEditableData). With flags = 0 both arguments pass through unchanged,
        // and bit 1 is never examined.
        if ((flags & 2) != 0) {
            position = 0;
        }
        if ((flags & 4) != 0) {
            // With bit 4 set, activityEditableData must already be set or the call throws.
            TrainingActivity defaultData = presenter.activityEditableData;
            if (defaultData != null) {
                editableData = defaultData;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activityEditableData");
                throw null;
            }
        }
        // With bit 4 clear, a null editableData is passed on as given.
        presenter.showActivity(activity, position, editableData);
    }

    /**
     * Either shows the settings' error or opens the entry in the view. It needs the view in every
     * case, and it needs activityEditableData only when there is no error.
     */
    public final void showActivity(ActivityEditorEntry activity, int position, TrainingActivity editableData) {
        ActivityDetailView view = this.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // A nonzero error resource in the settings is shown in place of opening the activity.
        if (view.getSettings().errorResId != 0) {
            ActivityDetailView view2 = this.view;
            if (view2 != null) {
                view2.showErrorResId(view2.getSettings().errorResId);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        } else {
            // This field is checked only on the no-error path, so an unset field throws here and
            // never on the error path.
            TrainingActivity activity2 = this.activityEditableData;
            if (activity2 != null) {
                // Only preview mode keeps the given position; every other mode opens with -1.
                if (activity2.mode.isPreview()) {
                    ActivityDetailView view2 = this.view;
                    if (view2 != null) {
                        view2.openActivity(activity, position, editableData);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                } else {
                    ActivityDetailView view2 = this.view;
                    if (view2 != null) {
                        // Example: position 3 in a non-preview mode opens with -1, whereas in
                        // preview mode it opens with 3.
                        view2.openActivity(activity, -1, editableData);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activityEditableData");
                throw null;
            }
        }
    }

    /**
     * A count of zero or below counts as empty.
     */
    public final boolean isHistoryEmpty() {
        ActivityDetailView view = this.view;
        if (view != null) {
            // The count comes from the view, so this works even when historyActivities has never
            // been set.
            return view.getHistoryCount() <= 0L;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }

    /**
     * Sends one ACTIVITY_DETAIL screen event with three parameters: content type, content id and
     * content name.
     */
    public final void trackActivityDetail() {
        // Does nothing until a definition is set, so nothing is tracked before the definition
        // loads.
        if (this.activityDefinition != null) {
            AnalyticsParameters params = new AnalyticsParameters(null, 1, null);
            ParameterName contentType = ParameterName.CONTENT_TYPE;
            ActivityDefinition activity = this.activityDefinition;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityDefinition");
                throw null;
            }
            String type = activity.getContentType();
            // A null content type from the definition throws here, before anything is put into the
            // parameters.
            Intrinsics.checkParameterIsNotNull(contentType, "parameterEvent");
            Intrinsics.checkParameterIsNotNull(type, "value");
            // The content type goes straight into the values map, while the id and name go through
            // add.
            params.values.put(contentType, type);
            ParameterName contentId = ParameterName.CONTENT_ID;
            ActivityDefinition activity2 = this.activityDefinition;
            if (activity2 != null) {
                // The numeric id is sent as its decimal string.
                params.add(contentId, String.valueOf(activity2.id));
                ParameterName contentName = ParameterName.CONTENT_NAME;
                ActivityDefinition activity3 = this.activityDefinition;
                if (activity3 != null) {
                    params.add(contentName, activity3.title);
                    AnalyticsTracker tracker = this.analyticsInteractor;
                    if (tracker != null) {
                        // An unset tracker throws only after all three parameters have been built.
                        tracker.trackScreen(ScreenName.ACTIVITY_DETAIL, params);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("analyticsInteractor");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activityDefinition");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activityDefinition");
                throw null;
            }
        }
    }

    /**
     * Read-only settings always show the empty history, even when entries exist.
     */
    public final void showHistory() {
        // Lists entries only when the view's settings are not read-only and historyActivities is
        // non-empty; every other case falls through to showEmptyHistory.
        ActivityDetailView view = this.view;
        if (view != null) {
            if (!view.getSettings().readOnly) {
                List<Activity2> list = this.historyActivities;
                // A null list throws rather than counting as empty, but only when the settings are
                // not read-only, since the read-only path never reads it.
                if (list == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("historyActivities");
                    throw null;
                } else if (!list.isEmpty()) {
                    ActivityDetailView view2 = this.view;
                    if (view2 != null) {
                        TrainingActivity activity = this.activityEditableData;
                        if (activity != null) {
                            List<Activity2> list2 = this.historyActivities;
                            if (list2 != null) {
                                view2.showHistoryEntries(activity, list2);
                                // Returning here skips the showEmptyHistory call below.
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("historyActivities");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("activityEditableData");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                }
            }
            // Reached for read-only settings, or for an empty list when the settings are not
            // read-only.
            ActivityDetailView view3 = this.view;
            if (view3 != null) {
                view3.showEmptyHistory();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }

    /**
     * Preview mode shows a read-only preview; every other mode shows editable inputs.
     */
    public final void showEditableData() {
        TrainingActivity activity = this.activityEditableData;
        if (activity != null) {
            // activityEditableData is checked before the view, so when both are unset, the
            // exception names activityEditableData.
            if (activity.mode.isPreview()) {
                ActivityDetailView view = this.view;
                if (view != null) {
                    TrainingActivity activity2 = this.activityEditableData;
                    if (activity2 != null) {
                        // Both branches pass the field, which is read again after the view check.
                        view.showPreview(activity2);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activityEditableData");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            } else {
                ActivityDetailView view2 = this.view;
                if (view2 != null) {
                    TrainingActivity activity3 = this.activityEditableData;
                    if (activity3 != null) {
                        view2.showEditableInputs(activity3);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activityEditableData");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activityEditableData");
            throw null;
        }
    }

    /**
     * Pushes name and notes into the view and sets the warning and validity state for each.
     */
    public final void renderState() {
        TrainingActivity activity = this.activityEditableData;
        if (activity != null) {
            // The flags come from the activity's own settings, not from the view's getSettings
            // that showActivity and showHistory use.
            SearchFilterParams searchFilterParams = activity.settings;
            // A read-only activity never marks name or notes as required.
            boolean nameRequired = searchFilterParams.nameRequired && !searchFilterParams.readOnly;
            boolean notesRequired = searchFilterParams.notesRequired && !searchFilterParams.readOnly;
            TrainingActivity activity2 = this.activityEditableData;
            if (activity2 != null) {
                String name = activity2.name;
                TrainingActivity activity3 = this.activityEditableData;
                if (activity3 != null) {
                    String notes = activity3.note;
                    // Null and the empty string both count as missing; whitespace counts as
                    // present.
                    boolean hasName = (name == null || name.length() == 0) ^ true;
                    boolean hasNotes = (notes == null || notes.length() == 0) ^ true;
                    // Notes are handled before the name, so the view receives the notes calls
                    // first and then the name calls.
                    if (hasNotes) {
                        ActivityDetailView view = this.view;
                        if (view != null) {
                            view.clearNotesError();
                            ActivityDetailView view2 = this.view;
                            if (view2 != null) {
                                // Set only when the notes are non-empty; empty notes leave the
                                // previous text to showEmptyNotes.
                                view2.setNotes(notes);
                                // The warning is shown only when the field has a value and is also
                                // required; an empty field is handled by showEmptyNotes instead.
                                if (notesRequired) {
                                    ActivityDetailView view3 = this.view;
                                    if (view3 != null) {
                                        view3.showNotesWarning();
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("view");
                                        throw null;
                                    }
                                } else {
                                    ActivityDetailView view4 = this.view;
                                    if (view4 != null) {
                                        view4.hideNotesWarning();
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("view");
                                        throw null;
                                    }
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("view");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                    } else {
                        ActivityDetailView view5 = this.view;
                        if (view5 != null) {
                            view5.showEmptyNotes();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                    }
                    if (hasName) {
                        ActivityDetailView view6 = this.view;
                        if (view6 != null) {
                            view6.clearNameError();
                            ActivityDetailView view7 = this.view;
                            if (view7 != null) {
                                // Set only when the name is non-empty; an empty name goes to
                                // showEmptyName below.
                                view7.setName(name);
                                // Same rule as for notes: the warning appears only for a filled,
                                // required name.
                                if (nameRequired) {
                                    ActivityDetailView view8 = this.view;
                                    if (view8 != null) {
                                        view8.showNameWarning();
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("view");
                                        throw null;
                                    }
                                } else {
                                    ActivityDetailView view9 = this.view;
                                    if (view9 != null) {
                                        view9.hideNameWarning();
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("view");
                                        throw null;
                                    }
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("view");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                    } else {
                        ActivityDetailView view10 = this.view;
                        if (view10 != null) {
                            view10.showEmptyName();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                    }
                    // A required field that is still empty makes the input invalid.
                    if ((!hasName && nameRequired) || (!hasNotes && notesRequired)) {
                        ActivityDetailView view11 = this.view;
                        if (view11 != null) {
                            view11.showInvalid();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                    } else {
                        // Reached only when no required field is empty, including when neither
                        // field is required.
                        ActivityDetailView view12 = this.view;
                        if (view12 != null) {
                            view12.showValidNotes();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activityEditableData");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activityEditableData");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activityEditableData");
            throw null;
        }
    }

    /**
     * The screen the presenter drives; the methods in this file call only part of this interface.
     */
    public interface ActivityDetailView {
        /**
         * The view's own id, which nothing in this file reads.
         */
        long getActivityId();

        /**
         * Its errorResId is read by showActivity and its readOnly flag by showHistory; renderState
         * uses the activity's settings instead.
         */
        SearchFilterParams getSettings();

        void setNotes(String notes);

        void hideContent();

        void hideDetails();

        void hideHint();

        void hideNameWarning();

        void hideNotesWarning();

        void hideSaveButton();

        void showActivityDefinition(ActivityDefinition activityDefinition);

        void showBanner(String banner);

        void showEditableInputs(TrainingActivity activity);

        void showEmptyHistory();

        void clearNameError();

        void showEmptyName();

        void clearNotesError();

        void showEmptyNotes();

        /**
         * Called by showActivity with the nonzero errorResId taken from getSettings.
         */
        void showErrorResId(int resId);

        void showFocus();

        void clearFocus();

        void showHint();

        /**
         * Given the current editable data together with the non-empty history list.
         */
        void showHistoryEntries(TrainingActivity activity, List<Activity2> history);

        void setName(String name);

        void showNameWarning();

        void showNotesWarning();

        void showDialog(ActivityInfo info);

        void showPreview(TrainingActivity activity);

        void reload();

        void setTitle(String title);

        void setValues(int first, int second);

        void refreshTitle();

        void showProgress();

        /**
         * Called when a required name or required notes field is empty.
         */
        void showInvalid();

        /**
         * Despite its name, called as the overall valid state once no required field is empty.
         */
        void showValidNotes();

        void showSummary(TrainingActivity activity);

        void updateActivityDefinition(ActivityDefinition activityDefinition);

        /**
         * Given -1 as the position for every mode except preview.
         */
        void openActivity(ActivityEditorEntry entry, int position, TrainingActivity activity);

        void showOptions(List<ActivityOption> options);

        void showSaveDialog();

        void showRemoveConfirmation();

        void dismiss();

        /**
         * Read by isHistoryEmpty, where zero or below counts as empty.
         */
        long getHistoryCount();
    }
}
