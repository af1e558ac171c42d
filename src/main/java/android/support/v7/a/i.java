/*
 * Holds the integer ids for the layout resources that the layout-inflating code refers to, one
 * public static final int per layout name. Some fields get their value where they are declared and
 * the rest get it in the static initializer, but every id uses the same 0x7f03 upper half. The
 * lower half counts up in name order.
 */
package android.support.v7.a;

// Layout resource ids.
public final class i
{

    /**
     * This field and the others declared without a value are blank finals, so Java requires the
     * static block below to assign each of them exactly once before class initialization ends.
     */
    public static final int abc_action_bar_title_item;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view;
    public static final int abc_activity_chooser_view_list_item;
    public static final int abc_alert_dialog_material = 0x7f030009;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_item_layout;
    /**
     * This id (0x0011) lies between abc_popup_menu_item_layout (0x0010) and abc_screen_simple
     * (0x0012), which are assigned in the static block, so the inline and block-assigned ids are
     * interleaved in a single sequence.
     */
    public static final int abc_screen_content_include = 0x7f030011;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view;
    public static final int abc_select_dialog_material = 0x7f030017;
    public static final int abc_simple_dropdown_hint = 0x7f030018;
    /**
     * The lower half jumps from 0x0018 to 0x0085 here, so ids in this class are not contiguous.
     * Code must not compute one id from another by offset.
     */
    public static final int select_dialog_item_material = 0x7f030085;
    public static final int select_dialog_multichoice_material = 0x7f030086;
    public static final int select_dialog_singlechoice_material = 0x7f030087;
    public static final int support_simple_spinner_dropdown_item = 0x7f030088;

    /**
     * Values set here are not constant expressions, so other classes read them from this class at
     * run time instead of copying them in. The first such read triggers this block. Keep every
     * value distinct from all the other ids in this class.
     */
    static 
    {
        abc_action_bar_title_item = 0x7f030000;
        abc_action_menu_item_layout = 0x7f030003;
        abc_action_menu_layout = 0x7f030004;
        abc_action_mode_close_item_material = 0x7f030006;
        abc_activity_chooser_view = 0x7f030007;
        abc_activity_chooser_view_list_item = 0x7f030008;
        abc_dialog_title_material = 0x7f03000a;
        abc_expanded_menu_layout = 0x7f03000b;
        abc_list_menu_item_checkbox = 0x7f03000c;
        abc_list_menu_item_icon = 0x7f03000d;
        abc_list_menu_item_layout = 0x7f03000e;
        abc_list_menu_item_radio = 0x7f03000f;
        abc_popup_menu_item_layout = 0x7f030010;
        abc_screen_simple = 0x7f030012;
        abc_screen_simple_overlay_action_mode = 0x7f030013;
        abc_screen_toolbar = 0x7f030014;
        abc_search_dropdown_item_icons_2line = 0x7f030015;
        abc_search_view = 0x7f030016;
    }
}
