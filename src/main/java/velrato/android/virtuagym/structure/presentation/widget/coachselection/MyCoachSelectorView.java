package velrato.android.virtuagym.structure.presentation.widget.coachselection;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.settings.App;
import app.model.Gender;
import app.units.Timestamp;
import user.profile.UserProfile;
import app.android.common.structure.domain.prefs.UserSettingsPrefsDataMapper;
import app.ui.extensions.ViewUtils;
import app.android.fitness.injection.component.ApplicationComponent;
import app.coach.selection.CoachSelectorCompletionListener;
import app.activity.strength.ComponentFactories;
import app.res.ids.ViewIds;
import velrato.android.ui.activity.presentation.widget.video.activity.view.HackedVideoView;
import velrato.android.virtuagym.pro.vondelgym.R;

import java.util.HashMap;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import app.util.common.CommonHelpers;

import unnamed.CoachSelectorToggleHandler;

@Metadata(bv = {1, 0, 3}, d1 = "\0P\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\f\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001:\u00018B\u0011\b\u0016\u0012\u0006\u00102\u001a\u000201\u00a2\u0006\u0004\b3\u00104B\u0019\b\u0016\u0012\u0006\u00102\u001a\u000201\u0012\u0006\u00106\u001a\u000205\u00a2\u0006\u0004\b3\u00107J\u000f\u0010\u0003\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u000f\u0010\u0006\u001a\u00020\u0005H\u0002\u00a2\u0006\u0004\b\u0006\u0010\u0007J\u000f\u0010\t\u001a\u00020\bH\u0002\u00a2\u0006\u0004\b\t\u0010\nJ\u0017\u0010\t\u001a\u00020\b2\u0006\u0010\u000b\u001a\u00020\u0005H\u0002\u00a2\u0006\u0004\b\t\u0010\fJ\u000f\u0010\u000e\u001a\u00020\rH\u0002\u00a2\u0006\u0004\b\u000e\u0010\u000fJ\u000f\u0010\u0010\u001a\u00020\rH\u0002\u00a2\u0006\u0004\b\u0010\u0010\u000fJ\u000f\u0010\u0011\u001a\u00020\rH\u0002\u00a2\u0006\u0004\b\u0011\u0010\u000fJ\u000f\u0010\u0012\u001a\u00020\rH\u0002\u00a2\u0006\u0004\b\u0012\u0010\u000fJ\u000f\u0010\u0013\u001a\u00020\rH\u0002\u00a2\u0006\u0004\b\u0013\u0010\u000fJ\u000f\u0010\u0014\u001a\u00020\rH\u0002\u00a2\u0006\u0004\b\u0014\u0010\u000fJ\r\u0010\u0015\u001a\u00020\r\u00a2\u0006\u0004\b\u0015\u0010\u000fJ\u000f\u0010\u0016\u001a\u00020\rH\u0002\u00a2\u0006\u0004\b\u0016\u0010\u000fJ\u000f\u0010\u0017\u001a\u00020\rH\u0002\u00a2\u0006\u0004\b\u0017\u0010\u000fJ\u000f\u0010\u0018\u001a\u00020\rH\u0002\u00a2\u0006\u0004\b\u0018\u0010\u000fJ\u000f\u0010\u0019\u001a\u00020\rH\u0002\u00a2\u0006\u0004\b\u0019\u0010\u000fJ\u0015\u0010\u001c\u001a\u00020\r2\u0006\u0010\u001b\u001a\u00020\u001a\u00a2\u0006\u0004\b\u001c\u0010\u001dJ\u000f\u0010\u001e\u001a\u00020\rH\u0002\u00a2\u0006\u0004\b\u001e\u0010\u000fR\u0016\u0010\u001f\u001a\u00020\u00028\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u001f\u0010 R\u0018\u0010\u001b\u001a\u0004\u0018\u00010\u001a8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u001b\u0010!R\"\u0010#\u001a\u00020\"8\u0006@\u0006X\u0087.\u00a2\u0006\u0012\n\u0004\b#\u0010$\u001a\u0004\b%\u0010&\"\u0004\b'\u0010(R\"\u0010*\u001a\u00020)8\u0006@\u0006X\u0087.\u00a2\u0006\u0012\n\u0004\b*\u0010+\u001a\u0004\b,\u0010-\"\u0004\b.\u0010/R\u0016\u00100\u001a\u00020\u00028\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b0\u0010 \u00a8\u00069", d2 = {"Ldigifit/android/virtuagym/structure/presentation/widget/coachselection/MyCoachSelectorView;", "Landroidx/constraintlayout/widget/ConstraintLayout;", "", "getIsMaleGender", "()Z", "", "getVideoIdForGender", "()I", "", "getVideoPath", "()Ljava/lang/String;", "videoId", "(I)Ljava/lang/String;", "", "init", "()V", "initClickListener", "initPreselectedCoach", "initVideoView", "initView", "inject", "onViewResumed", "playNewCoachSelectedVideo", "selectFemaleCoach", "selectMaleCoach", "setCoachGender", "Ldigifit/android/virtuagym/structure/presentation/widget/coachselection/MyCoachSelectorView$Listener;", "listener", "setListener", "(Ldigifit/android/virtuagym/structure/presentation/widget/coachselection/MyCoachSelectorView$Listener;)V", "showCurrentSelectedCoach", "hasMaleCoach", "Z", "Ldigifit/android/virtuagym/structure/presentation/widget/coachselection/MyCoachSelectorView$Listener;", "Ldigifit/android/common/structure/domain/UserDetails;", "userDetails", "Ldigifit/android/common/structure/domain/UserDetails;", "getUserDetails", "()Ldigifit/android/common/structure/domain/UserDetails;", "setUserDetails", "(Ldigifit/android/common/structure/domain/UserDetails;)V", "Ldigifit/android/common/structure/domain/prefs/UserSettingsPrefsDataMapper;", "userSettingsPrefsDataMapper", "Ldigifit/android/common/structure/domain/prefs/UserSettingsPrefsDataMapper;", "getUserSettingsPrefsDataMapper", "()Ldigifit/android/common/structure/domain/prefs/UserSettingsPrefsDataMapper;", "setUserSettingsPrefsDataMapper", "(Ldigifit/android/common/structure/domain/prefs/UserSettingsPrefsDataMapper;)V", "videoIsPlaying", "Landroid/content/Context;", "context", "<init>", "(Landroid/content/Context;)V", "Landroid/util/AttributeSet;", "attrs", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "Listener", "app-fitness_cmaRelease"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public final class MyCoachSelectorView extends ConstraintLayout {
    public HashMap _$_findViewCache;
    public boolean hasMaleCoach = true;
    public Listener listener;
    public UserProfile userDetails = new ApplicationComponent(ComponentFactories.createViewComponent(this)).userDetails();
    public UserSettingsPrefsDataMapper userSettingsPrefsDataMapper = new UserSettingsPrefsDataMapper();
    public boolean videoIsPlaying;

    public interface Listener {
        void onCoachChanged();
    }

    private final boolean getIsMaleGender() {
        int gender = App.settings.getInt("usersettings.avatar_type", -1);
        if (gender == 0) {
            return true;
        }
        if (gender != 1) {
            UserProfile userProfile = this.userDetails;
            if (userProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                throw null;
            }
            return userProfile.getGender() == Gender.MALE;
        }
        return false;
    }

    private final int getVideoIdForGender() {
        return this.hasMaleCoach ? R.raw.coach_selected_male : R.raw.coach_selected_female;
    }

    private final String getVideoPath() {
        return videoId(getVideoIdForGender());
    }

    private final void init() {
        initView();
    }

    public final String videoId(int videoId) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("android.resource://");
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        stringBuilder.append(context.getPackageName());
        stringBuilder.append('/');
        stringBuilder.append(videoId);
        return stringBuilder.toString();
    }

    private final void initClickListener() {
        View findViewById = _$_findCachedViewById(ViewIds.male_coach_selected);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "male_coach_selected");
        ViewUtils.setOnClickListenerWithClickGuard(findViewById, new CoachSelectorToggleHandler(0, this), 500);
        findViewById = _$_findCachedViewById(ViewIds.female_coach_selected);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "female_coach_selected");
        ViewUtils.setOnClickListenerWithClickGuard(findViewById, new CoachSelectorToggleHandler(1, this), 500);
    }

    // Shows the first frame of the video of the coach that is not currently selected
    public final void initPreselectedCoach() {
        ((HackedVideoView) _$_findCachedViewById(ViewIds.video_view)).requestFocus();
        int videoResourceId = this.hasMaleCoach ? R.raw.coach_selected_female : R.raw.coach_selected_male;
        ((HackedVideoView) _$_findCachedViewById(ViewIds.video_view)).setVideoURI(Uri.parse(videoId(videoResourceId)));
        ((HackedVideoView) _$_findCachedViewById(ViewIds.video_view)).seekTo(1);
    }

    private final void initVideoView() {
        HackedVideoView video_view = (HackedVideoView) _$_findCachedViewById(ViewIds.video_view);
        video_view.setOnCompletionListener(new CoachSelectorCompletionListener(this));
    }

    private final void initView() {
        View.inflate(getContext(), R.layout.widget_my_coach_selector, this);
        this.hasMaleCoach = getIsMaleGender();
        setCoachGender();
        initVideoView();
        initClickListener();
    }

    public final void playNewCoachSelectedVideo() {
        this.videoIsPlaying = true;
        ((HackedVideoView) _$_findCachedViewById(ViewIds.video_view)).setVideoURI(Uri.parse(getVideoPath()));
        ((HackedVideoView) _$_findCachedViewById(ViewIds.video_view)).seekTo(1);
        ((HackedVideoView) _$_findCachedViewById(ViewIds.video_view)).start();
    }

    public final void setCoachGender() {
        CommonHelpers.putIntPreference(App.settings.preferences, "usersettings.avatar_type", this.hasMaleCoach ? 0 : 1);
        UserSettingsPrefsDataMapper userSettingsPrefsDataMapper = this.userSettingsPrefsDataMapper;
        if (userSettingsPrefsDataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userSettingsPrefsDataMapper");
            throw null;
        }
        if (userSettingsPrefsDataMapper == null) {
            throw null;
        }
        long lastModified = Timestamp.Companion.now().getMillis();
        CommonHelpers.putLongPreference(App.settings.preferences, "usersettings.lastmodified", lastModified);
        Listener listener = this.listener;
        if (listener != null) {
            listener.onCoachChanged();
        }
    }

    public final UserProfile getUserDetails() {
        UserProfile userProfile = this.userDetails;
        if (userProfile != null) {
            return userProfile;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        throw null;
    }

    public final UserSettingsPrefsDataMapper getUserSettingsPrefsDataMapper() {
        UserSettingsPrefsDataMapper userSettingsPrefsDataMapper = this.userSettingsPrefsDataMapper;
        if (userSettingsPrefsDataMapper != null) {
            return userSettingsPrefsDataMapper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userSettingsPrefsDataMapper");
        throw null;
    }

    public final void setListener(Listener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }

    public final void setUserDetails(UserProfile userProfile) {
        Intrinsics.checkParameterIsNotNull(userProfile, "<set-?>");
        this.userDetails = userProfile;
    }

    public final void setUserSettingsPrefsDataMapper(UserSettingsPrefsDataMapper userSettingsPrefsDataMapper) {
        Intrinsics.checkParameterIsNotNull(userSettingsPrefsDataMapper, "<set-?>");
        this.userSettingsPrefsDataMapper = userSettingsPrefsDataMapper;
    }

    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    public MyCoachSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        init();
    }
}
