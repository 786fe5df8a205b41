/*
 * Counts timer ticks and calls banner.requestAd on every 120th tick, then restarts the count; at
 * the 100 ms period set by EvdavelLabsBannerAd, that is about every 12 seconds.
 */
package lib;

import java.util.TimerTask;

public class BannerAdTimer extends TimerTask {

    private EvdavelLabsBannerAd banner;
    private int intervalTicks;
    private int tickCount = 0;

    BannerAdTimer(EvdavelLabsBannerAd banner) {
        this.banner = banner;
        this.intervalTicks = 120;
    }

    public void run() {
        tickCount++;
        if (tickCount >= intervalTicks) {
            tickCount = 0;
            banner.requestAd();
        }
    }
}
