/*
 * Writes a byte array to a path as a Callable and reports through the returned Boolean whether the
 * write completed without an exception.
 */
package com.seldelix.flatbuffer.preference;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public class FileBytesWriter implements Callable<Boolean> {
    private String filePath;
    private byte[] bytesToWrite;

    FileBytesWriter(byte[] bytes, String filePath) {
        this.filePath = filePath;
        this.bytesToWrite = bytes;
    }

    @Override
    public Boolean call() {
        FileOutputStream fileOutputStream = null;
        boolean writeFlag = false;

        try {
            // Opening the stream creates the file or truncates an existing one.
            fileOutputStream = new FileOutputStream(filePath);
            fileOutputStream.write(bytesToWrite);
            // Reached only if opening and writing both returned normally, so any exception above
            // leaves the flag false.
            writeFlag = true;
        } catch (FileNotFoundException e) {
            // failure is reported through the returned flag
        } catch (IOException e) {
            // failure is reported through the returned flag
        } finally {
            if (fileOutputStream != null) {
                try {
                    // Flush and close errors are printed but do not change the flag, so true can
                    // still be returned after a failed close.
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return writeFlag;
    }
}
