// Stand-in for the lankton FlowLayout library, which no registry serves: a ViewGroup that places its
// children left to right and wraps to a new row when one no longer fits. Child margins are honoured.
package cn.lankton.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    // After relayoutToAlign, each child goes into the first row with room for it, so short children
    // fill the gaps that long ones leave; otherwise children keep their order.
    private boolean align;
    private int[] lefts = new int[0];
    private int[] tops = new int[0];

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void relayoutToAlign() {
        align = true;
        requestLayout();
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // Alignment applies to the children present when it was asked for.
        align = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        lefts = new int[count];
        tops = new int[count];
        // Per row: used width and height; rows stack from the top padding.
        List<int[]> rows = new ArrayList<>();
        int[] rowOf = new int[count];
        int widest = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                rowOf[i] = -1;
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            int row = -1;
            for (int r = align ? 0 : Math.max(rows.size() - 1, 0); r < rows.size(); r++) {
                if (rows.get(r)[0] == 0 || rows.get(r)[0] + w <= maxWidth) {
                    row = r;
                    break;
                }
            }
            if (row < 0) {
                rows.add(new int[]{0, 0});
                row = rows.size() - 1;
            }
            int[] used = rows.get(row);
            lefts[i] = getPaddingLeft() + used[0] + lp.leftMargin;
            tops[i] = lp.topMargin; // row offset added below
            used[0] += w;
            used[1] = Math.max(used[1], h);
            widest = Math.max(widest, used[0]);
            rowOf[i] = row;
        }
        int[] rowTop = new int[rows.size()];
        int height = 0;
        for (int r = 0; r < rows.size(); r++) {
            rowTop[r] = getPaddingTop() + height;
            height += rows.get(r)[1];
        }
        for (int i = 0; i < count; i++) {
            if (rowOf[i] >= 0) {
                tops[i] += rowTop[rowOf[i]];
            }
        }
        setMeasuredDimension(
                resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < lefts.length; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(lefts[i], tops[i], lefts[i] + child.getMeasuredWidth(), tops[i] + child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
