/*
 * Supplies the view holder for read-history rows in a multi-type RecyclerView adapter, which asks
 * isForItem whether a row's object belongs to this type and then calls createViewHolder and
 * bindViewHolder for it; rows are inflated from item_read_history, and binding leaves the inflated
 * content unchanged.
 */
package com.cytatro.inews.home.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytatro.inews.R;
import com.cytatro.inews.common.adapter.MultiTypeRVBaseAdapter;
import com.cytatro.inews.common.adapter.RVBaseViewHolder;
import com.cytatro.inews.home.list.model.CategoryListReadHistory;

import java.util.List;

public class ReadHistoryTypeAdapter implements MultiTypeRVBaseAdapter.TypeAdapter {

    @Override
    public RVBaseViewHolder createViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // The row is inflated with attachToRoot false because RecyclerView attaches item views
        // itself; passing the parent still lets the layout's root parameters resolve.
        return new ReadHistoryViewHolder(inflater.inflate(R.layout.item_read_history,
                viewGroup, false));
    }

    @Override
    public void bindViewHolder(RVBaseViewHolder holder, int position, Object datum, List payload) {
    }


    @Override
    public boolean isForItem(Object object, int position) {
        // Only the object's type decides the match; the position is ignored.
        if (object instanceof CategoryListReadHistory) {
            return true;
        }
        return false;
    }


    private class ReadHistoryViewHolder extends RVBaseViewHolder {
        TextView    categoryText;

        public ReadHistoryViewHolder(View itemView) {
            super(itemView);
            // Looks up the child view once per holder, so later binds avoid repeated findViewById
            // calls.
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            categoryText = (TextView) itemView.findViewById(R.id.tv_category_read_history);
        }
    }
}
