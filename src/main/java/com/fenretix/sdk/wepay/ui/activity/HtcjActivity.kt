// 代替第三方（Htcj）活体检测页面：setBiopsy 不为 0 时选用，该厂商页面在此无法获得，
// 这里沿用 FaceActivity 的流程（起始页、系统相机拍照、结果页、上传照片后继续业务）。
package com.fenretix.sdk.wepay.ui.activity

/**
 * Overrides nothing, so layout, camera flow and results all come from FaceActivity.
 */
class HtcjActivity : FaceActivity()
