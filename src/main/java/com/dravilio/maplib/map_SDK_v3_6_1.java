package com.dravilio.maplib;

/**
 * 百度地图sdk v3.6.1
 */
public class map_SDK_v3_6_1 {
}
