/*
 * Click handler for an item in a group's list. It passes the group and the clicked item's position
 * in it to the owner's selector.
 */
package app.diary.dortenor;

import activity.diary.day.view.list.ActivityListBuilder;
import activity.diary.day.view.list.ActivityListItem;

import kotlin.jvm.internal.Intrinsics;

public final class LinkedItemClickListener implements ActivityListBuilder.ClickListener<ActivityListItem> {
    public final DorteNorOwner owner;

    @Override
    public void onClick(ActivityListItem listItem) {
        Intrinsics.checkParameterIsNotNull(listItem, "listItem");
        DorteNorOwner owner = this.owner;
        DorteNorOwner.Selector selector = owner.selector;
        DorteNor dorteNor = owner.item;
        if (dorteNor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        // The cast throws ClassCastException for a list item that is not a LinkedItem, and an item
        // missing from the group gives index -1.
        selector.moveItem(dorteNor, dorteNor.items.indexOf((LinkedItem) listItem));
    }

    public LinkedItemClickListener(DorteNorOwner owner) {
        this.owner = owner;
    }
}
