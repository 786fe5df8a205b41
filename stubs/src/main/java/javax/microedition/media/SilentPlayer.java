/*
 * Steps through the Player states and stores volume and loop settings, but never plays the data.
 */
package javax.microedition.media;

import java.util.Vector;

import javax.microedition.media.control.VolumeControl;

/**
 * Stand-in for a player of the phone's media device: it holds the media data and keeps the
 * player's state, loop count and volume, but plays no sound. It is its own VolumeControl.
 */
class SilentPlayer implements Player, VolumeControl {

    private final String contentType;
    private final byte[] data;
    private int state = UNREALIZED;
    private int loopCount = 1;
    private int level = 100;
    private boolean muted;
    private final Vector listeners = new Vector();

    SilentPlayer(String contentType, byte[] data) {
        this.contentType = contentType;
        this.data = data;
    }

    private void checkOpen() {
        if (state == CLOSED) {
            throw new IllegalStateException("player is closed");
        }
    }

    public void realize() throws MediaException {
        checkOpen();
        if (state < REALIZED) {
            state = REALIZED;
        }
    }

    public void prefetch() throws MediaException {
        realize();
        if (state < PREFETCHED) {
            state = PREFETCHED;
        }
    }

    /**
     * MMAPI plays the media and sends PlayerListeners a STARTED event; this stub does neither.
     */
    public void start() throws MediaException {
        prefetch();
        state = STARTED;
    }

    public void stop() throws MediaException {
        checkOpen();
        if (state == STARTED) {
            state = PREFETCHED;
        }
    }

    public void deallocate() {
        checkOpen();
        if (state > REALIZED) {
            state = REALIZED;
        }
    }

    public void close() {
        state = CLOSED;
    }

    /**
     * Ignores the requested time and returns 0, whereas MMAPI seeks and returns the time actually
     * set.
     */
    public long setMediaTime(long now) throws MediaException {
        checkOpen();
        return 0;
    }

    public long getMediaTime() {
        return 0;
    }

    public int getState() {
        return state;
    }

    public long getDuration() {
        return TIME_UNKNOWN;
    }

    public String getContentType() {
        return contentType;
    }

    /** -1 loops until stop; any other count must be positive. */
    public void setLoopCount(int count) {
        checkOpen();
        if (count == 0 || count < -1) {
            throw new IllegalArgumentException("loop count " + count);
        }
        if (state == STARTED) {
            throw new IllegalStateException("player is started");
        }
        loopCount = count;
    }

    public void addPlayerListener(PlayerListener listener) {
        listeners.addElement(listener);
    }

    public void removePlayerListener(PlayerListener listener) {
        listeners.removeElement(listener);
    }

    public Control[] getControls() {
        return new Control[] {this};
    }

    public Control getControl(String controlType) {
        if ("VolumeControl".equals(controlType) || "javax.microedition.media.control.VolumeControl".equals(controlType)) {
            return this;
        }
        return null;
    }

    public void setMute(boolean mute) {
        muted = mute;
    }

    public boolean isMuted() {
        return muted;
    }

    /** Keeps the level within 0..100 and returns it. */
    public int setLevel(int newLevel) {
        level = Math.max(0, Math.min(100, newLevel));
        return level;
    }

    public int getLevel() {
        return level;
    }
}
