/*
 * RecyclerView adapter that shows navigation cards, each with an icon, a title and an optional
 * subtitle. setCards replaces the whole list and triggers a full rebind. onCreateViewHolder
 * inflates one card layout per holder. onBindViewHolder stores the item on the holder, fills its
 * views and attaches a click-guarded CardClickAction that hands the item to the listener given at
 * construction. The list starts empty, so nothing is shown until setCards is called.
 */
package app.account.view;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView;
import velrato.android.virtuagym.pro.vondelgym.R;

import app.account.model.NavigationCardItem;
import app.res.ids.ViewIds;
import app.ui.extensions.ViewUtils;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationCardAdapter extends RecyclerView.Adapter {
    /**
     * Receives every card tap; it must be non-null at construction, and each holder reaches it
     * through its adapter field.
     */
    public final OnCardClickListener listener;
    /**
     * setCards stores the caller's list itself, so later changes to that list appear only after
     * another setCards or notify call.
     */
    public List<NavigationCardItem> cards = EmptyList.INSTANCE;

    /**
     * Holder that remembers the item it last bound, so CardClickAction can read it at tap time;
     * item stays null until the first bind.
     */
    public final class CardViewHolder extends RecyclerView.ViewHolder {
        public NavigationCardItem item;
        public final NavigationCardAdapter adapter;

        public CardViewHolder(NavigationCardAdapter navigationCardAdapter, View view) {
            super(view);
            this.adapter = navigationCardAdapter;
            Intrinsics.checkParameterIsNotNull(view, "view");
        }
    }

    public interface OnCardClickListener {
        void onCardClick(NavigationCardItem navigationCardItem);
    }

    public NavigationCardAdapter(OnCardClickListener onCardClickListener) {
        Intrinsics.checkParameterIsNotNull(onCardClickListener, "listener");
        this.listener = onCardClickListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Zero for the initial empty list.
        return this.cards.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String title;
        CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull(cardViewHolder, "holder");
        // RecyclerView supplies a position in 0 to cards.size() - 1; anything else makes get
        // throw.
        NavigationCardItem navigationCardItem = this.cards.get(position);
        Intrinsics.checkParameterIsNotNull(navigationCardItem, "item");
        // Stored before the views are filled, because CardClickAction reads holder.item rather
        // than a captured copy.
        cardViewHolder.item = navigationCardItem;
        View view = cardViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        ((BrandAwareImageView) view.findViewById(ViewIds.icon)).setImageResource(cardViewHolder.item.iconResId);
        NavigationCardItem navigationCardItem2 = cardViewHolder.item;
        Integer num = navigationCardItem2.titleResId;
        // The title comes from the first available source: the string resource id, then a
        // non-empty literal title, else "-". For example, with titleResId null and title "Classes"
        // the card shows "Classes"; with titleResId null and title null or "" it shows "-".
        if (num != null) {
            View view2 = cardViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
            Resources resources = view2.getResources();
            NavigationCardItem navigationCardItem3 = cardViewHolder.item;
            Integer num2 = navigationCardItem3.titleResId;
            if (num2 != null) {
                String string = resources.getString(num2.intValue());
                Intrinsics.checkExpressionValueIsNotNull(string, "itemView.resources.getString(item.titleResId!!)");
                title = string;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else if (true ^ TextUtils.isEmpty(navigationCardItem2.title)) {
            String literalTitle = cardViewHolder.item.title;
            if (literalTitle != null) {
                title = literalTitle;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            // A placeholder is always written, so the title view never keeps text from a card
            // bound earlier to this holder.
            title = "-";
        }
        View view3 = cardViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
        TextView textView = (TextView) view3.findViewById(ViewIds.title_view);
        Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.title_view");
        textView.setText(title);
        NavigationCardItem navigationCardItem4 = cardViewHolder.item;
        // The subtitle follows the same order as the title: resource id, then non-empty literal
        // text, otherwise the view is hidden.
        if (navigationCardItem4.subtitleResId != null) {
            View view4 = cardViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
            TextView textView2 = (TextView) view4.findViewById(ViewIds.subtitle_view);
            NavigationCardItem navigationCardItem5 = cardViewHolder.item;
            Integer num3 = navigationCardItem5.subtitleResId;
            if (num3 != null) {
                // The int overload of setText resolves the id as a string resource.
                textView2.setText(num3.intValue());
                View view5 = cardViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view5, "itemView");
                TextView textView3 = (TextView) view5.findViewById(ViewIds.subtitle_view);
                Intrinsics.checkExpressionValueIsNotNull(textView3, "itemView.subtitle_view");
                Intrinsics.checkParameterIsNotNull(textView3, "$this$show");
                // It must be reset explicitly because recycled holders may have had
                // it hidden.
                textView3.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else if (!TextUtils.isEmpty(navigationCardItem4.subtitle)) {
            View view6 = cardViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view6, "itemView");
            TextView textView4 = (TextView) view6.findViewById(ViewIds.subtitle_view);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "itemView.subtitle_view");
            String subtitle = cardViewHolder.item.subtitle;
            if (subtitle != null) {
                // Literal subtitle text is used as given, without resource lookup.
                textView4.setText(subtitle);
                View view7 = cardViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view7, "itemView");
                TextView textView5 = (TextView) view7.findViewById(ViewIds.subtitle_view);
                Intrinsics.checkExpressionValueIsNotNull(textView5, "itemView.subtitle_view");
                Intrinsics.checkParameterIsNotNull(textView5, "$this$show");
                textView5.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            // Neither source has a subtitle, so the view is hidden instead of showing a
            // placeholder.
            View view8 = cardViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view8, "itemView");
            TextView textView6 = (TextView) view8.findViewById(ViewIds.subtitle_view);
            Intrinsics.checkExpressionValueIsNotNull(textView6, "itemView.subtitle_view");
            Intrinsics.checkParameterIsNotNull(textView6, "$this$gone");
            // Gone rather than invisible, so an empty subtitle takes no space.
            textView6.setVisibility(View.GONE);
        }
        View view9 = cardViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view9, "itemView");
        // A new action on every bind captures the holder rather than the item, so it follows later
        // rebinds of the same holder.
        CardClickAction cardClickAction = new CardClickAction(cardViewHolder);
        Intrinsics.checkParameterIsNotNull(view9, "$this$setOnClickListenerWithClickGuard");
        Intrinsics.checkParameterIsNotNull(cardClickAction, "listener");
        // The action is attached through ViewUtils' click guard with 500 as its setting, and
        // re-attached on every bind.
        ViewUtils.setOnClickListenerWithClickGuard(view9, cardClickAction, 500);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // Inflated with false, so it is not attached to the parent here; RecyclerView adds the
        // holder's view itself.
        View view = ViewUtils.inflate(viewGroup, R.layout.view_holder_navigation_card, false);
        return new CardViewHolder(this, view);
    }

    /**
     * Full replacement with notifyDataSetChanged: every visible card rebinds, with no diffing or
     * item animations.
     */
    public final void setCards(List<NavigationCardItem> list) {
        Intrinsics.checkParameterIsNotNull(list, "cards");
        this.cards = list;
        notifyDataSetChanged();
    }
}
