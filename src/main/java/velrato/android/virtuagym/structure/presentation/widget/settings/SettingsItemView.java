package velrato.android.virtuagym.structure.presentation.widget.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import velrato.android.virtuagym.pro.vondelgym.R;

import java.util.HashMap;

import app.core.fitness.presentation.screen.settings.widget.SettingsItemAttributesReader;
import app.ui.extensions.ViewUtils;
import app.resources.android.values.Styleables;
import app.res.ids.ViewIds;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = "\08\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u000e\n\u0002\b\u0007\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0011\b\u0016\u0012\u0006\u0010\u001a\u001a\u00020\u0019\u00a2\u0006\u0004\b\u001b\u0010\u001cB\u0019\b\u0016\u0012\u0006\u0010\u001a\u001a\u00020\u0019\u0012\u0006\u0010\b\u001a\u00020\u0007\u00a2\u0006\u0004\b\u001b\u0010\u001dB!\b\u0016\u0012\u0006\u0010\u001a\u001a\u00020\u0019\u0012\u0006\u0010\b\u001a\u00020\u0007\u0012\u0006\u0010\u001f\u001a\u00020\u001e\u00a2\u0006\u0004\b\u001b\u0010 J\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J\r\u0010\u0005\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0004J\u000f\u0010\u0006\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0006\u0010\u0004J\u001b\u0010\u0006\u001a\u00020\u00022\n\b\u0002\u0010\b\u001a\u0004\u0018\u00010\u0007H\u0002\u00a2\u0006\u0004\b\u0006\u0010\tJ\u000f\u0010\n\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\n\u0010\u0004J\u000f\u0010\u000b\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u000b\u0010\u0004J\u000f\u0010\f\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\f\u0010\u0004J\u000f\u0010\r\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\r\u0010\u0004J\u0015\u0010\u0010\u001a\u00020\u00022\u0006\u0010\u000f\u001a\u00020\u000e\u00a2\u0006\u0004\b\u0010\u0010\u0011J\u0015\u0010\u0012\u001a\u00020\u00022\u0006\u0010\u000f\u001a\u00020\u000e\u00a2\u0006\u0004\b\u0012\u0010\u0011R\u0018\u0010\u0013\u001a\u0004\u0018\u00010\u000e8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0013\u0010\u0014R\u0018\u0010\u0015\u001a\u0004\u0018\u00010\u000e8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0015\u0010\u0014R\u0016\u0010\u0017\u001a\u00020\u00168\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0017\u0010\u0018\u00a8\u0006!", d2 = {"Ldigifit/android/virtuagym/structure/presentation/widget/settings/SettingsItemView;", "Landroidx/constraintlayout/widget/ConstraintLayout;", "", "disable", "()V", "enable", "init", "Landroid/util/AttributeSet;", "attrs", "(Landroid/util/AttributeSet;)V", "initDivider", "initSubtitle", "initTitle", "initView", "", "string", "setSubtitle", "(Ljava/lang/String;)V", "setTitle", "itemSubtitle", "Ljava/lang/String;", "itemTitle", "", "showDivider", "Z", "Landroid/content/Context;", "context", "<init>", "(Landroid/content/Context;)V", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "", "defStyleAttr", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "app-fitness_cmaRelease"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public final class SettingsItemView extends ConstraintLayout {
    public String itemTitle;
    public String itemSubtitle;
    public boolean showDivider;
    public HashMap viewCache;

    public SettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        Context viewContext = getContext();
        Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
        int[] styleable = Styleables.SettingsItemView;
        Intrinsics.checkExpressionValueIsNotNull(styleable, "R.styleable.SettingsItemView");
        ViewUtils.readAttributes(attrs, viewContext, styleable, new SettingsItemAttributesReader(this));
        View.inflate(getContext(), R.layout.widget_settings_item, this);
        TextView titleView = (TextView) findChildView(ViewIds.title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "title");
        titleView.setText(itemTitle);
        String subtitle = this.itemSubtitle;
        if (subtitle != null) {
            setSubtitle(subtitle);
        }
        if (showDivider) {
            View dividerView = findChildView(ViewIds.divider);
            Intrinsics.checkExpressionValueIsNotNull(dividerView, "divider");
            Intrinsics.checkParameterIsNotNull(dividerView, "$this$show");
            dividerView.setVisibility(View.VISIBLE);
        } else {
            View dividerView = findChildView(ViewIds.divider);
            Intrinsics.checkExpressionValueIsNotNull(dividerView, "divider");
            Intrinsics.checkParameterIsNotNull(dividerView, "$this$invisible");
            dividerView.setVisibility(View.INVISIBLE);
        }
    }

    public final void disable() {
        setClickable(false);
        TextView titleView = (TextView) findChildView(ViewIds.title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "title");
        titleView.setAlpha(0.25F);
        TextView subtitleView = (TextView) findChildView(ViewIds.subtitle);
        Intrinsics.checkExpressionValueIsNotNull(subtitleView, "subtitle");
        subtitleView.setAlpha(0.25F);
    }

    public final void enable() {
        setClickable(true);
        TextView titleView = (TextView) findChildView(ViewIds.title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "title");
        titleView.setAlpha(1.0F);
        TextView subtitleView = (TextView) findChildView(ViewIds.subtitle);
        Intrinsics.checkExpressionValueIsNotNull(subtitleView, "subtitle");
        subtitleView.setAlpha(1.0F);
    }

    public final void setSubtitle(String string) {
        Intrinsics.checkParameterIsNotNull(string, "string");
        TextView subtitleView = (TextView) findChildView(ViewIds.subtitle);
        Intrinsics.checkExpressionValueIsNotNull(subtitleView, "subtitle");
        subtitleView.setText(string);
        View subtitle = (TextView) findChildView(ViewIds.subtitle);
        Intrinsics.checkExpressionValueIsNotNull(subtitle, "subtitle");
        Intrinsics.checkParameterIsNotNull(subtitle, "$this$show");
        subtitle.setVisibility(View.VISIBLE);
    }

    public final void setTitle(String string) {
        Intrinsics.checkParameterIsNotNull(string, "string");
        TextView titleView = (TextView) findChildView(ViewIds.title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "title");
        titleView.setText(string);
        View title = (TextView) findChildView(ViewIds.title);
        Intrinsics.checkExpressionValueIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(title, "$this$show");
        title.setVisibility(View.VISIBLE);
    }

    // Looks up child views by id once and caches them.
    public View findChildView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View child = (View) this.viewCache.get(id);
        if (child == null) {
            child = findViewById(id);
            this.viewCache.put(id, child);
        }
        return child;
    }
}
