/*
 * Handles a tap on a pay method row by switching on that method's type. Type 1 starts a PayTask
 * only when PayServiceChecker.check passes. Type 2 first stores a processing wait dialog on the
 * activity, then starts a PayTask. Other types do nothing. Each task gets the activity's tid list
 * and tid.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client2349120.WeShopPayActivity;

/**
 * Pay Method Listener
 *
 */
final class PayMethodClickListener implements View.OnClickListener {
  private int position;
  private PayMethodAdapter adapter;

  
  PayMethodClickListener(PayMethodAdapter object, int n) {
      adapter = object;
      position = n;
  }

  @Override
  public final void onClick(View view) {
	    // position is fixed when the row is built, so at tap time it must still index the same
	    // item in the shared list.
	    switch (((PayMethod)adapter.items.get(position)).type) {

		    case 1: {
    		    PayServiceChecker ciphertool = new PayServiceChecker(adapter.activity);
				    boolean proofed = ciphertool.check();

				    if (proofed) {
				        new PayTask(this.adapter.activity, WeShopPayActivity.getTids(adapter.activity), WeShopPayActivity.getTid(adapter.activity), 
					                  this.adapter.context, ((PayMethod)adapter.items.get(this.position)).type).execute();
			    }
		    
			    break;
		    }
		    case 2: {
			      // Show progress
			      WeShopPayActivity.setWaitDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(R.string.processing_wait)));
			      new PayTask(this.adapter.activity, WeShopPayActivity.getTids(adapter.activity), WeShopPayActivity.getTid(adapter.activity), 
			    		  this.adapter.context, ((PayMethod)this.adapter.items.get(this.position)).type).execute();
			      break;
		    }
		    default: {
			      break;
		    }
	    }
  }
}
