/*
 * Lets the user drag this layout's direct children with a ViewDragHelper and keeps each one where
 * it was dropped across later layout passes. Children are keyed by their id, or by hashCode when
 * the id is negative. The keys are collected when the layout is attached, and only those children,
 * while visible, can be captured. On release the child's left and top are saved under its key.
 * onLayout first runs the normal RelativeLayout layout, then moves each saved child back to its
 * saved spot. onInterceptTouchEvent decides whether the helper takes a gesture, and the layout's
 * own OnTouchListener feeds the helper and consumes events while a child is held.
 */
package com.norbeno.frameworklib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拖动控件布局
 */
public class VDHRelativeLayout extends RelativeLayout implements View.OnTouchListener {
    private ViewDragHelper dragHelper;
    /**
     * Filled only in onAttachedToWindow, so children added after attach cannot be dragged until
     * the layout is attached again.
     */
    private List<Integer> childIds = new ArrayList<Integer>();
    private Map<Integer, Position> savedPositions = new HashMap<Integer, Position>();
    /**
     * True from a successful capture until release; onTouch returns it to claim or pass on touch
     * events.
     */
    private boolean capturing;

    public VDHRelativeLayout(Context context) {
        this(context, null);
    }

    public VDHRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1F,new ViewDragHelper.Callback() {
            @Override
            public int getViewHorizontalDragRange(View child) {
                return getMeasuredWidth() - child.getMeasuredWidth();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getMeasuredHeight() - child.getMeasuredHeight();
            }

            // The proposed position is returned as is, so a child can be dragged past any edge;
            // only a bottom overflow is pulled back, in onLayout.
            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return left;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return top;
            }

            @Override
            public boolean tryCaptureView(View child, int capturedChildIndex) {
                // A child is captured only if its key was recorded at attach time and it is
                // visible.
                capturing = childIds.contains(getViewKey(child))&&child.getVisibility()==View.VISIBLE;
                return capturing;
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                capturing = false;
                int childKey = getViewKey(releasedChild);
                Position savedPosition;
                // An existing Position object is reused, so the map keeps one entry per child key.
                if (savedPositions.containsKey(childKey)) {
                    savedPosition = savedPositions.get(childKey);
                } else {
                    savedPosition = new Position();
                }
                savedPosition.left = releasedChild.getLeft();
                savedPosition.top = releasedChild.getTop();
                savedPositions.put(childKey, savedPosition);
            }
        });
        setOnTouchListener(this);
    }

    private int getViewKey(View view) {
        int viewId = view.getId();
        // Children without an id (View.NO_ID is -1) fall back to hashCode, which is only stable
        // for the same view instance.
        return viewId >= 0 ? viewId : view.hashCode();
    }

    private void refreshChildIds() {
        childIds.clear();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            childIds.add(getViewKey(getChildAt(i)));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshChildIds();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        System.out.println(">>>>>>>>>vdlLayout : onInterceptTouchEvent");
        final int action = ev.getAction();
        // On up or cancel, the helper's cancel() is called and the event is never intercepted, so
        // children still receive it.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // super runs first, so children with no saved position keep their normal RelativeLayout
        // placement.
        super.onLayout(changed, l, t, r, b);
        int layoutHeight = getHeight();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int left = 0;
            int top = 0;
            int childKey = getViewKey(child);
            if (savedPositions.containsKey(childKey) && childIds.contains(childKey)) {
                Position savedPosition = savedPositions.get(childKey);
                // Keeps the child's bottom inside the layout and also writes the fix back into the
                // map, e.g. height 800, child 100, saved top 750 becomes 700. Negative tops and
                // horizontal overflow are left as they are.
                if (savedPosition.top + child.getHeight() > layoutHeight) {
                    savedPosition.top = layoutHeight - child.getHeight();
                }
                left = savedPosition.left;
                top = savedPosition.top;
                child.layout(left, top, left + child.getMeasuredWidth(), top
                        + child.getMeasuredHeight());
            }

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event reaches the helper, but it is consumed only while a child is captured.
        dragHelper.processTouchEvent(event);
        return capturing;
    }

    private class Position {
        int left = 0;
        int top = 0;
    }
}
