package com.jh.config;

/**
 * 广告位配置, adzId 用于上报。
 */
public class DAUInterstitialConfig {
    public String adzId;
}
