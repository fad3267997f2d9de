// Stand-in for Luban's OnCompressListener: told on the main thread when a compression starts,
// and then its result or its failure.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
