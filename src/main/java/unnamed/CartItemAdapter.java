/*
 * Feeds a cart list with two kinds of rows built from one list of CartItem objects: an item with a
 * groupTitle becomes a group row with title, total and a remark field, and any other item becomes
 * a goods row. getView picks the layout, caches its child views in a CartItemViewHolder set as the
 * row's tag, and rebinds that holder on each call. The remark field's watcher and touch listener
 * tie a row back to its item and position, and selectedPosition decides which remark field holds
 * focus after a refresh.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

public final class CartItemAdapter extends BaseAdapter {

	/**
	 * The adapter keeps the caller's list itself, not a copy, so changes to that list show after
	 * notifyDataSetChanged; selectedPosition starts at -1, meaning no remark field is focused.
	 */
	public CartItemAdapter(WeShopOrderCartView weshopordercartview,
			ArrayList arraylist, BaseActivity baseactivity) {
		view = weshopordercartview;
		items = new ArrayList();
		selectedPosition = -1;
		activity = baseactivity;
		items = arraylist;
		inflater = LayoutInflater.from(activity);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int i) {
		return items.get(i);
	}

	/**
	 * The id is simply the position, so ids shift when items are inserted or removed.
	 */
	public final long getItemId(int i) {
		return (long) i;
	}

	/**
	 * A recycled row is reused only when its holder matches the item's kind: a null titleView
	 * marks a goods row and a null statusView marks a group row, and a mismatch inflates a fresh
	 * layout instead.
	 */
	public final View getView(int i, View view, ViewGroup viewgroup) {
		CartItemViewHolder carditemviewholder;
		if (view == null) {
			// A non-null groupTitle selects the group layout; the same test later chooses how the
			// row is bound, so both places must change together.
			if (((CartItem) items.get(i)).groupTitle != null
					&& !equals(((CartItem) items.get(i)).groupTitle)) {
				carditemviewholder = new CartItemViewHolder(this.view);
				View groupRow = inflater.inflate(R.layout.cart_group_item, null);
				carditemviewholder.titleView = (TextView) groupRow
						.findViewById(R.id.cart_group_title);
				carditemviewholder.priceView = (TextView) groupRow
						.findViewById(R.id.cart_group_price);
				carditemviewholder.remarkEdit = (EditText) groupRow
						.findViewById(R.id.cart_group_remark);
				view = groupRow;
			} else {
				carditemviewholder = new CartItemViewHolder(this.view);
				View goodsRow = inflater.inflate(R.layout.cart_goods_item, null);
				carditemviewholder.statusView = (TextView) goodsRow
						.findViewById(R.id.cart_goods_title);
				carditemviewholder.countView = (TextView) goodsRow
						.findViewById(R.id.goods_quantity);
				carditemviewholder.sellerView = (TextView) goodsRow
						.findViewById(R.id.cart_goods_spec);
				carditemviewholder.stateView = (TextView) goodsRow
						.findViewById(R.id.cart_goods_status);
				goodsRow.findViewById(R.id.cart_goods_left);
				goodsRow.findViewById(R.id.cart_goods_right);
				carditemviewholder.tagView = (TextView) goodsRow
						.findViewById(R.id.cart_goods_tag);
				carditemviewholder.noteView = (TextView) goodsRow
						.findViewById(R.id.cart_goods_note);
				carditemviewholder.imageLayout = (LinearLayout) goodsRow
						.findViewById(R.id.cart_goods_photos);
				view = goodsRow;
			}
			// Only fresh rows get their tag here; the replacement rows inflated in the recycled
			// branch set their own tag.
			view.setTag(carditemviewholder);
		} else {
			carditemviewholder = (CartItemViewHolder) view.getTag();
			// Example: a recycled goods row offered for a group item has no titleView, so a new
			// group row replaces it and the old view is not returned.
			if (((CartItem) items.get(i)).groupTitle != null
					&& carditemviewholder.titleView == null) {
				carditemviewholder = new CartItemViewHolder(this.view);
				View groupRow = inflater.inflate(R.layout.cart_group_item, null);
				carditemviewholder.titleView = (TextView) groupRow
						.findViewById(R.id.cart_group_title);
				carditemviewholder.priceView = (TextView) groupRow
						.findViewById(R.id.cart_group_price);
				carditemviewholder.remarkEdit = (EditText) groupRow
						.findViewById(R.id.cart_group_remark);
				groupRow.setTag(carditemviewholder);
				view = groupRow;
			} else if (((CartItem) items.get(i)).groupTitle == null
					&& carditemviewholder.statusView == null) {
				carditemviewholder = new CartItemViewHolder(this.view);
				View goodsRow = inflater.inflate(R.layout.cart_goods_item, null);
				carditemviewholder.statusView = (TextView) goodsRow
						.findViewById(R.id.cart_goods_title);
				carditemviewholder.countView = (TextView) goodsRow
						.findViewById(R.id.goods_quantity);
				carditemviewholder.sellerView = (TextView) goodsRow
						.findViewById(R.id.cart_goods_spec);
				carditemviewholder.stateView = (TextView) goodsRow
						.findViewById(R.id.cart_goods_status);
				goodsRow.findViewById(R.id.cart_goods_left);
				goodsRow.findViewById(R.id.cart_goods_right);
				carditemviewholder.tagView = (TextView) goodsRow
						.findViewById(R.id.cart_goods_tag);
				carditemviewholder.noteView = (TextView) goodsRow
						.findViewById(R.id.cart_goods_note);
				carditemviewholder.imageLayout = (LinearLayout) goodsRow
						.findViewById(R.id.cart_goods_photos);
				goodsRow.setTag(carditemviewholder);
				view = goodsRow;
			}
		}
		CartItem carditem = (CartItem) items.get(i);
		if (((CartItem) items.get(i)).groupTitle != null
				&& !equals(((CartItem) items.get(i)).groupTitle)) {
			carditemviewholder.titleView.setText(carditem.groupTitle);
			// The price shows the view's currency symbol followed by two decimals in the default
			// locale, e.g. price 12.5 with symbol S gives S12.50.
			TextView textview = carditemviewholder.priceView;
			String s = WeShopOrderCartView.getCurrencySymbol(this.view);
			String s2 = String.format("%.2f", carditem.price);
			textview.setText((new StringBuilder(String.valueOf(s))).append(s2)
					.toString());
			// A new touch listener is set on each bind, replacing the one from the row's previous
			// position.
			carditemviewholder.remarkEdit
					.setOnTouchListener(new CartItemTouchListener(this, i));
			// One watcher per field: the one of the row's previous item goes before the text is set.
			if (carditemviewholder.remarkWatcher != null) {
				carditemviewholder.remarkEdit.removeTextChangedListener(carditemviewholder.remarkWatcher);
			}
			carditemviewholder.remarkEdit.setText(carditem.comment.comment);
			// The watcher is attached only after setText, so filling the field from
			// carditem.comment does not itself fire it.
			carditemviewholder.remarkWatcher = new CartItemTextWatcher(this, carditem);
			carditemviewholder.remarkEdit
					.addTextChangedListener(carditemviewholder.remarkWatcher);
			// Focus is cleared on every bind so a recycled field does not keep focus from another
			// item; only the row at selectedPosition takes it back.
			carditemviewholder.remarkEdit.clearFocus();
			if (selectedPosition != -1 && selectedPosition == i) {
				carditemviewholder.remarkEdit.requestFocus();
			}
		} else {
			carditemviewholder.statusView.setText(carditem.title);
			TextView textview1 = carditemviewholder.countView;
			// The count is shown with a fixed suffix, e.g. 3 becomes "3件".
			textview1.setText(carditem.count + "件");
			carditemviewholder.sellerView.setText(carditem.spec);
			carditemviewholder.stateView.setText(carditem.status.getText());
			// Photos come from the view's photo groups keyed by groupKey. Rows without photos hide
			// the strip.
			if (carditem.hasPhotos) {
				carditemviewholder.imageLayout.setVisibility(View.VISIBLE);
				WeShopOrderCartView weshopordercartview = this.view;
				List list = (List) this.view.photoGroups.get(Integer
						.valueOf(carditem.groupKey));
				LinearLayout linearlayout = carditemviewholder.imageLayout;
				weshopordercartview.showPhotos(list, linearlayout);
			} else {
				carditemviewholder.imageLayout.setVisibility(View.GONE);
			}
			// hasNote and hasTag are int flags: 0 hides the text view, and any other value shows
			// noteText or tagText.
			if (carditem.hasNote == 0) {
				carditemviewholder.noteView.setVisibility(View.GONE);
			} else {
				carditemviewholder.noteView.setVisibility(View.VISIBLE);
				carditemviewholder.noteView.setText(carditem.noteText);
			}
			if (carditem.hasTag == 0) {
				carditemviewholder.tagView.setVisibility(View.GONE);
			} else {
				carditemviewholder.tagView.setVisibility(View.VISIBLE);
				carditemviewholder.tagView.setText(carditem.tagText);
			}
		}
		return view;
	}

	/**
	 * Cart view whose currency symbol, photo groups and showPhotos the rows use.
	 */
	final WeShopOrderCartView view;
	private ArrayList items;
	private LayoutInflater inflater;
	/**
	 * Position of the row whose remark field should hold focus after binding, or -1 for none; it
	 * is package-visible, so other classes in the package can change it.
	 */
	int selectedPosition;
	private BaseActivity activity;
}
