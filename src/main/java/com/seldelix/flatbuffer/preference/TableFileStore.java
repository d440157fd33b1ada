/*
 * Persists a table-backed object as two files in a storage directory: a main file holding bytes()
 * output and a flag file holding one byte per field. Reads and writes are handed to one static
 * single-thread executor shared by every instance, and the caller blocks on the Future, so file
 * I/O runs one task at a time. load reads the main file into useBytes and then reloads the flags;
 * sync writes the main file and then the flags. The directory must be set first, since a null
 * directory makes paths begin with "null/".
 */
package com.seldelix.flatbuffer.preference;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class TableFileStore extends TableBackedObject {
    private static final byte trueByte = 1;
    private static final byte falseByte = 0;
    /**
     * Shared across all instances, so tasks from different stores queue behind each other.
     */
    private static ExecutorService ioExecutorService = Executors.newSingleThreadExecutor();
    private String storageDirectoryPath;

    abstract protected String propertySetStatusDataStorageFileName();

    abstract protected String mainStorageFileName();

    private boolean fileExists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    private void flushBooleanArray(boolean[] booleans, String filePath) {
        if(booleans == null) {
            return;
        }

        // The length follows numberOfFields(), so positions beyond booleans.length are written as
        // 0.
        byte[] bytesToWrite = new byte[this.numberOfFields()];
        for (int i = 0; i < booleans.length; i++) {
            boolean aBoolean = booleans[i];
            bytesToWrite[i] = aBoolean ? trueByte : falseByte;
        }

        writeBytes(bytesToWrite, filePath);

    }

    private boolean[] loadBooleanArray(String filePath) {
        boolean[] loadflags = new boolean[this.numberOfFields()];
        byte[] bytesFromFile = readBytes(filePath);

        if (bytesFromFile != null) {
            // If the file holds fewer bytes than there are fields, the remaining flags stay false.
            for (int i = 0; i < bytesFromFile.length; i++) {
                byte aByte = bytesFromFile[i];
                // Only the value 1 counts as set; any other byte, for example 2, reads as false.
                boolean b = aByte == trueByte;
                loadflags[i] = b;
            }
        }

        return loadflags;
    }

    private byte[] readBytes(String filePath) {
        if (!fileExists(filePath)) {
            // A missing file gives a zero-filled array rather than null, so load still calls
            // useBytes, e.g. with 3 zero bytes for a 3-field table, and then loads all-false
            // flags.
            return new byte[this.numberOfFields()];
        }

        FileBytesReader fileBytesReader = new FileBytesReader(filePath);
        Future<byte[]> fileBytes;
        try {
            fileBytes = ioExecutorService.submit(fileBytesReader);
            // Blocks until the reader finishes; a null from the reader's own failure is passed
            // straight through.
            return fileBytes.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt status that get() cleared when it threw.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        // Null means the read was interrupted or failed; load then skips useBytes and keeps its flags
        // (all unset if none were loaded yet).
        return null;
    }

    private boolean writeBytes(byte[] byteArray, String filePath) {
        FileBytesWriter fileBytesWriter = new FileBytesWriter(byteArray, filePath);
        Future<Boolean> createFileTask;
        boolean flagWrite = false;
        try {
            createFileTask = ioExecutorService.submit(fileBytesWriter);
            // Blocks for the writer's result; any exception leaves flagWrite false.
            flagWrite = createFileTask.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return flagWrite;
    }

    public TableFileStore() { super(); }

    protected String getMainStorageFilePath() { return this.getStorageDirectoryPath() + "/" + mainStorageFileName(); }

    protected String getPropertySetStatusDataStorageFilePath() { return this.getStorageDirectoryPath() + "/" + propertySetStatusDataStorageFileName(); }

    public String getStorageDirectoryPath() { return storageDirectoryPath; }

    public void load() {
        // Locking this keeps a load and a sync of the same instance from interleaving.
        synchronized (this) {
            byte[] data = readBytes(this.getMainStorageFilePath());
            if (data != null) {
                useBytes(data);
                // Flags loaded here replace any set earlier, after useBytes has applied the main
                // data.
                isSets = loadBooleanArray(getPropertySetStatusDataStorageFilePath());
            } else if (isSets == null) {
                // Flags are created only when none exist yet, so a failed reload keeps the current
                // ones.
                isSets = new boolean[this.numberOfFields()];
            }
        }
    }

    public void setStorageDirectoryPath(String storageDirectoryPath) { this.storageDirectoryPath = storageDirectoryPath; }

    protected void sync() {
        synchronized (this) {
            // The flag file is written only if the main write succeeded.
            if (writeBytes(bytes(), this.getMainStorageFilePath())) {
                flushBooleanArray(this.isSets, this.getPropertySetStatusDataStorageFilePath());
            }
        }
    }

    public abstract byte[] bytes();

    public abstract void useBytes(byte[] bytes);
}
