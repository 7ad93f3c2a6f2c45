package com.smart.dialog;

/**
 * Ordinals travel as dialog_type, so keep this order stable.
 */
public enum EDialog {
	// 等待框
	WAITING_DIALOG, 
    // 上传数据对话框
    UPLOAD_DIALOG,
    // 列表项单选框
    LIST_DIALOG,
}
