/*
 * Decides, once a description TextView has been laid out, whether its text is cut off. If it is,
 * one ExpandDescriptionListener is wired to both the description and its "more" label, and the
 * label is made visible. It is posted to the view rather than run at once because it reads the
 * line count and the text layout, which only hold real values after layout.
 */
package app.group.header;

import android.view.View;
import android.widget.TextView;

import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;

import app.group.header.GroupHeaderDelegate.GroupHeaderViewHolder;
import app.res.ids.ViewIds;
import app.ui.extensions.ViewUtils;
import app.util.common.CommonHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class EllipsizeCheckRunnable implements Runnable {
    public final GroupHeaderViewHolder holder;
    public final TextView descriptionView;

    @Override
    public final void run() {
        TextView descriptionView = this.descriptionView;
        Intrinsics.checkExpressionValueIsNotNull(descriptionView, "descriptionView");
        // The expand action is only offered when the description is cut off
        if (descriptionView.getLineCount() <= this.descriptionView.getMaxLines()) {
            descriptionView = this.descriptionView;
            Intrinsics.checkExpressionValueIsNotNull(descriptionView, "descriptionView");
            if (descriptionView.getLayout().getEllipsisCount(0) <= 0) {
                return;
            }
        }
        final GroupHeaderViewHolder holder = this.holder;
        // The two click targets share one listener instance, so tapping either one expands the
        // same holder's description.
        ExpandDescriptionListener expandDescriptionListener = new ExpandDescriptionListener(holder);
        View view = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        TextView textView = (TextView) view.findViewById(ViewIds.group_description);
        Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.group_description");
        // Both targets go through the click-guard helper with the same value of 500.
        ViewUtils.setOnClickListenerWithClickGuard(textView, expandDescriptionListener, 500);
        view = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        BrandAwareTextView brandAwareTextView = (BrandAwareTextView) view.findViewById(ViewIds.group_description_more);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareTextView, "itemView.group_description_more");
        ViewUtils.setOnClickListenerWithClickGuard(brandAwareTextView, expandDescriptionListener, 500);
        View view2 = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
        brandAwareTextView = (BrandAwareTextView) view2.findViewById(ViewIds.group_description_more);
        // The label is shown last, after both click handlers are in place. This is the only place
        // in this code that makes it visible.
        brandAwareTextView.setVisibility(View.VISIBLE);
    }

    public EllipsizeCheckRunnable(GroupHeaderViewHolder groupHeaderViewHolder, TextView textView) {
        this.holder = groupHeaderViewHolder;
        this.descriptionView = textView;
    }
}
