/*
 * Turns a CommentResult into two-line rows and shows them in a list that fills this layout. Each
 * row's top line joins the commenter's name and time with two spaces, and the comment text goes
 * underneath.
 */
package cn.zhui.client2349120.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import cn.zhui.client2349120.BaseActivity;
import unnamed.ActionItem;
import unnamed.CommentResult;

/** The comments on an item: who and when over each comment's text. */
public class WeShopCommentListView extends LinearLayout {
    public WeShopCommentListView(Context context) {
        super(context);
    }

    public void setData(BaseActivity activity, ActionItem item, CommentResult result) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        // One map per comment, in result order. An empty result gives an empty list.
        for (CommentResult.Comment c : result.comments) {
            HashMap<String, String> row = new HashMap<String, String>();
            row.put("head", c.name + "  " + c.time);
            row.put("text", c.text);
            rows.add(row);
        }
        ListView list = new ListView(activity);
        // The keys "head" and "text" map onto text1 and text2 of the platform two-line row.
        list.setAdapter(new SimpleAdapter(activity, rows, android.R.layout.simple_list_item_2,
                new String[] { "head", "text" }, new int[] { android.R.id.text1, android.R.id.text2 }));
        // Each call adds a new ListView; lists from earlier calls stay in the layout.
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
