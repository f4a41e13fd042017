// Stand-in for Fragmentation's ExtraTransaction (only startForResultDontHideSelf).
package me.yokeyword.fragmentation;

public class ExtraTransaction {
    private final SupportFragmentDelegate delegate;

    ExtraTransaction(SupportFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    public void startForResultDontHideSelf(ISupportFragment to, int requestCode) {
        delegate.start(to, requestCode, false, false);
    }
}
