// Stand-in for Luban's filter predicate (true = compress this path).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
