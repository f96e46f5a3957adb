/*
 * Serializable record of one banner item, with an id, title, description, big and small image URLs
 * and a URL, all public.
 */
package com.Player.web.response;

import java.io.Serializable;

public class BannerInfo implements Serializable {
  private static final long serialVersionUID = 12500106068981032L;
  public String id; // 主键id
  public String title;        // 标题
  public String desc;                    // 描述
  public String big_img;                      // 大图
  public String small_img;                          // 小图
  public String url;                // URL

  /**
   * Every one of the six data fields is printed in declaration order.
   */
  @Override
  public String toString() {
    return "BannerInfo [id=" + id + ", title=" + title + ", desc=" + desc
        + ", big_img=" + big_img + ", small_img=" + small_img + ", url=" + url
        + "]";
  }
}
