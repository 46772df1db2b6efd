/*
 * Wires a RecentListAdapter to one search-history row. inject assigns the name text and the delete
 * button to the adapter's fields and routes the button's clicks to the adapter's delete method,
 * while reset only clears the two fields.
 */
package com.veldania.zmall.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class RecentListAdapter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RecentListAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cate_name, "field 'mCateName'");
      target.mCateName = (TextView) view;
    view = finder.findRequiredView(source, R.id.imageButton, "field 'mImageButton' and method 'delete'");
      target.mImageButton = (ImageButton) view;
    // The listener captures target, so clicks keep calling delete on the same adapter even after
    // reset.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
            target.delete(p0);
        }
      });
  }

  public static void reset(RecentListAdapter target) {
      target.mCateName = null;
      target.mImageButton = null;
  }
}
