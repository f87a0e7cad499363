package com.dravilio.maplib;

/**
 * 百度定位sdk v6.1.3
 */
public class mapLocation_SDK_v6_1_3 {
}
