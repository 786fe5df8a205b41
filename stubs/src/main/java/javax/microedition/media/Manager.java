package javax.microedition.media;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the phone's media device (MicroEmulator's own media does not serve here): it makes
 * silent players for the content types the game asks for. It comes before MicroEmulator's jar on
 * the class path and so replaces its Manager.
 */
public final class Manager {

    private static final String[] CONTENT_TYPES = {"audio/midi", "audio/x-midi", "audio/x-wav"};

    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
        if (stream == null) {
            throw new IllegalArgumentException("stream is null");
        }
        boolean supported = false;
        for (int i = 0; i < CONTENT_TYPES.length; i++) {
            supported |= CONTENT_TYPES[i].equals(type);
        }
        if (!supported) {
            throw new MediaException("unsupported content type " + type);
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n = stream.read(buffer); n > 0; n = stream.read(buffer)) {
            data.write(buffer, 0, n);
        }
        return new SilentPlayer(type, data.toByteArray());
    }
}
