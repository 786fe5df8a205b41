/*
 * Loads four sound clips from the JAR into MIDP media players when constructed, moves each through
 * realize and prefetch, sets every volume control to 100 and makes only the car clip loop. Callers
 * then pass one of the integer constants to play or stop, which dispatch to the matching player.
 * play acts only while the sound setting is on, while stop always acts. Every media call swallows
 * its exceptions, so a player that failed to load stays silent.
 */
package com.evdavel.resource_manager;

import com.evdavel.essentials.Midlet;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class Sound{

    /**
     * True only when the supports.mixing system property is present and equals true in any letter
     * case, so TRUE gives true and a missing property gives false.
     */
    public static boolean supportsMixing() {
        String param = System.getProperty("supports.mixing");
        return param != null && param.equalsIgnoreCase("true");
    }
    /**
     * Request codes for play and stop; any other value falls through every branch of both and does
     * nothing.
     */
    public static final int Car_Sound = 1;
    public static final int Blast = 2;
    public static final int Gems = 3;
    public static final int PreGame = 4;
    Player PreGameSound;
    Player Car;
    Player Blast_Sound;
    Player Gems_Sound;
    Midlet midlet;
    VolumeControl volumeCar;VolumeControl volumeBlast;VolumeControl volumeGems;VolumeControl volumePreGameSound;
    /**
     * All players are created and prefetched here, so building a Sound carries the whole media
     * loading cost.
     */
    public Sound(Midlet m) {
        this.midlet = m;
        loadSounds();
    }
    /**
     * The length is in milliseconds, and nothing happens while the vibrate setting is off.
     */
    public final void vibrate(int timeMilliseconds) {
        if (SettingsManager.isVibrateOn()) {
            Display.getDisplay(this.midlet).vibrate(timeMilliseconds);
        }
    }
    /**
     * Each stage has its own try block, so a failure in one stage skips the remaining players of
     * that stage while later stages still run. The order create, realize, prefetch, then get
     * controls follows the player lifecycle, since getControl cannot be used on an unrealized
     * player.
     */
    private void loadSounds(){
        try {
   	    Car = Manager.createPlayer(getClass().getResourceAsStream("/sound/car.mid"), "audio/x-midi");
   	 
            Blast_Sound = Manager.createPlayer(getClass().getResourceAsStream("/sound/blast.wav"), "audio/x-wav");
   	    Gems_Sound = Manager.createPlayer(getClass().getResourceAsStream("/sound/bell.wav"), "audio/x-wav");
   	 PreGameSound = Manager.createPlayer(getClass().getResourceAsStream("/sound/gems.wav"), "audio/x-wav");
            }
            catch (IOException ex) {
                }
        catch (Exception ex) {
                // can't create media player
            }
        
        try {
            Car.realize();
            Blast_Sound.realize();
            Gems_Sound.realize();
            PreGameSound.realize();
            }
        catch (Exception ex) {
                // can't realize player
                }
        
        try {
            Car.prefetch();
            Blast_Sound.prefetch();
            Gems_Sound.prefetch();
            PreGameSound.prefetch();
        }
        catch (Exception ex) {
                // can't prefetch player
                }
        try {
        // Volume levels run from 0 to 100, so 100 is the loudest setting.
        volumeCar = (VolumeControl) Car.getControl("VolumeControl");
        volumeCar.setLevel(100);
        volumeBlast = (VolumeControl) Blast_Sound.getControl("VolumeControl");
        volumeBlast.setLevel(100);
        volumeGems = (VolumeControl) Gems_Sound.getControl("VolumeControl");
        volumeGems.setLevel(100);
        volumePreGameSound = (VolumeControl) PreGameSound.getControl("VolumeControl");
        volumePreGameSound.setLevel(100);
        // A loop count of -1 repeats the car clip until stop is called; the other clips play once
        // per start.
        Car.setLoopCount(-1);
        }
        catch (Exception ex) {
                // a player or its volume control is missing
                }
    }
    public void play(int SOUND_PLAY_REQUEST) {
        if (SettingsManager.isSoundOn()) {
            if(SOUND_PLAY_REQUEST==Sound.Car_Sound)
                play_SoundRunWheel();
            else if(SOUND_PLAY_REQUEST==Sound.Blast)
                play_SoundBlast();
            else if(SOUND_PLAY_REQUEST==Sound.Gems)
                play_SoundGems();
             else if(SOUND_PLAY_REQUEST==Sound.PreGame)
                play_SoundPreGame();
        }
    }
    /**
     * Unlike play, this skips the sound setting check, so a looping clip can still be stopped
     * after sound is switched off.
     */
    public void stop(int SOUND_STOP_REQUEST) {
            if(SOUND_STOP_REQUEST==Sound.Car_Sound)
                stop_SoundRunWheel();
            else if(SOUND_STOP_REQUEST==Sound.Blast)
                stop_SoundBlast();
            else if(SOUND_STOP_REQUEST==Sound.Gems)
                stop_SoundGems();
            else if(SOUND_STOP_REQUEST==Sound.PreGame)
                stop_SoundPreGame();           
    }
    private void play_SoundRunWheel() {
        try {
            // A stopped player resumes from where it paused, and one that reached the end of its
            // media restarts from the beginning.
            Car.start();
        } catch (Exception ex) {
        }
    }
    private void stop_SoundRunWheel(){
            try {
                Car.stop();
            } catch (Exception ex) {
                }
    }

    private void play_SoundPreGame() {
        try {
            PreGameSound.start();
        } catch (Exception ex) {
        }
    }
    private void stop_SoundPreGame(){
            try {
                PreGameSound.stop();
            } catch (Exception ex) {
                }
    }

    private void stop_SoundBlast(){
            try {
                Blast_Sound.stop();
            } catch (Exception ex) {
            }
    }
    private void stop_SoundGems(){
        try {
            Gems_Sound.stop();
            } catch (Exception ex) {
                }
    }
     private void play_SoundBlast(){
            try {
                Blast_Sound.start();
            } catch (Exception ex) {
            }
         }
    private void play_SoundGems(){
        try {
            Gems_Sound.start();
               } catch (Exception ex) {
                }
         }
}
