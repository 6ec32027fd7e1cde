package velrato.android.features.achievements.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import velrato.android.common.structure.presentation.widget.circularprogressbar.CircularProgressBar;
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;

import java.util.HashMap;

import app.di.component.ViewComponent;
import velrato.android.common.structure.domain.branding.PrimaryColor;
import app.network.api.config.PlatformUrl;
import app.image.loader.ImageLoader;
import velrato.android.common.structure.presentation.injection.component.view.provider.ViewComponentProvider;
import velrato.android.features.achievements.R;
import velrato.android.features.achievements.domain.model.achievement.Achievement;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import dagger.internal.Preconditions;
import app.util.common.CommonHelpers;

@Metadata(bv = {1, 0, 3}, d1 = "\0H\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0011\b\u0016\u0012\u0006\u0010/\u001a\u00020.\u00a2\u0006\u0004\b0\u00101B\u0019\b\u0016\u0012\u0006\u0010/\u001a\u00020.\u0012\u0006\u00103\u001a\u000202\u00a2\u0006\u0004\b0\u00104J\u000f\u0010\u0003\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u000f\u0010\u0005\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0004J\u000f\u0010\u0006\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0006\u0010\u0004J\u000f\u0010\u0007\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0007\u0010\u0004J\u000f\u0010\b\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\b\u0010\u0004J\u000f\u0010\t\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\t\u0010\u0004J\u000f\u0010\n\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\n\u0010\u0004J\u0015\u0010\r\u001a\u00020\u00022\u0006\u0010\f\u001a\u00020\u000b\u00a2\u0006\u0004\b\r\u0010\u000eJ\u001f\u0010\u0012\u001a\u00020\u00022\u0006\u0010\u0010\u001a\u00020\u000f2\u0006\u0010\u0011\u001a\u00020\u000fH\u0014\u00a2\u0006\u0004\b\u0012\u0010\u0013J\u000f\u0010\u0014\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0014\u0010\u0004R\"\u0010\f\u001a\u00020\u000b8\u0006@\u0006X\u0086.\u00a2\u0006\u0012\n\u0004\b\f\u0010\u0015\u001a\u0004\b\u0016\u0010\u0017\"\u0004\b\u0018\u0010\u000eR\"\u0010\u001a\u001a\u00020\u00198\u0006@\u0006X\u0087.\u00a2\u0006\u0012\n\u0004\b\u001a\u0010\u001b\u001a\u0004\b\u001c\u0010\u001d\"\u0004\b\u001e\u0010\u001fR\"\u0010!\u001a\u00020 8\u0006@\u0006X\u0087.\u00a2\u0006\u0012\n\u0004\b!\u0010\"\u001a\u0004\b#\u0010$\"\u0004\b%\u0010&R\"\u0010(\u001a\u00020'8\u0006@\u0006X\u0087.\u00a2\u0006\u0012\n\u0004\b(\u0010)\u001a\u0004\b*\u0010+\"\u0004\b,\u0010-\u00a8\u00065", d2 = {"Ldigifit/android/features/achievements/presentation/widget/AchievementBadge;",
        "Landroid/widget/RelativeLayout;", "", "bindBadge", "()V", "bindBadgeAsImage", "bindImageAsPieChart",
        "hideChart", "init", "initLayout", "inject",
        "Ldigifit/android/features/achievements/domain/model/achievement/Achievement;", "achievement",
        "loadAchievement", "(Ldigifit/android/features/achievements/domain/model/achievement/Achievement;)V", "",
        "widthMeasureSpec", "heightMeasureSpec", "onMeasure", "(II)V", "showChart",
        "Ldigifit/android/features/achievements/domain/model/achievement/Achievement;", "getAchievement",
        "()Ldigifit/android/features/achievements/domain/model/achievement/Achievement;", "setAchievement",
        "Ldigifit/android/common/structure/presentation/image/loader/ImageLoader;", "imageLoader",
        "Ldigifit/android/common/structure/presentation/image/loader/ImageLoader;", "getImageLoader",
        "()Ldigifit/android/common/structure/presentation/image/loader/ImageLoader;", "setImageLoader",
        "(Ldigifit/android/common/structure/presentation/image/loader/ImageLoader;)V",
        "Ldigifit/android/common/structure/domain/url/PlatformUrl;", "platformUrl",
        "Ldigifit/android/common/structure/domain/url/PlatformUrl;", "getPlatformUrl",
        "()Ldigifit/android/common/structure/domain/url/PlatformUrl;", "setPlatformUrl",
        "(Ldigifit/android/common/structure/domain/url/PlatformUrl;)V",
        "Ldigifit/android/common/structure/domain/branding/PrimaryColor;", "primaryColor",
        "Ldigifit/android/common/structure/domain/branding/PrimaryColor;", "getPrimaryColor",
        "()Ldigifit/android/common/structure/domain/branding/PrimaryColor;", "setPrimaryColor",
        "(Ldigifit/android/common/structure/domain/branding/PrimaryColor;)V", "Landroid/content/Context;", "context",
        "<init>", "(Landroid/content/Context;)V", "Landroid/util/AttributeSet;", "attrs",
        "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "achievements_release"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public final class AchievementBadge extends RelativeLayout {
    public HashMap _$_findViewCache;
    public Achievement achievement;
    public ImageLoader imageLoader;
    public PlatformUrl platformUrl;
    public PrimaryColor primaryColor;

    public AchievementBadge(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        init();
    }

    private final void bindBadge() {
        Achievement achievement = this.achievement;
        if (achievement != null) {
            if (achievement.isAchieved()) {
                bindBadgeAsImage();
            } else {
                bindImageAsPieChart();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("achievement");
            throw null;
        }
    }

    private final void bindBadgeAsImage() {
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader != null) {
            StringBuilder builder = new StringBuilder();
            PlatformUrl platformUrl = this.platformUrl;
            if (platformUrl != null) {
                builder.append(platformUrl.getStaticHostname());
                builder.append("/images/achievements/");
                Achievement achievement = this.achievement;
                if (achievement != null) {
                    builder.append(achievement.isAchieved() ? achievement.definition.img_name : "not_achieved.png");
                    imageLoader.load(builder.toString()).into((ImageView) _$_findCachedViewById(R.id.thumb));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("achievement");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("platformUrl");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        throw null;
    }

    private final void bindImageAsPieChart() {
        Achievement achievement = this.achievement;
        if (achievement == null) {
            Intrinsics.throwUninitializedPropertyAccessException("achievement");
            throw null;
        }
        int progress = achievement.progress.percentage;
        ImageView thumb = (ImageView) _$_findCachedViewById(R.id.thumb);
        Intrinsics.checkExpressionValueIsNotNull(thumb, "thumb");
        thumb.setVisibility(View.INVISIBLE);
        ((CircularProgressBar) _$_findCachedViewById(R.id.chart_progress)).setProgress(progress, null);
        CircularProgressBar circularProgressBar = (CircularProgressBar) _$_findCachedViewById(R.id.chart_progress);
        PrimaryColor primaryColor = this.primaryColor;
        if (primaryColor != null) {
            circularProgressBar.setColor(primaryColor.getColor());
            BrandAwareTextView percentage = (BrandAwareTextView) _$_findCachedViewById(R.id.percentage);
            Intrinsics.checkExpressionValueIsNotNull(percentage, "percentage");
            percentage.setText(String.valueOf(progress));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("primaryColor");
        throw null;
    }

    private final void hideChart() {
        View chart_background = _$_findCachedViewById(R.id.chart_background);
        Intrinsics.checkExpressionValueIsNotNull(chart_background, "chart_background");
        Intrinsics.checkParameterIsNotNull(chart_background, "$this$invisible");
        chart_background.setVisibility(View.INVISIBLE);
        CircularProgressBar chart_progress = (CircularProgressBar) _$_findCachedViewById(R.id.chart_progress);
        Intrinsics.checkExpressionValueIsNotNull(chart_progress, "chart_progress");
        Intrinsics.checkParameterIsNotNull(chart_progress, "$this$invisible");
        chart_progress.setVisibility(View.INVISIBLE);
        BrandAwareTextView brandAwareTextView = (BrandAwareTextView) _$_findCachedViewById(R.id.percentage);
        CommonHelpers.setupBrandTextVisibility(brandAwareTextView, "percentage", brandAwareTextView, "$this$invisible", View.INVISIBLE);
        BrandAwareTextView brandAwareTextView2 = (BrandAwareTextView) _$_findCachedViewById(R.id.percentage_sign);
        CommonHelpers.setupBrandTextVisibility(brandAwareTextView2, "percentage_sign", brandAwareTextView2, "$this$invisible", View.INVISIBLE);
    }

    private final void inject() {
        ViewComponent component = (ViewComponent) ViewComponentProvider.get(this);
        this.imageLoader = component.imageLoader();
        PrimaryColor primaryColor = component.applicationComponent.primaryColor();
        Preconditions.checkNotNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        this.primaryColor = primaryColor;
        PlatformUrl platformUrl = component.applicationComponent.platformUrl();
        Preconditions.checkNotNull(platformUrl, "Cannot return null from a non-@Nullable component method");
        this.platformUrl = platformUrl;
    }

    private final void initLayout() {
        View.inflate(getContext(), R.layout.widget_achievement_badge, this);
    }

    private final void showChart() {
        View chart_background = _$_findCachedViewById(R.id.chart_background);
        Intrinsics.checkExpressionValueIsNotNull(chart_background, "chart_background");
        Intrinsics.checkParameterIsNotNull(chart_background, "$this$show");
        chart_background.setVisibility(View.VISIBLE);
        CircularProgressBar chart_progress = (CircularProgressBar) _$_findCachedViewById(R.id.chart_progress);
        Intrinsics.checkExpressionValueIsNotNull(chart_progress, "chart_progress");
        Intrinsics.checkParameterIsNotNull(chart_progress, "$this$show");
        chart_progress.setVisibility(View.VISIBLE);
        BrandAwareTextView brandAwareTextView = (BrandAwareTextView) _$_findCachedViewById(R.id.percentage);
        CommonHelpers.setupBrandTextVisibility(brandAwareTextView, "percentage", brandAwareTextView, "$this$show", View.VISIBLE);
        BrandAwareTextView brandAwareTextView2 = (BrandAwareTextView) _$_findCachedViewById(R.id.percentage_sign);
        CommonHelpers.setupBrandTextVisibility(brandAwareTextView2, "percentage_sign", brandAwareTextView2, "$this$show", View.VISIBLE);
    }

    private final void init() {
        initLayout();
        inject();
    }

    public final void loadAchievement(@NotNull Achievement achievement) {
        Intrinsics.checkParameterIsNotNull(achievement, "achievement");
        this.achievement = achievement;
        if (achievement != null) {
            if (achievement.isAchieved()) {
                ImageView thumb = (ImageView) _$_findCachedViewById(R.id.thumb);
                Intrinsics.checkExpressionValueIsNotNull(thumb, "thumb");
                thumb.setVisibility(View.VISIBLE);
                hideChart();
            } else {
                showChart();
            }
            bindBadge();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("achievement");
        throw null;
    }

    public final Achievement getAchievement() {
        Achievement achievement = this.achievement;
        if (achievement != null) {
            return achievement;
        }
        Intrinsics.throwUninitializedPropertyAccessException("achievement");
        throw null;
    }

    public final ImageLoader getImageLoader() {
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader != null) {
            return imageLoader;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        throw null;
    }

    public final PlatformUrl getPlatformUrl() {
        PlatformUrl platformUrl = this.platformUrl;
        if (platformUrl != null) {
            return platformUrl;
        }
        Intrinsics.throwUninitializedPropertyAccessException("platformUrl");
        throw null;
    }

    public final PrimaryColor getPrimaryColor() {
        PrimaryColor primaryColor = this.primaryColor;
        if (primaryColor != null) {
            return primaryColor;
        }
        Intrinsics.throwUninitializedPropertyAccessException("primaryColor");
        throw null;
    }

    public final void setAchievement(@NotNull Achievement achievement) {
        Intrinsics.checkParameterIsNotNull(achievement, "<set-?>");
        this.achievement = achievement;
    }

    public final void setImageLoader(@NotNull ImageLoader imageLoader) {
        Intrinsics.checkParameterIsNotNull(imageLoader, "<set-?>");
        this.imageLoader = imageLoader;
    }

    public final void setPlatformUrl(@NotNull PlatformUrl platformUrl) {
        Intrinsics.checkParameterIsNotNull(platformUrl, "<set-?>");
        this.platformUrl = platformUrl;
    }

    public final void setPrimaryColor(@NotNull PrimaryColor primaryColor) {
        Intrinsics.checkParameterIsNotNull(primaryColor, "<set-?>");
        this.primaryColor = primaryColor;
    }

    // Looks views up once and caches them by id.
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    // Uses the width for both dimensions so the badge stays square.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
