/*
 * Holds int resource identifiers for the card view inset, elevation and radius dimensions.
 */
package android.support.v7.c;

public final class c
{
    public static final int cardview_compat_inset_shadow = 2131099728;
    public static final int cardview_default_elevation = 2131099729;
    public static final int cardview_default_radius = 2131099730;
}
