/*
 * Reads a whole file into a byte array as a Callable, so the read can run on an executor, and
 * returns null when the file cannot be opened or read.
 */
package com.seldelix.flatbuffer.preference;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

public class FileBytesReader implements Callable<byte[]> {
    private String filePath;

    FileBytesReader(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public byte[] call() {
        File file = new File(filePath);
        FileInputStream fileInputStream = null;
        byte[] bFile = null;

        try {
            fileInputStream = new FileInputStream(file);
            // The buffer length is taken from the file's size at this moment, cast to int.
            bFile = new byte[(int) file.length()];
            fileInputStream.read(bFile);
        } catch (FileNotFoundException e) {
            // bFile is still null here, so a missing file yields null.
            System.out.println("File not found" + e);
        } catch (IOException e) {
            System.out.println("Exception while reading file " + e);
            // The buffer may already be allocated, so it is reset to signal failure with null.
            bFile = null;
        } finally {
            // Closing runs whether or not the read succeeded; a close error is only printed.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    System.out.println("Error while closing stream: " + e);
                }
            }
        }

        return bFile;
    }
}
