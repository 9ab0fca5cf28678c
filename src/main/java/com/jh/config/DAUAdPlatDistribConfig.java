package com.jh.config;

/**
 * 广告平台的分配配置: adIdVals 是平台的广告id(多个用逗号分隔), platId 是平台编号。
 */
public class DAUAdPlatDistribConfig {
    public String adIdVals;
    public int platId;
}
