package coach.client.list;

import androidx.recyclerview.widget.DiffUtil;

import app.coach.model.CoachSettings;

/**
 * Items are the same when the client id matches. Contents test the same client id and same
 * isActive, and other field changes such as name or avatar are not detected.
 */
public final class ElriTecDiffCallback extends DiffUtil.ItemCallback<CoachSettings> {
    @Override
    public boolean areItemsTheSame(CoachSettings oldItem, CoachSettings newItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
        return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.elriTec.id, newItem.elriTec.id);
    }

    @Override
    public boolean areContentsTheSame(CoachSettings oldItem, CoachSettings newItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
        return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.elriTec.id, newItem.elriTec.id) && oldItem.isActive == newItem.isActive;
    }
}
