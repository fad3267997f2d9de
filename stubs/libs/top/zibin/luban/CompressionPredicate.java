// Stand-in for Luban's filter type: says whether the picture at a path should be compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
