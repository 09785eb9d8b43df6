// Stand-in for the swipe-menu list library com.baoyz.swipemenulistview (not served by any registry): a ListView whose rows
// each carry the menu built by the SwipeMenuCreator, hidden until the row is swiped horizontally (direction 1: swipe left,
// menu at the row's right end; -1: swipe right, menu at the left). A swipe the other way closes it; tapping an item calls
// OnMenuItemClickListener(position, menu, index) and closes the menu when the listener returns false.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {
    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private int direction = 1;
    private int openPosition = INVALID_POSITION;
    private MenuAdapter menuAdapter;
    private float downX, downY;
    private int downPosition = INVALID_POSITION;
    private boolean swiping;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
        refreshRows();
    }

    public void setSwipeDirection(int direction) {
        this.direction = direction;
        refreshRows();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (menuAdapter != null) menuAdapter.inner.unregisterDataSetObserver(menuAdapter.observer);
        menuAdapter = adapter == null ? null : new MenuAdapter(adapter);
        openPosition = INVALID_POSITION;
        super.setAdapter(menuAdapter);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchDown(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            swiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && isHorizontalSwipe(ev)) {
                    swiping = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) return true;
                break;
            case MotionEvent.ACTION_UP:
                if (swiping) {
                    swiping = false;
                    // Any swipe past touch slop in the opening direction opens the menu here. The
                    // library opens it only on a fling or a drag longer than half the menu's
                    // width, and otherwise closes it.
                    boolean opens = (ev.getX() - downX) * direction < 0;
                    setOpenPosition(opens ? downPosition : INVALID_POSITION);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void touchDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downPosition = pointToPosition((int) downX, (int) downY);
        swiping = false;
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        return downPosition != INVALID_POSITION && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    /**
     * The menu appears or disappears at once by switching its visibility. The library instead
     * slides the row content aside with a scroller to reveal the menu.
     */
    private void setOpenPosition(int position) {
        openPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Row) {
                ((Row) child).menuView.setVisibility(getFirstVisiblePosition() + i == position ? VISIBLE : GONE);
            }
        }
    }

    private void refreshRows() {
        if (menuAdapter != null) menuAdapter.notifyDataSetChanged();
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** A list row: the user's row view plus the menu items, side by side. */
    private static class Row extends LinearLayout {
        View content;
        final LinearLayout menuView;

        Row(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            menuView = new LinearLayout(context);
            menuView.setOrientation(HORIZONTAL);
        }
    }

    private class MenuAdapter extends BaseAdapter implements WrapperListAdapter {
        final ListAdapter inner;
        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                openPosition = INVALID_POSITION;
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                openPosition = INVALID_POSITION;
                notifyDataSetInvalidated();
            }
        };

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(observer);
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return inner;
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
            View content = inner.getView(position, row.content, parent);
            if (content != row.content) {
                if (row.content != null) row.removeView(row.content);
                if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
                row.content = content;
                row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            row.removeView(row.menuView);
            row.addView(row.menuView, direction < 0 ? 0 : row.getChildCount(),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            row.menuView.removeAllViews();
            // A new menu is built through the creator on every getView call. The library builds it
            // only when a new row layout is created, so a recycled row keeps its menu.
            final SwipeMenu menu = new SwipeMenu();
            if (menuCreator != null) menuCreator.create(menu);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                row.menuView.addView(itemView(menu, position, i));
            }
            row.menuView.setVisibility(position == openPosition ? VISIBLE : GONE);
            return row;
        }

        private View itemView(final SwipeMenu menu, final int position, final int index) {
            SwipeMenuItem item = menu.getMenuItems().get(index);
            TextView view = new TextView(getContext());
            view.setText(item.title);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
            view.setTextColor(item.titleColor);
            view.setGravity(Gravity.CENTER);
            if (item.background != 0) view.setBackgroundResource(item.background);
            view.setLayoutParams(new LinearLayout.LayoutParams(item.width > 0 ? item.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean keepOpen = menuItemClickListener != null && menuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen && openPosition == position) setOpenPosition(INVALID_POSITION);
                }
            });
            return view;
        }
    }
}
