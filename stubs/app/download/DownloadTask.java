// Stand-in for the ads SDK's ranged file download task (its state, file and progress listener).
package app.download;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class DownloadTask {
  /** Told of progress while the body is read and written. */
  public interface Listener {
    void Yy();

    void Ff();
  }

  public final File file;
  public final RandomAccessFile raf;
  public final Object lock = new Object();
  public final Listener listener;
  /** Where this range starts in the file. */
  public long start;
  /** The file position the range ends at, or -1 once the download failed. */
  public long offset;
  public boolean ok;

  public DownloadTask(File file, long start, Listener listener) throws IOException {
    this.file = file;
    this.raf = new RandomAccessFile(file, "rw");
    this.start = start;
    this.listener = listener;
  }

  /** Closes the file once the whole range is on disk. */
  public static void finish(DownloadTask task) throws IOException {
    task.raf.close();
  }
}
