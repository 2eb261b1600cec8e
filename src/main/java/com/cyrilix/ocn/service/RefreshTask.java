/*
 * Timer task whose each run forwards to the service's onTimerTick callback.
 */
package com.cyrilix.ocn.service;

import java.util.TimerTask;

class RefreshTask extends TimerTask {

	final MyService service;
	
	RefreshTask(MyService thisService) {
		service = thisService;
	}
	
	@Override
	public void run() {
		service.onTimerTick();
	}
}
