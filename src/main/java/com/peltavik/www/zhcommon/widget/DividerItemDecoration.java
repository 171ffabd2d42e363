/*
 * Draws solid dividers between RecyclerView rows. getItemOffsets reserves `height` pixels after
 * each child, below it for a vertical list and to its right otherwise, and onDraw paints a
 * rectangle into exactly that reserved gap, so both methods must agree on orientation and
 * thickness.
 */
package com.peltavik.www.zhcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltavik.www.zhcommon.R;

/**
 * 列表分割线：竖向列表画在每行下方，横向列表画在每行右侧
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Compared against LinearLayoutManager.VERTICAL; any other value takes the horizontal branch.
     */
    private final int orientation;
    /**
     * Line thickness in pixels, not dp; the two-argument constructor passes 1.
     */
    private final int height;
    private final Paint paint = new Paint();

    /**
     * 1 px 灰线
     */
    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, 1, R.color.color_e5e5e5);
    }

    /**
     * @param height   线宽（px）
     * @param colorRes 颜色资源
     */
    public DividerItemDecoration(Context context, int orientation, int height, int colorRes) {
        this.orientation = orientation;
        this.height = height;
        // The colour resource is resolved once here, and the same paint is then reused for every
        // row.
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every child gets the gap, the last one included, so a divider also follows the final
            // row.
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, height, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so dividers are drawn for the rows currently laid
        // out, not for the whole adapter.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Spans the parent's width inside its horizontal padding, starting at the child's
                // bottom edge: for a child ending at y = 200 with height 1, the line fills y 200
                // to 201.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(),
                        child.getRight() + height, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
