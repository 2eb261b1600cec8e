/*
 * Holds int resource identifiers for the card view background and shadow colors, read by name.
 */
package android.support.v7.c;

public final class b
{
    public static final int cardview_dark_background = 2131296288;
    public static final int cardview_light_background = 2131296289;
    public static final int cardview_shadow_end_color = 2131296290;
    public static final int cardview_shadow_start_color = 2131296291;
}
