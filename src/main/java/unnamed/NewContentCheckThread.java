/*
 * Runs one new-content check on its own thread. It reads the last seen ID and the vibrate setting
 * from preferences, asks the server's new-check endpoint for items after that ID, and parses the
 * reply. On success it saves any newer ID, adds the new count to the receiver's static pending
 * counter, and posts a status-bar notification that opens AlarmAlert with the item details. Any
 * exception is only logged, so a failed check leaves the saved ID unchanged.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.zhui.client2349120.AlarmAlert;
import cn.zhui.client2349120.CheckAlarmReceiver;
import cn.zhui.client2349120.R;

/**
 * 定时检测一次新的内容
 */
public final class NewContentCheckThread extends Thread {
	
	private Context context;
	private CheckAlarmReceiver receiver;
	
	public NewContentCheckThread(CheckAlarmReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}
	
	public final void run() {
		
		try {
			
			DataLoader.log("CheckNewService", "Checking new content...");
			
			SharedPreferences settings = context.getSharedPreferences("cn.zhui.client2349120_preferences", Context.MODE_PRIVATE);
			boolean vibrate = settings.getBoolean("vibrate", false);
			
			
			// Defaults to "0" before any check has stored an ID.
			String lastID = settings.getString("lastID", "0");
			
			// 服务器上最新的最后ID
			String newLastID = "";
			
			int newCount = 0;
			
			String httpUrl = "";
			
			String httpResponse = "";
			
			// --- 读取处理 ---
			
				// 组合URL
				httpUrl = AppConfig.getBaseUrl(context, "");
				httpUrl = httpUrl + "/content/NewCheck." + AppConfig.extension + "?ZID=" + "0"
						+ "&LastID=" + lastID
						+ AppConfig.getCommonParams(context);
				
				httpResponse = HttpClient.request(context, 
						httpUrl,
						0,
						false, true);
				
				NewCheckResponse response = new NewCheckResponse(httpResponse);
				
				newLastID = response.lastId;
				
				// 记录弹出的推送
				NewContentInfo newContent = new NewContentInfo();
				
				newContent.newContent = response.newContent;
				// An empty ID maps to 0. A non-numeric ID throws NumberFormatException, which the
				// catch below logs, and then nothing is saved or notified.
				newContent.newLastId = newLastID.equals("") ? 0 : Long.parseLong(newLastID);
				// 新內容状态栏信息
				newContent.newContent = response.newContent;
				
				newContent.zhuiType = response.zhuiType;
				newContent.zhuiId = response.zhuiId;
				newContent.scId = response.scId;
				newContent.softId = response.softId;
				
				DataLoader.log("CheckNewService", "OK,LastID:" + newLastID + ",newCount:" + response.newCount);
			
			if (response.result.success) {
				// --- 弹出通知 ---
				
				if (!newLastID.equals("0") && !newLastID.equals("")) {
					// 保存最后ID
					SharedPreferences.Editor editor = settings.edit();
					// Only a non-empty, non-zero ID is saved, so a reply without one makes the
					// next check ask from the same point.
					editor.putString("lastID", newLastID);
					editor.commit();
					
					lastID = newLastID;
				}
				
				newCount = response.newCount;
								
				DataLoader.log("CheckNewService", "OK,LastID:" + lastID + ",newCount:" + newCount);
				
				if (newCount != 0) {
					
					// The static counter adds up across checks: counts of 2 and then 3 leave 5
					// pending.
					CheckAlarmReceiver.pendingCount += newCount;
					
					// 通知栏消息
					String tickerText = context.getString(R.string.app_name);
					long timeStamp = System.currentTimeMillis();
					String contentTitle = context.getString(R.string.CheckSettingNewScontTip) + context.getString(R.string.app_name) + context.getString(R.string.CheckSettingNewScontTip2);
					String contentText = response.newContent;
					
					// 跳转的Activity
					Intent notificationIntent = new Intent(context, AlarmAlert.class);
					Bundle bundle = new Bundle();
					bundle.putInt("SCID", newContent.scId);
					bundle.putInt("SoftID", newContent.softId);
					bundle.putLong("NewLastID", newContent.newLastId);
					bundle.putString("NewContent", newContent.newContent);
					bundle.putInt("ZhuiType", newContent.zhuiType);
					bundle.putInt("ZhuiID", newContent.zhuiId);
					notificationIntent.putExtras(bundle);
					// Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of an existing
					// pending intent, so tapping always opens the latest item. Newer Android
					// versions require the FLAG_IMMUTABLE flag.
					PendingIntent contentIntent = PendingIntent
							.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
					
					Notification notification = new Notification.Builder(context, CheckAlarmReceiver.CHANNEL).setSmallIcon(R.drawable.icon).setTicker(tickerText).setWhen(timeStamp).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent).build();

					// Sound is always added. Vibration is added only when the preference is on.
					notification.defaults |= Notification.DEFAULT_SOUND;// 声音
					if (vibrate) {
						notification.defaults |= Notification.DEFAULT_VIBRATE;// 震动
					}
					// 点击后自动清除通知
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					
					

					DataLoader.log("CheckNewService", "Ready notify:" + newCount);
					// The fixed id 1 makes each new notification replace the previous one instead
					// of stacking.
					receiver.notificationManager.notify(1, notification);
				}
			}
		} catch (Exception error) {
			DataLoader.log("CheckNewService", "error2:" + error.getMessage());
		}
		
	}
	
}
