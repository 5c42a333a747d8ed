/*
 * Turns an ActionItem into app behaviour: it picks a background task or builds an Intent, then
 * starts an activity, a dialer or a browser view. Everything goes through dispatchAction. It
 * checks asyncType first, then type. Each case either hands the item to a task and returns, or
 * sets the Intent i and breaks to a shared tail that adds extras, sets flags and starts it. The
 * public entry points differ only in paramAddition and requestCode. runActionWithProgress also
 * shows an upload spinner for type 4. The static handler is shared by postAction.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.ImageViewerActivity;
import cn.zhui.client2349120.MyApplication;
import cn.zhui.client2349120.PaylistActivity;
import unnamed.R;
import cn.zhui.client2349120.WeShopArgueActivity;

import com.google.zxing.client.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * this class is responsible for dispatching an action to the corresponding
 * handler.
 * 
 */
public final class ActionDispatcher {

	/**
	 * new Handler() binds to the Looper of the thread that first initializes this class, so every
	 * runnable from postAction runs on that thread.
	 */
	static Handler handler = new Handler();

	/**
	 * dispatch the action
	 * 
	 * @param a
	 *            the action
	 * @param paramAddition
	 *            extra parameter
	 * @param requestCode
	 *            0 starts the activity, 1 starts it for a result
	 * @param originalItem
	 *            the choice item that launched this action
	 */
	private static void dispatchAction(final Context context, final ActionItem a,
			final String paramAddition, final int requestCode,
			final ChoiceDialog originalItem) {

		// A positive asyncType wins over type: the item goes to PageLoadTask and the type switch
		// is never reached.
		if (a.asyncType > 0) {
			final PageLoadTask pageLoadTask = new PageLoadTask(context, a,
					paramAddition, requestCode, originalItem, null, null);
			pageLoadTask.execute();
		} else {
			Intent i = null;
			boolean passActionInfo = false;
			// Cases that end in return never reach the Intent tail below. Cases that end in break
			// fall through to it, and a case that leaves i null (16 and the default) starts
			// nothing.
			switch (a.type) {
			case 1:
				new HtmlPageLoadTask(context, a, paramAddition, requestCode,
						originalItem, null, null).execute();
				return;
			case 2:
				new HtmlPageLoadTask(context, a, paramAddition, requestCode,
						originalItem, null, null).execute();
				return;
			case 3:
			case 301:
				new HtmlPageLoadTask(context, a, paramAddition, requestCode,
						originalItem, null, null).execute();
				return;
			case 10:
				i = new Intent(context, BaseActivity.class);
				passActionInfo = true;
				break;
			case 11:
				i = new Intent(context, ImageViewerActivity.class);
				passActionInfo = true;
				break;
			case 14: {
				// replace strips every occurrence, so "&PackageID=a.b.c" gives the package name
				// "a.b.c" used to find a launcher activity.
				final String appID = a.actionParam.replace("&PackageID=", "");
				final Intent mainIntent = new Intent("android.intent.action.MAIN",
						null);
				mainIntent.addCategory("android.intent.category.LAUNCHER");
				DataLoader.log("CheckNewService", appID);

				final List<ResolveInfo> packages = context.getPackageManager()
						.queryIntentActivities(mainIntent, 0);
				String CurActivity = "";

				// The loop body always leaves on its first pass, through one of the two breaks.
				while (true) {
					int RInum;
					// Scans all launcher activities. The first whose package equals appID supplies
					// the class name for an explicit Intent.
					for (RInum = 0; RInum < packages.size(); RInum++) {
						DataLoader.log("CheckNewService",
								packages.get(RInum).activityInfo.packageName);
						if (!packages.get(RInum).activityInfo.packageName
								.equals(appID))
							continue;
						CurActivity = packages.get(RInum).activityInfo.name;
						break;
					}

					// the package has no launcher activity installed
					if (CurActivity.equals("")) {
						i = new Intent(context, BaseActivity.class);
						passActionInfo = true;
						break;
					}

					i = new Intent();
					i.setClassName(appID, CurActivity);
					break;
				}
				break;
			}
			case 15: {
				i = new Intent(context, PaylistActivity.class);
				final Bundle b = new Bundle();
				// The ActionItem put here is later replaced under the same key by the copy that
				// carries paramAddition, because passActionInfo is true.
				b.putSerializable("ActionItem", a);
				i.putExtras(b);
				passActionInfo = true;
				break;
			}
			case 16:
				break;
			case 100: {
				// sourceId is treated as the phone number, and ACTION_DIAL only opens the dialer
				// with it filled in.
				Uri uri = Uri.parse("tel:" + a.sourceId);
				i = new Intent(Intent.ACTION_DIAL, uri);
				break;
			}
			case 101:
			case 102: {
				i = new Intent();
				i.setAction("android.intent.action.VIEW");
				// sourceId is parsed as a URI and shown by whatever app handles ACTION_VIEW for
				// it.
				final Uri url = Uri.parse(a.sourceId);
				i.setData(url);
				break;
			}
			case 103: {
				i = new Intent(context, CaptureActivity.class);
				final Bundle b = new Bundle();
				b.putSerializable("ActionItem", a);
				i.putExtras(b);
				passActionInfo = true;
				break;
			}
			case 104:
			case 105: {
				// When wxApi exists but the app is missing, a message is posted instead. This cast
				// needs context to be an Activity. If wxApi is null, the task still runs.
				if (MyApplication.wxApi != null
						&& !MyApplication.wxApi.isWXAppInstalled()) {
					postAction((Activity) context,
							context.getString(R.string.wechat_not_installed), null);
					return;
				}
				// The fifth argument is true only for type 105, so types 104 and 105 differ only
				// in that flag.
				new WxWebpageTask(a.imageUrl, a.sourceId, a.description,
						a.title, a.type == 105).execute();
				return;
			}
			case 202:
				new PageOpenTask(context, a, requestCode, originalItem, null,
						null).execute();
				return;
			case 210:
				new PageOpenTask(context, a, requestCode, originalItem, null,
						null).execute();
				return;
			case 220:
				new PageOpenTask(context, a, requestCode, originalItem, null,
						null).execute();
				return;
			case 230:
				new PageOpenTask(context, a, requestCode, originalItem, null,
						null).execute();
				return;
			case 231:
				// Types 231, 235 and 237 use the short PageOpenTask constructor with no
				// requestCode or originalItem.
				new PageOpenTask(context, a).execute();
				return;
			case 232:
				new PageOpenTask(context, a, requestCode, originalItem, null,
						null).execute();
				return;
			case 233:
				new PageOpenTask(context, a, requestCode, originalItem, null,
						null).execute();
				return;
			case 234: {
				// Started for a result, whatever requestCode is, when the context is an Activity;
				// any other context starts it in a new task.
				final Intent it = new Intent(context, BaseActivity.class);
				it.putExtra("ActionItem", a);
				if (context instanceof Activity) {
					((Activity) context).startActivityForResult(it, 60235);
				} else {
					context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
				return;
			}
			case 235:
				new PageOpenTask(context, a).execute();
				return;
			case 237:
				new PageOpenTask(context, a).execute();
				return;
			case 238:
				// Type 238 always passes requestCode 0 and no originalItem, whatever the caller
				// supplied.
				new PageOpenTask(context, a, 0, null, null, null).execute();
				return;
			case 240:
				new PageOpenTask(context, a, requestCode, originalItem, null,
						null).execute();
				return;
			case 241:
				new PageOpenTask(context, a, requestCode, originalItem, null,
						null).execute();
				return;
			case 244:
			case 245:
				// Types 244 and 245 leave passActionInfo false, so the tail gives this Intent
				// FLAG_ACTIVITY_NEW_TASK.
				i = new Intent(context, WeShopArgueActivity.class);
				i.putExtra("ActionItem", a);
				break;
			case 250:
				new PageOpenTask(context, a, requestCode, originalItem, null,
						null).execute();
				return;
			case 200008:
				// Type 200008 goes to CommentLoadTask with the same arguments the page tasks
				// receive.
				new CommentLoadTask(context, a, requestCode, originalItem,
						null, null).execute();
				return;
			default:
				break;
			}

			if (i != null) {
				// InnerItem is attached to every Intent that reaches the tail, including null when
				// no choice item exists.
				i.putExtra("InnerItem", originalItem);
				if (passActionInfo) {
					// The copy gets paramAddition appended, while the ActionParam extra keeps the
					// raw value. For example, actionParam "id=5" with paramAddition "&p=2" passes
					// "id=5&p=2" in ActionItem and "id=5" in ActionParam.
					final ActionItem toBePassed = a.copy();
					toBePassed.actionParam = a.actionParam + paramAddition;
					i.putExtra("ActionItem", toBePassed);
					i.putExtra("ZID", a.zid);
					i.putExtra("ActionID", a.actionId);
					i.putExtra("SourceID", a.sourceId);
					i.putExtra("ActionParam", a.actionParam);
					if (!a.keepHistory) {
						// setFlags replaces any flags already on the Intent rather than adding to
						// them.
						i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}

					final boolean autoClose = a.autoClose;
				} else {
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				// requestCode 0 starts the activity plainly. 1 starts it for result 60234 and
				// needs an Activity context. Any other value starts nothing.
				if (requestCode == 0) {
					context.startActivity(i);
				} else if (requestCode == 1) {
					((Activity) context).startActivityForResult(i, 60234);
				}
			}
		}
	}

	/**
	 * run an action from an activity.
	 * 
	 * @param host
	 *            the host activity
	 * @param a
	 *            the action to run
	 * @param originalItem
	 *            the choice item that this action belongs to
	 * @return 0
	 */
	public static int runAction(final Activity host, final ActionItem a,
			final ChoiceDialog originalItem) {
		// Forwards with no extra parameter and no files, so intent-type actions are started for a
		// result.
		return runActionWithProgress(host, a, "", null, originalItem);
	}

	/**
	 * this is a wrapper for convenience. run an action with no host activity
	 * 
	 * @return 0
	 */
	public static int runActionFromContext(Context context, final ActionItem a,
			final ChoiceDialog originalItem) {
		// Uses requestCode 0, so nothing is started for a result and type 4 gets no progress box.
		dispatchAction(context, a, "", 0, originalItem);
		return 0;
	}

	/**
	 * extended version with progress box. a progress box will appear for
	 * action type 4
	 * 
	 * @return 0
	 */
	public static int runActionWithProgress(final Activity host,
			final ActionItem a, final String paramAddition,
			final FileUploadPart[] fileNameExtra, final ChoiceDialog originalItem) {
		// Every type except 4 goes straight to dispatchAction with requestCode 1.
		if (a.type != 4) {
			dispatchAction(host, a, paramAddition, 1, originalItem);
		} else if (a.type == 4) {
			// The spinner is cancelable by back or an outside touch. It is passed to DialogHolder
			// along with the files and the action.
			final ProgressDialog Loading = new ProgressDialog(host);
			Loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			Loading.setMessage(host
					.getString(R.string.processing_upload_request));
			Loading.setCancelable(true);
			Loading.setCanceledOnTouchOutside(true);
			Loading.show();
			new DialogHolder(fileNameExtra, host, a, paramAddition,
					originalItem, Loading).start();
		}
		return 0;
	}

	/**
	 * to show an action chooser to let user choose an action
	 * 
	 * @param host
	 *            the hosting activity
	 * @param actions
	 *            the list of actions
	 * @param originalItem
	 *            the choice item that this action belongs to
	 */
	public static void showActionChooser(final Activity host,
			final ArrayList actions, final ChoiceDialog originalItem) {
		showActionChooser(host, actions, originalItem, host.getString(R.string.action_chooser_title));
	}

	/** The chooser under the given title (a failed status's message). */
	public static void showActionChooser(final Activity host,
			final ArrayList actions, final ChoiceDialog originalItem, String title) {
		// One slot more than the actions, for the trailing cancel entry. For example, 3 actions
		// give 4 entries, and index 3 is the cancel text. Each element of actions must be an
		// ActionItem, or the cast throws ClassCastException.
		CharSequence LD[] = new CharSequence[actions.size() + 1];
		for (int kx = 0; kx < actions.size(); kx++) {
			LD[kx] = ((ActionItem) actions.get(kx)).title;
		}
		LD[LD.length - 1] = host.getString(R.string.cancel);
		final AlertDialog.Builder builder = new AlertDialog.Builder(host);
		builder.setTitle(title);
		builder.setItems(LD, new ChoiceListener(LD, host, actions,
				originalItem));
		// Any exception from creating or showing the dialog is swallowed, so no chooser appears
		// and nothing is reported.
		try {
			builder.create().show();
		} catch (Exception e) {
		}
	}

	/**
	 * to load an action by its id
	 */
	public static void loadItemById(final Activity context,
			final long actionItemId) {
		final LoadItemTask loadItem = new LoadItemTask(context);
		loadItem.execute(actionItemId);
	}

	/**
	 * to load an action by its name
	 */
	public static void loadByName(final Activity context,
			final String actionItemName, final String onFailure) {
		final LoadByNameTask loadItem = new LoadByNameTask(context);
		// The failure name goes first and the item name second; LoadByNameTask receives them in
		// that order.
		loadItem.execute(onFailure, actionItemName);
	}

	static void postAction(Activity context, String nextActionName,
			HtmlResult a) {
		// a may be null; the 104/105 branch passes null here.
		handler.post(new PostActionRunnable(a, context, nextActionName));
	}
}
