/*
 * Adapter that fills each row of the file browser list. Row 0 is always the parent-directory
 * entry. Every other row takes its path from the activity's file path list and shows either a
 * folder icon or a file icon with its modified time and size. Each filled row gets its own touch
 * and click listeners bound to its position, and rows are shaded in alternating colors.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2349120.FileListActivity;
import cn.zhui.client2349120.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 文件浏览器 显示列表适配器
 * @see FileListActivity
 */
public final class FileListAdapter extends BaseAdapter {
	
	final FileListActivity activity;
	private int rowLayoutId;
	private LayoutInflater inflater;
	/**
	 * Holds the row items. Each entry is cast to String, and only its null-ness decides whether
	 * the row is filled.
	 */
	private ArrayList items;
	
	public FileListAdapter(FileListActivity activity, Context context, ArrayList items) {
		this.activity = activity;
		this.items = items;
		rowLayoutId = R.layout.filerow;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public final Object getItem(int position) {
		return items.get(position);
	}
	
	public final long getItemId(int position) {
		// The id is the position itself, so ids do not stay fixed when the list changes.
		return position;
	}
	
	public final int getCount() {
		return items.size();
	}
	
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		
		if (convertView == null) {
			// Passing parent with false applies the parent's layout params without adding the row
			// to it, which the ListView does itself.
			view = inflater.inflate(rowLayoutId, parent, false);
		} else {
			view = convertView;
		}
		
		// 每项数据
		if ((String) items.get(position) != null) {
			
			// Odd positions are gray and even ones white. Both branches set a color, so recycled
			// rows never keep an old shade.
			if (position % 2 == 1) {
				view.setBackgroundColor(view.getResources().getColor(R.color.tableRowBackgroundGray));
			} else {
				view.setBackgroundColor(view.getResources().getColor(R.color.tableRowBackgroundWhite));
			}
			
			view.setOnTouchListener(new FileItemTouchListener(this, position));
			
			TextView UpdateTitle = (TextView) view.findViewById(R.id.labelUpdateTitle);
			UpdateTitle.setVisibility(View.VISIBLE);
			File file = null;
			// Position 0 is the parent-directory row. Other positions read their path from the
			// activity's file path list, not from items, so the two lists must line up index for
			// index.
			if (position > 0) {
				file = new File((String) FileListActivity.getFilePaths(activity).get(position));
				if(file.isDirectory()) {
					((ImageView) view.findViewById(R.id.ImageWap)).setImageDrawable(view.getResources().getDrawable(R.drawable.FileIconFolder));
					((TextView) view.findViewById(R.id.labelStateItem)).setVisibility(View.GONE);
				} else {
					((ImageView) view.findViewById(R.id.ImageWap)).setImageDrawable(view.getResources().getDrawable(R.drawable.FileIconText));
					TextView lastModified = ((TextView) view.findViewById(R.id.labelStateItem));
					Date date = new Date(file.lastModified());						
					Calendar calendar = Calendar.getInstance();  
					calendar.setTime(date);
					// 最后修改时间（月份从0开始）
					String lastModifyText = String.format("%1$4d-%2$02d-%3$02d %4$02d:%5$02d",
							   calendar.get(Calendar.YEAR),
							   calendar.get(Calendar.MONTH) + 1,
							   calendar.get(Calendar.DAY_OF_MONTH),
							   calendar.get(Calendar.HOUR_OF_DAY),
							   calendar.get(Calendar.MINUTE));
					// 文件大小
					long fileLength = file.length();
					// Sizes are truncated by integer division: 1536 bytes shows as 1KB and
					// 3,000,000 bytes as 2MB.
					String fileSizeText = (fileLength < 1024) ? String.format("%d字节",fileLength) 
							: (fileLength >= 1024 && fileLength < 1024*1024) ? String.format("%dKB",fileLength / 1024)
							: (fileLength >= 1024*1024) ? String.format("%dMB",fileLength / 1024 / 1024)
							: "";
					lastModified.setText(lastModifyText + "    " + fileSizeText);
					lastModified.setVisibility(View.VISIBLE);
				}
				// 文件名称
				UpdateTitle.setText(file.getName());				
			} else {
				((ImageView) view.findViewById(R.id.ImageWap)).setImageDrawable(view.getResources().getDrawable(R.drawable.FileIconParent));
				UpdateTitle.setText(R.string.FileListParentTitle);
				((TextView) view.findViewById(R.id.labelStateItem)).setVisibility(View.GONE);
			}
			
			// 2行显示
			UpdateTitle.setMinLines(2);
			// Hidden on every filled row because the shared row layout is also used for other
			// lists.
			view.findViewById(R.id.imgResult).setVisibility(View.GONE);

			// 点击事件
			view.setOnClickListener(new FileItemClickListener(this, position));
		}
		
		return view;
	}
	
}
