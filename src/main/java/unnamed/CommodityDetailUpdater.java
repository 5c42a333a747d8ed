/*
 * Runnable that copies a loaded CommodityDetail into a CommodityDetailPageView. It first stores
 * the buy, shop, extra and brand actions, the pictures and the thumbs on the view. It then fills
 * the text fields, shows or hides each section and attaches click listeners. Those listeners keep
 * a reference to this updater and read the actions back from the view at click time, and the thumb
 * adapter reads the thumbs from the view too, so the setters must run before anything else.
 * Whatever the detail holds, including null, the loading view is completed at the end.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.CommodityDetailPageView;

public final class CommodityDetailUpdater implements Runnable {

	/**
	 * Page view that receives the data and also holds the actions that the click listeners read
	 * back later.
	 */
	final CommodityDetailPageView view;
	
	/**
	 * Loaded data. When it is null, run only completes loading.
	 */
	final CommodityDetail detail;
	
	/**
	 * Context handed to the image loader here, and to ActionDispatcher by the listeners.
	 */
	final Activity activity;
	
	public CommodityDetailUpdater(CommodityDetailPageView view,CommodityDetail detailView,Activity activity){
		this.view = view;
		this.detail = detailView;
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// With no detail or no goods nothing is filled in. The shop, extra and brand parts are
		// dereferenced without checks, so they must be non-null whenever goods is.
		if (detail != null && detail.goods != null) {
			// The actions are stored before any view is touched because the buy, shop, extra and
			// brand checks below, and every listener, read them back from the view.
			CommodityDetailPageView.setBuyAction(this.view, detail.goods.action);
			CommodityDetailPageView.setShopAction(this.view, detail.shop.action);
			CommodityDetailPageView.setPictures(this.view, detail.goods.pictures);
			CommodityDetailPageView.setExtraAction(this.view, detail.extra.action);
			CommodityDetailPageView.setBrandAction(this.view, detail.brand.action);
			
			CommodityDetailPageView.setThumbs(this.view, detail.thumbs);
			if (detail.goods != null) {
				// The main image is shown only when the first picture entry is non-empty. The
				// pictures array must hold at least one element.
				if (!CommodityDetailPageView.getPictures(this.view)[0].equals("")) {
					// The square side is 95% of the screen width with integer division: for
					// example, a 1080 px screen gives 1080*95/100 = 1026 px for both width and
					// height.
					int imageWidth = (CommodityDetailPageView.getActivity(this.view).screenWidth * 95) / 100;
					CommodityDetailPageView.getPictureView(this.view).getLayoutParams().width = imageWidth;
					CommodityDetailPageView.getPictureView(this.view).getLayoutParams().height = imageWidth;
					
					CommodityDetailPageView.getActivity(this.view).imageLoader.display(
							this.activity,
							DataLoader.getImageUrl(this.activity, CommodityDetailPageView.getPictures(this.view)[0], imageWidth, imageWidth), 
							CommodityDetailPageView.getPictureView(this.view), 
							CommodityDetailPageView.getActivity(this.view).defaultImage, 
							0, 0, null, 0);
					
					// Tapping the main picture opens the album with the full picture list.
					CommodityDetailPageView.getPictureView(this.view).setOnClickListener(new OpenAlbumListener(this));
				} 
				// An empty title, price or promotion leaves the view's previous text in place. The
				// next four fields instead hide their view when empty.
				if (!detail.goods.title.equals(""))
					CommodityDetailPageView.getTitleView(this.view).setText(detail.goods.title);
				if (!detail.goods.price.equals(""))
					CommodityDetailPageView.getPriceView(this.view).setText(detail.goods.price);
				if (!detail.goods.promotion.equals(""))
					CommodityDetailPageView.getPromotionView(this.view).setText(detail.goods.promotion);
				if (!detail.goods.originalPrice.equals("")) {
					CommodityDetailPageView.getOriginalPriceView(this.view).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getOriginalPriceView(this.view).setText(detail.goods.originalPrice);
					// OR-ing in the flag keeps the paint's existing flags and adds strike-through,
					// so the original price is drawn crossed out.
					CommodityDetailPageView.getOriginalPriceView(this.view).getPaint().setFlags(CommodityDetailPageView.getOriginalPriceView(this.view).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				} else
					CommodityDetailPageView.getOriginalPriceView(this.view).setVisibility(View.GONE);
				if (!detail.goods.discount.equals("")) {
					CommodityDetailPageView.getDiscountView(this.view).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getDiscountView(this.view).setText(detail.goods.discount);
				} else
					CommodityDetailPageView.getDiscountView(this.view).setVisibility(View.GONE);
				if (!detail.goods.sales.equals("")) {
					CommodityDetailPageView.getSalesView(this.view).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getSalesView(this.view).setText(detail.goods.sales);
				} else
					CommodityDetailPageView.getSalesView(this.view).setVisibility(View.GONE);
				if (!detail.goods.note.equals("")) {
					CommodityDetailPageView.getNoteView(this.view).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getNoteView(this.view).setText(detail.goods.note);
				} else
					CommodityDetailPageView.getNoteView(this.view).setVisibility(View.GONE);
				// The buy button is shown only when both a button description and a stored buy
				// action exist. Otherwise it is hidden.
				if (detail.goods.button != null && CommodityDetailPageView.getBuyAction(this.view) != null) {
					if (detail.goods.button.visible) {
						CommodityDetailPageView.getBuyButton(this.view).setVisibility(View.VISIBLE);
						CommodityDetailPageView.getBuyButton(this.view).setClickable(true);
						CommodityDetailPageView.getBuyButtonText(this.view).setText(detail.goods.button.label);
						if (!detail.goods.button.disabled) {
							// Styles 0, 1 and 2 pick a background, and any other style keeps the
							// button's current background. Only an enabled button gets a click
							// listener.
							switch (detail.goods.button.style) {
							case 0:
								CommodityDetailPageView.getBuyButton(this.view).setBackgroundResource(R.drawable.btn_buy_commodity);
								break;
							case 1:
								CommodityDetailPageView.getBuyButton(this.view).setBackgroundResource(R.drawable.btn_get_commodity);
								break;
							case 2:
								CommodityDetailPageView.getBuyButton(this.view).setBackgroundResource(R.drawable.btn_booking_commodity);
								break;
							}
							CommodityDetailPageView.getBuyButton(this.view).setOnClickListener(new BuyClickListener(this));
						} else {
							// A disabled button stays visible and clickable with the default
							// background but is given no new listener.
							CommodityDetailPageView.getBuyButton(this.view).setBackgroundResource(R.drawable.btn_buy_commodity);
						}
					} else {
						CommodityDetailPageView.getBuyButton(this.view).setVisibility(View.GONE);
					}
				} else {
					CommodityDetailPageView.getBuyButton(this.view).setVisibility(View.GONE);
				}
				// The shop section depends only on the shop name. It becomes tappable only when a
				// shop action was stored.
				if (detail.shop.name.equals("")) {
					CommodityDetailPageView.getShopLayout(this.view).setVisibility(View.GONE);
				} else {
					CommodityDetailPageView.getShopLayout(this.view).setVisibility(View.VISIBLE);
					if (!detail.shop.name.equals(""))
						CommodityDetailPageView.getShopNameView(this.view).setText(detail.shop.name);
					if (!detail.shop.description.equals(""))
						CommodityDetailPageView.getShopDescriptionView(this.view).setText(detail.shop.description);
					if (!detail.shop.note.equals(""))
						CommodityDetailPageView.getShopNoteView(this.view).setText(detail.shop.note);
					if (CommodityDetailPageView.getShopAction(this.view) != null)
						CommodityDetailPageView.getShopLayout(this.view).setOnClickListener(new SecondActionClickListener(this));
				}
				// Same rules as the buy button, applied to the extra button and its
				// ThirdActionClickListener.
				if (detail.extra.button != null && CommodityDetailPageView.getExtraAction(this.view) != null) {
					if (detail.extra.button.visible) {
						CommodityDetailPageView.getExtraButton(this.view).setVisibility(View.VISIBLE);
						CommodityDetailPageView.getExtraButton(this.view).setClickable(true);
						CommodityDetailPageView.getExtraButtonText(this.view).setText(detail.extra.button.label);
						if (!detail.extra.button.disabled) {
							switch (detail.extra.button.style) {
							case 0:
								CommodityDetailPageView.getExtraButton(this.view).setBackgroundResource(R.drawable.btn_buy_commodity);
								break;
							case 1:
								CommodityDetailPageView.getExtraButton(this.view).setBackgroundResource(R.drawable.btn_get_commodity);
								break;
							case 2:
								CommodityDetailPageView.getExtraButton(this.view).setBackgroundResource(R.drawable.btn_booking_commodity);
								break;
							}
							CommodityDetailPageView.getExtraButton(this.view).setOnClickListener(new ThirdActionClickListener(this));
						} else {
							CommodityDetailPageView.getExtraButton(this.view).setBackgroundResource(R.drawable.btn_buy_commodity);
						}
					} else {
						CommodityDetailPageView.getExtraButton(this.view).setVisibility(View.GONE);
					}
				} else {
					CommodityDetailPageView.getExtraButton(this.view).setVisibility(View.GONE);
				}
				// The brand section is hidden when the brand name is empty. Otherwise its image,
				// name and icon are each filled only when non-empty.
				if (detail.brand.name.equals("")) {
					CommodityDetailPageView.getBrandLayout(this.view).setVisibility(View.GONE);
				} else {
					CommodityDetailPageView.getBrandLayout(this.view).setVisibility(View.VISIBLE);
					if (!detail.brand.imageUrl.equals("")) {
						// The brand image is requested square, at the brand view's current width in
						// pixels for both sides.
						int imageWidth = CommodityDetailPageView.getBrandImageView(this.view).getWidth();
						CommodityDetailPageView.getActivity(this.view).imageLoader.display(
								activity,
								DataLoader.getImageUrl(activity, detail.brand.imageUrl, imageWidth, imageWidth),
								CommodityDetailPageView.getBrandImageView(this.view),
								CommodityDetailPageView.getActivity(this.view).defaultImage, 
								0, 0, null, 0);
					}
					if (!detail.brand.name.equals(""))
						CommodityDetailPageView.getBrandNameView(this.view).setText(detail.brand.name);
					if (!detail.brand.icon.equals("")) {
						// a local drawable is used when one matches the icon name, else it is loaded
						int imageResId = DisplayUtils.getDrawableId(CommodityDetailPageView.getActivity(this.view), detail.brand.icon);
						// In this path the icon string itself is passed as the address, sized to
						// the icon view's current width and height.
						if (imageResId == 0) {
							CommodityDetailPageView.getActivity(this.view).imageLoader.display(
									activity, 
									detail.brand.icon, 
									CommodityDetailPageView.getBrandIconView(this.view), 
									CommodityDetailPageView.getActivity(this.view).defaultImage,
									CommodityDetailPageView.getBrandIconView(this.view).getWidth(), 
									CommodityDetailPageView.getBrandIconView(this.view).getHeight(), 
									"png", 
									1);
						} else {
							CommodityDetailPageView.getBrandIconView(this.view).setImageResource(imageResId);
						}
					}
					// The brand entry becomes tappable only when a brand action was stored.
					if (CommodityDetailPageView.getBrandAction(this.view) != null)
						CommodityDetailPageView.getBrandEntry(this.view).setOnClickListener(new ImageClickListener(this));
				}

				// The thumb strip is shown only when the list is non-null, non-empty and its first
				// item has an image URL. The adapter then reads the list that setThumbs stored on
				// the view above.
				if (detail.thumbs == null || detail.thumbs.size() == 0 || ((ThumbItem) detail.thumbs.get(0)).imageUrl.equals("")) {
					CommodityDetailPageView.getThumbLayout(this.view).setVisibility(View.GONE);
				} else {
					CommodityDetailPageView.getThumbLayout(this.view).setVisibility(View.VISIBLE);
					CommodityImageAdapter adapter = new CommodityImageAdapter(this.view, CommodityDetailPageView.getActivity(this.view));
                    CommodityDetailPageView.getThumbList(this.view).setAdapter(adapter);
				}

				// The share button is set up whenever goods exists, with no further condition.
				CommodityDetailPageView.getShareButton(this.view).setImageResource(R.drawable.btn_share);
				CommodityDetailPageView.getShareButton(this.view).setOnClickListener(new GoodsShareClickListener(this));
			}
		}
		// Reached for every detail, including null, so the loading view is completed on each
		// normal exit.
		CommodityDetailPageView.getActivity(this.view).completeLoading(CommodityDetailPageView.getLoadingView(this.view));
		
	}

}
