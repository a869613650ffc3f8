/*
 * Aliases layout ids so code can refer to them through this class. Every field reads directly from
 * the matching R.layout entry, so a layout renamed or removed in the resources breaks compilation
 * here rather than at runtime.
 */
package app.ids;

/**
 * layout resource ids under the names the code uses; each equals net.ixnolio.mcb.R.layout.
 */
public final class LayoutIds {

    /**
     * Private and empty: the class only holds static fields and is never instantiated.
     */
    private LayoutIds() {
    }

    /**
     * Fields are kept in alphabetical order. Values are plain ints with no resource-type
     * annotation, so an id of another kind passed in their place still compiles.
     */
    public static final int activity_nearby_places = net.ixnolio.mcb.R.layout.activity_nearby_places;
    public static final int activity_save_places = net.ixnolio.mcb.R.layout.activity_save_places;
    public static final int activity_search = net.ixnolio.mcb.R.layout.activity_search;
    public static final int activity_step_counter_home_controller = net.ixnolio.mcb.R.layout.activity_step_counter_home_controller;
    public static final int activity_step_counter_share_controller = net.ixnolio.mcb.R.layout.activity_step_counter_share_controller;
    public static final int alarbaeen_guiding_face_item_layout = net.ixnolio.mcb.R.layout.alarbaeen_guiding_face_item_layout;
    public static final int alarbaeen_index_gate_into_sheet = net.ixnolio.mcb.R.layout.alarbaeen_index_gate_into_sheet;
    public static final int dalil_min_pager_fragment = net.ixnolio.mcb.R.layout.dalil_min_pager_fragment;
    public static final int index_alrabeen_layout = net.ixnolio.mcb.R.layout.index_alrabeen_layout;
    public static final int index_step_counter_stats = net.ixnolio.mcb.R.layout.index_step_counter_stats;
    public static final int places_list_item_view = net.ixnolio.mcb.R.layout.places_list_item_view;
    public static final int step_counter_live_notifaction = net.ixnolio.mcb.R.layout.step_counter_live_notifaction;
}
