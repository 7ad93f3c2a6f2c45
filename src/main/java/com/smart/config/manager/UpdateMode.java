package com.smart.config.manager;

/**
 * Which app update behaviour applies; UNKNOWN means nothing was configured.
 */
public enum UpdateMode {
	// 没有配置的
	UNKNOWN,
	// 不需要更新app
	NO_NEED,
	// 提示用户选择是升级还是不升级
	USER_SELECT,
	// 强制升级
	FORCE_UPDATE,
	// 静默升级
	SILENT_UPDATE;
}
