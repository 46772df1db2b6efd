/*
 * Lists Comment entries, showing the goods name and goods image for each. getItemView rebinds the
 * shared fields to the row in convertView, sets the name, then starts a cached image request that
 * uses ic_default as both placeholder and error image.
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
import com.veldania.zmall.bean.Comment;
import com.veldania.zmall.manager.ImageCacheManager;

import java.util.List;

public class WaitCommentListAdapter extends SimpleBaseAdapter {

    @InjectView(R.id.iv_comment_list)
    ImageView mIvComment;

    @InjectView(R.id.tv_comment_list_title)
    TextView mTvComment;

    public WaitCommentListAdapter(Context context, List<Comment> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.fragment_comment_list_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {

        ButterKnife.inject(this, convertView);

        // The cast requires every element of data to be a Comment.
        Comment info = (Comment) data.get(position);
        mTvComment.setText(info.getGd_name());
        ImageCacheManager.getInstance().getImage(info.getGd_img(),
                ImageLoader.getImageListener(mIvComment, R.drawable.ic_default, R.drawable.ic_default));

        return convertView;
    }
}
