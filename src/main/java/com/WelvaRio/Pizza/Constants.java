package com.WelvaRio.Pizza;

/**
 * 常量数据
 */
public final class Constants {
}
