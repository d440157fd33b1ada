/*
 * Stand-in for the app's image host (not part of the app): the slot's imageBaseUrl points at images/
 * on this server, the app asks for images/android/<density>/<name>, and the seed's full image URLs
 * name paths under images/ too. Any GET under images/ answers, whatever the name: a name ending in
 * .json with an animation of one solid square that plays for one second (bodymovin JSON, as the app's
 * animation library parses it); any other name with a small picture of one solid shape (circle,
 * square, diamond or bar) in one colour on a light ground, a GIF for a .gif name, else a PNG. The
 * file name picks the shape and the colour, so that neighbouring items differ.
 */
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

class ImageBackend {
    private static final int SIZE = 240, CANVAS = 120, GROUND = 0xF2F2F2;
    private static final int[] COLOURS = {0xE53935, 0x1E88E5, 0x43A047, 0xFB8C00, 0x8E24AA, 0x00ACC1, 0xFDD835, 0x6D4C41, 0xD81B60, 0x3949AB};

    StubServer.Reply handle(StubServer.Req r) {
        String[] p = r.after("GET", "images");
        if (p == null) return null;
        String name = p[p.length - 1];
        int pick = Math.floorMod(name.hashCode(), COLOURS.length * 4), colour = COLOURS[pick % COLOURS.length];
        if (name.endsWith(".json")) return StubServer.Reply.raw("application/json", animation(colour).getBytes(StandardCharsets.UTF_8));
        boolean gif = name.toLowerCase().endsWith(".gif");
        return StubServer.Reply.raw(gif ? "image/gif" : "image/png", picture(pick / COLOURS.length, colour, gif ? "gif" : "png"));
    }

    /** One solid square, 60% of a 120 x 120 canvas, shown for 30 frames at 30 frames a second. */
    private static String animation(int colour) {
        return String.format("{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":%1$d,\"h\":%1$d,\"layers\":[{\"ty\":1,\"ind\":1,\"nm\":\"shape\","
                + "\"sw\":%2$d,\"sh\":%2$d,\"sc\":\"#%3$06X\",\"ip\":0,\"op\":30,\"st\":0,\"ks\":{\"a\":{\"k\":[0,0]},\"p\":{\"k\":[%4$d,%4$d]},"
                + "\"s\":{\"k\":[100,100]},\"r\":{\"k\":0},\"o\":{\"k\":100}}}]}", CANVAS, CANVAS * 3 / 5, colour, CANVAS / 5);
    }

    /** The shape (0 circle, 1 square, 2 diamond, 3 bar) in the colour, centred on the ground. */
    private static byte[] picture(int shape, int colour, String format) {
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        double c = SIZE / 2.0, half = SIZE * 0.3;
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                double dx = Math.abs(x + 0.5 - c), dy = Math.abs(y + 0.5 - c);
                boolean in = shape == 0 ? dx * dx + dy * dy <= half * half : shape == 1 ? dx <= half && dy <= half
                        : shape == 2 ? dx + dy <= half : dx <= half && dy <= half / 3;
                image.setRGB(x, y, in ? colour : GROUND);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
