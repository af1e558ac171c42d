/*
 * Holds the integer ids for the string resources used by the support widgets. They follow the same
 * pattern as the layout ids, with an upper half of 0x7f0b and a lower half running contiguously
 * from 0x0000 to 0x0010.
 */
package android.support.v7.a;

// String resource ids.
public final class j
{

    public static final int abc_action_bar_home_description = 0x7f0b0000;
    public static final int abc_action_bar_home_description_format = 0x7f0b0001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f0b0002;
    /**
     * This is a blank final, assigned once in the static block. Its value 0x0003 fills the gap
     * between the inline ids 0x0002 and 0x0004.
     */
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = 0x7f0b0004;
    public static final int abc_action_mode_done = 0x7f0b0005;
    public static final int abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application;
    public static final int abc_search_hint = 0x7f0b0008;
    public static final int abc_searchview_description_clear = 0x7f0b0009;
    public static final int abc_searchview_description_query = 0x7f0b000a;
    public static final int abc_searchview_description_search = 0x7f0b000b;
    public static final int abc_searchview_description_submit = 0x7f0b000c;
    public static final int abc_searchview_description_voice = 0x7f0b000d;
    public static final int abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application;
    /**
     * This is the highest id here (0x0010). A new string id would need a value that clashes with
     * no existing one.
     */
    public static final int abc_toolbar_collapse_description = 0x7f0b0010;

    /**
     * Because these five assignments are not constant expressions, reading any of these fields
     * from another class forces this class to initialize first.
     */
    static 
    {
        abc_action_bar_up_description = 0x7f0b0003;
        abc_activity_chooser_view_see_all = 0x7f0b0006;
        abc_activitychooserview_choose_application = 0x7f0b0007;
        abc_shareactionprovider_share_with = 0x7f0b000e;
        abc_shareactionprovider_share_with_application = 0x7f0b000f;
    }
}
