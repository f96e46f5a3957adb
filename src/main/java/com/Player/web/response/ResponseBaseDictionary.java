/*
 * Response whose body b is an untyped Object. The inherited toJsonString serializes whatever
 * runtime value b holds.
 */
package com.Player.web.response;

public class ResponseBaseDictionary extends ResponseCommon  {
	public Object b;
}
