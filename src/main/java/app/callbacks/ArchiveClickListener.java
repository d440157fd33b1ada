/*
 * Reports an archive video click by position, a share by item, and see-all.
 */
package app.callbacks;

import com.bralatro.timesprimeandroid.data.model.TPXArchive;

public interface ArchiveClickListener {

    void videoClicked(int tpxArchivePosition);

    void shareClicked(TPXArchive videoID);

    void tpxArchiveSeeAll();
}
