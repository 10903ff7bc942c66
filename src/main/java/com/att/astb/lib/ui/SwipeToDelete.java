/*
 * Implements swipe-to-reveal as a RecyclerView touch listener that follows one gesture at a time
 * through its fields. DOWN records the start point and the row under it; MOVE drags that row's
 * foreground left, within the options' width, once the motion is mostly horizontal; UP either
 * settles a swiped row open or closed or, on a tap, reports an option hit or closes the open row.
 * At most one row is open at a time, recorded in openRow and openPosition. The view ids come from
 * the two setters, which should run before touches arrive.
 */
package com.att.astb.lib.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-to-reveal for the saved-user list: a row's foreground slides left to show the option
 * views behind it (the delete button); a tap on a shown option reports it with the row's position,
 * any other tap or a swipe back closes the row.
 */
public class SwipeToDelete implements RecyclerView.OnItemTouchListener {

    /** Told which option of which row was tapped. */
    public interface OnSwipeOptionsClickListener {
        void onSwipeOptionClicked(int viewID, int position);
    }

    private final RecyclerView recyclerView;
    private final int touchSlop;
    private final GestureDetector tapDetector;
    /**
     * Empty until setSwipeOptionViews runs; optionsWidth then falls back to the background view's
     * width.
     */
    private int[] optionViewIds = new int[0];
    private int foregroundId;
    private int backgroundId;
    private OnSwipeOptionsClickListener listener;

    /**
     * touchedRow and touchedPosition describe the current gesture; openRow and openPosition
     * describe the single row left open, if any.
     */
    private View touchedRow;
    private int touchedPosition = RecyclerView.NO_POSITION;
    private View openRow;
    private int openPosition = RecyclerView.NO_POSITION;
    private float downX;
    private float downY;
    private boolean swiping;

    public SwipeToDelete(Activity activity, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The platform's minimum travel before a move counts as a drag.
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        // Used only to tell a tap from a drag: returning true from onSingleTapUp makes the
        // detector report true for the UP event of a tap.
        this.tapDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    public SwipeToDelete setSwipeOptionViews(int... viewIds) {
        this.optionViewIds = viewIds;
        return this;
    }

    public SwipeToDelete setSwipeable(int foregroundId, int backgroundId, OnSwipeOptionsClickListener listener) {
        this.foregroundId = foregroundId;
        this.backgroundId = backgroundId;
        this.listener = listener;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Both paths feed the same handler; once intercept returns true, RecyclerView sends the
        // rest of the gesture to onTouchEvent.
        return handle(e);
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        handle(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean handle(MotionEvent e) {
        // Fed every event, DOWN included, so the detector sees the whole gesture.
        boolean tap = tapDetector.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getRawX();
                downY = e.getRawY();
                swiping = false;
                touchedRow = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // NO_POSITION when the touch starts outside every row.
                touchedPosition = touchedRow == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(touchedRow);
                // DOWN is never intercepted, so the row's own views still receive it.
                return false;
            case MotionEvent.ACTION_MOVE: {
                if (touchedRow == null) return false;
                float dx = e.getRawX() - downX;
                // A swipe starts only past the slop and when horizontal travel beats vertical:
                // with a slop of 8, dx -20 and dy 5 starts a swipe, while dx -20 and dy 30 is left
                // to the list's scrolling.
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getRawY() - downY)) {
                    swiping = true;
                    // Asks the list's parents not to intercept the rest of this gesture.
                    recyclerView.requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    View fg = touchedRow.findViewById(foregroundId);
                    // Clamped to the range from minus the options' width up to 0: with 200px of
                    // options, dx -260 gives -200 and dx +40 gives 0, so the row never slides
                    // right.
                    if (fg != null) fg.setTranslationX(Math.max(-optionsWidth(touchedRow), Math.min(0, dx)));
                }
                return swiping;
            }
            case MotionEvent.ACTION_UP: {
                if (swiping) {
                    settle(touchedRow, touchedPosition, e.getRawX() - downX);
                    swiping = false;
                    return true;
                }
                if (tap && openRow != null) {
                    // a tap on a shown option is reported; any other tap closes the open row
                    if (openPosition == touchedPosition) {
                        for (int id : optionViewIds) {
                            View option = openRow.findViewById(id);
                            if (option != null && contains(option, e.getRawX(), e.getRawY())) {
                                // Saved first because close() resets openPosition.
                                int position = openPosition;
                                close();
                                if (listener != null) listener.onSwipeOptionClicked(id, position);
                                return true;
                            }
                        }
                    }
                    close();
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_CANCEL:
                // Settling with dx 0 always closes the row.
                if (swiping) settle(touchedRow, touchedPosition, 0);
                swiping = false;
                return false;
            default:
                return false;
        }
    }

    /** A row swiped past half its options stays open; otherwise it closes. */
    private void settle(View row, int position, float dx) {
        if (row == null) return;
        View fg = row.findViewById(foregroundId);
        if (fg == null) return;
        int width = optionsWidth(row);
        // Opens only when dragged left past half the options: with a width of 200, dx -120 opens
        // the row and dx -80 closes it. A width of zero never opens it.
        if (width > 0 && -dx > width / 2f) {
            // Closes any other open row first, so only one row stays open.
            if (openRow != null && openRow != row) close();
            fg.animate().translationX(-width).setDuration(150).start();
            openRow = row;
            openPosition = position;
        } else {
            fg.animate().translationX(0).setDuration(150).start();
            // Clears the record only if this row was the open one; another open row stays
            // recorded.
            if (openRow == row) {
                openRow = null;
                openPosition = RecyclerView.NO_POSITION;
            }
        }
    }

    private void close() {
        if (openRow != null) {
            View fg = openRow.findViewById(foregroundId);
            if (fg != null) fg.animate().translationX(0).setDuration(150).start();
        }
        openRow = null;
        openPosition = RecyclerView.NO_POSITION;
    }

    /**
     * Sums the widths of the option views found in the row; if that comes to 0, for example before
     * layout, it uses the background view's width, and 0 when that view is absent.
     */
    private int optionsWidth(View row) {
        int width = 0;
        for (int id : optionViewIds) {
            View option = row.findViewById(id);
            if (option != null) width += option.getWidth();
        }
        if (width == 0) {
            View bg = row.findViewById(backgroundId);
            if (bg != null) width = bg.getWidth();
        }
        return width;
    }

    private static boolean contains(View view, float rawX, float rawY) {
        Rect r = new Rect();
        // A hit counts only inside the visible part of the option.
        view.getGlobalVisibleRect(r);
        return r.contains((int) rawX, (int) rawY);
    }
}
