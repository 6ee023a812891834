// Stand-in for the GDT (com.qq.e) ad SDK's NativeExpressADView (not served by any registry):
// the type only; the app declares a field of it but never creates one.
package com.qq.e.ads.nativ;

public class NativeExpressADView {
}
