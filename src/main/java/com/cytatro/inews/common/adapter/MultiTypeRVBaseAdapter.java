/*
 * Lets one RecyclerView list mix row kinds by registering a TypeAdapter per view type.
 * getItemViewType asks each registered adapter in turn whether it handles the item. Creating and
 * binding the holder are then handed to the adapter stored under the chosen type.
 */
package com.cytatro.inews.common.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.List;

/**
 * 多类型列表：每个 viewType 交给一个 TypeAdapter 创建和绑定
 */
public class MultiTypeRVBaseAdapter extends RVBaseAdapter<Object> {

    public interface TypeAdapter {
        RVBaseViewHolder createViewHolder(ViewGroup parent);

        void bindViewHolder(RVBaseViewHolder holder, int position, Object data, List payloads);

        /**
         * Both checks default to false, so an adapter is never chosen unless it overrides at least
         * one of them.
         */
        default boolean isForViewType(Object data, int viewType) {
            return false;
        }

        default boolean isForItem(Object data, int position) {
            return false;
        }
    }

    private final SparseArray<TypeAdapter> typeAdapters = new SparseArray<>();

    protected void addItemType(int viewType, TypeAdapter adapter) {
        typeAdapters.put(viewType, adapter);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        // SparseArray keeps keys in ascending order, so when several adapters match, the lowest
        // view type wins; for example, if types 1 and 2 both match, 1 is returned.
        for (int i = 0; i < typeAdapters.size(); i++) {
            int viewType = typeAdapters.keyAt(i);
            TypeAdapter adapter = typeAdapters.valueAt(i);
            if (adapter.isForViewType(item, viewType) || adapter.isForItem(item, position)) {
                return viewType;
            }
        }
        // Falls back to the base adapter's view type when no TypeAdapter claims the item.
        return super.getItemViewType(position);
    }

    @Override
    public RVBaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every view type used must have been registered through addItemType, since get returns
        // null for an unknown key.
        return typeAdapters.get(viewType).createViewHolder(parent);
    }

    @Override
    public void bindViewHolderWithPayloads(RVBaseViewHolder holder, int position, List<Object> payloads) {
        typeAdapters.get(holder.getItemViewType()).bindViewHolder(holder, position, getItem(position), payloads);
    }
}
