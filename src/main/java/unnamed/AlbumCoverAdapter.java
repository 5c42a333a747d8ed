/*
 * Supplies one list row per album group for the album cover screen. Each row shows a cover image
 * and the album name with a count, and a click on the row opens that album. Rows are reused
 * through a holder stored as the view tag. Each bind installs a fresh click listener tied to the
 * row's position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.WeShopAlbumCoverView;

import java.util.List;

public final class AlbumCoverAdapter extends BaseAdapter {
    /**
     * Cover view passed to each holder, and read by the click listener to get the album source.
     */
    final WeShopAlbumCoverView view;
    public List albums;
    public BaseActivity activity;

    public AlbumCoverAdapter(WeShopAlbumCoverView view, List albums, BaseActivity activity) {
        super();
        this.view = view;
        this.albums = albums;
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.albums.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.albums.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        AlbumGroup album = (AlbumGroup) this.albums.get(i);
        AlbumCoverHolder holder;
        View itemView;
        // A recycled view is reused only if it already carries a holder tag; otherwise a new row
        // is inflated without a parent and then tagged.
        if (view != null && view.getTag() != null) {
            holder = (AlbumCoverHolder) view.getTag();
            itemView = view;
        } else {
            holder = new AlbumCoverHolder(this.view);
            itemView = LayoutInflater.from(this.activity).inflate(R.layout.album_cover_list_item, null);
            holder.image = (ImageView) itemView.findViewById(R.id.album_cover_list_item_image);
            holder.title = (TextView) itemView.findViewById(R.id.album_cover_list_item_title);
            itemView.setTag(holder);
        }

        // the cover is the second entry of the album's image list
        if (album.imageUrls.size() > 1 && album.imageUrls.get(1) != null) {
            this.activity.imageLoader.display(this.activity, "" + album.imageUrls.get(1), holder.image, null, 0, 0, null, 5);
        } else {
            holder.image.setImageResource(R.drawable.album_cover_default);
        }

        // The count leaves out the cover entry, so an album with 4 image URLs shows "name(3)".
        holder.title.setText(album.name + "(" + (album.imageUrls.size() - 1) + ")");
        // Set on every bind, so a recycled row opens the album at its current position.
        itemView.setOnClickListener(new AlbumCoverClickListener(this, i));
        return itemView;
    }
}
