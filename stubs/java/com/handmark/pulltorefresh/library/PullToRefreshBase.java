/*
 * Stand-in for the handmark Android-PullToRefresh library, which no registry serves: a container
 * around one refreshable view. Dragging past the list's start (or end, by the ptrMode attribute)
 * and letting go calls the OnRefreshListener; onRefreshComplete resets it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode { PULL_FROM_START, PULL_FROM_END, BOTH }

    /**
     * Only three states here: the handmark library also has RELEASE_TO_REFRESH among others, while
     * this stub goes straight from PULL_TO_REFRESH to REFRESHING on release.
     */
    public enum State { RESET, PULL_TO_REFRESH, REFRESHING }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    /**
     * A fixed 100-pixel threshold, where the library compares the pull with the size of its
     * loading header or footer.
     */
    private static final float PULL_DISTANCE = 100f;
    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private float downY;
    private OnRefreshListener<T> onRefreshListener;
    private OnPullEventListener<T> onPullEventListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int modeAttr = context.getResources().getIdentifier("ptrMode", "attr", context.getPackageName());
        if (attrs != null && modeAttr != 0) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[] {modeAttr});
            mode = Mode.values()[array.getInt(0, 1) - 1];
            array.recycle();
        }
        refreshableView = createRefreshableView(context);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context);

    /** Children declared in XML go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        onPullEventListener = listener;
    }

    public void onRefreshComplete() {
        setState(State.RESET, mode);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == State.RESET && pullDirection(dy) != null) {
                    setState(State.PULL_TO_REFRESH, pullDirection(dy));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (state == State.PULL_TO_REFRESH && pullDirection(dy) != null) {
                    setState(State.REFRESHING, pullDirection(dy));
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else if (state == State.PULL_TO_REFRESH) {
                    setState(State.RESET, mode);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private Mode pullDirection(float dy) {
        if (dy > PULL_DISTANCE && mode != Mode.PULL_FROM_END && !refreshableView.canScrollVertically(-1)) {
            return Mode.PULL_FROM_START;
        }
        if (dy < -PULL_DISTANCE && mode != Mode.PULL_FROM_START && !refreshableView.canScrollVertically(1)) {
            return Mode.PULL_FROM_END;
        }
        return null;
    }

    private void setState(State newState, Mode direction) {
        state = newState;
        if (onPullEventListener != null) {
            onPullEventListener.onPullEvent(this, newState, direction);
        }
    }
}
