/*
 * Shows one review as a list header above a paged list of its replies. The first-page URL and the
 * review itself come from the host activity's intent in onCreate, so both are ready before
 * onViewCreated builds the header and starts loading. Each page request appends the page number to
 * that URL.
 */
package com.veldania.zmall.ui.fragment.comment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.veldania.zmall.R;
import com.veldania.zmall.adapter.MoreCommentAdapter;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.bean.Comments;
import com.veldania.zmall.bean.CommentsList;
import com.veldania.zmall.ui.fragment.BasePageListFragment;
import com.veldania.zmall.utils.TimeUtils;

public class MoreReplyFragment extends BasePageListFragment<CommentsList> {

    public static final String ARG_URL = "url";
    public static final String ARG_COMMENTS = "comments";
    //需要加载的第一页的URL
    private String url;
    private Comments comments;
    private CheckBox cb5;
    private CheckBox cb4;
    private CheckBox cb3;
    private CheckBox cb2;
    private CheckBox cb1;

    public static MoreReplyFragment newInstance() {
        MoreReplyFragment fragment = new MoreReplyFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here rather than in onViewCreated because initHeader dereferences comments at once;
        // the "comments" extra must be present in the intent.
        url = getActivity().getIntent().getStringExtra(ARG_URL);
        comments = (Comments) getActivity().getIntent().getSerializableExtra(ARG_COMMENTS);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHeader();
        loadFirstPage();
    }

    private void initHeader() {
        View headerView = View.inflate(context, R.layout.fragment_comment_item, null);
        TextView tv_name = (TextView) headerView.findViewById(R.id.tv_comment_name);
        cb1 = (CheckBox) headerView.findViewById(R.id.cb_comment1);
        cb2 = (CheckBox) headerView.findViewById(R.id.cb_comment2);
        cb3 = (CheckBox) headerView.findViewById(R.id.cb_comment3);
        cb4 = (CheckBox) headerView.findViewById(R.id.cb_comment4);
        cb5 = (CheckBox) headerView.findViewById(R.id.cb_comment5);
        TextView tv_time = (TextView) headerView.findViewById(R.id.tv_comment_time);
        TextView tv_content = (TextView) headerView.findViewById(R.id.tv_comment_des);
        TextView tv_info = (TextView) headerView.findViewById(R.id.tv_comment_sku_info);
        tv_name.setText(comments.getUsername());
        tv_content.setText(comments.getContent());
        tv_info.setText(comments.getSku_info());
        // create_time must be a decimal number that Long.valueOf accepts, or a
        // NumberFormatException is thrown; TimeUtils turns it into year-month-day hour:minute
        // text.
        String format = TimeUtils.long2string(Long.valueOf(comments.getCreate_time()), "yyyy-MM-dd HH:mm");
        tv_time.setText(format);
        setStars(comments.getScore());

        // Replies are drawn without separators, and the review becomes the list's first row, so
        // list positions are shifted by one.
        mListView.setDividerHeight(0);
        mListView.addHeaderView(headerView);
    }

    /**
     * Cases fall through with no break: a score of "3" checks cb3, then cb2 and cb1, showing three
     * stars. Scores outside "1"–"5" check nothing, and a null score throws because switching on a
     * String calls its hashCode.
     */
    private void setStars(String score) {
        switch (score) {
            case "5":
                cb5.setChecked(true);
            case "4":
                cb4.setChecked(true);
            case "3":
                cb3.setChecked(true);
            case "2":
                cb2.setChecked(true);
            case "1":
                cb1.setChecked(true);
        }
    }

    @Override
    protected SimpleBaseAdapter newAdapter() {
        return new MoreCommentAdapter(context, items);
    }

    @Override
    protected void processData(CommentsList data) {
        items = data.getBody();
    }

    @Override
    protected String getUrl(int page) {
        // The stored URL must already carry a query string; for example, a URL ending in ?id=9
        // with page 2 becomes one ending in ?id=9&pno=2.
        return url + "&pno=" + page;
    }

    @Override
    protected Class getResponseDataClass() {
        return CommentsList.class;
    }

    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
    }

}
