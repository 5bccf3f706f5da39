package com.WelvaRio.Pizza;

/**
 *
 *         广告类型
 */
public interface VAdType {
    // 网页广告
    int AD_WEBSITE = 1;

    // 应用下载
    int AD_APP_DOWNLOADER = 2;

    // 快应用
    int AD_RPK = 8;

}
