package com.zentero.qcoinpay;

/**
 * 宿主传入的收银台配置，PayFramePage 只保存它
 */
public class PayConfig {
}
