/*
 * Sends a web page link to WeChat from a background thread. It builds a WXWebpageObject message
 * with title and description, and adds a thumbnail fetched from the image URL when one is given.
 * The request then goes to the shared wxApi. Any failure is printed, and the task always returns
 * false.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.zhui.client2349120.MyApplication;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.InputStream;
import java.net.URL;

public final class WxWebpageTask extends AsyncTask
{
	private String imageUrl;
	private String webpageUrl;
	private String description;
	private String title;
	private boolean toTimeline;
	
	public WxWebpageTask(String imageUrl, String webpageUrl, String description, String title, boolean toTimeline)
	{
		super();
		
		this.imageUrl = imageUrl;
		this.webpageUrl = webpageUrl;
		this.description = description;
		this.title = title;
		this.toTimeline = toTimeline;
	}
	
	@Override
	protected final Object doInBackground(Object... params)
	{
		try
		{
			WXWebpageObject object = new WXWebpageObject();
			object.webpageUrl = this.webpageUrl;
			WXMediaMessage message = new WXMediaMessage(object);
			message.title = this.title;
			message.description = this.description;
			
			if (this.imageUrl != null && !this.imageUrl.equals(""))
			{
				// 缩放图片; without a thumbnail the page is shared all the same
				try
				{
					InputStream in = new URL(this.imageUrl).openStream();
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// The image is scaled to exactly 100 by 100 whatever its aspect ratio. The
					// original is recycled only when scaling returned a different bitmap object.
					Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
					if (thumb != bitmap)
						bitmap.recycle();
					message.thumbData = DisplayUtils.compressBitmap(thumb, true);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The transaction is "webpage" followed by the current time in milliseconds.
			req.transaction = "webpage" == null ? String.valueOf(System.currentTimeMillis()) : "webpage" + System.currentTimeMillis();
			req.message = message;
			// 1 = timeline, 0 = session
			req.scene = this.toTimeline ? 1 : 0;

			// wxApi must be set before this runs, or the call ends in the outer catch.
			MyApplication.wxApi.sendReq(req);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return false;
	}

}
