/*
 * Integer codes 0 to 4 for device kinds; each ///< comment describes the field above it.
 */
package com.Player.web.websocket;

public class DeviceTypeDef {
    public static int DEVICE_DVR = 0;
    ///< DVR
    public static int DEVICE_CAMREA = 1;
    ///< IPC
    public static int DEVICE_SWITCH = 2;
    ///< 交换机
    public static int DEVICE_CHANNEL = 3;
    ///< DVR的通道数据
    public static int DEVICE_FISHEYE = 4; ///< 鱼眼
}
