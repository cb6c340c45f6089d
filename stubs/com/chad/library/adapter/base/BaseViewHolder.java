// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseViewHolder.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    public <T extends View> T getView(int viewId) {
        return (T) itemView.findViewById(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        ((TextView) getView(viewId)).setText(value);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /** A click on the child reaches the OnItemChildClickListeners added to the RecyclerView. */
    public BaseViewHolder addOnClickListener(int viewId) {
        // The library's listener finds the tapped child from touch events, while here the child's
        // own click listener calls each OnItemChildClickListener registered on the parent
        // RecyclerView.
        getView(viewId).setOnClickListener(v -> {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            for (Object l : itemTouchListeners((RecyclerView) itemView.getParent())) {
                if (l instanceof OnItemChildClickListener) {
                    ((OnItemChildClickListener) l).onSimpleItemChildClick(adapter, v, position);
                }
            }
        });
        return this;
    }

    // RecyclerView keeps its OnItemTouchListeners private; a listener may add or remove some, hence the copy.
    private static List<Object> itemTouchListeners(RecyclerView rv) {
        try {
            Field f = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
            f.setAccessible(true);
            return new ArrayList<Object>((List<?>) f.get(rv));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
