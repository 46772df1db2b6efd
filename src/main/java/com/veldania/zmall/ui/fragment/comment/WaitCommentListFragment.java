/*
 * Lists the signed-in user's items still waiting for a review and opens the review form for the
 * tapped one. The list reloads from its first page on every resume while logged in, so it is
 * fetched again when the user comes back from MyCommentFragment. A tap passes the item's id under
 * the same "item_id" key that MyCommentFragment reads from its intent.
 */
package com.veldania.zmall.ui.fragment.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.veldania.zmall.R;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.adapter.WaitCommentListAdapter;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.Comment;
import com.veldania.zmall.bean.CommentList;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.CommonActivity;
import com.veldania.zmall.ui.fragment.BasePageListFragment;

public class WaitCommentListFragment extends BasePageListFragment<CommentList> {
    public static final String ITEM_ID = "item_id";
    private UserInfo uinfo;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCanRefreshAndLoadMore(true, true);
        uinfo = AppControler.getContext().getUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When no user is logged in, the first page is not requested on resume.
        if (AppControler.getContext().isLogin(context)) {
            loadFirstPage();
        }
    }

    @Override
    protected SimpleBaseAdapter newAdapter() {
        return new WaitCommentListAdapter(getActivity(), items);
    }

    @Override
    protected void processData(CommentList data) {
        items = data.getBody();
    }

    @Override
    protected String getUrl(int page) {
        return String.format(UrlConfig.API_COMMENT, mPage);
    }

    @Override
    protected Class getResponseDataClass() {
        return CommentList.class;
    }

    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
        // No header is added to this list, so the tapped position indexes the adapter directly.
        Comment item = (Comment) getAdapter().getItem(position);
        String item_id = item.getItem_id();
        Intent intent = new Intent();
        intent.putExtra(ITEM_ID, item_id);
        CommonActivity.launch(context, "商品评价", MyCommentFragment.class, intent);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_store_list;
    }

    @Override
    protected int[] getEmptyDataTip() {
        // Pairs the message shown for an empty list with its image.
        return new int[]{R.string.no_data_waitcomment_tip, R.drawable.no_data_tip};
    }
}
