// Stand-in for the app's server, written for local runs and tests (not part of the app).
// Small generated files served under /files/: images, silent audio, a tiny APK-shaped zip.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Placeholders {

    private Placeholders() {}

    /** Bytes for /files/{name}, or null for a name that is not a plain relative file name. */
    static byte[] bytes(String name) throws IOException {
        if (!name.matches("[A-Za-z0-9._/-]+") || name.contains("..") || name.endsWith("/")) return null;
        String ext = extension(name);
        if (ext.equals("png") || ext.equals("jpg") || ext.equals("jpeg")) return image(name, ext.equals("png") ? "png" : "jpg");
        if (ext.equals("mp3")) return silentMp3();
        if (ext.equals("apk")) return apk(name);
        return ("placeholder for " + name + " from the stub server\n").getBytes(StandardCharsets.UTF_8);
    }

    static String contentType(String name) {
        String ext = extension(name);
        if (ext.equals("png")) return "image/png";
        if (ext.equals("jpg") || ext.equals("jpeg")) return "image/jpeg";
        if (ext.equals("mp3")) return "audio/mpeg";
        if (ext.equals("mp4")) return "video/mp4";   // not a playable video: placeholder text only
        if (ext.equals("apk")) return "application/vnd.android.package-archive";
        return "text/plain;charset=UTF-8";
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    /** A 320x180 image in a colour derived from the name, with the name written on it. */
    private static byte[] image(String name, String format) throws IOException {
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f));
        g.fillRect(0, 0, 320, 180);
        g.setColor(Color.DARK_GRAY);
        g.drawString(name, 10, 95);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    /** About one second of silence: MPEG-1 Layer III frames, 128 kbit/s, 44.1 kHz, all-zero side info. */
    private static byte[] silentMp3() {
        int frameLength = 144 * 128000 / 44100;          // 417 bytes, no padding
        byte[] out = new byte[frameLength * 38];
        for (int f = 0; f < 38; f++) {
            int o = f * frameLength;
            out[o] = (byte) 0xFF; out[o + 1] = (byte) 0xFB; out[o + 2] = (byte) 0x90; out[o + 3] = (byte) 0x00;
        }
        return out;
    }

    /** A zip with one text entry: shaped like an APK, not installable. */
    private static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(buf);
        zip.putNextEntry(new ZipEntry("stub.txt"));
        zip.write(("stand-in update package " + name + "\n").getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return buf.toByteArray();
    }
}
