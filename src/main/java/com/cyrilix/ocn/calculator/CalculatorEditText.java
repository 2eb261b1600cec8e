/*
 * Keeps the text within the available width by stepping the font size down one pixel at a time,
 * starting again from the layout's size on every fit. onMeasure records that width minus padding,
 * and both measuring and every text change rerun the fit. The listener is told only when the
 * computed size differs from the current one.
 */
package com.cyrilix.ocn.calculator;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * An EditText that shrinks its text, down to a third of the size set in the layout, so that the
 * text fits its width, and grows it back as the text gets shorter. Its listener hears the old size
 * on each change.
 */
public class CalculatorEditText extends EditText {
    /**
     * Captured once in the constructor from the layout's size; every fit restarts from it, which
     * is how text grows back after it gets shorter.
     */
    private final float maximumTextSize;
    private TextSizeChangeListener textSizeChangeListener;
    /**
     * Zero until the first measure pass.
     */
    private int widthConstraint;

    public CalculatorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        maximumTextSize = getTextSize();
    }

    public void setOnTextSizeChangeListener(TextSizeChangeListener listener) {
        textSizeChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is taken off so the fit measures only the space the text can actually use.
        widthConstraint = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        fitTextSize(getText());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitTextSize(text);
    }

    /**
     * Does nothing until the width is known, which is also the case while the superclass
     * constructor sets the first text.
     */
    private void fitTextSize(CharSequence text) {
        if (widthConstraint <= 0) {
            return;
        }
        // A copy of the view's paint, so trial sizes never change the size the view draws with.
        TextPaint paint = new TextPaint(getPaint());
        float size = maximumTextSize;
        paint.setTextSize(size);
        // With a layout size of 48 px the loop stops at 16 px at the smallest, even if the text
        // still overflows: it only decrements while the size is above 16.
        while (size > maximumTextSize / 3 && paint.measureText(text.toString()) > widthConstraint) {
            size--;
            paint.setTextSize(size);
        }
        float oldSize = getTextSize();
        // setTextSize starts a new layout whose fit finds the same size and stops here, so the
        // listener is not called again for it.
        if (size != oldSize) {
            // Pixel units, matching getTextSize, so the next comparison compares like with like.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            if (textSizeChangeListener != null) {
                textSizeChangeListener.onTextSizeChanged(this, oldSize);
            }
        }
    }
}
