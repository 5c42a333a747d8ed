/*
 * Holds the consignee and order texts of one detail row. The constructor sets none of them, so all
 * five fields start null.
 */
package unnamed;

import android.widget.TextView;

/** The views of the consignee and order row of the order detail. */
final class OrderInfoViewHolder {
    TextView consigneeNameText;
    TextView consigneePhoneText;
    TextView consigneeAddressText;
    TextView orderNumberText;
    TextView orderTimeText;

    OrderInfoViewHolder(OrderDetailAdapter adapter) {
    }
}
