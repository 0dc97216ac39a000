package c.e.a;

/**
 * Stand-in for the coolerfall-like download manager's callback (that library is not served). The
 * download.manager stand-in calls it on the main thread: d when the transfer starts, b with the
 * progress, c before each retry, e with the finished file, a when the download failed.
 */
public abstract class a_2 {
    public abstract void d(int downloadId, long totalBytes);

    public abstract void b(int downloadId, long bytesWritten, long totalBytes);

    public abstract void c(int downloadId);

    public abstract void e(int downloadId, String filePath);

    public abstract void a(int downloadId, int statusCode, String errMsg);
}
