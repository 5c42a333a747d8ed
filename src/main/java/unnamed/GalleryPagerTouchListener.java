/*
 * Touch listener that records, in the page layout's per-gallery flags at the host's index, whether
 * this gallery is being touched.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2349120.component.ModulePageLayout;

/**
 * Sets this gallery's pressed slot while a finger is down or moving, and clears it on up.
 */
final class GalleryPagerTouchListener implements View.OnTouchListener
{
	private GalleryPagerView host;

	/**
	 * The layout parameter is not stored; the flags are reached through host.owner instead.
	 */
	GalleryPagerTouchListener(GalleryPagerView host, final ModulePageLayout layout)
	{
		this.host = host;
	}

    @Override
    public boolean onTouch(View v, MotionEvent event) {

    	// Cancel and any other action leave the flag unchanged.
    	if (event.getAction() == MotionEvent.ACTION_DOWN
    			|| event.getAction() == MotionEvent.ACTION_MOVE)
        {
    		// Down and move both set the flag, so it stays true for the whole gesture until up.
    		ModulePageLayout.getPausedFlags(host.owner).set(host.index, true);
        }
        else if (event.getAction() == MotionEvent.ACTION_UP)
        {
        	ModulePageLayout.getPausedFlags(host.owner).set(host.index, false);
        }

        // Returning false lets the gallery still handle the touch itself.
        return false;
    }
}
