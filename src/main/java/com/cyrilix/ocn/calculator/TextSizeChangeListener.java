package com.cyrilix.ocn.calculator;

import android.widget.TextView;

/**
 * Something that can be notified of a text size change event.
 */
public interface TextSizeChangeListener {
    /**
     * Notification of a text size change.
     * @param textView the TextView whose size changes.
     * @param oldSize its previous text size in pixels.
     */
    void onTextSizeChanged(TextView textView, float oldSize);
}
