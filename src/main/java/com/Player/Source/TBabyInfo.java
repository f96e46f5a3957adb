/*
 * Holds one child's profile as public fields: name, alias, birth date split into year, month and
 * day, and two picture URLs.
 */
package com.Player.Source;

import java.io.Serializable;

public class TBabyInfo implements Serializable{

	private static final long serialVersionUID = 465284048780291487L;
	public String out_pBabyName;		//宝贝名字
	public String out_pBabyAlias;		//宝贝昵称
	/**
	 * The date parts are independent ints, and nothing checks that they form a real date.
	 */
	public int out_pBirthDate_year;	//生日年
	public int out_pBirthDate_month;	//生日月
	public int out_pBirthDate_day;   	//生日日
	public String out_pBigPicUrl;		//宝贝大图
	public String out_pSmallPicUrl;	//宝贝小图
	
	@Override
	public String toString() {
		// Prints every field, including null strings, as written.
		return "TBabyInfo [out_pBabyName=" + out_pBabyName
				+ ", out_pBabyAlias=" + out_pBabyAlias
				+ ", out_pBirthDate_year=" + out_pBirthDate_year
				+ ", out_pBirthDate_month=" + out_pBirthDate_month
				+ ", out_pBirthDate_day=" + out_pBirthDate_day
				+ ", out_pBigPicUrl=" + out_pBigPicUrl + ", out_pSmallPicUrl="
				+ out_pSmallPicUrl + "]";
	}
}
