/*
 * A view implements this to show an error message string.
 */
package com.selvenor.mvp;

public interface ErrorView {
    void showErrorMsg(String msg);
}
