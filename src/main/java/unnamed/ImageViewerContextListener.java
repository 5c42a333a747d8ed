/*
 * Starts ImageViewerActivity from a plain Context and puts the stored source id into the
 * "SourceID" extra. It ignores the pressed button index and the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2349120.ImageViewerActivity;

final class ImageViewerContextListener implements DialogInterface.OnClickListener {
	private Context context;
	private String sourceId;
	
	ImageViewerContextListener(Context context, String sourceId) {
	    this.context = context;
	    this.sourceId = sourceId;
	}
	  
	public void onClick(DialogInterface dialog, int which) {
	    Intent intent = new Intent(context, ImageViewerActivity.class);
	    intent.putExtra("SourceID", this.sourceId);
	    context.startActivity(intent);		
	}
}
