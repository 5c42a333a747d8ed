/*
 * Opens the entry's banner image in ImageViewDialogActivity when tapped. The image URL goes in the
 * "SourceID" extra and was captured with the entry when the row was bound.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2349120.ImageViewDialogActivity;

final class ItemImageClickListener implements View.OnClickListener {
    private ItemListAdapter adapter;
    private ListEntry item;

    ItemImageClickListener(ItemListAdapter adapter, ListEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, ImageViewDialogActivity.class);
        intent.putExtra("SourceID", this.item.imageUrl);
        this.adapter.activity.startActivity(intent);
    }
}
