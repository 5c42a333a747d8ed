/*
 * Holds a share row's icon and label views, kept in the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2349120.ShareActivity;

public final class ShareItemHolder {

	ImageView icon;
	TextView label;

	ShareItemHolder(ShareActivity activity) {
		super();
	}

}
