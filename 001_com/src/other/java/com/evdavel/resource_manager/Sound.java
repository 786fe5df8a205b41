/*
 * Loads five WAV clips from the JAR into MMAPI Players once, at construction, and plays or stops
 * them by integer id. The constructor calls loadSounds, which creates, realizes and prefetches
 * each player, so later start calls only begin playback. play checks the shared SettingsManager
 * sound setting for the selection clip alone. stop maps each of the four numbered clips to one
 * method that stops all four together. vibrate follows the vibrate setting and goes through the
 * Display of the stored midlet.
 */
package com.evdavel.resource_manager;

import com.evdavel.essentials.Midlet;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class Sound {

    //Index for types of sounds
    public static final int SOUND_SELECTION = 1;
    /**
     * Ids 2 to 5 each map to one numbered player below; play and stop ignore any int that is not
     * one of the five ids.
     */
    public static final int SOUND_17_KZ = 2;
    public static final int SOUND_18_KZ = 3;
    public static final int SOUND_20_KZ = 4;
    public static final int SOUND_22_KZ = 5;
    Player soundSelection;
    Player sound17kz;
    Player sound18kz;
    Player sound20kz;
    Player sound22kz;
    Midlet midlet;

    /**
     * The property must be present and equal "true", ignoring case; if it is missing, getProperty
     * returns null and the result is false.
     */
    public static boolean supportsMixing() {
        String supportsMixing = System.getProperty("supports.mixing");
        return supportsMixing != null && supportsMixing.equalsIgnoreCase("true");
    }

    public Sound(Midlet midlet) {
        this.midlet = midlet;
        loadSounds();
    }

    /**
     * Cause the device to vibrate for a specified amount of time
     *
     * @param timeMilliseconds time in milliseconds for vibration
     */
    public final void vibrate(int timeMilliseconds) {
        // When vibration is off in the settings, the call does nothing, so callers need no check
        // of their own.
        if (SettingsManager.isVibrateOn()) {
            Display.getDisplay(midlet).vibrate(timeMilliseconds);
        }
    }

    /**
     * Each clip goes through createPlayer, realize and prefetch, in that order, and each step has
     * its own try so that a MediaException from one step is printed and the next step still runs.
     */
    void loadSounds() {

        //Sound selection
        try {
            soundSelection = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/select.wav"), "audio/x-wav");
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        try {
            // Realizing and then prefetching here takes on resources and load time up front, so a
            // later start in play_sound_selection can begin with little delay.
            soundSelection.realize();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        try {
            soundSelection.prefetch();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }


        //17 kz
        try {
            sound17kz = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/fart_1.wav"), "audio/x-wav");
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        try {
            sound17kz.realize();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        try {
            sound17kz.prefetch();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }

        //Player volume level
        VolumeControl volumeControl17kz = (VolumeControl) sound17kz.getControl("VolumeControl");
        // VolumeControl levels run from 0 to 100, so 100 is full volume; the selection clip above
        // gets no such call and keeps the player's default level.
        volumeControl17kz.setLevel(100);


        //18 kz
        try {
            sound18kz = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/fart_2.wav"), "audio/x-wav");
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        try {
            sound18kz.realize();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        try {
            sound18kz.prefetch();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }

        //Player volume level
        VolumeControl volumeControl18kz = (VolumeControl) sound18kz.getControl("VolumeControl");
        volumeControl18kz.setLevel(100);


        //20 kz
        try {
            sound20kz = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/fart_3.wav"), "audio/x-wav");
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        try {
            sound20kz.realize();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        try {
            sound20kz.prefetch();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }

        //Player volume level
        VolumeControl volumeControl20kz = (VolumeControl) sound20kz.getControl("VolumeControl");
        volumeControl20kz.setLevel(100);

        //22 kz
        try {
            sound22kz = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/fart_4.wav"), "audio/x-wav");
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        try {
            sound22kz.realize();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        try {
            sound22kz.prefetch();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }

        //Player volume level
        VolumeControl volumeControl22kz = (VolumeControl) sound22kz.getControl("VolumeControl");
        volumeControl22kz.setLevel(100);
    }

    /**
     * Works based on the input of SOUND_PLAY_REQUEST (TYPE OF SOUND)
     *
     * @param SOUND_PLAY_REQUEST
     */
    public void play(int SOUND_PLAY_REQUEST) {
        // For playing
        if (SettingsManager.isSoundOn()) {        
              // Only the selection clip is gated by the sound setting; the four numbered clips
              // below play whatever that setting says.
              if (SOUND_PLAY_REQUEST == SOUND_SELECTION) {
                play_sound_selection();
            }            
        }

        if (SOUND_PLAY_REQUEST == SOUND_17_KZ) {
            play_sound_17_kz(); //Played irrespective of sound on setting
        }
        if (SOUND_PLAY_REQUEST == SOUND_18_KZ) {
            play_sound_18_kz(); //Played irrespective of sound on setting
        }
        if (SOUND_PLAY_REQUEST == SOUND_20_KZ) {
            play_sound_20_kz(); //Played irrespective of sound on setting
        }
        if (SOUND_PLAY_REQUEST == SOUND_22_KZ) {
            play_sound_22_kz(); //Played irrespective of sound on setting
        }
    }

    /**
     * Works based on the input of SOUND_PLAY_REQUEST (TYPE OF SOUND)
     *
     * @param SOUND_PLAY_REQUEST
     */
    public void stop(int SOUND_PLAY_REQUEST) {
        if (SOUND_PLAY_REQUEST == SOUND_SELECTION) {
            stop_sound_selection();
        } else if (SOUND_PLAY_REQUEST == SOUND_17_KZ) {
            // All four numbered ids lead to the same method, so stopping any one of them, for
            // example SOUND_18_KZ, also stops the 17, 20 and 22 players.
            stop_sound_repllent();
        } else if (SOUND_PLAY_REQUEST == SOUND_18_KZ) {
            stop_sound_repllent();
        } else if (SOUND_PLAY_REQUEST == SOUND_20_KZ) {
            stop_sound_repllent();
        } else if (SOUND_PLAY_REQUEST == SOUND_22_KZ) {
            stop_sound_repllent();
        }
    }

    private void play_sound_selection() {
        try {
            // start on a player that is already playing has no further effect in MMAPI, so a
            // second request while the clip runs does not restart it.
            soundSelection.start();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    private void stop_sound_selection() {
        try {
            soundSelection.stop();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    private void play_sound_17_kz() {
        
        System.out.println("play 17");
        try {
            sound17kz.start();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    private void play_sound_18_kz() {
        
        System.out.println("play 18");
        try {
            sound18kz.start();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    private void play_sound_20_kz() {
      
        System.out.println("play 22");
        try {
            sound20kz.start();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    private void play_sound_22_kz() {
        
          System.out.println("play 22");
         try {
            sound22kz.start();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }       
    }

    /**
     * Each stop has its own try, so an exception from one player is printed and the remaining
     * players are still stopped.
     */
    private void stop_sound_repllent() {
         System.out.println("Stop all");
        try {
            sound17kz.stop();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }

        try {
            sound18kz.stop();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
         try {
            sound20kz.stop();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        try {
            sound22kz.stop();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }
}
