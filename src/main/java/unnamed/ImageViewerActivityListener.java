/*
 * Dialog button listener that opens ImageViewerActivity from the stored activity and passes the
 * source id as the "SourceID" extra. It ignores both the dialog and the index of the pressed
 * button.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2349120.ImageViewerActivity;

final class ImageViewerActivityListener implements DialogInterface.OnClickListener {
	private String sourceId;
	private Activity activity;
	  
	ImageViewerActivityListener(Activity activity, String sourceId) {
	    this.activity = activity;
	    this.sourceId = sourceId;
	}
	  
	public void onClick(DialogInterface dialog, int which) {
		
	    Intent intent = new Intent(activity, ImageViewerActivity.class);
	    intent.putExtra("SourceID", this.sourceId);
	    activity.startActivity(intent);
	    
	}
	
}
