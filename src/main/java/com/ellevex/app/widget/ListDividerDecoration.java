/*
 * Reserves a gap below rows through getItemOffsets and paints a bar of that height into it during
 * onDraw, spanning the list's width inside its horizontal padding. Offsets are chosen by adapter
 * position and item count, while drawing walks the attached children and skips the last one on
 * screen.
 */
package com.ellevex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Light gray line of the given height under every row but the last.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private final int height;
    private final Paint paint = new Paint();

    public ListDividerDecoration(Context context, @DimenRes int heightResId) {
        height = context.getResources().getDimensionPixelSize(heightResId);
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With 5 items, positions 0 to 3 get the height as bottom offset and position 4 gets 0; a
        // view without an adapter position (-1) gets no gap.
        outRect.set(0, 0, 0, position >= 0 && position < count - 1 ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            // The bar starts at the child's bottom edge, filling the gap its offset left.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
