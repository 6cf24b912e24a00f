/*
 * Stacks two full-height pages and switches between them by scrolling the container one page
 * height. onInterceptTouchEvent lets touches reach the children and takes over only once
 * shouldDrag sees a vertical drag that the touched content cannot absorb. onTouchEvent then
 * follows the finger, clamped to the range 0..height. On release, settle picks a page and scroller
 * animates to it through computeScroll. currentPage changes and the listeners fire when that
 * animation starts, not when it ends.
 */
package com.example.dudumall.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 上下两页的容器（商品详情：上页商品信息，下页图文详情）。每页与容器同高，第一个子 View 在上、第二个在下。
 * 上页内容滑到底后继续上拉翻到下页；下页内容在顶部时继续下拉回到上页。拖动超过 1/5 高度松手即翻页，否则弹回。
 */
public class VerticalSlide extends ViewGroup {
    /**
     * A page index doubles as a multiplier: a page's scroll offset is its index times the height.
     */
    private static final int PAGE_TOP = 0;
    private static final int PAGE_NEXT = 1;

    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Changed only in scrollToPage; shouldDrag and settle read it as the page the drag started
     * from.
     */
    private int currentPage = PAGE_TOP;
    private float downX;
    private float downY;
    /**
     * The Y of the previous event. Each move scrolls by the difference from this value, not from
     * downY.
     */
    private float lastY;
    /**
     * Set once a drag is claimed, shared by intercept and touch handling, and cleared on up or
     * cancel.
     */
    private boolean dragging;
    private OnShowNextPageListener onShowNextPageListener;
    private OnShowTopPageListener onShowTopPageListener;

    public VerticalSlide(Context context) {
        this(context, null);
    }

    public VerticalSlide(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSlide(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface OnShowNextPageListener {
        void onShowNextPage();
    }

    public interface OnShowTopPageListener {
        void onShowTopPage();
    }

    public void setOnShowNextPageListener(OnShowNextPageListener listener) {
        this.onShowNextPageListener = listener;
    }

    public void setOnShowTopPageListener(OnShowTopPageListener listener) {
        this.onShowTopPageListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Every child is measured to exactly the container's size.
        int childW = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childH = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childW, childH);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;
        // Only the first two children are placed: index 0 at 0..h and index 1 at h..2h.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            getChildAt(i).layout(0, i * h, w, (i + 1) * h);
        }
        // 尺寸变化时保持停在当前页
        if (changed && !dragging && scroller.isFinished()) {
            scrollTo(0, currentPage * h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                // Recorded even when the event is not intercepted, so shouldDrag can measure the
                // drag from the touch-down point.
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the gesture: the child gets ACTION_CANCEL and later events
                // go to onTouchEvent.
                dragging = shouldDrag(ev);
                lastY = ev.getY();
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                // Claiming the down event when no child took it makes the following moves arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = shouldDrag(ev);
                }
                if (dragging) {
                    // A finger moving up makes lastY minus y positive, which scrolls toward the
                    // lower page. For example, 30 px up from scrollY 0 gives 30.
                    int target = getScrollY() + Math.round(lastY - ev.getY());
                    // Clamped between the two page positions, so a drag cannot move past either
                    // page.
                    scrollTo(0, Math.max(0, Math.min(target, getHeight())));
                }
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * 竖直方向拖动超过 touchSlop，且当前页触点下的内容已经不能再往该方向滚动
     */
    private boolean shouldDrag(MotionEvent ev) {
        // No drag is started with fewer than two pages or while a settle animation is still
        // running.
        if (getChildCount() < 2 || !scroller.isFinished()) {
            return false;
        }
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        // Requires more than touchSlop of vertical movement, and more vertical than horizontal
        // movement, so horizontal swipes stay with the children.
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        View page = getChildAt(currentPage);
        int x = Math.round(ev.getX()) - page.getLeft();
        // Converts the touch into the page's own coordinates. scrollY is added because the lower
        // page is laid out h below the top.
        int y = Math.round(ev.getY()) + getScrollY() - page.getTop();
        if (currentPage == PAGE_TOP) {
            // On the top page only an upward drag counts, and only once its content can scroll no
            // further down; on the lower page only a downward drag counts, once its content is at
            // its top.
            return dy < 0 && !canScroll(page, 1, x, y);
        }
        return dy > 0 && !canScroll(page, -1, x, y);
    }

    /**
     * v 或 (x, y)（v 的坐标）下的某个子 View 能否往 direction 方向滚动
     */
    private static boolean canScroll(View v, int direction, int x, int y) {
        // Descends through the visible children under the point, checking the last-drawn child
        // first, so the innermost scrollable view under the finger decides.
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            // Adds the group's own scroll so the point lines up with its children's layout
            // coordinates.
            int sx = x + group.getScrollX();
            int sy = y + group.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE
                        && sx >= child.getLeft() && sx < child.getRight()
                        && sy >= child.getTop() && sy < child.getBottom()
                        && canScroll(child, direction, sx - child.getLeft(), sy - child.getTop())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void settle() {
        int h = getHeight();
        int moved = getScrollY() - currentPage * h;
        // On a 1000 px container the threshold is 200: dragging 201 px or more past the page
        // switches pages, while 200 or less springs back.
        int threshold = h / 5;
        int page = currentPage;
        if (currentPage == PAGE_TOP && moved > threshold) {
            page = PAGE_NEXT;
        } else if (currentPage == PAGE_NEXT && moved < -threshold) {
            page = PAGE_TOP;
        }
        scrollToPage(page);
    }

    private void scrollToPage(int page) {
        int targetY = page * getHeight();
        int dy = targetY - getScrollY();
        // The duration follows the distance, clamped to 200..600 ms: a 150 px return takes 200 ms,
        // a 450 px move takes 450 ms and a 1000 px page takes 600 ms.
        scroller.startScroll(0, getScrollY(), 0, dy, Math.min(600, Math.max(200, Math.abs(dy))));
        postInvalidateOnAnimation();
        // currentPage and the listeners update right away, before the animation finishes.
        if (page != currentPage) {
            currentPage = page;
            if (page == PAGE_NEXT && onShowNextPageListener != null) {
                onShowNextPageListener.onShowNextPage();
            } else if (page == PAGE_TOP && onShowTopPageListener != null) {
                onShowTopPageListener.onShowTopPage();
            }
        }
    }

    @Override
    public void computeScroll() {
        // Runs on each redraw and keeps requesting frames until the scroller reports it has
        // finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
