/*
 * Converts a Serializable object to Java serialization bytes and then to a letters-only string,
 * two letters from 'a' to 'p' per byte, and back again. serialize and deserialize turn null input
 * and failures into "" or null instead of throwing.
 */
package notification;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PayloadSerializer {
    /**
     * Each letter pair is one byte: the first letter's offset from 'a' is the high nibble and the
     * second is the low one, so "dm" is 0x3C; an odd length throws at charAt(i + 1), which
     * deserialize catches.
     */
    private byte[] decodeBytes(String str) {
        byte[] bytes = new byte[str.length() / 2];

        for (int i = 0; i < str.length(); i += 2) {
            char c = str.charAt(i);
            bytes[i / 2] = (byte) ((c - 'a') << 4);
            c = str.charAt(i + 1);
            bytes[i / 2] += (c - 'a');
        }
        return bytes;
    }

    private String encodeBytes(byte[] bytes) {
        StringBuffer strbuf = new StringBuffer();

        for (byte aByte : bytes) {
            // The 0xF mask keeps negative bytes in range, so -1 becomes "pp".
            strbuf.append((char) (((aByte >> 4) & 0xF) + 'a'));
            strbuf.append((char) (((aByte) & 0xF) + 'a'));
        }

        return strbuf.toString();
    }

    public Object deserialize(String payload) {
        if ((payload == null) || (payload.length() == 0)) {
            return null;
        }
        try {
            ByteArrayInputStream byteInputStream = new ByteArrayInputStream(decodeBytes(payload));
            ObjectInputStream objectInputStream = new ObjectInputStream(byteInputStream);
            Object object = objectInputStream.readObject();
            return object;
        } catch (Exception exception) {
            return null;
        }
    }

    public String serialize(Serializable object) {
        if (object == null) {
            return "";
        }
        try {
            ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteOutputStream);
            objectOutputStream.writeObject(object);
            objectOutputStream.close();
            return encodeBytes(byteOutputStream.toByteArray());
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        // Reached only after an IOException, so null signals failure while "" signals a null
        // object.
        return null;
    }
}
