/*
 * Binder with no state: its constructor takes the service but keeps no reference to it.
 */
package unnamed;

import android.os.Binder;

import cn.zhui.client2349120.CheckNewService;

/**
 * 定时检测项目绑定
 * @see CheckNewService
 */
public final class CheckNewBinder extends Binder {
	
	public CheckNewBinder(CheckNewService outer) {
	}
	
}
