/*
 * Advice request body holding contact details and message content.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestAddAdviceBody implements Serializable {

    /** 联系方式（手机或邮箱） **/
    public String contact;
    /** 内容 **/
    public String content;

}
