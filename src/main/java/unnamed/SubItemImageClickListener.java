/*
 * Opens a sub-entry's thumbnail in ImageViewDialogActivity when tapped, passing its image URL as
 * the "SourceID" extra. The sub-entry is captured when the row is bound, so the tap shows that
 * row's image.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2349120.ImageViewDialogActivity;

final class SubItemImageClickListener implements View.OnClickListener {
    private ItemListAdapter adapter;
    private SubEntry subItem;

    SubItemImageClickListener(ItemListAdapter adapter, SubEntry subItem) {
        this.adapter = adapter;
        this.subItem = subItem;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, ImageViewDialogActivity.class);
        intent.putExtra("SourceID", this.subItem.imageUrl);
        this.adapter.activity.startActivity(intent);
    }
}
