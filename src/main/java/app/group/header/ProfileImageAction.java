// Puts one member picture of the group header's row in place; the row's last slot counts the members left over.
package app.group.header;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.group.header.GroupHeaderDelegate.GroupHeaderViewHolder;
import app.image.loader.ThumbnailSize;
import app.res.ids.ViewIds;
import velrato.android.common.structure.domain.api.groupmember.jsonmodel.GroupMemberJsonModel;
import velrato.android.virtuagym.pro.vondelgym.R;

public final class ProfileImageAction {
    public final GroupHeaderViewHolder holder;
    /** The pictures that fit in the row. */
    public final int slots;
    /** The members beyond the row's slots. */
    public final int overflow;
    public final int memberCount;

    public ProfileImageAction(GroupHeaderViewHolder holder, int slots, int overflow, int memberCount) {
        this.holder = holder;
        this.slots = slots;
        this.overflow = overflow;
        this.memberCount = memberCount;
    }

    /** Adds the slot at this index to the row: a member's picture, or on the last slot "+n" for the members not shown. */
    public void invoke(int index) {
        LinearLayout row = holder.itemView.findViewById(ViewIds.profile_image_items);
        View slot = LayoutInflater.from(row.getContext()).inflate(R.layout.view_group_member_picture, row, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        slot.setLayoutParams(params);
        ImageView picture = slot.findViewById(R.id.member_picture);
        TextView more = slot.findViewById(R.id.member_more);
        List<GroupMemberJsonModel> members = holder.item.members;
        if (overflow > 0 && index == slots - 1) {
            more.setText("+" + (overflow + 1));
            more.setVisibility(View.VISIBLE);
            picture.setVisibility(View.GONE);
        } else if (index < members.size() && index < memberCount) {
            more.setVisibility(View.GONE);
            picture.setContentDescription(members.get(index).name);
            holder.imageLoader.load(members.get(index).imageUrl, ThumbnailSize.PROFILE_PICTURE_THUMB_220_220)
                    .setError(R.drawable.ic_gender_neutral).into(picture);
        } else {
            slot.setVisibility(View.INVISIBLE);
        }
        row.addView(slot);
    }
}
