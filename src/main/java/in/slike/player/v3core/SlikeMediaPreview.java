package in.slike.player.v3core;

import java.io.Serializable;
import java.util.List;

/**
 * A media's seek preview: sprite sheets of rows x columns thumbnails, each thumbWidth x
 * thumbHight pixels, one per entry of timeCounts (seconds).
 */
public class SlikeMediaPreview implements Serializable {
    public int rows, columns, thumbWidth, thumbHight;
    public List<Integer> timeCounts;

    public int getRows() { return rows; }
    public int getColumns() { return columns; }
    public int getThumbWidth() { return thumbWidth; }
    public int getThumbHight() { return thumbHight; }
    public List<Integer> getTimeCounts() { return timeCounts; }
}
