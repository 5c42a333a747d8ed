/*
 * Click listener for the category "more" cell. It starts OptionListActivity with "isExtends" set
 * to true and with "HideAccount" copied from the main activity's page data at the moment of the
 * click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2349120.OptionListActivity;
import cn.zhui.client2349120.main;

final class OpenOptionsClickListener implements View.OnClickListener {
  private CategoryAdapter adapter;

  OpenOptionsClickListener(CategoryAdapter adapter) {
    this.adapter = adapter;
  }

  public final void onClick(View v) {
    Intent intent = new Intent(this.adapter.activity, OptionListActivity.class);
    intent.putExtra("isExtends", true);
    intent.putExtra("HideAccount", main.getPageData(this.adapter.activity).hideAccount);
    this.adapter.activity.startActivity(intent);
  }
}
