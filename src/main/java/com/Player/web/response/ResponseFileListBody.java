/*
 * Body holding a list of file entries, with their types nested inside. Each FileListBean has an
 * id, URL, validity time and remark, plus a SubFilesBean of fragment URLs and a FileInfoBean of
 * times, size, duration, type and code. toJsonString serializes the whole tree.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class ResponseFileListBody  implements Serializable {
	public List<FileListBean> file_list;

	public String toJsonString()
	{
		return JSON.toJSONString(this);
	}

	public static class FileListBean  implements Serializable  {
		public String file_id;
		public String url;
		public int validity_time;
		public String remark;
		public SubFilesBean sub_file;
		public FileInfoBean file_info;



		/**
		 * Holds at most five fragment URLs in fixed fields url_1 to url_5, not a list.
		 */
		public static class SubFilesBean implements Serializable {
			public String url_1;
			public String url_2;
			public String url_3;
			public String url_4;
			public String url_5;
		}

		/**
		 * Size and duration are int fields here, so the values they carry must fit in 32 bits.
		 */
		public static class FileInfoBean implements Serializable {
			public String start_time;
			public String end_time;
			public int file_size;
			public int file_time;
			public int file_type;
			public int file_code;
		}
	}
}
