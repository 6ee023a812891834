// Stand-in for the GDT (com.qq.e) ad SDK's UnifiedBannerView (not served by any registry):
// the type only; the app declares a field of it but never creates one.
package com.qq.e.ads.banner2;

public class UnifiedBannerView {
}
