/*
 * Applies the region picker's answer to the address form. Only request code 60234 with result code
 * 10000 is handled. The preCity list is stored on the view, and its first three entries set
 * province, city and district in order; each entry sets that level's label text and the matching
 * id in the receiver record.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2349120.view.WeShopReceiverAddressAddView;

public final class CityPickResultListener implements ActivityResultListener {
	private WeShopReceiverAddressAddView view;

	public CityPickResultListener(WeShopReceiverAddressAddView weShopReceiverAddressAddView) {
		this.view = weShopReceiverAddressAddView;
	}

	@Override
	public final void onActivityResult(int i, int resultCode, Intent data) {
		if (i == 60234 && resultCode == 10000) {
			WeShopReceiverAddressAddView.setSelectedCities(this.view,
					data.getParcelableArrayListExtra("preCity"));
			// A null or empty list changes no labels or ids, although it is still stored on the
			// view. A shorter list fills only the leading levels, e.g. two entries set province
			// and city and leave the district label and id as they were.
			if (WeShopReceiverAddressAddView.getSelectedCities(this.view) != null
					&& WeShopReceiverAddressAddView.getSelectedCities(this.view).size() > 0) {
				WeShopReceiverAddressAddView.getProvinceView(this.view).setText(
						((CityItem) WeShopReceiverAddressAddView.getSelectedCities(this.view).get(0)).name);
				WeShopReceiverAddressAddView.getReceiverInfo(this.view).provinceId = ((CityItem) WeShopReceiverAddressAddView.getSelectedCities(this.view)
						.get(0)).id;
				if (WeShopReceiverAddressAddView.getSelectedCities(this.view).size() > 1) {
					WeShopReceiverAddressAddView.getCityView(this.view).setText(
							((CityItem) WeShopReceiverAddressAddView.getSelectedCities(this.view).get(1)).name);
					WeShopReceiverAddressAddView.getReceiverInfo(this.view).cityId = ((CityItem) WeShopReceiverAddressAddView.getSelectedCities(
							this.view).get(1)).id;
					if (WeShopReceiverAddressAddView.getSelectedCities(this.view).size() > 2) {
						WeShopReceiverAddressAddView.getDistrictView(this.view).setText(
								((CityItem) WeShopReceiverAddressAddView.getSelectedCities(this.view).get(2)).name);
						WeShopReceiverAddressAddView.getReceiverInfo(this.view).districtId = ((CityItem) WeShopReceiverAddressAddView.getSelectedCities(
								this.view).get(2)).id;
					}
				}
			}
		}
	}
}
