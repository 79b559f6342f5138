// Stand-in for versionchecklib (not served here): told when the user cancels the update.
package com.allenliu.versionchecklib.callback;

public interface OnCancelListener {
    void onCancel();
}
