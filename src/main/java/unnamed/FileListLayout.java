/*
 * Inflates the file list layout into itself and gives its ListView to the activity. It then
 * refreshes and loads the root directory "/". listView is assigned before refresh and
 * loadDirectory run.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client2349120.FileListActivity;
import unnamed.R;

import java.io.File;

public final class FileListLayout extends RelativeLayout {

	public FileListLayout(final FileListActivity activity,
			final Context context) {
		super(context);
		inflate(context, R.layout.filelist_layout, this);
		activity.listView = (ListView) findViewById(R.id.file_list_view);
		activity.refresh(null, null);
		// The first listing shown is always the filesystem root.
		FileListActivity.loadDirectory(activity, "/", new File("/").listFiles());
	}

}
