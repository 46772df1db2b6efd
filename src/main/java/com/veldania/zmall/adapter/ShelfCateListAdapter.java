/*
 * Renders shelf categories as a column of centred labels with one row highlighted.
 * setSelectedPosition records the highlighted index. getItemView compares each row's position
 * against it to choose either the arrow background and selected state or a flat background colour.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.veldania.zmall.R;
import com.veldania.zmall.bean.Shelf;

import java.util.List;

public class ShelfCateListAdapter extends SimpleBaseAdapter {


    @InjectView(R.id.cate_name)
    TextView mCateName;

    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called. Setting it
     * does not notify, so callers must redraw the list themselves.
     */
    private int mSelectedPosition;

    public ShelfCateListAdapter(Context context, List<Shelf> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.fragment_shelf_cate_list_item;
    }


    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        ButterKnife.inject(this, convertView);

        Shelf shelf = (Shelf) data.get(position);

        mCateName.setText(shelf.getShelf_name());
        mCateName.setGravity(Gravity.CENTER);

        mCateName.setWidth(context.getResources().getDrawable(R.drawable.list_select).getMinimumWidth());

        if (position == mSelectedPosition) {
            mCateName.setBackgroundResource(R.drawable.brackground_whitearrow);
            mCateName.setSelected(true);
        } else {
            mCateName.setBackgroundColor(0xfff1f1f1);
            mCateName.setSelected(false);
        }

        return convertView;
    }
}
