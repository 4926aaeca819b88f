/*
 * Stand-in for the support library's RecyclerView, under its shrunk names: a ListView underneath
 * shows the rows that the adapter a creates and binds in holders v, and the scroll listeners m hear
 * of each change of the visible rows, from scrolling or from a layout.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ListView {

    public abstract static class a<VH extends v> extends BaseAdapter {

        public abstract int a();

        public int a(int position) {
            return 0;
        }

        public abstract VH a(ViewGroup parent, int viewType);

        public abstract void a(VH holder, int position);

        public final void c() {
            notifyDataSetChanged();
        }

        public final void c(int inserted) {
            notifyDataSetChanged();
        }

        public final void d(int removed) {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return a();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = a(position);
            VH holder = convertView == null ? null : (VH) convertView.getTag();
            if (holder == null || holder.type != type) {
                holder = a(parent, type);
                holder.type = type;
                holder.itemView.setTag(holder);
            }
            a(holder, position);
            return holder.itemView;
        }
    }

    public abstract static class v {

        final View itemView;
        int type;

        public v(View itemView) {
            this.itemView = itemView;
        }

        public final int h() {
            return type;
        }
    }

    public abstract static class m {

        public void a(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    private final List<m> scrollListeners = new ArrayList<>();
    private long visibleRows = -1;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int count, int total) {
                long rows = count == 0 ? -1 : (long) first << 32 | count;
                if (rows == visibleRows) return;
                visibleRows = rows;
                for (m listener : scrollListeners) listener.a(RecyclerView.this, 0, 0);
            }
        });
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        layoutManager.recyclerView = this;
    }

    public void a(m listener) {
        scrollListeners.add(listener);
    }
}
