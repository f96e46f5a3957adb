/*
 * Empty serializable body with no fields, used as the body type of the delete response.
 */
package com.Player.web.response;

import java.io.Serializable;

public class ResponseDeleteDeviceCloudStorageMsgBody implements Serializable
{

}
