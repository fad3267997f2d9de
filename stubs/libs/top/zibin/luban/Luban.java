// Stand-in for Luban (top.zibin.luban.Luban): compresses one picture to JPEG in a target folder
// on one background thread that all Luban calls share, one picture after another, and reports to
// the listener on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Built by the chain with(context).load(file)...launch(). A picture is scaled down by powers of
 * two until its longer side is at most MAX_SIDE pixels and written as a new JPEG in the target
 * folder. A file of at most ignoreBy KB, or one the filter refuses, is handed back as it is.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 75;
    /** The host's native graphics aborts when several threads decode at once, so one does all. */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "luban");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler;
    private File file;
    private int ignoreBy;
    private String targetDir;
    private CompressionPredicate filter;
    private OnCompressListener listener;

    private Luban(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban ignoreBy(int kb) {
        ignoreBy = kb;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban filter(CompressionPredicate filter) {
        this.filter = filter;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        mainHandler.post(listener::onStart);
        WORKER.execute(() -> {
            try {
                File result = compress();
                mainHandler.post(() -> listener.onSuccess(result));
            } catch (IOException | RuntimeException e) {
                mainHandler.post(() -> listener.onError(e));
            }
        });
    }

    private File compress() throws IOException {
        if (file.length() <= ignoreBy * 1024L || !filter.apply(file.getAbsolutePath())) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + file);
        }
        // A fresh name each time: several pictures are compressed into the same folder.
        File out = File.createTempFile("compressed", ".jpg", new File(targetDir));
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
