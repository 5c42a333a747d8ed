/*
 * Starts a search from an input row: the typed text is URL-encoded into the module's urlTemplate
 * and opened as a web URL action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.component.ModulePageLayout;

import java.net.URLEncoder;

public final class SearchClickListener implements View.OnClickListener {

	private ModulePageLayout layout;
	private InputRowView searchHolder;
	private ModuleConfig config;

	public SearchClickListener(ModulePageLayout parent, InputRowView holder,
			ModuleConfig config) {
		super();
		this.layout = parent;
		this.searchHolder = holder;
		this.config = config;
	}

	@Override
	public final void onClick(View v) {
		try {
			String keyword = URLEncoder.encode(this.searchHolder.input.getText()
					.toString());
			// Every "{zhuiword}" in the template is replaced. Input "a b" against
			// "...?q={zhuiword}" gives "...?q=a+b".
			String url = this.config.urlTemplate.replace("{zhuiword}", keyword);
			WebUrl webUrl = new WebUrl(url);
			ActionItem action = new ActionItem(webUrl);
			ActionDispatcher.runAction(ModulePageLayout.getActivity(this.layout), action,
					null);
		} catch (Exception e) {
			// Errors are only printed, so a failed search shows nothing to the user.
			e.printStackTrace();
		}
	}

}
