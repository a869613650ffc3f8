/*
 * Aliases the layout ids of the Quran reader and its related screens and sheets, each read
 * directly from R.layout, so a layout renamed or removed in the resources breaks compilation here.
 * The names do not overlap those in LayoutIds. Both classes read the same R.layout, so an id from
 * either works wherever a layout id is taken.
 */
package app.resources2;

/**
 * layout resource ids under the names the code uses; each equals net.ixnolio.mcb.R.layout.
 */
public final class LayoutRes {

    /**
     * Private and empty, so the class only holds static fields.
     */
    private LayoutRes() {
    }

    /**
     * Fields run alphabetically: app_core first, then the fragment_ layouts, then the quran_ ones,
     * so a new id has an obvious place.
     */
    public static final int app_core_loading_dialog = net.ixnolio.mcb.R.layout.app_core_loading_dialog;
    public static final int fragment_ayah_info_sheet_list_dialog_item = net.ixnolio.mcb.R.layout.fragment_ayah_info_sheet_list_dialog_item;
    public static final int fragment_ayah_translation_sheet_dialog = net.ixnolio.mcb.R.layout.fragment_ayah_translation_sheet_dialog;
    public static final int fragment_bookmarks = net.ixnolio.mcb.R.layout.fragment_bookmarks;
    public static final int fragment_dashboard = net.ixnolio.mcb.R.layout.fragment_dashboard;
    public static final int fragment_downloaded_file_sheet = net.ixnolio.mcb.R.layout.fragment_downloaded_file_sheet;
    public static final int fragment_home = net.ixnolio.mcb.R.layout.fragment_home;
    public static final int fragment_quran_display_mode_sheet = net.ixnolio.mcb.R.layout.fragment_quran_display_mode_sheet;
    public static final int fragment_search = net.ixnolio.mcb.R.layout.fragment_search;
    public static final int quran_block_keep_reading = net.ixnolio.mcb.R.layout.quran_block_keep_reading;
    public static final int quran_block_today_verse = net.ixnolio.mcb.R.layout.quran_block_today_verse;
    public static final int quran_contents_list_item_separator = net.ixnolio.mcb.R.layout.quran_contents_list_item_separator;
    public static final int quran_downloaded_file_item = net.ixnolio.mcb.R.layout.quran_downloaded_file_item;
    public static final int quran_keep_reading_widget = net.ixnolio.mcb.R.layout.quran_keep_reading_widget;
    public static final int quran_pager_showcase_layout = net.ixnolio.mcb.R.layout.quran_pager_showcase_layout;
    /**
     * Values are plain ints without a resource-type annotation, so passing one of these where
     * another kind of id is expected is not caught at compile time.
     */
    public static final int quran_reader_list_item_basmallah = net.ixnolio.mcb.R.layout.quran_reader_list_item_basmallah;
    public static final int quran_reader_list_item_next = net.ixnolio.mcb.R.layout.quran_reader_list_item_next;
    public static final int quran_reader_list_item_text = net.ixnolio.mcb.R.layout.quran_reader_list_item_text;
    public static final int quran_reader_list_item_title = net.ixnolio.mcb.R.layout.quran_reader_list_item_title;
    public static final int quran_reader_page_image_fragment = net.ixnolio.mcb.R.layout.quran_reader_page_image_fragment;
    public static final int quran_reader_page_text_fragment = net.ixnolio.mcb.R.layout.quran_reader_page_text_fragment;
    public static final int quran_reciter_list_item = net.ixnolio.mcb.R.layout.quran_reciter_list_item;
    public static final int quran_search_results_item_ayah = net.ixnolio.mcb.R.layout.quran_search_results_item_ayah;
}
