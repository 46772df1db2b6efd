package com.veldania.zmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.Request;
import com.veldania.zmall.manager.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over its own copy of the rows. A row view is inflated from getItemResource() and
 * handed to getItemView, whose return value is what the list shows. The mutators refresh the
 * list themselves.
 */
public abstract class SimpleBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * The rows shown; a copy, so callers may pass null or an unmodifiable list.
     */
    protected List<T> data;

    public SimpleBaseAdapter(Context context, List<T> data) {
        this.context = context;
        // Mutators change only this copy, never the list the caller passed in.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, so later rows change id after a remove.
        return position;
    }

    /**
     * A recycled view is reused only if this adapter inflated it from the current item resource;
     * views that getItemView built itself carry no holder and are not reused.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int resource = getItemResource();
        ViewHolder holder = null;
        // A recycled view whose tag is anything other than a ViewHolder counts as not inflated
        // here and is replaced.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        }
        // A different item resource forces a fresh inflate, so getItemView never gets a layout of
        // another kind.
        if (holder == null || holder.resource != resource) {
            // false keeps the row detached; the list attaches whatever getView returns.
            convertView = LayoutInflater.from(context).inflate(resource, parent, false);
            holder = new ViewHolder(resource);
            convertView.setTag(holder);
        }
        return getItemView(position, convertView, holder);
    }

    public abstract int getItemResource();

    public abstract View getItemView(int position, View convertView, ViewHolder holder);

    public void addAll(List<T> elem) {
        // elem must not be null, or ArrayList.addAll throws before the list is refreshed.
        data.addAll(elem);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> elem) {
        // The clear and the add share one refresh, so the list never shows the empty state between
        // them.
        data.clear();
        data.addAll(elem);
        notifyDataSetChanged();
    }

    public void remove(int index) {
        // An index out of range throws, and the list is not refreshed.
        data.remove(index);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // Removes only the first row equal to item; if none matches, the list is still refreshed.
        data.remove(item);
        notifyDataSetChanged();
    }

    /**
     * Requests are tagged with the context, so they are cancelled with the hosting activity.
     */
    protected void executeRequest(Request request) {
        RequestManager.addToRequestQueue(request, context);
    }

    /**
     * Marks a row view inflated by this adapter and records its layout resource.
     */
    public static class ViewHolder {
        final int resource;

        ViewHolder(int resource) {
            this.resource = resource;
        }
    }
}
