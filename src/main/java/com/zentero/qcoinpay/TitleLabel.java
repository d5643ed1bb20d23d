package com.zentero.qcoinpay;

/**
 * 标题栏，PayFramePage.titleBar 的类型
 */
public class TitleLabel {
}
