/*
 * Re-exports layout ids from R.layout as constants so callers can inflate by these names. Each
 * value is just the generated id, so passing LayoutRes.webview or R.layout.webview to an inflater
 * gives the same layout. The class holds no state and cannot be instantiated.
 */
package app.res.color;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Layout resource ids under the names the code uses; each one is R.layout's.
 */
public final class LayoutRes {
    /**
     * Each value is an id for LayoutInflater.inflate or setContentView, not a view, and the layout
     * itself is read from resources when inflated.
     */
    public static final int dialog_loading = R.layout.dialog_loading;
    public static final int activity_activity_history = R.layout.activity_activity_history;
    public static final int widget_activity_meta_data_strength = R.layout.widget_activity_meta_data_strength;
    public static final int widget_used_muscle_groups = R.layout.widget_used_muscle_groups;
    public static final int activity_player_edit_note_view = R.layout.activity_player_edit_note_view;
    public static final int fragment_bread_crumb = R.layout.fragment_bread_crumb;
    public static final int single_unit_input = R.layout.single_unit_input;
    public static final int single_unit_picker = R.layout.single_unit_picker;
    public static final int webview = R.layout.webview;
    public static final int widget_search_bar = R.layout.widget_search_bar;
    public static final int widget_double_button_action_card = R.layout.widget_double_button_action_card;
    public static final int view_holder_activity_list_item = R.layout.view_holder_activity_list_item;
    public static final int view_holder_linked_activities_item = R.layout.view_holder_linked_activities_item;
    public static final int view_holder_training_details_linked_list_item = R.layout.view_holder_training_details_linked_list_item;
    public static final int view_holder_equipment_list_item = R.layout.view_holder_equipment_list_item;
    public static final int widget_activity_editor_strength_set = R.layout.widget_activity_editor_strength_set;
    public static final int widget_activity_editor_strength_set_weight = R.layout.widget_activity_editor_strength_set_weight;
    public static final int widget_base_card = R.layout.widget_base_card;

    /**
     * Private so the class is never instantiated; it only groups static constants.
     */
    private LayoutRes() {
    }
    /**
     * Fields declared after the constructor are still plain static members of the class. Their
     * place in the file does not matter, as each constant reads its own R field and none depends
     * on another.
     */
    public static final int view_holder_flat_button = R.layout.view_holder_flat_button;
    public static final int widget_slider = R.layout.widget_slider;
    public static final int widget_slider_text_view = R.layout.widget_slider_text_view;
    public static final int widget_content_base = R.layout.widget_content_base;
    public static final int dialog_rate = R.layout.dialog_rate;
    public static final int dialog_content_text = R.layout.dialog_content_text;
    public static final int fragment_carousel = R.layout.fragment_carousel;
    public static final int fragment_access_text = R.layout.fragment_access_text;
}
