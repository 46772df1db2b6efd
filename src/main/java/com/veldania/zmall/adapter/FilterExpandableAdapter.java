/*
 * Presents a filter drawer as an expandable list: each Filter is a group row and its FilterItems
 * are the child rows. A child whose value name is empty is shown as a low/high price range with
 * two input fields; any other child is a plain text value. Focus changes write back into the
 * FilterItem objects themselves, so the list held here also carries the selection state. Each
 * child row shows a mark icon whenever its item is selected or has a price bound above zero. The
 * context must be a SearchListActivity, because Enter in a price field casts it to close the
 * drawer.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldania.zmall.R;
import com.veldania.zmall.bean.Filter;
import com.veldania.zmall.bean.FilterItem;
import com.veldania.zmall.ui.activity.SearchListActivity;
import com.veldania.zmall.utils.ToastUtils;

import java.util.List;

public class FilterExpandableAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Held in place: replaceAll clears and refills this same list object.
     */
    private final List<Filter> filterList;

    public FilterExpandableAdapter(Context context, List<Filter> filterList) {
        this.context = context;
        this.filterList = filterList;
    }

    @Override
    public int getGroupCount() {
        return filterList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return filterList.get(groupPosition).getFilterItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return filterList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return filterList.get(groupPosition).getFilterItems().get(childPosition);
    }

    /**
     * Group and child ids come from the attribute and attribute-value ids. hasStableIds returns
     * false, so the list view does not rely on them across data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return filterList.get(groupPosition).getAttr_id();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return filterList.get(groupPosition).getFilterItems().get(childPosition).getAttr_val_id();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Inflates a new group row on each call. The arrow points down when the group is expanded and
     * right when it is collapsed. A group with no children hides the arrow but keeps its space,
     * because it uses INVISIBLE.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.adapter_filter_expandable_group_item, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_group_name);
        ImageView imageView = (ImageView)view.findViewById(R.id.iv_jiantou);
        Filter filter = (Filter) getGroup(groupPosition);
        textView.setText(filter.getAttr_name());

        if(getChildrenCount(groupPosition)>0){
            if(isExpanded) {
                imageView.setBackgroundResource(R.drawable.icon_down2);
            }else {
                imageView.setBackgroundResource(R.drawable.icon_right);
            }
        }else {
            imageView.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final FilterItem filterItem = (FilterItem) getChild(groupPosition, childPosition);
        final View view;
        // An empty value name marks the price-range entry rather than a selectable value.
        if(TextUtils.isEmpty(filterItem.getAttr_val_name())){
            view = View.inflate(context,R.layout.adapter_filter_expandable_child_et_item,null);
            final EditText let = (EditText) view.findViewById(R.id.et_l_pr);
            final EditText ret = (EditText) view.findViewById(R.id.et_r_pr);

            // Both fields share the same Enter handling, so either one can close the drawer.
            let.setOnKeyListener(searchKeyListener(let, ret));

            ret.setOnKeyListener(searchKeyListener(let, ret));

            int low = filterItem.getLowPrice();
            int high = filterItem.getHightPrice();
            // Zero means no bound, so the field is left empty instead of showing 0.
            if(low>0){
                let.setText(low+"");
            }
            if(high>0){
                ret.setText(high+"");
            }

            // Gaining focus marks the item selected. Losing focus stores the typed low bound, or 0
            // when the field is empty, and clears the selection only if both fields are empty. The
            // icon is then refreshed to match.
            let.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(!hasFocus){
                        if(let.getText().toString().length() == 0) {
                            filterItem.setLowPrice(0);

                            if(ret.getText().toString().length() == 0){
                                filterItem.setSelected(false);
                            }
                        }else {
                            filterItem.setLowPrice(new Integer(let.getText().toString()));
                        }
                    }else {
                        filterItem.setSelected(true);
                    }
                    FilterExpandableAdapter.this.setSelected(view,filterItem);
                }
            });

            // Mirrors the low-field listener, this time for the high bound.
            ret.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(!hasFocus){
                        if(ret.getText().toString().length() == 0) {
                            filterItem.setHightPrice(0);
                            if(let.getText().toString().length() == 0){
                                filterItem.setSelected(false);
                            }
                        }else {
                            filterItem.setHightPrice(new Integer(ret.getText().toString()));
                        }
                    }else{
                        filterItem.setSelected(true);
                    }
                    FilterExpandableAdapter.this.setSelected(view,filterItem);
                }
            });

        }else {
            view = View.inflate(context, R.layout.adapter_filter_expandable_child_item, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_child_name);
            textView.setText(filterItem.getAttr_val_name());
        }
        // Sets the mark icon for the starting state of both kinds of row.
        setSelected(view,filterItem);
        return view;
    }

    private View.OnKeyListener searchKeyListener(final EditText let, final EditText ret) {
        return new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter (on key up, so once a press) closes the drawer unless both fields parse and
                // low is greater than high.
                // An empty or non-numeric field goes through the catch and also closes it.
                // Returning false lets the key event continue to the EditText.
                if (keyCode ==  KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    try
                    {
                        if (Integer.parseInt(let.getText().toString()) > Integer.parseInt(ret.getText().toString())){
                            ToastUtils.showShort("起始价格大于终止价格!");
                        }else {
                            ((SearchListActivity)context).closeDrawer();
                        }
                    }catch (Exception e){
                        ((SearchListActivity)context).closeDrawer();
                    }
                }
                return false;
            }
        };
    }

    /**
     * Both child layouts must contain R.id.icon. A price bound above zero keeps the icon visible
     * even when the item is not flagged selected, for example a low bound of 100 with the
     * selection cleared.
     */
    private void setSelected(View view, FilterItem filterItem) {
        ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        if(filterItem.isSelected() || filterItem.getLowPrice()>0 || filterItem.getHightPrice()>0) {
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows accept clicks, so the list reports taps on value rows.
        return true;
    }

    /**
     * Replaces the contents of the list this adapter was built with and redraws. The list the
     * caller passed to the constructor is the same object, so it changes too.
     */
    public void replaceAll(List<Filter> elem){
        filterList.clear();
        filterList.addAll(elem);
        notifyDataSetChanged();
    }

}
