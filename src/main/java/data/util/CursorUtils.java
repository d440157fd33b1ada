/*
 * Static cursor helpers: one drains a cursor into an in-memory MatrixCursor and closes the source,
 * and the other two look up a column index, retrying with the name wrapped in backticks when the
 * plain name is not found.
 */
package data.util;

import android.database.Cursor;
import android.database.MatrixCursor;

import androidx.annotation.NonNull;

/**
 * 游标上的效用法基类，具有便利的功能
 */

public class CursorUtils {
    //禁止实例化
    private CursorUtils() {
    }
    
    /**
     * 读取并关闭原始游标，然后创建新的副本
     *
     * @param source 源游标
     * @return 复制的新游标
     */
    @NonNull
    public static Cursor copyAndClose(@NonNull final Cursor source) {
        try {
            // getCount only sets the initial row capacity; the column names carry over unchanged.
            final MatrixCursor matrix = new MatrixCursor(source.getColumnNames(), source.getCount());
            // Reading starts after the cursor's current position, so a fresh cursor at -1 yields
            // every row.
            while (source.moveToNext()) {  //逐行读取游标数据
                final Object[] row = new Object[source.getColumnCount()];
                for (int i = 0; i < source.getColumnCount(); i++)
                    switch (source.getType(i)) {
                        case Cursor.FIELD_TYPE_STRING:
                            row[i] = source.getString(i);
                            break;
                        case Cursor.FIELD_TYPE_NULL:
                            row[i] = null;
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            row[i] = source.getLong(i);
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row[i] = source.getDouble(i);
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            row[i] = source.getBlob(i);
                            break;
                        default:
                            // An unknown type code aborts the copy; the finally block still closes
                            // the source.
                            throw new IllegalStateException();
                    }
                matrix.addRow(row);
            }
            return matrix;
        } finally {
            source.close();
        }
    }
    
    /**
     * @param cursor 参数
     * @param name   字段名
     * @return 返回字段名的索引，0为开始，<0为非正常
     */
    public static int getColumnIndex(@NonNull Cursor cursor, @NonNull String name) {
        int index = cursor.getColumnIndex(name);
        // For name id with no match, the second lookup tries `id`; a -1 from that lookup is
        // returned unchanged.
        return index >= 0 ? index : cursor.getColumnIndex("`" + name + "`");
    }
    
    /**
     * @param cursor 参数
     * @param name   字段名
     * @return 返回字段名的索引，0为开始，不合法即抛出错误
     */
    public static int getColumnIndexOrThrow(@NonNull Cursor cursor, @NonNull String name) {
        int index = cursor.getColumnIndex(name);
        return index >= 0 ? index : cursor.getColumnIndexOrThrow("`" + name + "`");
    }
    
}
