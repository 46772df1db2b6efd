/*
 * Renders shelf entries as an image with a name. Each getItemView call rebinds the shared fields
 * to the row, writes the shelf name and starts a cached image load for the shelf image.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.ImageLoader;
import com.veldania.zmall.R;
import com.veldania.zmall.bean.Shelf;
import com.veldania.zmall.manager.ImageCacheManager;

import java.util.List;

public class ShelfCateListDetailAdapter extends SimpleBaseAdapter {


    @InjectView(R.id.cat_img)
    ImageView mCatImg;

    @InjectView(R.id.cate_name)
    TextView mCateName;

    /**
     * The list is raw, but getItemView casts each element to Shelf, so any other element fails
     * with ClassCastException when its row is drawn.
     */
    public ShelfCateListDetailAdapter(Context context, List data) {
        super(context, data);
    }


    @Override
    public int getItemResource() {
        return R.layout.fragment_shelf_cate_list_detail_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        ButterKnife.inject(this, convertView);
        Shelf shelf = (Shelf) data.get(position);
        mCateName.setText(shelf.getShelf_name());
        ImageCacheManager.getInstance()
                .getImage(shelf.getShelf_img(), ImageLoader.getImageListener(mCatImg, R.drawable.ic_default,
                        R.drawable.ic_default));

        return convertView;
    }


}
