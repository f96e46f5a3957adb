/*
 * Envelope whose typed b field carries a RequestFileListBody.
 */
package com.Player.web.request;

public class RequestFileList extends RequestCommon {
    public RequestFileListBody b;
}
