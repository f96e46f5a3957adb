/*
 * Response envelope with a course-list body b, serialized together with the header.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

public class ResponseGetCourses extends ResponseCommon  
{
	private static final long serialVersionUID = -8196743757416913623L;
	
	public ResponseGetCoursesBody b;
	
	public String toJsonString()
	{
		return JSON.toJSONString(this);
	}
}
