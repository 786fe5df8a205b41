/*
 * Holds the sound and vibration flags as process-wide statics that start as on. The accessors, the
 * toggles and both stream methods are synchronized on the class. saveState writes the two flags in
 * a fixed order and restoreState reads them back in that same order.
 */
package com.evdavel.resource_manager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SettingsManager {

    public static boolean soundOn         = true;
    public static boolean vibrateOn         = true;

    public static synchronized boolean isSoundOn(){
        return soundOn;
    }

    public static synchronized boolean isVibrateOn(){
        return vibrateOn;
    }

    public static synchronized void toggleSoundOn()
    {
        SettingsManager.soundOn = !SettingsManager.soundOn;
    }
    
    public static synchronized void toggleVibrateOn()
    {
        SettingsManager.vibrateOn = !SettingsManager.vibrateOn;
    }

    /**
     * Writes two booleans, sound first and then vibrate, which restoreState must read in this
     * order.
     */
    public static synchronized void saveState(DataOutputStream data) throws IOException
    {
        data.writeBoolean(SettingsManager.soundOn);
        data.writeBoolean(SettingsManager.vibrateOn);
    }

    /**
     * Expects a stream written by saveState and throws IOException if fewer than two booleans
     * remain.
     */
    public static synchronized void restoreState(DataInputStream data) throws IOException
    {
        SettingsManager.soundOn = data.readBoolean();
        SettingsManager.vibrateOn = data.readBoolean();
    }
}
