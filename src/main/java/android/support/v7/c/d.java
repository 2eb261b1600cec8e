/*
 * Holds int resource identifiers for the base, dark and light card view styles.
 */
package android.support.v7.c;

public final class d
{
    public static final int Base_CardView = 2131165347;
    public static final int CardView = 2131165334;
    public static final int CardView_Dark = 2131165392;
    public static final int CardView_Light = 2131165393;
}
