/*
 * Thin controller that triggers the shake handler of the shake view it holds.
 */
package unnamed;

import cn.zhui.client2349120.view.CShakeView;

/**
 * 摇一摇_控制层
 */
public class ShakeController {
	
	/**
	 * 摇一摇视图
	 */
	public final CShakeView shakeView;
	
	/**
	 * @param shakeView  摇一摇视图
	 */
	public ShakeController(CShakeView shakeView) {
		this.shakeView = shakeView;
	}
	
	/**
	 * 摇一摇
	 */
	public void shake() {
		// Goes through CShakeView's static accessor instead of calling the view directly.
		CShakeView.getShaker(shakeView).onShake();
	}
	
}
