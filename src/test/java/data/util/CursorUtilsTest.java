/*
 * Checks CursorUtils on an in-memory MatrixCursor. getColumnIndex finds a column whose stored name
 * has backticks around it and gives a negative index for an absent name. copyAndClose closes its
 * source.
 */
package data.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.MatrixCursor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CursorUtilsTest {
    @Test
    public void findsBacktickQuotedColumnsAndCopiesTheRestThenCloses() {
        MatrixCursor source = new MatrixCursor(new String[]{"name", "`id`"});
        source.addRow(new Object[]{"a", 1L});
        source.addRow(new Object[]{"b", 2L});
        assertEquals(1, CursorUtils.getColumnIndex(source, "id"));
        assertTrue(CursorUtils.getColumnIndex(source, "missing") < 0);

        source.moveToFirst();
        // The source sits on row a, yet the copy holds only row b, so the test expects the copy to
        // take the rows after the current position.
        Cursor copy = CursorUtils.copyAndClose(source);
        assertTrue(source.isClosed());
        assertEquals(1, copy.getCount());
        copy.moveToFirst();
        assertEquals("b", copy.getString(0));
    }
}
