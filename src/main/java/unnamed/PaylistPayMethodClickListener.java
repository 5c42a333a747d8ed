/*
 * Starts payment for the tapped pay list row according to its method type. Type 1 runs a
 * PaylistPayTask only if PayServiceChecker.check passes. Type 2 first stores a processing wait
 * dialog on the activity, then runs one. Any other type is ignored. Each task gets the activity's
 * actionItem.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client2349120.PaylistActivity;

/**
 * Pay List Pay Method Listener
 *
 */
final class PaylistPayMethodClickListener implements View.OnClickListener {
  private int position;
  private PaylistPayMethodAdapter adapter;

  
  PaylistPayMethodClickListener(PaylistPayMethodAdapter object, int n) {
      adapter = object;
      position = n;
  }

  @Override
  public final void onClick(View view) {
	    // The position is bound when the row is built and indexes the shared payMethods list at
	    // tap time.
	    switch (((PaylistPayMethod)adapter.items.get(position)).type) {

		    case 1: {
    		    PayServiceChecker ciphertool = new PayServiceChecker(adapter.activity);
				    boolean proofed = ciphertool.check();

    		    if (proofed) {
    		        new PaylistPayTask(this.adapter.activity, adapter.activity.actionItem, this.adapter.context, ((PaylistPayMethod)adapter.items.get(this.position)).type).execute();
			    }

    		    break;
		    }
		    case 2: {
			      // Show progress
			      PaylistActivity.setWaitDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(R.string.processing_wait)));
			      new PaylistPayTask(this.adapter.activity, adapter.activity.actionItem, this.adapter.context, ((PaylistPayMethod)this.adapter.items.get(this.position)).type).execute();
			      break;
			    }
		    default: {
			      break;
	  		  }
	    }
  }
}
