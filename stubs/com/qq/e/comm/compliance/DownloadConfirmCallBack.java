// Stand-in for the GDT (com.qq.e) ad SDK's download-confirm callback (not served by any
// registry): the answer of the confirm dialog that a DownloadConfirmListener shows.
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {

    void onConfirm();

    void onCancel();
}
