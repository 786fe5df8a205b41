package vInAppAdEngine;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the vserv ad SDK's manager: no ad network is reached from here. It only keeps the
 * MIDlet and the init parameters (such as "appId") it is given.
 */
public class VservManager {

    static MIDlet midlet;
    static Hashtable initParams;

    public VservManager(MIDlet midlet, Hashtable initParams) {
        VservManager.midlet = midlet;
        VservManager.initParams = initParams;
    }
}
