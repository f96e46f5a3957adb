/*
 * Envelope with b typed Object, so RequestCommon.toJsonString always uses mode 0.
 */
package com.Player.web.request;

public class RequestBaseDictionary extends RequestCommon{
    
    
    public Object b;
    
}
