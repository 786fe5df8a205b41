/*
 * Timer task that calls refreshScreen on its MemoryCleaner every time it runs.
 */
package com.evdavel.resource_manager;

import java.util.TimerTask;

class MemoryCleaner_Timer extends TimerTask{

	MemoryCleaner mc;
	MemoryCleaner_Timer(MemoryCleaner context){
		this.mc = context;
	}

		public void run() {
		mc.refreshScreen();

	}
}
