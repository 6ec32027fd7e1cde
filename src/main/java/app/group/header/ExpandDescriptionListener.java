/*
 * Click handler that expands a truncated group description. It animates the description's maxLines
 * property up to 500 over 800 ms, then hides the "more" label. EllipsizeCheckRunnable creates it
 * and attaches it to both the description and the label.
 */
package app.group.header;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.group.header.GroupHeaderDelegate.GroupHeaderViewHolder;
import app.res.ids.ViewIds;
import app.util.common.CommonHelpers;

public final class ExpandDescriptionListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final GroupHeaderViewHolder holder;

    @Override
    public Unit invoke(View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        View itemView = this.holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        TextView textView = (TextView) itemView.findViewById(ViewIds.group_description);
        int[] iArr = new int[1];
        iArr[0] = 500;
        // Given a single value, ObjectAnimator starts from the property's current getter value
        // (getMaxLines) and ends at 500, so lines appear gradually. Text longer than 500 lines
        // stays clipped.
        ObjectAnimator textViewAnimator = ObjectAnimator.ofInt(textView, "maxLines", iArr);
        textViewAnimator.setDuration(800L);
        textViewAnimator.start();
        View itemView2 = this.holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView2, "itemView");
        BrandAwareTextView brandAwareTextView = (BrandAwareTextView) itemView2.findViewById(ViewIds.group_description_more);
        // Gone, so the label cannot be tapped again.
        brandAwareTextView.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }

    public ExpandDescriptionListener(GroupHeaderViewHolder groupHeaderViewHolder) {
        super(1);
        this.holder = groupHeaderViewHolder;
    }
}
