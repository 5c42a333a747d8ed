/*
 * Thin controller that forwards each order to the order view it holds, with no checks or state of
 * its own.
 */
package unnamed;

import cn.zhui.client2349120.view.WeShopMyOrderView;

/**
 * 商城、我的订单窗口 绑定_控制层
 */
public class MyOrderViewController {
	
	/**
	 * 商城、我的订单窗口 对象
	 */
	public final WeShopMyOrderView orderView;
	
	/**
	 * @param orderView  商城、我的订单窗口 对象
	 */
	public MyOrderViewController(WeShopMyOrderView orderView) {
		this.orderView = orderView;
	}
	
	/**
	 * 添加订单
	 * @param order  订单信息
	 */
	public void addOrder(OrderSummary order) {
		orderView.addOrder(order);
	}
	
}
