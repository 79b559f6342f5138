// Stand-in for versionchecklib (not served here): gets the version response; a non-null UIData offers the update.
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {
    UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result);
    void onRequestVersionFailure(String message);
}
