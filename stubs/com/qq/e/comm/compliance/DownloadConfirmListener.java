// Stand-in for the GDT (com.qq.e) ad SDK's download-confirm listener (not served by any
// registry): asked to confirm before an ad starts a download. The stand-in serves no ads, so
// nothing calls it.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {

    void onDownloadConfirm(Activity activity, int scenes, String infoUrl,
                           DownloadConfirmCallBack callBack);
}
