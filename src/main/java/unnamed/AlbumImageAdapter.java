/*
 * Grid adapter that shows one image per path string in the album. It sizes each ImageView to the
 * activity's imageWidth and imageHeight and hands loading to the activity's imageLoader. The
 * ImageView is cached in each row's tag so recycled rows skip findViewById.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2349120.AlbumActivity;
import unnamed.R;

public final class AlbumImageAdapter extends BaseAdapter {

	private AlbumActivity activity;
	private Context context;
	private String[] paths;
	private LayoutInflater inflater;
	/**
	 * Holds only the ImageView bound most recently; getView reassigns it on each call.
	 */
	private ImageView currentImage;

	public AlbumImageAdapter(final AlbumActivity activity,
			final Context context, final String[] s) {
		super();
		this.activity = activity;
		this.context = context;
		this.paths = s;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return this.paths.length;
	}

	@Override
	public final Object getItem(final int position) {
		return this.paths[position];
	}

	@Override
	public final long getItemId(final int position) {
		// Every item reports id 0.
		return 0;
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		final String path = paths[position];
		View row = convertView;
		// An empty path gets no image and no tag. A recycled row is returned as it is, and a new
		// row is inflated otherwise.
		if (path.equals("")) {
			return row != null ? row : this.inflater.inflate(R.layout.grid_item2, null);
		}
		// Rows without a tag, such as those made for empty paths, are inflated again so the tag
		// lookup below always finds an ImageView.
		if (row == null || row.getTag() == null) {
			row = this.inflater.inflate(R.layout.grid_item2, null);
			this.currentImage = (ImageView) row.findViewById(R.id.ad_image);
			row.setTag(this.currentImage);
		} else {
			this.currentImage = (ImageView) row.getTag();
		}
		this.currentImage.getLayoutParams().width = this.activity.imageWidth;
		this.currentImage.getLayoutParams().height = this.activity.imageHeight;
		// The URL is built for the same width and height the view was just given, with
		// defaultImage passed to the loader.
		activity.imageLoader.display(
				context,
				DataLoader.getImageUrl(context, path,
						activity.imageWidth, activity.imageHeight), currentImage, activity.defaultImage,
				activity.imageWidth, activity.imageHeight, null, 0);
		return row;
	}

}
