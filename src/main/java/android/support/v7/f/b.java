/*
 * Holds the recycler view's styleable attribute array and each attribute's index within it.
 */
package android.support.v7.f;

public final class b
{
    public static final int[] RecyclerView = { 16842948, 16842993, 2130772184, 2130772185, 2130772186, 2130772187 };
    /**
     * Each index names a slot in the array; layoutManager 2 is its third entry.
     */
    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 2;
    public static final int RecyclerView_reverseLayout = 4;
    public static final int RecyclerView_spanCount = 3;
    public static final int RecyclerView_stackFromEnd = 5;
}
