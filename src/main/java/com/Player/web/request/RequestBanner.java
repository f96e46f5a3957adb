/*
 * Envelope whose typed b field carries a RequestBannerBody.
 */
package com.Player.web.request;

public class RequestBanner extends RequestCommon {
    private static final long serialVersionUID = -5076928197090679345L;
    public RequestBannerBody b;
}
