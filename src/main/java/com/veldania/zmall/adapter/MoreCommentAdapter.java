/*
 * Lists comments with the commenter's name, the posting time and the comment text, one Comments
 * object per row.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.veldania.zmall.R;
import com.veldania.zmall.bean.Comments;
import com.veldania.zmall.utils.TimeUtils;

import java.util.List;

public class MoreCommentAdapter extends SimpleBaseAdapter<Comments> {
    @InjectView(R.id.tv_comment_name2)
    TextView mTvName;
    @InjectView(R.id.tv_comment_time2)
    TextView mTvTime;
    @InjectView(R.id.tv_comment_des2)
    TextView mTvDes;

    public MoreCommentAdapter(Context context, List<Comments> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.adapter_more_comment;
    }

    /**
     * The fields are injected from this row before use. The creation time goes through
     * Long.valueOf and TimeUtils.long2string into year-month-day hour:minute form, with seconds
     * dropped.
     */
    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        ButterKnife.inject(this, convertView);
        Comments comments = data.get(position);
        mTvName.setText(comments.getUsername());

        String time=TimeUtils.long2string(Long.valueOf(comments.getCreate_time()),"yyyy-MM-dd HH:mm");
        mTvTime.setText(time);
        mTvDes.setText(comments.getContent());
        return convertView;
    }

}
