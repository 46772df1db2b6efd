/*
 * Renders one comment per row for a single goods item: the reviewer name, content, SKU info and
 * time, a star rating drawn on five check boxes, and the seller reply when it has content. A
 * "more" link is shown when the reply reports further entries; it opens MoreReplyFragment with a
 * URL built from the goods id and the comment id. getItemView rebinds the shared view fields to
 * the given row and fills them. It then calls setStars, which clears every box through initCheck
 * before checking the ones the score calls for.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.veldania.zmall.R;
import com.veldania.zmall.bean.Comments;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.CommonActivity;
import com.veldania.zmall.ui.fragment.comment.MoreReplyFragment;
import com.veldania.zmall.utils.TimeUtils;

import java.util.List;

public class CommentAdapter extends SimpleBaseAdapter<Comments> {

    @InjectView(R.id.tv_comment_name)
    TextView mTvName;
    @InjectView(R.id.tv_comment_des)
    TextView mTvDes;
    @InjectView(R.id.tv_comment_sku_info)
    TextView mTvInfo;
    @InjectView(R.id.tv_comment_more)
    TextView mTvMore;
    @InjectView(R.id.tv_comment_time)
    TextView mTvTime;
    @InjectView(R.id.tv_comment_name2)
    TextView mTvName2;
    @InjectView(R.id.ll_comment_reply)
    LinearLayout mLlReply;
    @InjectView(R.id.tv_comment_des2)
    TextView mTvDes2;
    @InjectView(R.id.tv_comment_time2)
    TextView mTvTime2;

    @InjectView(R.id.cb_comment1)
    CheckBox mCb1;
    @InjectView(R.id.cb_comment2)
    CheckBox mCb2;
    @InjectView(R.id.cb_comment3)
    CheckBox mCb3;
    @InjectView(R.id.cb_comment4)
    CheckBox mCb4;
    @InjectView(R.id.cb_comment5)
    CheckBox mCb5;
    /**
     * This goods id is fixed for the whole list and is the first argument formatted into the
     * more-replies URL.
     */
    String gdId;


    public CommentAdapter(Context context, List<Comments> data, String gdId) {
        super(context, data);
        this.gdId = gdId;
    }

    @Override
    public int getItemResource() {
        return R.layout.fragment_comment_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        // The fields are shared by every row, so they are rebound to this convertView before
        // anything is set.
        ButterKnife.inject(this, convertView);
        final Comments comments = data.get(position);
        mTvName.setText(comments.getUsername());
        mTvDes.setText(comments.getContent());
        mTvInfo.setText(comments.getSku_info());
        String time = TimeUtils.long2string(Long.valueOf(comments.getCreate_time()), "yyyy-MM-dd HH:mm");
        mTvTime.setText(time);
        setStars(comments.getScore());
        // getReply() must be non-null for every comment. A reply whose content is null or empty
        // hides the block. Both branches set the visibility, so the row never keeps whatever reply
        // state its view last showed.
        if (comments.getReply().getContent() != null && !comments.getReply().getContent().equals("")) {
            mLlReply.setVisibility(View.VISIBLE);
            mTvDes2.setText(comments.getReply().getContent());
            mTvName2.setText(comments.getReply().getUsername());
            String replyTime = TimeUtils.long2string(Long.valueOf(comments.getReply().getCreate_time()), "yyyy-MM-dd HH:mm");
            mTvTime2.setText(replyTime);
        } else {
            mLlReply.setVisibility(View.GONE);
        }
        // Only has_more equal to 1 shows the link and sets a listener for it; any other value
        // hides the link.
        if (comments.getReply().getHas_more() == 1) {
            mTvMore.setVisibility(View.VISIBLE);
            mTvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // String.format fills the URL template with gdId first and the comment id
                    // second. The whole comment is also passed along so the reply screen can show
                    // it.
                    intent.putExtra("url", String.format(UrlConfig.API_MORE_COMMENT, gdId, comments.getComment_id()));
                    intent.putExtra("comments", comments);
                    CommonActivity.launch(context, "商品评价", MoreReplyFragment.class, intent);
                }
            });
        } else {
            mTvMore.setVisibility(View.GONE);
        }
        return convertView;
    }


    private void setStars(String stars) {
        initCheck();
        // Cases have no break until "1", so a score of "3" enters at case "3" and checks mCb3,
        // mCb2 and mCb1, while "5" checks all five. Any other value, such as "0" or "4.5", matches
        // no case and leaves every box unchecked. A null score would throw at the switch.
        switch (stars) {
            case "5":
                mCb5.setChecked(true);
            case "4":
                mCb4.setChecked(true);
            case "3":
                mCb3.setChecked(true);
            case "2":
                mCb2.setChecked(true);
            case "1":
                mCb1.setChecked(true);
                break;
        }
    }

    /**
     * All five boxes are unchecked first, so stars checked for an earlier comment in the same
     * views are cleared before the new score is applied.
     */
    private void initCheck() {
        mCb5.setChecked(false);
        mCb4.setChecked(false);
        mCb3.setChecked(false);
        mCb2.setChecked(false);
        mCb1.setChecked(false);
    }

}
