// Stand-in for Luban's output file naming listener.
package top.zibin.luban;

public interface OnRenameListener {
    String rename(String filePath);
}
