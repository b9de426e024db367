/*
 * Declares eight string constants covering the act collection, ad magic dismiss, guess bet, magic
 * box open, room-change and hint events, the danmu edit text and the welfare dialog, plus a shared
 * INSTANCE.
 */
package tv.douyu.base.event;

import org.jetbrains.annotations.NotNull;

public final class MagicBoxEvent {
    @NotNull
    public static final String EVENT_ACT_COLLECTION_SHOW = "event_act_collection_show";
    @NotNull
    public static final String EVENT_AD_MAGIC_DISMISS = "event_ad_magic_dismiss";
    @NotNull
    public static final String EVENT_GUESS_BET_SHOW = "event_guess_bet_show";
    @NotNull
    public static final String EVENT_MAGIC_BOX_CHANGE_ROOM_OPEN = "event_magic_box_change_room_open";
    /**
     * The value reads open_hint_clicked while the name has no OPEN, so a string built from the
     * name would not match; refer to this constant instead.
     */
    @NotNull
    public static final String EVENT_MAGIC_BOX_HINT_CLICKED = "event_magic_box_open_hint_clicked";
    @NotNull
    public static final String EVENT_MAGIC_BOX_OPEN = "event_magic_box_open";
    @NotNull
    public static final String EVENT_SHOW_DANMU_EDITTEXT = "event_show_danmu_edittext";
    @NotNull
    public static final String EVENT_SHOW_WELFARE_DIALOG = "event_show_welfare_dialog";
    @NotNull
    public static final MagicBoxEvent INSTANCE = new MagicBoxEvent();
}
