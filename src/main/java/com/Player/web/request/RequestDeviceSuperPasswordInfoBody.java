/*
 * Body of device MAC, contact email or phone with area code, a time and a notice type.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestDeviceSuperPasswordInfoBody implements Serializable{
    public String mac ;
    public String email ;
    public String time ;
    public String phone_area ;
    public String phone ;
    public int notice_type ;
}
