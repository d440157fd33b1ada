/*
 * Static helper that copies a readable channel into a file channel from position zero, forces the
 * data to storage and closes both channels whether or not the copy fails.
 */
package data.util;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;

/**
 * 通道工具类，具有便捷功能
 */

public class ChannelUtils {
    //禁止实例化
    private ChannelUtils() {
    }
    
    /**
     * 将源通道复制到目标通道并将其关闭。
     *
     * @param source      源通道
     * @param destination 目标通道
     *
     * @throws IOException 写异常
     */
    @SuppressLint("LambdaLast")
    public static void copy(@NonNull final ReadableByteChannel source, @NonNull final FileChannel destination)
            throws IOException {
        try {
            //传输通道的内容
            destination.transferFrom(source, 0, Long.MAX_VALUE);
            // force(false) pushes file content, but not metadata, to the device before closing.
            destination.force(false);
        } finally {
            source.close();
            destination.close();
        }
    }
    
}
