/*
 * Loads five MMAPI players from bundled resources when constructed, and plays or stops them by the
 * integer ids Car_Sound to power. play does nothing unless SettingsManager.isSoundOn() is true,
 * while stop runs regardless, so sounds can still be silenced with sound turned off. A player that
 * fails to load stays null, and its start or stop wrapper swallows the resulting exception.
 */
package com.evdavel.resource_manager;

import com.evdavel.essentials.Midlet;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class Sound {

    //declare Sound name INT Values
    public final static int Car_Sound = 1;
    public final static int Blast = 2;
    public final static int Gems = 3;
    public final static int Cutting = 4;
    public final static int power = 5;
   
    Player CuttingSound;

    Player Car, Blast_Sound, Gems_Sound,PowerSound;
    Midlet midlet;
     VolumeControl volumeCar, volumeBlast, volumeGems,volumeCutting, volumePower;

    /**
     * Reads the supports.mixing system property; a missing property counts as false, and "true" in
     * any capitalisation counts as true.
     */
    public static boolean supportsMixing() {
        String s = System.getProperty("supports.mixing");
        return s != null && s.equalsIgnoreCase("true");
    }

    public Sound(Midlet m) {
        midlet = m;
        loadSounds();
    }

    /**
     * Vibrates only when SettingsManager.isVibrateOn() is true.
     */
    public final void vibrate(int timeMilliseconds) {
        if (SettingsManager.isVibrateOn()) {
            Display.getDisplay(midlet).vibrate(timeMilliseconds);
        }
    }


    /**
     * Each player is realized and prefetched up front so that start has less to do at play time.
     * Each sound has its own try block, so one failed load leaves the others loaded. An
     * IOException is dropped silently, while any other exception is printed.
     */
    private void loadSounds() {
        //Loading Car Sound
        try {
            Car = Manager.createPlayer(getClass().getResourceAsStream("/sound/car.mid"), "audio/midi");
            Car.realize();
            Car.prefetch();
            volumeCar = (VolumeControl) Car.getControl("VolumeControl");
            volumeCar.setLevel(30);
            // A loop count of -1 makes the car sound repeat until it is stopped.
            Car.setLoopCount(-1);
        } catch (IOException ex) {
        } catch (Exception ex) {System.out.println("error   "+ex);
        }
//Cutting

        try {
            CuttingSound = Manager.createPlayer(getClass().getResourceAsStream("/sound/cut.wav"), "audio/x-wav");
            CuttingSound.realize();
            CuttingSound.prefetch();
            volumeCutting = (VolumeControl) CuttingSound.getControl("VolumeControl");
            volumeCutting.setLevel(100);
        } catch (IOException ex) {
        } catch (Exception ex) {System.out.println("error 1  "+ex);
        }

        //Loading Blast Sound
        try {
            Blast_Sound = Manager.createPlayer(getClass().getResourceAsStream("/sound/bomb.wav"), "audio/x-wav");
            Blast_Sound.realize();
            Blast_Sound.prefetch();
            volumeBlast = (VolumeControl) Blast_Sound.getControl("VolumeControl");
            volumeBlast.setLevel(100);
        } catch (IOException ex) {
        } catch (Exception ex) {System.out.println("error 2  "+ex);
        }

        //Loading Gems_Sound Sound
        try {
            Gems_Sound = Manager.createPlayer(getClass().getResourceAsStream("/sound/gems.wav"), "audio/x-wav");
            Gems_Sound.realize();
            Gems_Sound.prefetch();
            volumeGems = (VolumeControl) Gems_Sound.getControl("VolumeControl");
            volumeGems.setLevel(100);
        } catch (IOException ex) {
        } catch (Exception ex) {System.out.println("error  3 "+ex);
        }
            //power Sound    
         try {
            // No volume is set for this player, unlike the others.
            PowerSound = Manager.createPlayer(getClass().getResourceAsStream("/sound/power.wav"), "audio/x-wav");
            PowerSound.realize();
            PowerSound.prefetch();
        } catch (IOException ex) {
        } catch (Exception ex) {System.out.println("error 4  "+ex);
        }
    }

    /**
     * An id that matches none of the five constants is ignored.
     */
    public void play(int SOUND_PLAY_REQUEST) {
        //Play Sound
        if (SettingsManager.isSoundOn()) {
            if (SOUND_PLAY_REQUEST == Car_Sound) {
                play_SoundRunWheel();
            } else if (SOUND_PLAY_REQUEST == Blast) {
                play_SoundBlast();
            } else if (SOUND_PLAY_REQUEST == Gems) {
                play_SoundGems();
            } else if(SOUND_PLAY_REQUEST == Cutting){
                play_SoundCutting();                
            }else if(SOUND_PLAY_REQUEST==power)
               play_SoundPower();
            }
        }

    

    public void stop() {
        // The loop walks ids 1 through 5, so it relies on the five ids being consecutive; an id
        // added outside that range would not be stopped here.
        for (int i = Car_Sound; i <= power; i++) {
            stop(i);
        }
    }

    public void stop(int SOUND_STOP_REQUEST) {
        if (SOUND_STOP_REQUEST == Car_Sound) {
            stop_SoundRunWheel();
        } else if (SOUND_STOP_REQUEST == Blast) {
            stop_SoundBlast();
        } else if (SOUND_STOP_REQUEST == Gems) {
            stop_SoundGems();
        } else if(SOUND_STOP_REQUEST == Cutting){
            stop_SoundCutting();
        }else if(SOUND_STOP_REQUEST==power)
            stop_soundPower();
        }

    private void play_SoundRunWheel() {
        try {
            // An exception is ignored, so a sound that cannot start or did not load is silently
            // skipped.
            Car.start();
        } catch (Exception ex) {
        }
    }

    private void stop_SoundRunWheel() {
        try {
            Car.stop();
        } catch (Exception ex) {
        }
    }
       
    private void play_SoundPower() {
        try {
            PowerSound.start();
        } catch (Exception ex) {
        }
    }

    private void stop_soundPower() {
        try {
            PowerSound.stop();
        } catch (Exception ex) {
        }
    }
    
    private void play_SoundCutting() {
        try {
            CuttingSound.start();
        } catch (Exception ex) {
        }
    }

    private void stop_SoundCutting() {
        try {
            CuttingSound.stop();
        } catch (Exception ex) {
        }
    }
    
    
    
    
    
    
    private void stop_SoundBlast() {
        try {
            Blast_Sound.stop();
        } catch (Exception ex) {
        }
    }

    private void stop_SoundGems() {
        try {
            Gems_Sound.stop();
        } catch (Exception ex) {
        }
    }

    private void play_SoundBlast() {
        try {
            Blast_Sound.start();
        } catch (Exception ex) {
        }
    }

    private void play_SoundGems() {
        try {
            Gems_Sound.start();
        } catch (Exception ex) {
        }
    }
 }
