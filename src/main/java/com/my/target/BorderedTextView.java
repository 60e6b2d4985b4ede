/*
 * Text view that draws a GradientDrawable box behind its text and measures itself wider to leave
 * room for it. The setters change the drawable's fill, stroke and corner radius and then
 * invalidate, onDraw paints the drawable first, and onMeasure adds a 2dp inset per side to the
 * width.
 */
package com.my.target;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class BorderedTextView extends TextView {

    @NonNull
    public final GradientDrawable border;

    public final int borderInset;

    public BorderedTextView(@NonNull Context context) {
        this(context, null);
    }

    @Override
    public void setBackgroundColor(int color) {
        border.setColor(color);
        invalidate();
    }

    public BorderedTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setBorder(int borderWidthPixels, int borderColor) {
        // Passing radius 0 clears any corner radius set earlier.
        setBorderAndCornerRadius(borderWidthPixels, borderColor, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DetectTouchUtils.viewOnTouch("com.my.target",this,event);
        return super.dispatchTouchEvent(event);
    }

    public void setBorderAndCornerRadius(int borderWidthPixels, int borderColor, int cornerRadiusPixels) {
        border.setStroke(borderWidthPixels, borderColor);
        border.setCornerRadius(cornerRadiusPixels);
        invalidate();
    }

    {
        // The instance initializer runs after the super constructor on every constructor path, so
        // border and borderInset are ready before any measure or draw; at density 3.0 the 2dp
        // inset becomes 6 pixels.
        border = new GradientDrawable();
        border.setStroke(0, 0xFF333333);
        border.setColor(0);
        float paddingDp = 2f;
        borderInset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp, getResources().getDisplayMetrics());
    }

    public BorderedTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The border covers the whole widened view. It is drawn before the text so the text paints
        // over it.
        border.setBounds(0, 0, getWidth(), getHeight());
        border.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        // Only the width grows: a 100-pixel measure at density 3.0 becomes 112 pixels, and the
        // height stays as measured.
        int borderedWidth = measuredWidth + 2 * borderInset;
        setMeasuredDimension(borderedWidth, getMeasuredHeight());
    }

}
